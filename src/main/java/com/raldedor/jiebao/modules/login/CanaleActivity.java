/*
 * An Android login screen that offers password login and SMS-code login. It switches between them
 * by showing or hiding the SMS panel mCodeRl. Text watchers enable the submit and "get code"
 * controls as the user types. doLogin reads the fields for the current mode and hands them to the
 * LoginContract presenter. The presenter reports back through the View callbacks: code sent or
 * failed, a captcha image to show, login or logout done. onLoginSuccess writes the account into
 * AccountManager and then may restart the home screen, send a js_back local broadcast, and close
 * this page.
 */
package com.raldedor.jiebao.modules.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.input.SoftInputUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.four.manager.ActivityManager;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.push.PushManager;
import com.raldedor.jiebao.utils.CountTimer;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.jiebao.view.edit.NumberSeparateEditText;

public class CanaleActivity extends ZJBaseFragmentActivity
        implements LoginContract.View, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.cet_code)
    public ClearEditText cet_code;
    @BindView(R.id.rl_code)
    public RelativeLayout rlCode;
    @BindView(R.id.cet_code_sms)
    public ClearEditText cet_code_sms;
    @BindView(R.id.iv_verification_code)
    public ImageView verification_code;
    @BindView(R.id.iv_verification_code_sms)
    public ImageView verification_code_sms;
    @BindView(R.id.rl_code_sms)
    public RelativeLayout rlCodeSms;
    @BindView(R.id.activity_login_pwd_phone_et)
    public ClearEditText phonePwdEt;//手机号码
    @BindView(R.id.activity_login_code_phone_et)
    public NumberSeparateEditText phoneCodeEt;
    @BindView(R.id.activity_login_pwd_et)
    public ClearEditText mPwdEt;//密码

    @BindView(R.id.activity_login_code_code_et)
    public ClearEditText mCodeCodeEt;//验证码
    @BindView(R.id.activity_login_code_code_tv)
    public TextView mCodeCodeTv;//获取验证码

    @BindView(R.id.activity_log_code_rl)
    public RelativeLayout mCodeRl;//验证码登录布局

    @BindView(R.id.activity_login_pwd_line_01_tv)
    public TextView mPwdLine01Tv;
    @BindView(R.id.activity_login_pwd_line_02_tv)
    public TextView mPwdLine02Tv;
    @BindView(R.id.activity_login_code_line_01_tv)
    public TextView mCodeLine01Tv;
    @BindView(R.id.activity_login_code_line_02_tv)
    public TextView mCodeLine02Tv;
    @BindView(R.id.activity_login_pwd_submit_btn)
    public Button mPwdSubmitBtn;
    @BindView(R.id.activity_login_code_submit_btn)
    public Button mCodeSubmitBtn;
    /**
     * Created in initViews with a callback that calls sendVerificationCode. It is started after a
     * code is sent, finished when sending fails, and destroyed by showPwdLogin and onDestroy.
     */
    public CountTimer countTimer;
    /**
     * Picks which fields doLogin reads, which phone onVerificationCodeError uses and which captcha
     * panel showVerificationImage fills. It is true by default and is set to false only when the
     * SMS panel is opened.
     */
    public boolean pwdLoginMode = true;//标记是否是密码登录模式
    public LoginContract.AbstractPresenter mPresenter;
    /**
     * Holds the getNumber value of the SMS-mode phone field, refreshed by codeWatcher on every
     * edit. showPwdLogin copies it back into the password-mode phone field.
     */
    public String savedPhone;
    /**
     * doLogin clears these three fields to empty strings and refills them. onLoginSuccess later
     * reads phoneNumber and password, so they must still hold the values of the login that was
     * just sent.
     */
    public String phoneNumber;//缓存手机号码
    public String password;//缓存密码
    public String code;//缓存验证码
    public static final String reLoginAction = "reLogin";
    public static final String jsBackAction = "js_back";
    public static final String extraNeedStartHome = "extra_need_start_home";

    //是否需要js回退
    public boolean needJsBack;
    //是否需要启动首页
    public boolean needStartHome;

    /**
     * Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, because there
     * is no calling task. CLEAR_TOP is added with it so an existing instance is brought back.
     * Activity contexts launch it normally.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CanaleActivity.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }


    /**
     * Uses views bound by ButterKnife, so it must run after ButterKnife.bind, as onCreate does.
     */
    private void initViews() {
        hideNavigationBar();
        // Sets the phone format on the SMS phone field; codeWatcher and doLogin read it back
        // through getNumber.
        phoneCodeEt.setNumberType(NumberSeparateEditText.NumberType.Phone);

        CheckBox checkBox = (CheckBox) findViewById(R.id.activity_login_pwd_eye_cb);
        checkBox.setOnCheckedChangeListener(this);

        //初始化钟表
        countTimer = new CountTimer(this, mCodeCodeTv, new CountTimer.CountTimerSendCodeCallback() {
            @Override
            public void onSendCode() {
                sendVerificationCode();
            }
        }, null, false, false);

        // One watcher serves both fields, so an edit to either one re-checks whether the password
        // submit button may be enabled.
        phonePwdEt.addTextChangedListener(pwdWatcher);//手机号，密码。
        mPwdEt.addTextChangedListener(pwdWatcher);

        phoneCodeEt.addTextChangedListener(codeWatcher);//手机号，验证码
        mCodeCodeEt.addTextChangedListener(codeWatcher);

        // Both buttons start disabled and only the watchers turn them on.
        mPwdSubmitBtn.setEnabled(false);
        mCodeSubmitBtn.setEnabled(false);

        phonePwdEt.setOnEditorActionListener(editorActionListener);
        mPwdEt.setOnEditorActionListener(editorActionListener);
        phoneCodeEt.setOnEditorActionListener(editorActionListener);
        mCodeCodeEt.setOnEditorActionListener(editorActionListener);

        // Prefills the stored phone and puts the cursor at its end. setText fires pwdWatcher,
        // which also copies the number into the SMS phone field.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getPhone())) {
            phonePwdEt.setText(AccountManager.getInstance().getPhone());
            phonePwdEt.setSelection(AccountManager.getInstance().getPhone().length());
        }

        // Each of the four focus listeners first calls the field's own onFocusChange, then keeps
        // its underline 1dp high. It uses one colour when the field has focus and another when it
        // loses it. The same pattern repeats for mPwdEt, phoneCodeEt and mCodeCodeEt with their
        // own lines.
        phonePwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams params = mPwdLine01Tv.getLayoutParams();
                phonePwdEt.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    params.height = UIUtils.dip2px(CanaleActivity.this, 1f);
                    mPwdLine01Tv.setLayoutParams(params);
                    mPwdLine01Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    params.height = UIUtils.dip2px(CanaleActivity.this, 1f);
                    mPwdLine01Tv.setLayoutParams(params);
                    mPwdLine01Tv.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });
        mPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams params = mPwdLine02Tv.getLayoutParams();
                mPwdEt.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    params.height = UIUtils.dip2px(CanaleActivity.this, 1f);
                    mPwdLine02Tv.setLayoutParams(params);
                    mPwdLine02Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    params.height = UIUtils.dip2px(CanaleActivity.this, 1f);
                    mPwdLine02Tv.setLayoutParams(params);
                    mPwdLine02Tv.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });
        phoneCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams params = mCodeLine01Tv.getLayoutParams();
                phoneCodeEt.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    params.height = UIUtils.dip2px(CanaleActivity.this, 1f);
                    mCodeLine01Tv.setLayoutParams(params);
                    mCodeLine01Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    params.height = UIUtils.dip2px(CanaleActivity.this, 1f);
                    mCodeLine01Tv.setLayoutParams(params);
                    mCodeLine01Tv.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });
        mCodeCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams params = mCodeLine02Tv.getLayoutParams();
                mCodeCodeEt.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    params.height = UIUtils.dip2px(CanaleActivity.this, 1f);
                    mCodeLine02Tv.setLayoutParams(params);
                    mCodeLine02Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    params.height = UIUtils.dip2px(CanaleActivity.this, 1f);
                    mCodeLine02Tv.setLayoutParams(params);
                    mCodeLine02Tv.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });
    }

    public TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the SMS-mode phone field in step with the password-mode one. That setText in
            // turn fires codeWatcher.
            if (phonePwdEt.getText().toString().trim().length() > 0) {
                phoneCodeEt.setText(phonePwdEt.getText().toString().trim());
            }
            // Needs a phone longer than 10 characters after trimming and any non-empty password.
            // For example, an 11-digit number with a password "a" enables the button, but a
            // 10-digit number does not.
            if (phonePwdEt.getText().toString().trim().length() > 10
                    && mPwdEt.getText().toString().trim().length() > 0) {
                mPwdSubmitBtn.setEnabled(true);
            } else {
                mPwdSubmitBtn.setEnabled(false);
            }
        }
    };

    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The "get code" control needs exactly 11 characters from getNumber. The submit button
            // needs only a non-empty phone and a non-empty code. So a 5-digit phone with a code
            // can still submit, but cannot request a code.
            savedPhone = phoneCodeEt.getNumber();
            if (savedPhone.length() == 11) {
                mCodeCodeTv.setEnabled(true);
            } else {
                mCodeCodeTv.setEnabled(false);
            }
            if (savedPhone.length() > 0
                    && mCodeCodeEt.getText().toString().trim().length() > 0) {
                mCodeSubmitBtn.setEnabled(true);
            } else {
                mCodeSubmitBtn.setEnabled(false);
            }
        }
    };

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Matches the IME action values DONE (6) and GO (2) from the keyboard. Returning false
            // still lets the default editor handling run.
            if (actionId == 6 || actionId == 2) {
                doLogin();
                SoftInputUtils.hideSoftInput(CanaleActivity.this, v);
            }
            return false;
        }
    };

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // Only an empty number is refused, with a toast; any other length is passed to the
        // presenter with the type "login".
        String phone = phoneCodeEt.getNumber();
        if (phone.length() == 0) {
            showLongToastRes(R.string.log_send_code);
            return;
        }
        mPresenter.sendCode(phone, "login");
    }

    /**
     * 登录操作
     */
    private void doLogin() {
        // The cached values are reset first so that nothing from an earlier attempt reaches the
        // presenter or onLoginSuccess.
        phoneNumber = "";
        password = "";
        code = "";
        if (pwdLoginMode) {
            phoneNumber = phonePwdEt.getText().toString().trim();
            password = mPwdEt.getText().toString().trim();
            // When the captcha panel is visible, a captcha must be typed. The local code shadows
            // the field, so the call passes phone, this.code (still ""), password and the captcha
            // text. Without the panel, the captcha argument is null.
            if (rlCode.isShown()) {
                String code = cet_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showLongToast("请填写验证码");
                    return;
                }
                mPresenter.logout(phoneNumber, this.code, password, code);
            } else {
                mPresenter.logout(phoneNumber, this.code, password, null);
            }
        } else {
            // In SMS mode the field code holds the SMS code and password stays "". The local code
            // here is the captcha from cet_code_sms, required only while rlCodeSms is visible.
            phoneNumber = phoneCodeEt.getNumber();
            code = mCodeCodeEt.getText().toString().trim();
            if (rlCodeSms.isShown()) {
                String code = cet_code_sms.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showLongToast("请填写验证码");
                    return;
                }
                mPresenter.logout(phoneNumber, this.code, password, code);
            } else {
                mPresenter.logout(phoneNumber, this.code, password, null);
            }
        }
    }

    @Override
    public void onSendCodeSuccess() {
        // The countdown starts once the presenter reports that the code was sent;
        // onSendCodeFailure finishes it again.
        countTimer.startTimerSilently();
        closeLoadingDialog();
        showShortToastRes(R.string.log_in_send_code_success);
    }

    @Override
    public void onLoginSuccess(Account.Data data) {
        // With null data nothing is stored, but the navigation, broadcast and exitPage steps below
        // still run.
        if (data != null) {
            AccountManager.currentUser = data;
            // The typed password is stored on the current user only when non-empty. SMS logins
            // leave "" here, so they skip this step.
            if (this.password != null && this.password.length() > 0) {
                AccountManager.currentUser.pwd = this.password;
            }
            if (!TextUtils.isEmpty(data.user_id)) {
                AccountManager.user_id = data.user_id;
                AccountManager.getInstance().setUserId(data.user_id);
            }
            if (!TextUtils.isEmpty(data.mid)) {
                AccountManager.getInstance().setMid(data.mid);
                PushManager.getInstance().setAlias(data.mid);
            }
            //保存电话号码
            AccountManager.getInstance().setPhone(this.phoneNumber);

            //保存用户信息
            AccountManager.getInstance().putSysString("sp_current_user", GsonUtils.toJson(AccountManager.currentUser));

            if (!TextUtils.isEmpty(data.key)) {
                AccountManager.loginTicket = data.key;
                AccountManager.getInstance().setAppKey(data.key);
            }

            AccountManager.getInstance().saveUser(data);
        }

        //是否需要启动首页
        if (needStartHome) {
            // Every tracked activity is finished before HomeActivity starts, so the home screen is
            // the only page left.
            ActivityManager.getInstance().finishAllActivities();
            HomeActivity.start(this);
        }

        //是否需要JS回退
        if (needJsBack) {
            // A local broadcast with the action js_back, sent only to receivers registered in this
            // app.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent().setAction(jsBackAction));
        }

        //关闭当前页面。
        exitPage();

        //补充上传推送注册ID
        if (PushManager.getInstance().pushAgent != null &&
                !TextUtils.isEmpty(PushManager.getInstance().pushAgent.getRegistrationId())) {

            PushManager.getInstance()
                    .uploadDeviceToken(PushManager.getInstance().pushAgent.getRegistrationId());
        }
    }

    @Override
    public void onLogoutSuccess() {
        // Clears the stored user, dismisses any dialog, finishes all activities and starts
        // HomeActivity again.
        AccountManager.getInstance().clearUser();
        com.raldedor.jiebao.utils.UIUtils.dismissDialog();
        ActivityManager.getInstance().finishAllActivities();
        HomeActivity.start(this);
    }

    @Override
    public void onSendCodeFailure() {
        countTimer.finishTimer();
    }

    /**
     * Goes back from SMS mode: it hides the SMS panel with an exit animation and restores
     * savedPhone with the cursor at its end. The click is posted so it runs after the pending
     * layout pass. The countdown timer is then destroyed.
     */
    public void showPwdLogin() {
        pwdLoginMode = true;
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.activity_exit_to_right);
        mCodeRl.setAnimation(animation);
        mCodeRl.setVisibility(View.GONE);
        phonePwdEt.setText(savedPhone);
        phonePwdEt.setSelection(savedPhone.length());
        phonePwdEt.post(new Runnable() {
            @Override
            public void run() {
                phonePwdEt.performClick();
            }
        });
        if (countTimer != null) {
            countTimer.onDestroy();
        }
    }

    @Override
    public void onVerificationCodeError() {
        // Refreshes the captcha for the phone of the current mode, the trimmed text in password
        // mode or getNumber in SMS mode, and stores it in phoneNumber.
        phoneNumber = pwdLoginMode ? phonePwdEt.getText().toString().trim() : phoneCodeEt.getNumber();
        mPresenter.requestVerificationCode(phoneNumber);
    }

    //设置图片
    @Override
    public void showVerificationImage(byte[] byteArray) {
        // Null or empty bytes are ignored, so the panels keep their current state. BitmapFactory
        // returns null for bytes it cannot decode, and that shows an empty image in the panel.
        if (byteArray == null || byteArray.length <= 0) {
            return;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            // The captcha panel for the current mode is made visible here, and doLogin then
            // requires its text.
            if (pwdLoginMode) {
                verification_code.setImageBitmap(bitmap);
                rlCode.setVisibility(View.VISIBLE);
            } else {
                rlCodeSms.setVisibility(View.VISIBLE);
                verification_code_sms.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back while the SMS panel is shown returns to password mode instead of closing the
        // screen.
        if (mCodeRl.isShown()) {
            showPwdLogin();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches the password field between visible text and masked input.
        if (isChecked) {
            //显示内容
            mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            //隐藏内容
            mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Moves the cursor to the end of the password after the input type changes.
        mPwdEt.setSelection(mPwdEt.getText().toString().length());
    }

    @OnClick({R.id.activity_login_pwd_submit_btn, R.id.activity_login_pwd_tv,
            R.id.activity_login_code_submit_btn, R.id.activity_login_code_code_tv,
            R.id.activity_login_code_log_tv, R.id.iv_verification_code,
            R.id.code_clost, R.id.iv_verification_code_sms, R.id.pwd_clost})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.activity_login_pwd_tv://切换密码登录
                showPwdLogin();
                break;
            case R.id.activity_login_code_code_tv:
                sendVerificationCode();//发送验证码。
                break;
            // Opens SMS mode: it shows the panel with its enter animation, hides any old SMS
            // captcha, copies the typed phone and focuses the SMS phone field.
            case R.id.activity_login_code_log_tv:
                pwdLoginMode = false;
                mCodeRl.setVisibility(View.VISIBLE);
                rlCodeSms.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(this,
                        R.anim.activity_enter_from_right);
                mCodeRl.setAnimation(animation);
                phoneCodeEt.setText(phonePwdEt.getText().toString());
                phoneCodeEt.setFocusable(true);
                phoneCodeEt.setFocusableInTouchMode(true);
                phoneCodeEt.requestFocus();
                break;
            case R.id.activity_login_code_submit_btn:
                doLogin();
                break;
            case R.id.activity_login_pwd_submit_btn:
                doLogin();
                break;
            case R.id.pwd_clost://密码登录关闭页面
                finish();
                break;
            case R.id.code_clost://验证码登录关闭
                // The close control on the SMS panel first steps back to password mode and closes
                // the page only when that panel is not showing.
                if (mCodeRl.isShown()) {
                    showPwdLogin();
                } else {
                    finish();
                }
                break;
            // Tapping either captcha image fetches a new one through the same path as a captcha
            // error.
            case R.id.iv_verification_code://点击刷新
            case R.id.iv_verification_code_sms://点击刷新
                onVerificationCodeError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, and the presenter exists before initViews
        // wires the timer callback that uses it.
        setContentView(R.layout.activity_cancle);
        mPresenter = new LoginPresenter(this);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the countdown timer when the activity is destroyed.
        countTimer.onDestroy();
    }
}
