/*
 * Lists a customer's follow-up records under a header that shows the signing progress of the first
 * record. It also opens the feedback screen to add or edit a record. The customer id is read from
 * the arguments, passed to the presenter and used to start the first load. Records come back
 * through showRecords, which fills the adapter and binds the header from item 0. Both the header
 * click (add) and the adapter's edit button (edit) arrive at onClick and launch the feedback
 * screen with REQUEST_CODE_FEEDBACK. A success result then reloads the list.
 */
package com.raldedor.jiebao.modules.customer.detail.followrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Space;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elrinex.utils.devices.PhoneUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.modules.customer.feedback.CustomerFeedBackActivity;

import java.util.List;

/**
 * 功能：跟进记录
 */
public class FollowRecordFragment extends ZJBaseListFragment<FollowRecordContract.AbstractPresenter> implements FollowRecordContract.View, FollowRecordAdapter.FollowRecordListener, View.OnClickListener {

    public static final String CUSTOMER_ID_KEY = "customer_id";
    public static final int REQUEST_CODE_FEEDBACK = 1001;
    public ImageView progressView;
    public TextView saleActionNameView, saleActionTextView;
    public Space headerSpace;

    /**
     * Stays 0 until handleArguments runs. Every feedback launch passes it as the customer.
     */
    public long customerId = 0;


    public FollowRecordAdapter mAdapter;

