/*
 * Shows one day's per-staff journal entries as a list. A header above the list gives the date, the
 * weekday, and the count of staff who submitted out of the total. The date is stored under
 * EXTRA_DATE, which is used both for the launch intent and for saved state. initData3 hands the
 * date to the presenter before refreshList starts loading. The presenter sends the parsed result
 * back through showData, which fills the header and gives the adapter its grouped rows. A tap on
 * an unread row in the adapter calls back here so the presenter can mark that log read.
 */
package com.raldedor.jiebao.modules.journal.branch.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

public class JournalBranchListActivity extends ZJBaseListFragmentActivity<JournalBranchListContract.AbstractPresenter> implements JournalBranchListContract.View {
    public JournalBranchListAdapter mAdapter;
    public String date;
    /**
     * Used both as the intent extra key in launch and as the key for saving and restoring the
     * date.
     */
    public static final String EXTRA_DATE = "extra_date";
    public TextView tvDate;//view中显示时间和星期
    public TextView tvCount;//内容中需要显示已完成的人数和总人数
    /**
     * 日志分公司详情
     */
    public static void launch(Context context, String date) {
        // The date string is passed through unchanged and is later used as both the request
        // parameter and the header text.
        Intent intent = new Intent(context, JournalBranchListActivity.class);
        intent.putExtra(EXTRA_DATE, date);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.journal_branch_list_title);
        // Inflated with no parent; tvDate and tvCount are kept as fields so showData can fill them
        // once data arrives.
        View header = InflaterService.getInstance().inflate(getContext(), R.layout.header_journal_detail_list, null);
        tvDate = (TextView) header.findViewById(R.id.tvDate);
        tvCount = (TextView) header.findViewById(R.id.tvCount);
        mList.getRefreshableView().addHeaderView(header);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(getContext(), R.layout.activity_journal_detail_list, null);
    }

    @Override
    public void onInitData(Bundle mSavedInstance) {
        super.onInitData(mSavedInstance);
        // If the bundle has no EXTRA_DATE entry, date stays null, and the presenter puts that null
        // into its request map.
        this.date = mSavedInstance.getString(EXTRA_DATE);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putString(EXTRA_DATE, date);
    }

    @Override
    public void initData3(Bundle mSavedInstance) {
        // Must run before refreshList so that getExtraParams already has the date when the list
        // request is built.
        mPresenter.setDate(date);
        refreshList();
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new JournalBranchListAdapter(this);
        mAdapter.setListener(new JournalBranchListAdapter.OnJournalBranchListItemReadClickListener() {
            @Override
            public void onReadClick(int log_id) {
                // The int log_id is turned into a string because markAsRead takes its request
                // parameter as a string.
                mPresenter.markAsRead(log_id +"");
            }
        });
        return mAdapter;
    }

    @Override
    public JournalBranchListContract.AbstractPresenter createListPresenter() {
        return new JournalBranchListPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.journalList;
    }

    @Override
    public void showData(final JournalBranchListResult mResult) {
        // The format string receives the submitted count first and then the total, for example 3
        // and 10.
        tvCount.setText(String.format(getResources().getString(R.string.journal_branch_list_count_format),mResult.data.submit_staff_num,mResult.data.total_staff_num));
        // Two spaces separate the date and the weekday, such as the date followed by "  " and the
        // week text.
        tvDate.setText(date+"  "+mResult.data.week);
        // getElements returns the grouped rows with title entries inserted; a null return leaves
        // the adapter's current rows in place, because setItems ignores null.
        mAdapter.setItems(mResult.getElements());
    }
}
