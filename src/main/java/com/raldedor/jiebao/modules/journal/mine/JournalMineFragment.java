/*
 * Shows the user's own journal: a header with today's date, weekday and submit status, above a
 * list of journal days grouped under section titles. refresh asks the presenter for the submit
 * status and reloads the list. showSubmitStatus fills the header and records the date used when
 * opening the day screen. showItems inserts title rows before handing the list to
 * JournalMineAdapter. Returning from a day screen opened from the header with the matching result
 * code refreshes both.
 */
package com.raldedor.jiebao.modules.journal.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.api.ui.dialog.APPDialogHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.kotlin.journal.day.DayDetailActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class JournalMineFragment extends ZJBaseListFragment<JournalMineContract.AbstractPresenter> implements JournalMineContract.View {

    public TextView tvStatus;
    public RelativeLayout rlContent;
    public TextView tvDate;
    public TextView tvWeek;
    public ImageView ivWrite;
    public String date;
    public JournalMineAdapter mAdapter;

    public static final int REQUEST_CODE = 257;//跳转日志详情的请求码

    public static JournalMineFragment newInstance() {
        return new JournalMineFragment();
    }

    @Override
    public int getListViewId() {
        return R.id.journalList;
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new JournalMineAdapter(getActivity());
        return mAdapter;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Needs tvDate and tvWeek, which initViews assigns, so initViews must run before
        // handleArguments.
        tvDate.setText(TimeUtils.formatMillis(System.currentTimeMillis(), "MM月dd日"));
        tvWeek.setText(TimeUtils.getCurrentWeekday());
        refresh();
    }

    @Override
    public void initViews() {
        hideNavigationBar();
        View headerView = InflaterService.getInstance().inflate(getContext(), R.layout.header_journal_mine_list_view, null);
        tvStatus = (TextView) headerView.findViewById(R.id.tvStatus);
        tvDate = (TextView) headerView.findViewById(R.id.tvDate);
        tvWeek = (TextView) headerView.findViewById(R.id.tvWeek);
        ivWrite = (ImageView) headerView.findViewById(R.id.ivWrite);
        rlContent = (RelativeLayout) headerView.findViewById(R.id.rlContent);
        // The header is added to the list itself, so it scrolls with the rows.
        mList.getRefreshableView().addHeaderView(headerView);
    }

    @Override
    public JournalMineContract.AbstractPresenter createPresenter() {
        return new JournalMinePresenter(this);
    }

    /**
     * Two separate requests: the header status first, then the list reload through startRefresh.
     */
    private void refresh() {
        mPresenter.loadSubmitStatus();
        startRefresh();
    }

    @Override
    public void showItems(List<JournalMineResult.Item> items) {
        // Builds a new list where a title row precedes each run of items with the same type, e.g.
        // types 1, 1, 2 become title 1, item, item, title 2, item.
        List<JournalMineResult.Item> temp = new ArrayList<>();
        // Starts at -1 so the first item always gets a title unless its type is -1.
        int lastType = -1;
        // A null list is treated as empty, which clears the adapter.
        for (JournalMineResult.Item p : items == null ? new ArrayList<JournalMineResult.Item>() : items) {
            // Only a change from the previous item's type starts a section, so types 1, 2, 1 would
            // give three titles.
            if (p.type != lastType) {
                JournalMineResult.Item item = new JournalMineResult.Item();
                item.itemType = JournalMineResult.VIEW_TYPE_TITLE;
                item.type = p.type;
                lastType = p.type;
                temp.add(item);
            }
            // Marks the received item itself, so the adapter draws it as a day row.
            p.itemType = JournalMineResult.VIEW_TYPE_ITEM;
            temp.add(p);
        }
        mAdapter.setItems(temp);
    }

    @Override
    public View createView(Context context, Bundle arguments) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_journal_mine, null);
    }

    @Override
    public void showSubmitStatus(JournalMineSubmitResult r) {//更新提交状态
        // A null result, as the presenter sends on request errors, shows the not-submitted text.
        // Both branches make the header clickable, and a null tag makes the click do nothing.
        if (r != null && r.data.isSubmit()) {
            tvStatus.setText(getResources().getString(R.string.journal_mine_tab_status_submit));
            rlContent.setTag(r);
            rlContent.setOnClickListener(mItemClickListener);
        } else {
            tvStatus.setText(getResources().getString(R.string.journal_mine_tab_status_no_submit));
            rlContent.setTag(r);
            rlContent.setOnClickListener(mItemClickListener);
        }
        ivWrite.setVisibility(View.VISIBLE);
        if (r != null) {
            JournalMineSubmitResult.Data d = r.data;
            // Kept for both click listeners, which parse it as yyyy-MM-dd; a null result leaves
            // the previous value.
            this.date = d.time;
            // Any non-empty message in the result is shown in a one-button dialog.
            if (!TextUtils.isEmpty(d.message)) {
                APPDialogHelper.showOneButtonTextDialog((Activity) getContext(), "提示",
                        r.data.message,
                        "确定",
                        true, 1, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the day screen ends with a result code equal to REQUEST_CODE.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            refresh();
        }
    }


    public View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            JournalMineSubmitResult tag = (JournalMineSubmitResult) v.getTag();
            // Opens the day screen for the result's log id and the stored date, expecting a result
            // so onActivityResult can refresh.
            DayDetailActivity.Companion.startForResult(getActivity(),
                    String.valueOf(tag.data.log_id),
                    AccountManager.getInstance().getMid(),
                    String.valueOf(TimeUtils.parseTime(date, "yyyy-MM-dd") / 1000L),
                    REQUEST_CODE);
        }
    };

    public View.OnClickListener mWriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses log id "0" and starts without a result, so returning from this screen does not
            // refresh.
            DayDetailActivity.Companion.start(getActivity(),
                    String.valueOf(0),
                    AccountManager.getInstance().getMid(),
                    String.valueOf(TimeUtils.parseTime(date, "yyyy-MM-dd") / 1000L));
        }
    };

}
