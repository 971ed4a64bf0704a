/*
 * Shows the user's income history as a list of monthly totals, filtered by year. It overrides the
 * hooks of the base list activity to supply the layout, the list id, the adapter and the
 * presenter. initData3 starts the first load with refreshList. The presenter hands each result to
 * showResult, which puts the overall total in the header and the month rows in the adapter.
 * Tapping the right title image opens a year wheel. Picking a year stores it, passes it to the
 * presenter and reloads the list.
 */
package com.raldedor.jiebao.modules.income.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.uistore.ListTitleA;

public class IncomeHistoryActivity extends ZJBaseListFragmentActivity<IncomeHistoryContract.AbstractPresenter> implements IncomeHistoryContract.View {
    /**
     * Header bound in createContentView, so showResult can only run after the content view has
     * been built.
     */
    public ListTitleA listTitle;
    public IncomeHistoryListAdapter mAdapter;
    /**
     * Null until the user confirms a year in the wheel; then it is both the request filter and the
     * wheel's preselected entry.
     */
    public String mYear;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncomeHistoryActivity.class));
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.income_history_title);
        addRightImageButton(R.drawable.icon_history_time);
    }

    @Override
    public View createContentView() {
        // Inflated with no parent; the header is looked up in this tree before the view is
        // returned.
        View view = InflaterService.getInstance().inflate(IncomeHistoryActivity.this, R.layout.activity_income_history, null);
        listTitle = (ListTitleA) (view.findViewById(R.id.listTitleA));
        return view;
    }

    @Override
    public int getListViewId() {
        return R.id.incomeHistoryList;
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        refreshList();
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        showYearPicker();
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new IncomeHistoryListAdapter(this);
        return mAdapter;
    }

    @Override
    public IncomeHistoryContract.AbstractPresenter createListPresenter() {
        return new IncomeHistoryPresenter(this);
    }

    @Override
    public void showResult(IncomeHistoryListResult result) {
        // Expects result.data to be non-null; its total_money string fills the single placeholder
        // of the tips format.
        listTitle.setTitle(String.format(getResources().getString(R.string.income_history_list_tips_format), result.data.total_money));
        // getElements returns null when the result has no data; the adapter ignores null and keeps
        // the rows it already shows.
        mAdapter.setItems(result.getElements());
    }

    private void showYearPicker() {
        final SelectYearWheelBuilder selectYearWheelBuilder = new SelectYearWheelBuilder(this);
        selectYearWheelBuilder.setOnItemSelectListener(new SelectYearWheelBuilder.OnItemSelectListener() {
            @Override
            public void onItemSelected(String name) {
                mYear = name;
                // The presenter's getExtraParams reads this year into the request's "year"
                // parameter, so it is set before refreshList reloads.
                mPresenter.setYear(mYear);
                refreshList();
            }
        });
        // Passes the last chosen year so the wheel opens on it; with null the wheel stays at its
        // first, newest entry.
        selectYearWheelBuilder.show(this, mYear);
    }
}
