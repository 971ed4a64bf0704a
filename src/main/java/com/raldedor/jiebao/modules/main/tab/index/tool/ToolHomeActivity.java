/*
 * Screen that lists tool entries and sends each tap to a destination. onCreate inflates the
 * layout, binds the views and sets up the navigation bar, and onClicks then maps the id of the
 * tapped view to a screen. Six entries open H5Activity with a URL from NetworkConfig. The other
 * five start native screens, and three of those also log a named event through AppMobclickAgent.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.customer.CustomerHomeActivity;
import com.raldedor.jiebao.modules.invite.ActInviteListActivity;
import com.raldedor.jiebao.modules.journal.JournalMainActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.card.MyCardActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.poster.PosterMainActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;

/**
 * 工具首页
 */
public class ToolHomeActivity extends ZJBaseFragmentActivity {
    /**
     * Starts the screen with a plain Intent and no extra flags, so the caller should pass an
     * Activity; a non-Activity context would need FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ToolHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * These eleven ids must match the views wired in ToolHomeActivity_ViewBinding; an id that is
     * missing from the layout makes binding fail in onCreate.
     */
    @OnClick({
            R.id.activity_tool_home_poster_tv,
            R.id.activity_tool_home_my_card_tv,
            R.id.activity_tool_home_qi_quan_tv,
            R.id.ll_fl_jsq,
            R.id.ll_scb,
            R.id.ll_bmi_jsq,
            R.id.activity_tool_home_act_invite_tv,
            R.id.activity_tool_home_customer_tv,
            R.id.activity_tool_home_log_tv,
            R.id.activity_tool_home_act_evaluating_tv,
            R.id.activity_tool_home_diantou_tv})
    public void onClicks(View v) {
        // Every id in the annotation has a case; a view with any other id matches none and the tap
        // does nothing.
        switch (v.getId()) {
            case R.id.ll_bmi_jsq: // bmi计算器
                H5Activity.start(this, "", NetworkConfig.getBMIUrl());
                break;
            case R.id.ll_fl_jsq: // 复利计算器
                H5Activity.start(this, "", NetworkConfig.getCalculator());
                break;
            case R.id.ll_scb: // 伤残表
                H5Activity.start(this, "", NetworkConfig.getShangCanUrl());
                break;
            case R.id.activity_tool_home_log_tv:
                JournalMainActivity.start(this);
                AppMobclickAgent.onEvent(this, "workLog_click");
                break;
            case R.id.activity_tool_home_poster_tv:
                PosterMainActivity.start(this);
                AppMobclickAgent.onEvent(this, "poster_click");
                break;
            case R.id.activity_tool_home_my_card_tv:
                // Reads mid from the current user, so this case expects AccountManager to return a
                // non-null user; a null user would throw NullPointerException here.
                MyCardActivity.start(this, AccountManager.getInstance().getUser().mid);
                AppMobclickAgent.onEvent(this, "personalCard_click");
                break;
            case R.id.activity_tool_home_qi_quan_tv:
                H5Activity.start(this, "", NetworkConfig.getQiQuanUrl());
                break;
            case R.id.activity_tool_home_act_invite_tv:
                ActInviteListActivity.start(this);
                break;
            case R.id.activity_tool_home_act_evaluating_tv:
                H5Activity.start(this, "", NetworkConfig.getEvaluatingUrl());
                break;
            case R.id.activity_tool_home_diantou_tv:
                H5Activity.start(this, "", NetworkConfig.getDianTouUrl());
                break;
            case R.id.activity_tool_home_customer_tv:
                CustomerHomeActivity.start(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_home);
        // Must follow setContentView, because binding looks up the clickable views in the window's
        // view tree and each lookup must succeed.
        ButterKnife.bind(this);

        addBackButton();
        setTitleTextRes(R.string.activity_tool_home_title);
        getNavigationBar().setBottomLineVisible(View.GONE);
    }
}
