/*
 * Exam center screen, showing a list of exam sections and their items under a header that counts
 * finished tests. initViews sets up the header, the local broadcast receiver and the title.
 * initData3 wires the header click, refreshes the list and requests the count. The presenter
 * reports back through showResult and showTestCount. A local broadcast with UPDATE_EXAM_ACTION
 * reloads the list while the screen lives, and onDestroy unregisters the receiver.
 */
package com.raldedor.jiebao.modules.train.examination;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.modules.train.examination.list.ExaminationDetailListActivity;

public class ExaminationActivity extends ZJBaseListFragmentActivity<ExaminationContract.AbstractPresenter> implements ExaminationContract.View {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ExaminationActivity.class));
    }

    public ExaminationAdapter mAdapter;

    public TextView finishNumText;
    public RelativeLayout finishLayout;

    /**
     * Holds the same string as ExaminationFragment.UPDATE_EXAM_ACTION, so one local broadcast
     * reaches both screens when both are registered.
     */
    public static final String UPDATE_EXAM_ACTION = "updata_exam";

    public BroadcastReceiver receiver;

    /**
     * The null check stops a second call from registering another receiver. Only the list is
     * reloaded on this broadcast; the finished count is not requested again.
     */
    private void registerReceivers() {
        if(receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if(intent != null && UPDATE_EXAM_ACTION.equals(intent.getAction())) {
                        refreshList();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(UPDATE_EXAM_ACTION);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.fragment_examination, null);
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_examination_lv;
    }

    @Override
    public void initViews() {
        // The header becomes ListView position 0, so adapter rows start at ListView position 1.
        View header = InflaterService.getInstance().inflate(getContext(), R.layout.header_examination_list_view, null);
        ListView lv = mList.getRefreshableView();
        lv.addHeaderView(header);

        finishNumText = (TextView) header.findViewById(R.id.item_news_exam_finish_num_tv);
        finishLayout = (RelativeLayout) header.findViewById(R.id.item_news_exam_finish_num_layout);

        registerReceivers();

        addBackButton();
        setTitleTextRes(R.string.exam_center);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // finishLayout is found in initViews, so this needs initViews to have run first.
        finishLayout.setOnClickListener(mOnClickListener);
        refreshList();
        mPresenter.loadTestCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same LocalBroadcastManager used in registerReceivers, so broadcasts
        // stop refreshing this list after destruction.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new ExaminationAdapter(getContext());
        return mAdapter;
    }

    @Override
    public ExaminationContract.AbstractPresenter createListPresenter() {
        return new ExaminationPresenter(this);
    }

    @Override
    public void showResult(ExaminationResult result) {
        mAdapter.setItems(result.getElements());
    }

    @Override
    public void showTestCount(ExaminationTestCountResult result) {
        // result.data must be non-null here; complete_nums is shown as plain digits.
        finishNumText.setText(String.valueOf(result.data.complete_nums));
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the finished-count layout has a case, and taps on other views do nothing. It
            // opens the detail list with the finished-tests title, an empty module id and the
            // fixed value "2" as the last argument.
            switch (v.getId()) {
                case R.id.item_news_exam_finish_num_layout:
                    ExaminationDetailListActivity.start(ExaminationActivity.this, ExaminationActivity.this.getResources()
                                    .getString(R.string.examination_test_finish), "",
                            "2");
                    break;
            }
        }
    };
}
