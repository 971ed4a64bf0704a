/*
 * Shows the current month's income list. initData3 gives the presenter the current year and month
 * and then refreshes the list. Each result handed back through showIncomeMonth fills the month and
 * year totals in a list header and replaces the adapter's rows. The content view holds a no-data
 * block that is shown or hidden for each result. The title bar's right button opens the income
 * history screen.
 */
package com.raldedor.jiebao.modules.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.income.history.IncomeHistoryActivity;
import com.raldedor.jiebao.utils.time.TimeUtils;

import java.util.ArrayList;

/**
 * Activity: 收益的月列表页
 */
public class IncomeMonthActivity extends ZJBaseListFragmentActivity<IncomeMonthContract.AbstractPresenter>
        implements IncomeMonthContract.View {

    /**
     * Created in createAdapter and filled by showIncomeMonth, so it has to exist before any result
     * arrives.
     */
    public IncomeMonthAdapter mAdapter;

    public View headerView;
    public TextView tvMonth, tvYear;
    public LinearLayout llNoData;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncomeMonthActivity.class));
    }

    /**
     * Builds the empty-state block from an icon and the no-data title; createContentView adds it
     * into llNoData once.
     */
    private View buildNoDataView() {
        ZJBaseNoDataViewBuilder builder = new ZJBaseNoDataViewBuilder(this);
        builder.setIcon(R.drawable.img_lookup_green);
        builder.setTitle(getResources().getString(R.string.activity_income_detail_no_data_title));

        return builder.build();
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.income_moth_title);
        addRightTextButton(R.string.income_history_title);

        // The header is inflated with no parent and added to the list's refreshable view, so
        // tvMonth and tvYear live in the list header and not in the content layout.
        headerView = InflaterService.getInstance().inflate(this, R.layout.header_income_month_list, null);
        tvMonth = headerView.findViewById(R.id.tvMonth);
        tvYear = headerView.findViewById(R.id.tvYear);
        mList.getRefreshableView().addHeaderView(headerView);
    }

    @Override
    public View createContentView() {
        View contentView = InflaterService.getInstance().inflate(this, R.layout.activity_income_month, null);
        llNoData = contentView.findViewById(R.id.llNoData);
        llNoData.addView(buildNoDataView());

        return contentView;
    }

    @Override
    public void showIncomeMonth(IncomeMonthListResult result) {
        tvMonth.setText(result.data.total_month_money);
        tvYear.setText(result.data.total_money);
        // For an empty or missing list the no-data block is shown and the adapter gets a fresh
        // empty list. setItems ignores null, so passing getElements here would leave the old rows
        // on screen.
        if (result.isPublishDataEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
            mAdapter.setItems(new ArrayList<IncomeMonthListResult.Item>());
        } else {
            llNoData.setVisibility(View.GONE);
            mAdapter.setItems(result.getElements());
        }
    }

    @Override
    public void initData3(Bundle bundle) {
        // Both strings are formatted from the current time and must be set before refreshList, so
        // that getExtraParams sends them with the request.
        mPresenter.setMonth(TimeUtils.formatMonth(System.currentTimeMillis()));
        mPresenter.setYear(TimeUtils.formatYear(System.currentTimeMillis()));
        refreshList();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        IncomeHistoryActivity.start(this);
    }

    @Override
    public int getListViewId() {
        return R.id.incomeMonthList;
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new IncomeMonthAdapter(this);
        return mAdapter;
    }

    @Override
    public IncomeMonthContract.AbstractPresenter createListPresenter() {
        return new IncomeMonthPresenter(this);
    }
}