    /**
     * The id is put in the fragment arguments rather than a field, so the fragment can still read
     * it in handleArguments after the system recreates it.
     */
    public static FollowRecordFragment newInstance(long customerId) {
        FollowRecordFragment fragment = new FollowRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(CUSTOMER_ID_KEY, customerId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View createView(Context ctx, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(ctx, R.layout.fragment_follow_record, null);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // A missing key yields 0. The presenter gets the id before startRefresh so that the very first
        // request already carries it.
        customerId = arguments.getLong(CUSTOMER_ID_KEY);
        mPresenter.setCustomerId(customerId);
        startRefresh();
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_follow_record_lv;
    }

    @Override
    public void initViews() {
        // Pull-to-refresh is off; reloads happen only through startRefresh, here and after a saved
        // feedback.
        mList.setMode(PullToRefreshBase.Mode.DISABLED);

        // Clicking header_follow_record_id in this header starts a new, empty follow-up.
        View view = InflaterService.getInstance().inflate(mContext, R.layout.header_follow_record_view, null);

        progressView = (ImageView) view.findViewById(R.id.iv_progress);
        saleActionNameView = (TextView) view.findViewById(R.id.tv_SaleActionName);
        saleActionTextView = (TextView) view.findViewById(R.id.tv_SaleActionText);
        headerSpace = (Space) view.findViewById(R.id.header_follow_record_space);

        view.findViewById(R.id.header_follow_record_id).setOnClickListener(this);

        // As a ListView header, it scrolls with the records and sits above them.
        mList.getRefreshableView().addHeaderView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a success code from the feedback screen reloads the list; cancelling or any other
        // code leaves it as it is.
        if(REQUEST_CODE_FEEDBACK == requestCode) {
            if (resultCode == CustomerFeedBackActivity.RESULT_FEED_BACK_SUCCESS){
                startRefresh();
            }
        }
    }

    @Override
    public void showRecords(List<FollowRecordResult.Item> records) {
        // If records is null, setItems keeps the old rows, and the header spacer is shown below.
        mAdapter.setItems(records);

        // The header reflects only the first record. With no records, the spacer is shown and the
        // header views keep whatever was last bound to them.
        if (records != null && !records.isEmpty()) {
            FollowRecordResult.Item follow = records.get(0);
            bindHeader(follow);
            headerSpace.setVisibility(View.GONE);
        } else {
            headerSpace.setVisibility(View.VISIBLE);
        }
    }

    private void bindHeader(final FollowRecordResult.Item item) {
        progressView.setImageLevel(item.sale_action_percent);

        if (TextUtils.isEmpty(item.sale_action_name)) {
            saleActionNameView.setVisibility(View.INVISIBLE);
        } else {
            saleActionNameView.setVisibility(View.VISIBLE);
            saleActionNameView.setText(item.sale_action_name);
            saleActionNameView.setBackgroundResource(percentToBackground(item.sale_action_percent));
            // Posting waits until the label has been laid out with its new text, so
            // getMeasuredWidth inside positionIndicator returns the current width.
            saleActionNameView.post(new Runnable() {
                @Override
                public void run() {
                    positionIndicator(saleActionNameView, getImageLevel(item.sale_action_percent));
                }
            });
        }

        if (TextUtils.isEmpty(item.sale_action_desc)) {
            saleActionTextView.setVisibility(View.INVISIBLE);
        } else {
            saleActionTextView.setVisibility(View.VISIBLE);
            saleActionTextView.setText(item.sale_action_desc);
        }
    }

    /**
     * Maps each known progress percentage to a step from 0 to 8 along the bar, for example 55 to
     * 4. Any other value falls back to 0.
     */
    private int getImageLevel(int percent) {
        switch (percent) {
            case 0:
                return 0;
            case 5:
                return 1;
            case 25:
                return 2;
            case 35:
                return 3;
            case 55:
                return 4;
            case 65:
                return 5;
            case 75:
                return 6;
            case 90:
                return 7;
            case 100:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Groups the same percentages under four label backgrounds. Zero and unknown values return 0,
     * and setBackgroundResource(0) removes the background.
     */
    private int percentToBackground(int percent) {
        switch (percent) {
            case 0:
                return 0;
            case 5:
                return com.raldedor.jiebao.R.drawable.pic_zuo1;
            case 25:
            case 35:
            case 55:
                return com.raldedor.jiebao.R.drawable.pic_zuo2_zuo4;
            case 65:
            case 75:
            case 90:
                return com.raldedor.jiebao.R.drawable.pic_you5_you7;
            case 100:
                return com.raldedor.jiebao.R.drawable.pic_you8;
            default:
                return 0;
        }
    }

    /**
     * Centres the label over segment level of a bar that spans the screen width minus ds36 on each
     * side and is split into eight segments. Level 1 puts the label's left edge at the left inset,
     * and level 8 puts its right edge at the right inset. For example, with a 1080 px screen, ds36
     * of 36 px, a 100 px label and level 4: the bar is 1008 px, each segment 126 px, and the
     * margin is 36 + 126 × 3.5 − 50 = 427.
     */
    private void positionIndicator(final TextView view, int level) {
        if (level == 1) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = getResources().getDimensionPixelOffset(R.dimen.ds36);
        } else if (level == 8) {
            float screenWidth = PhoneUtils.getScreenWidth(getActivity());
            ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = (int) (screenWidth - view.getMeasuredWidth() - getResources().getDimensionPixelOffset(R.dimen.ds36));
        } else {
            float screenWidth = PhoneUtils.getScreenWidth(getActivity());
            float progressWidth = screenWidth - getResources().getDimensionPixelOffset(R.dimen.ds36) * 2;
            float level0Width = progressWidth / 8;
            float leftMargin = getResources().getDimensionPixelOffset(R.dimen.ds36) + level0Width * (level - 0.5F) - view.getMeasuredWidth() / 2F;
            ((LinearLayout.LayoutParams) view.getLayoutParams()).leftMargin = (int) leftMargin;
        }

        // Changing the margin in the LayoutParams alone does not lay the view out again;
        // requestLayout applies it.
        view.requestLayout();
    }


    @Override
    public void onClick(View view) {
        //新增跟进
        int viewId = view.getId();
        // A new follow-up sends record id 0 and empty fields.
        if(R.id.header_follow_record_id == viewId){
            CustomerFeedBackActivity.startForResult(getActivity(), customerId, 0, null, 0, 0L, 0L, REQUEST_CODE_FEEDBACK);
        }else if(R.id.item_customer_detail_todo_edit == viewId){
            //编辑跟进
            FollowRecordResult.Item item = (FollowRecordResult.Item) view.getTag();
            CustomerFeedBackActivity.startForResult(getActivity(), customerId, item.id, item.msg, item.sale_action_percent, item.next_at, item.remind_at, REQUEST_CODE_FEEDBACK);
        }
    }


    @Override
    public ListAdapter createAdapter() {
        // Registering this fragment as the listener sends the adapter's edit clicks to onClick
        // here.
        mAdapter = new FollowRecordAdapter(getContext());
        mAdapter.setListener(this);
        return mAdapter;
    }

    @Override
    public FollowRecordPresenter createPresenter() {
        return new FollowRecordPresenter(this);
    }
}
