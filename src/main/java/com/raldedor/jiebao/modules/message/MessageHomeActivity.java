/*
 * Shows a message home screen with five sections (sys, xcx, deal, insurance, recharge), each with
 * a time, a content line and an unread badge made of a dot image and count text. onCreate binds
 * the views, creates the presenter and asks it for the summary. The presenter answers through
 * showMessages, which sends each list slot to its section updater, or through hideDots. Tapping a
 * section opens MessageListActivity with a title and a list key, the right title button is handed
 * to the presenter, and an OK result from a launched screen reloads the summary.
 */
package com.raldedor.jiebao.modules.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.message.list.MessageListActivity;

public class MessageHomeActivity extends ZJBaseFragmentActivity
        implements MessageContract.View, PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.activity_message_sys_dot_iv)
    public ImageView mSysDotIv;
    @BindView(R.id.activity_message_sys_dot_tv)
    public TextView mSysDotTv;
    @BindView(R.id.activity_message_sys_content_tv)
    public TextView mSysContentTv;
    @BindView(R.id.activity_message_sys_time_tv)
    public TextView mSysTimeTv;
    @BindView(R.id.activity_message_xcx_dot_iv)
    public ImageView mXcxDotIv;
    @BindView(R.id.activity_message_xcx_dot_tv)
    public TextView mXcxDotTv;
    @BindView(R.id.activity_message_xcx_content_tv)
    public TextView mXCXContentTv;
    @BindView(R.id.activity_message_xcx_time_tv)
    public TextView mXCXimeTv;

    @BindView(R.id.activity_message_deal_dot_iv)
    public ImageView mDealDotIv;
    @BindView(R.id.activity_message_deal_dot_tv)
    public TextView mDealDotTv;
    @BindView(R.id.activity_message_deal_content_tv)
    public TextView mDealContentTv;
    @BindView(R.id.activity_message_deal_time_tv)
    public TextView mDealTimeTv;

    @BindView(R.id.activity_message_insurance_dot_iv)
    public ImageView mInsuranceDotIv;
    @BindView(R.id.activity_message_insurance_dot_tv)
    public TextView mInsuranceDotTv;
    @BindView(R.id.activity_message_insurance_content_tv)
    public TextView mInsuranceContentTv;
    @BindView(R.id.activity_message_insurance_time_tv)
    public TextView mInsuranceTimeTv;
    @BindView(R.id.activity_message_recharge_dot_iv)
    public ImageView mRechargeDotIv;
    @BindView(R.id.activity_message_recharge_dot_tv)
    public TextView mRechargeDotTv;
    @BindView(R.id.activity_message_recharge_content_tv)
    public TextView mRechargeContentTv;
    @BindView(R.id.activity_message_recharge_time_tv)
    public TextView mRechargeTimeTv;

    @BindView(R.id.activity_message_home_sv)
    public PullToRefreshScrollView mScrollView;

    public MessageContract.AbstractPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_home);
        addRightTextButton(R.string.activity_message_title_right_text);
        // Binding runs after setContentView so the annotated views exist, and before the presenter
        // is made, so any callback into showMessages finds them set.
        ButterKnife.bind(this);

        mPresenter = new MessagePresenter(this);
        mPresenter.requestMessageInfo();
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored: any screen returning RESULT_OK triggers a reload of the
        // counts.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.requestMessageInfo();
        }
    }

    @Override
    public void onRightButtonClicked(android.view.View view) {
        super.onRightButtonClicked(view);
        mPresenter.onRightButtonClick();
    }

    private void initView() {
        addBackButton();
        setTitleTextRes(R.string.activity_message_home_title);
        // DISABLED turns pull-to-refresh off. The listener is still registered, so enabling a mode
        // later would send pulls to the refresh callbacks below.
        mScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        mScrollView.setOnRefreshListener(this);
    }

    @OnClick({R.id.activity_message_sys_layout
            , R.id.activity_message_xcx_layout
            , R.id.activity_message_deal_layout
            , R.id.activity_message_insurance_layout
            , R.id.activity_message_recharge_layout})
    public void onClicks(android.view.View view) {
        // Each section passes a title and a list key. The xcx and recharge titles come from string
        // resources, the other three are literal text.
        switch (view.getId()) {
            case R.id.activity_message_sys_layout:
                // 进入系统消息列表
                MessageListActivity.start(this, "系统消息", "sys_message_list");
                break;
            case R.id.activity_message_xcx_layout:
                // 进入小程序消息列表
                MessageListActivity.start(this, getString(R.string.xcx_message), "xcx_message_list");
                break;
            case R.id.activity_message_deal_layout:
                // 进入交易消息列表
                MessageListActivity.start(this, "交易消息", "deal_message_list");
                break;
            case R.id.activity_message_insurance_layout:
                // 进入增员消息列表
                MessageListActivity.start(this, "增员消息", "increase_message_list");
                break;
            case R.id.activity_message_recharge_layout:
                // 进入充值消息列表
                MessageListActivity.start(this, getString(R.string.recharge_message), "recharge_message_list");
                break;
        }
    }

    @Override
    public void showMessages(MessageHomeResult.Data data) {
        // Each of the five positions is expected to hold one fixed message type
        if (data != null && data.list.size() == 5) {
            // A slot whose type differs from the expected one is skipped, so only matching slots
            // update. The slot typed "person" fills the insurance section.
            if (data.list.get(0).type != null && "sys".equals(data.list.get(0).type)) {
                updateSysSection(data.list.get(0));
            }
            if (data.list.get(1).type != null && "xcx".equals(data.list.get(1).type)) {
                updateXcxSection(data.list.get(1));
            }
            if (data.list.get(2).type != null && "deal".equals(data.list.get(2).type)) {
                updateDealSection(data.list.get(2));
            }
            if (data.list.get(3).type != null && "person".equals(data.list.get(3).type)) {
                updateInsuranceSection(data.list.get(3));
            }
            if (data.list.get(4).type != null && "recharge".equals(data.list.get(4).type)) {
                updateRechargeSection(data.list.get(4));
            }

        }
    }

    /**
     * Empty time or content keeps the previous text instead of blanking it. This section's badge
     * count is read from item.sys_num.
     */
    public void updateXcxSection(MessageHomeResult.Data item) {
        if (!TextUtils.isEmpty(item.create_at)) {
            mXCXimeTv.setText(item.create_at);
        }

        if (!TextUtils.isEmpty(item.content)) {
            mXCXContentTv.setText(item.content);
        }

        // Integer.valueOf parses the count. A positive count such as "3" shows "3" in the count
        // text and makes that text visible, without touching the dot image. "0" or a negative
        // count hides both dot image and count text. An empty count leaves the badge as it was.
        if (!TextUtils.isEmpty(item.sys_num)) {
            if (Integer.valueOf(item.sys_num) > 0) {
                mXcxDotTv.setText(item.sys_num);
                mXcxDotTv.setVisibility(android.view.View.VISIBLE);
            } else {
                mXcxDotIv.setVisibility(android.view.View.GONE);
                mXcxDotTv.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Same steps as the xcx section, with the badge count taken from deal_num.
     */
    public void updateDealSection(MessageHomeResult.Data item) {
        if (!TextUtils.isEmpty(item.create_at)) {
            mDealTimeTv.setText(item.create_at);
        }

        if (!TextUtils.isEmpty(item.content)) {
            mDealContentTv.setText(item.content);
        }

        if (!TextUtils.isEmpty(item.deal_num)) {
            if (Integer.valueOf(item.deal_num) > 0) {
                mDealDotTv.setText(item.deal_num);
                mDealDotTv.setVisibility(android.view.View.VISIBLE);
            } else {
                mDealDotIv.setVisibility(android.view.View.GONE);
                mDealDotTv.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Fed by the slot typed "person". The badge count comes from person_num.
     */
    public void updateInsuranceSection(MessageHomeResult.Data item) {
        if (!TextUtils.isEmpty(item.create_at)) {
            mInsuranceTimeTv.setText(item.create_at);
        }

        if (!TextUtils.isEmpty(item.content)) {
            mInsuranceContentTv.setText(item.content);
        }

        if (!TextUtils.isEmpty(item.person_num)) {
            if (Integer.valueOf(item.person_num) > 0) {
                mInsuranceDotTv.setText(item.person_num);
                mInsuranceDotTv.setVisibility(android.view.View.VISIBLE);
            } else {
                mInsuranceDotIv.setVisibility(android.view.View.GONE);
                mInsuranceDotTv.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Same steps as the other sections, with the badge count taken from recharge_num.
     */
    public void updateRechargeSection(MessageHomeResult.Data item) {
        if (!TextUtils.isEmpty(item.create_at)) {
            mRechargeTimeTv.setText(item.create_at);
        }

        if (!TextUtils.isEmpty(item.content)) {
            mRechargeContentTv.setText(item.content);
        }

        if (!TextUtils.isEmpty(item.recharge_num)) {
            if (Integer.valueOf(item.recharge_num) > 0) {
                mRechargeDotTv.setText(item.recharge_num);
                mRechargeDotTv.setVisibility(android.view.View.VISIBLE);
            } else {
                mRechargeDotIv.setVisibility(android.view.View.GONE);
                mRechargeDotTv.setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Same steps as the xcx section, also reading sys_num for its badge.
     */
    public void updateSysSection(MessageHomeResult.Data item) {
        if (!TextUtils.isEmpty(item.create_at)) {
            mSysTimeTv.setText(item.create_at);
        }

        if (!TextUtils.isEmpty(item.content)) {
            mSysContentTv.setText(item.content);
        }

        if (!TextUtils.isEmpty(item.sys_num)) {
            if (Integer.valueOf(item.sys_num) > 0) {
                mSysDotTv.setText(item.sys_num);
                mSysDotTv.setVisibility(android.view.View.VISIBLE);
            } else {
                mSysDotIv.setVisibility(android.view.View.GONE);
                mSysDotTv.setVisibility(android.view.View.GONE);
            }
        }
    }

    @Override
    public void hideDots() {
        mSysDotIv.setVisibility(android.view.View.GONE);
        mSysDotTv.setVisibility(android.view.View.GONE);
        mDealDotIv.setVisibility(android.view.View.GONE);
        mDealDotTv.setVisibility(android.view.View.GONE);
        mInsuranceDotIv.setVisibility(android.view.View.GONE);
        mInsuranceDotTv.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Ends the refresh indicator at once without loading anything.
        mScrollView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The indicator is completed as soon as requestMessageInfo returns, not when new data
        // reaches showMessages.
        mPresenter.requestMessageInfo();
        mScrollView.onRefreshComplete();
    }

    public static void start(Activity activity, int requestCode) {
        // The caller's request code comes back with this screen's result in the caller's
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, MessageHomeActivity.class), requestCode);
    }
}
