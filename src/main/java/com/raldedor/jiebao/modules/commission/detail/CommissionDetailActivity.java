/*
 * Shows one month's commission breakdown. launch passes year and month as extras, onInitData reads
 * them, and onSaveInstanceData stores them again under the same keys. onCreate binds the layout
 * and asks the presenter to load. showDetail then appends rows to one LinearLayout: for each
 * group, a title row (title and total) followed by one content row per key/value entry. The date
 * appears only on the first title row. The separator line is hidden above the first group and
 * below each group's last entry.
 */
package com.raldedor.jiebao.modules.commission.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class CommissionDetailActivity extends ZJBaseFragmentActivity implements CommissionDetailContract.View {

    public static final String YEAR_KEY = "commission_year";
    public static final String MONTH_KEY = "commission_month";

    public String year;
    public String month;

    @BindView(R.id.activity_commission_detail_ll)
    public LinearLayout mView;

    public CommissionDetailContract.AbstractPresenter mPresenter;

    private void initTitle() {
        addBackButton();
        setTitleTextRes(R.string.activity_commission_detail_title);
    }

    /**
     * The two keys used here are the ones onInitData reads back.
     */
    public static void launch(Context context,String year,String month){
        Intent intent = new Intent(context,CommissionDetailActivity.class);
        intent.putExtra(YEAR_KEY,year);
        intent.putExtra(MONTH_KEY,month);
        context.startActivity(intent);
    }


    @Override
    public void showDetail(CommissionDetailResult.Data data) {
        // A null result adds no rows. A null group inside data.list still adds a title row, with
        // its texts left as inflated.
        if(data == null){
            return;
        }
        for (int i = 0; i < data.list.size(); i++) {
            View commissionDetailTitleItem = LayoutInflater.from(this).inflate(R.layout.commission_detail_title_item, null);
            View view = commissionDetailTitleItem.findViewById(R.id.viewLine);
            // Hides the line above the first title so the layout does not open with a separator.
            // Every later group gets one.
            if(i == 0){
                view.setVisibility(View.GONE);
            }else{
                view.setVisibility(View.VISIBLE);
            }

            TextView dateTv = (TextView) commissionDetailTitleItem.findViewById(R.id.commission_detail_title_date_tv);
            TextView titleTv = (TextView) commissionDetailTitleItem.findViewById(R.id.commission_detail_title_tax_title_tv);
            TextView moneyTv = (TextView) commissionDetailTitleItem.findViewById(R.id.commission_detail_title_tax_tv);

            if (i == 0) {
                //只显示一次。
                dateTv.setText(year + "年" + month + "月");
            }

            // Each group's own list holds its content entries.
            CommissionDetailResult.Data data1 = data.list.get(i);

            if(data1 != null && !TextUtils.isEmpty(data1.title)){
                titleTv.setText(data1.title + ": ");
            }

            if(data1 != null && !TextUtils.isEmpty(data1.total)){
                moneyTv.setText(data1.total);
            }

            // The title row is added before its entries, so each group's rows follow its title in
            // order.
            mView.addView(commissionDetailTitleItem);

            // The condition checks the group and its list on every pass, so a null group or a null
            // list adds no content rows.
            for (int i1 = 0; data1 != null && data1.list != null && i1 < data1.list.size(); i1++) {
                View commissionDetailContentItem = LayoutInflater.from(this).inflate(R.layout.commission_detail_content_item, null);

                TextView commission_detail_content_title_tv = (TextView) commissionDetailContentItem.findViewById(R.id.commission_detail_content_title_tv);

                TextView commission_detail_content_money_tv = (TextView) commissionDetailContentItem.findViewById(R.id.commission_detail_content_money_tv);

                // Hides the bottom line only on a group's last entry. For a group of 3 entries,
                // rows 0 and 1 show the line and row 2 does not.
                if (i1 == data.list.get(i).list.size() - 1) {
                    commissionDetailContentItem.findViewById(R.id.boot_line).setVisibility(View.GONE);
                } else {
                    commissionDetailContentItem.findViewById(R.id.boot_line).setVisibility(View.VISIBLE);
                }

                CommissionDetailResult.Data data2 = data.list.get(i).list.get(i1);

                if(data2 != null && !TextUtils.isEmpty(data2.key)){
                    commission_detail_content_title_tv.setText(data2.key);
                }

                if(data2 != null && !TextUtils.isEmpty(data2.val)){
                    commission_detail_content_money_tv.setText(data2.val);
                }

                mView.addView(commissionDetailContentItem);
            }
        }
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);

        // Reads the keys written by launch, or by onSaveInstanceData when the screen is restored.
        year = bundle.getString(YEAR_KEY);
        month = bundle.getString(MONTH_KEY);
    }

    @Override
    public void onSaveInstanceData(Bundle savedInstanceState) {
        super.onSaveInstanceData(savedInstanceState);
        savedInstanceState.putString(YEAR_KEY,year);
        savedInstanceState.putString(MONTH_KEY,month);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_detail);
        // Binding must come before the load, because showDetail adds rows to mView.
        ButterKnife.bind(this);
        mPresenter = new CommissionDetailPresenter(this);
        // Sends year and month as they stand at this point as the request parameters.
        mPresenter.loadDetail(year,month);

        initTitle();
    }
}
