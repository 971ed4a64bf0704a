/*
 * Shows a screen of monthly commission totals. createAdapter and createListPresenter hand the list
 * base class its adapter and presenter, and initData3 starts the first load through refreshList.
 * The presenter passes the parsed items to showCommissions. The first item goes into the header
 * text and sets year and month; the rest go to the adapter. The header's detail link opens the
 * detail screen for the stored year and month.
 */
package com.raldedor.jiebao.modules.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.modules.commission.detail.CommissionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CommissionListActivity extends ZJBaseListFragmentActivity<CommissionListPresenter> implements CommissionListContract.View {
    public TextView commissionTv;

    public CommissionListAdapter adapter;

    /**
     * Starts the screen with no extras, because everything shown comes from the network load.
     */
    public  static void launch(Context context){
        context.startActivity(new Intent(context,CommissionListActivity.class));
    }

    @Override
    public void initViews(){
        addBackButton();
        setTitleTextRes(R.string.activity_commission_title);
        getNavigationBar().setBottomLineVisible(View.GONE);
    }

    @Override
    public View createContentView(){
        // The layout is inflated with no parent, so the returned root carries both the header
        // views and the list view that getListViewId points to.
        View v = InflaterService.getInstance().inflate(getContext(), R.layout.activity_commission_list, null);
        commissionTv = (TextView) v.findViewById(R.id.activity_commission_list_head_commission_tv);
        v.findViewById(R.id.activity_commission_list_head_commission_detail_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first non-empty result arrives, year and month are null, so tapping
                // the link does nothing.
                if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {
                    CommissionDetailActivity.launch(CommissionListActivity.this, year, month);
                }
            }
        });
        return v;
    }

    @Override
    public int getListViewId() {
        return R.id.list_view;
    }

    /**
     * The header's detail link reads these. They stay null until showCommissions receives at least
     * one item.
     */
    public String year;
    public String month;

    /**
     * 第一项显示在头部，其余显示在列表中
     */
    @Override
    public void showCommissions(List<CommissionListResult.Item> data) {
        // The first item fills the header and supplies year and month for the detail link. It is
        // then removed from a copy of the caller's list, so the adapter shows only the remaining months. An
        // empty list leaves the header and year/month unchanged.
        if (data.size() > 0) {
            commissionTv.setText(data.get(0).commission);
            year = data.get(0).year;
            month = data.get(0).month;
            // The presenter passes the result's own list from getElements. Removing from it in
            // place would also drop the first month from the result object.
            data = new ArrayList<CommissionListResult.Item>(data);
            data.remove(0);
        }

        // If one item arrives, the adapter gets an empty list. If none arrive, it gets the same
        // empty list and the header keeps its old values.
        adapter.setItems(data);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        refreshList();
    }

    @Override
    public ListAdapter createAdapter() {
        adapter = new CommissionListAdapter(this);
        return adapter;
    }

    @Override
    public CommissionListPresenter createListPresenter() {
        return new CommissionListPresenter(this);
    }

}
