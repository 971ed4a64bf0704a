/*
 * Shows the income items for a year and month passed in through the start intent. onInitData reads
 * both values from the bundle, and onSaveInstanceData writes them back. initData3 then hands them
 * to the presenter and refreshes the list. Each result sets the header title from a format string
 * and replaces the adapter rows. The empty-state view is built in onNoDataPageView.
 */
package com.raldedor.jiebao.modules.income.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.uistore.ListTitleA;

/**
 * Activity: 收益详情列表
 */
public class IncomeDetailActivity extends ZJBaseListFragmentActivity<IncomeDetailContract.AbstractPresenter>
        implements IncomeDetailContract.View {

    /**
     * Keys shared by start, onInitData and onSaveInstanceData, so all three must use the same
     * strings.
     */
    public static final String YEAR_KEY = "wallet_time_year";
    public static final String MONTH_KEY = "wallet_time_month";

    public IncomeDetailAdapter mAdapter;

    public ListTitleA titleView;

    /**
     * Restored in onInitData and used both for the request parameters and for the title text.
     */
    public String mYear;
    public String mMonth;

    public static void start(Context context, String year, String month) {
        Intent intent = new Intent(context, IncomeDetailActivity.class);
        intent.putExtra(YEAR_KEY, year);
        intent.putExtra(MONTH_KEY, month);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.income_detail_title);
    }

    @Override
    public View createContentView() {

        View contentView = InflaterService.getInstance().inflate(this, R.layout.activity_income_detail, null);

        titleView = contentView.findViewById(R.id.listTitleA);

        return contentView;
    }

    @Override
    public void showIncomeDetail(IncomeDetailListResult result) {
        // Year, month and the month total fill the format's placeholders in that order.
        titleView.setTitle(String.format(getResources().getString(R.string.income_detail_tips_format),
                mYear,
                mMonth,
                result.data.total_month_money));
        mAdapter.setItems(result.getElements());
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // A key missing from the bundle yields null, which is then passed on to the presenter and
        // shown in the title.
        mYear = bundle.getString(YEAR_KEY);
        mMonth = bundle.getString(MONTH_KEY);
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        bundle.putString(YEAR_KEY, mYear);
        bundle.putString(MONTH_KEY, mMonth);
    }

    @Override
    public void initData3(Bundle bundle) {
        // Must run before refreshList so the presenter's request parameters hold this screen's
        // year and month.
        mPresenter.setMonth(mMonth);
        mPresenter.setYear(mYear);
        refreshList();
    }

    @Override
    public View onNoDataPageView() {
        return new ZJBaseNoDataViewBuilder(this)
                .setTitle(getResources().getString(R.string.activity_income_detail_no_data_title))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    @Override
    public int getListViewId() {
        return R.id.incomeDetailList;
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new IncomeDetailAdapter(this);
        return mAdapter;
    }

    @Override
    public IncomeDetailContract.AbstractPresenter createListPresenter() {
        return new IncomeDetailPresenter(this);
    }
}
