/*
 * Shows the exam center list inside a host screen, with a finished-test count header above exam
 * sections and items. initViews adds the header and registers a local broadcast receiver.
 * handleArguments wires the header click and starts the list and count loads, and the presenter
 * calls back into showResult and showTestCount. The receiver lives until onDestroy, where it is
 * unregistered from the same LocalBroadcastManager.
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
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.modules.train.examination.list.ExaminationDetailListActivity;

/**
 * Exam center as an embedded fragment. It uses the same layout and header as ExaminationActivity,
 * but reloads through startRefresh and also refreshes the count in onResume.
 */
public class ExaminationFragment extends ZJBaseListFragment<ExaminationContract.AbstractPresenter> implements ExaminationContract.View {

    public ExaminationAdapter mAdapter;

    public TextView finishNumText;
    public RelativeLayout finishLayout;
    public TextView extraText;
    public RelativeLayout extraLayout;
    /**
     * Holds the same string as ExaminationActivity.UPDATE_EXAM_ACTION, so a single broadcast
     * reloads both when both are registered.
     */
    public static final String UPDATE_EXAM_ACTION = "updata_exam";

    public BroadcastReceiver receiver;

    /**
     * The platform needs a public no-argument constructor to recreate fragments.
     */
    public ExaminationFragment(){
    }

    /**
     * The null check means repeated calls register only one receiver. The broadcast triggers
     * startRefresh for the list only.
     */
    private void registerReceivers() {
        if(receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if(intent != null && UPDATE_EXAM_ACTION.equals(intent.getAction())) {
                        startRefresh();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(UPDATE_EXAM_ACTION);
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_examination, null);
    }

    @Override
    public void initViews() {
        // The header is added to the ListView and takes list position 0 ahead of the adapter rows.
        // finishLayout is looked up here and used in handleArguments.
        View header = InflaterService.getInstance().inflate(getContext(), R.layout.header_examination_list_view, null);
        ListView lv = mList.getRefreshableView();
        lv.addHeaderView(header);

        finishNumText = (TextView) header.findViewById(R.id.item_news_exam_finish_num_tv);
        finishLayout = (RelativeLayout) header.findViewById(R.id.item_news_exam_finish_num_layout);

        registerReceivers();
    }

    /**
     * The arguments bundle is not read here. finishLayout must already have been set by initViews.
     */
    @Override
    public void handleArguments(Bundle arguments) {
        finishLayout.setOnClickListener(mOnClickListener);
        startRefresh();
        mPresenter.loadTestCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in registerReceivers, so broadcasts stop reaching this
        // fragment after destruction.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is requested again on every resume, not only in handleArguments.
        mPresenter.loadTestCount();
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_examination_lv;
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new ExaminationAdapter(getContext());
        return mAdapter;
    }


    @Override
    public ExaminationPresenter createPresenter() {
        return new ExaminationPresenter(this);
    }


    @Override
    public void showResult(ExaminationResult result) {
        mAdapter.setItems(result.getElements());
    }

    @Override
    public void showTestCount(ExaminationTestCountResult result) {
        // result.data must be present; complete_nums is shown as plain digits.
        finishNumText.setText(String.valueOf(result.data.complete_nums));
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the finished-count layout is handled. It opens the detail list with the
            // finished-tests title, an empty module id and the fixed value "2", using the
            // fragment's mContext as the starting context.
            switch (v.getId()) {
                case R.id.item_news_exam_finish_num_layout:
                    ExaminationDetailListActivity.start(mContext, ExaminationFragment.this.getResources()
                                    .getString(R.string.examination_test_finish), "",
                            "2");
                    break;
            }
        }
    };
}
