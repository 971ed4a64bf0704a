/*
 * List screen for money in settlement: a header shows the total amount split at the decimal point,
 * and the rows below list individual entries. The base list activity calls the create and init
 * hooks here. initData3 starts a refresh, and the presenter fetches the list and passes each
 * result to onDataLoaded. That method fills the header and then either shows the no-data panel or
 * hands the items to the adapter.
 */
package com.raldedor.jiebao.modules.settlement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

public class InSettlementActivity extends ZJBaseListFragmentActivity<InSettlementContract.AbstractPresenter> implements InSettlementContract.View {

    public InSettlementAdapter mAdapter;
    public TextView tvPartOne;
    public TextView tvPartTwo;
    public LinearLayout llNoData;

    public static void launch(Context context) {
        Intent intent = new Intent(context, InSettlementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.in_settlement_title);
        View header = InflaterService.getInstance().inflate(this, R.layout.header_in_settlement_list, null);

        tvPartOne = (TextView) header.findViewById(R.id.tvPartOne);
        tvPartTwo = (TextView) header.findViewById(R.id.tvPartTwo);

        // The header goes into the inner ListView of the refreshable list, so it scrolls together
        // with the rows.
        ListView lvList = mList.getRefreshableView();
        lvList.addHeaderView(header);
    }

    @Override
    public View createContentView() {
        View contentView = InflaterService.getInstance().inflate(this, R.layout.activity_in_settlement, null);
        llNoData = (LinearLayout) contentView.findViewById(R.id.llNoData);
        // llNoData is filled once with the icon-and-title empty view. After that, onDataLoaded
        // only toggles its visibility.
        llNoData.addView(createNoDataView());
        return contentView;
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new InSettlementAdapter(InSettlementActivity.this);
        return mAdapter;
    }

    @Override
    public int getListViewId() {
        return R.id.inSettlementList;
    }

    @Override
    public void onDataLoaded(InSettlementListResult listResult) {
        if (!TextUtils.isEmpty(listResult.data.total_money)) {
            // Split with limit -1 keeps trailing empty parts: "128.50" gives "128" and "50".
            // "128." gives "128" and an empty second part, which leaves tvPartTwo unchanged.
            // Without a dot, the whole string goes to tvPartOne.
            if (listResult.data.total_money.contains(".")) {
                String[] price = listResult.data.total_money.split("\\.", -1);
                if (!TextUtils.isEmpty(price[0])) {
                    tvPartOne.setText(price[0]);
                }
                if (!TextUtils.isEmpty(price[1])) {
                    tvPartTwo.setText(price[1]);
                }
            } else {
                tvPartOne.setText(listResult.data.total_money);
            }
        }

        // Empty means no data or an empty list. In that case the adapter keeps whatever items it
        // already had.
        if (listResult.isPublishDataEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
            mAdapter.setItems(listResult.getElements());
        }
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        refreshList();
    }

    @Override
    public InSettlementContract.AbstractPresenter createListPresenter() {
        return new InSettlementPresenter(this);
    }

    private View createNoDataView() {
        ZJBaseNoDataViewBuilder builder = new ZJBaseNoDataViewBuilder(this);
        return builder.setIcon(R.drawable.img_lookup_green)
                .setTitle(getResources().getString(R.string.activity_in_settlement_no_data_title)).build();
    }
}
