/*
 * Ties every screen into Umeng analytics and push. On create it starts the push agent and reports
 * a click for any push message whose id arrives in the launching intent; on a later intent it does
 * the same. It records session resume and pause, and hides the soft keyboard when paused. View
 * fields are bound by ButterKnife whenever a content view with layout params is set, and released
 * on destroy. One RxPermissions instance is created per activity for runtime permission requests.
 */
package com.raldedor.jiebao.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.api.ui.APPBaseFragmentActivity;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.raldedor.jiebao.push.MessageHandler;

public class ZJBaseFragmentActivity extends APPBaseFragmentActivity implements ZJBaseView {

    /**
     * Created during field initialisation with this activity, so it exists before onCreate runs,
     * and every caller of getRxPermissions shares this one instance.
     */
    public final RxPermissions rxPermissions = new RxPermissions(this);
    public Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // The push message id travels in the "PUSH_MSG" extra; the UMessage cached under that id
        // is looked up and its click is reported.
        String msg_id = this.getIntent().getStringExtra("PUSH_MSG");
        if (StringUtils.isNotEmpty(msg_id)) {
            UMessage msg = MessageHandler.messageCache.get(msg_id);
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the intent passed in, not getIntent(), because this path handles an activity that
        // is already running and receives a new intent.
        String msg_id = intent.getStringExtra("PUSH_MSG");
        if (StringUtils.isNotEmpty(msg_id)) {
            UMessage msg = MessageHandler.messageCache.get(msg_id);
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // getCurrentFocus() is null when no view has focus; hiding the keyboard needs the focused
        // view's window token, so the call is skipped in that case.
        if (getCurrentFocus() != null) {
            InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            methodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showWarningToast(int code, String msg) {
        MDFToast.showToast(this, code, msg);
    }

    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public ZJBaseFragmentActivity getZJBaseFragmentActivity() {
        // Lets shared code reach the hosting activity through the ZJBaseView interface without
        // casting.
        return this;
    }
}
