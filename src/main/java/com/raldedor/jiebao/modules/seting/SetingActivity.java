/*
 * Settings screen backed by the account state, a stored preference and the Fresco disk cache. On
 * creation it hides the account rows when no user is logged in. It loads a checkbox from
 * preferences, saving and broadcasting each later change, and shows the cache size after trimming
 * the cache. onClicks sends each row to another screen, clears the cache, or logs out after a
 * confirmation. Cache clearing runs on a worker thread, and the result returns to the main thread
 * through handler.
 */
package com.raldedor.jiebao.modules.seting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.elrinex.utils.PreferencesUtil;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.manager.ActivityManager;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.login.CanaleActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.seting.about.AboutUsActivity;
import com.raldedor.jiebao.modules.seting.amendlogpwd.AmendLogPwdActivity;
import com.raldedor.jiebao.modules.seting.paypwd.PayPwdActivity;
import com.raldedor.jiebao.modules.seting.paypwd.setpaypwd.SetPayPwdActivity;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdActivity;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.utils.UIUtils;

/**
 * 设置
 */

public class SetingActivity extends ZJBaseFragmentActivity {

    /**
     * Hidden, along with the logout text and the cancellation row, whenever no user is logged in.
     */
    @BindView(R.id.activity_set_pwd_rl)
    public LinearLayout mAboutPwdLl;

    /**
     * Checked state mirrors the PRICE_CB_KEY preference.
     */
    @BindView(R.id.activity_set_introduct_cb)
    public CheckBox mIntroductTv;

    @BindView(R.id.activity_set_cache_tv)
    public TextView mCacheTv;

    @BindView(R.id.activity_set_unlog_tv)
    public TextView mUnLogTv;
    @BindView(R.id.cancellation)
    public RelativeLayout cancellation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        addBackButton();
        setTitleText("设置");
        if (!AccountManager.getInstance().isLoggedIn()) {
            mUnLogTv.setVisibility(View.GONE);
            mAboutPwdLl.setVisibility(View.GONE);
            cancellation.setVisibility(View.GONE);
        }
        // A missing key reads as false, so the box starts unchecked.
        if (PreferencesUtil.getBoolean(SPUtils.PRICE_CB_KEY, false)) {
            mIntroductTv.setChecked(true);
        } else {
            mIntroductTv.setChecked(false);
        }
        // Attached only after the initial setChecked, so loading the saved value neither writes it
        // back nor sends the broadcast.
        mIntroductTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saves first, then sends a local broadcast with the user login action so that
                // listening screens can react to the new value.
                SPUtils.setPriceCb(b);

                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent().setAction("com.raldedor.jiebao.user_login_action"));
            }
        });
        // The size shown next is measured after this trim.
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();

        mCacheTv.setText(UIUtils.formatFileSize(Fresco.getImagePipelineFactory().getMainFileCache().getSize()));
    }


    @OnClick({R.id.activity_set_about_rl, R.id.activity_set_change_pwd_rl,
            R.id.activity_set_pay_pwd_rl, R.id.activity_set_close_cache_rl, R.id.activity_set_unlog_tv,R.id.protocol,R.id.protocol_fuwu,R.id.cancellation})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.activity_set_about_rl:
                AboutUsActivity.start(this);

                break;
            case R.id.activity_set_change_pwd_rl:
                // Any value other than 1 counts as having no password; the same rule applies to
                // has_pay_password below.
                if (AccountManager.getInstance().getUser().has_password == 1) {
                    // 有登录密码，修改
                    AmendLogPwdActivity.start(SetingActivity.this);
                } else {
                    // 没有登录密码，设置
                    SetPwdActivity.launch(SetingActivity.this);
                }
                break;
            case R.id.activity_set_pay_pwd_rl:
                if (AccountManager.getInstance().getUser().has_pay_password == 1) {
                    // 有支付密码，修改支付密码
                    PayPwdActivity.launch(SetingActivity.this);
                } else {
                    // 设置支付密码
                    SetPayPwdActivity.start(SetingActivity.this);
                }
                break;
            case R.id.activity_set_close_cache_rl:
                // Placeholder text stays until handler reports that clearing has finished.
                mCacheTv.setText("清理中");
                // 清理
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing runs off the main thread; the message then brings control back
                        // to the main thread to update the view.
                        Fresco.getImagePipeline().clearCaches();
                        // The message carries no data; handleMessage only uses it as a completion
                        // signal.
                        handler.sendMessage(new Message());
                    }
                }).start();
                break;
            case R.id.activity_set_unlog_tv: // 注销
                // Null is passed as the cancel listener, so cancelling only closes the dialog.
                showConfirmDialog("确定要退出吗", R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The user is cleared before every activity is finished, and HomeActivity
                        // is then started from this activity's context.
                        AccountManager.getInstance().clearUser();
                        UIUtils.dismissDialog();
                        ActivityManager.getInstance().finishAllActivities();
                        HomeActivity.start(SetingActivity.this);
                    }
                }, null);
                break;
            case R.id.cancellation:
                // Started with the application context rather than this activity.
                CanaleActivity.launch(ApplicationProxy.getInstance().getApplication());
                break;
            case R.id.protocol:
                // Both agreement rows open H5Activity with an empty title and a URL taken from
                // NetworkConfig.
                H5Activity.start(this,"", NetworkConfig.getProtocolUrl());
                break;
            case R.id.protocol_fuwu:
                H5Activity.start(this,"",NetworkConfig.getAgreementUrl());
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, and
     * handleMessage sets the size text to a fixed "0B" instead of measuring the cache again.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCacheTv.setText("0B");
            showShortToast("清除成功");
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetingActivity.class));
    }

}
