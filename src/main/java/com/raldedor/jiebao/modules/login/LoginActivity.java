/*
 * Runs a login screen with two modes, a password panel and an SMS-code panel shown over it, and
 * hands the actual requests to a LoginPresenter. Text watchers keep the two phone fields in step
 * and enable each submit button. Every submit path first checks the agreement toggle for the
 * current mode. The presenter calls back to send-code results, a graphic captcha image (which then
 * becomes required), or login success. On success the account is stored, then the screen
 * optionally clears the stack and opens home, optionally broadcasts, and exits. The fields
 * loginPhone, password and code carry one login attempt's values from login() into onLoginSuccess.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.login.forgetpwd.ForgetPwdActivity;
import com.raldedor.jiebao.modules.login.register.RegisterActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.push.PushManager;
import com.raldedor.jiebao.utils.CountTimer;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.jiebao.view.edit.NumberSeparateEditText;

/**
 * Implements the presenter's view callbacks and listens to the password-eye checkbox to show or
 * hide the password.
 */
public class LoginActivity extends ZJBaseFragmentActivity
        implements LoginContract.View, CompoundButton.OnCheckedChangeListener {

    /**
     * The two agreement toggles, one per panel, use their selected state as the consent flag read
     * before every login attempt.
     */
    public TextView tv_check;
    public TextView tv_check_sms;
    public TextView login_service;
    public TextView login_service_sms;
    public TextView login_privacy;
    public TextView login_privacy_sms;

    /**
     * Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flags are added only in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound fields such as phoneCodeEt,
     * mCodeCodeTv and the submit buttons.
     */
    private void initViews() {
        tv_check = findViewById(R.id.tv_check);
        tv_check_sms = findViewById(R.id.tv_check_sms);
        login_service = findViewById(R.id.login_service);
        login_service_sms = findViewById(R.id.login_service_sms);
        login_privacy = findViewById(R.id.login_privacy);
        login_privacy_sms = findViewById(R.id.login_privacy_sms);

        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected state on each tap; editorActionListener and onClicks read it
                // as consent.
                tv_check.setSelected(!tv_check.isSelected());
            }
        });

        tv_check_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_check_sms.setSelected(!tv_check_sms.isSelected());
            }
        });

        login_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both panels open the same agreement page, and both privacy links open the same
                // protocol page.
                H5Activity.start(LoginActivity.this, null,
                        NetworkConfig.getAgreementUrl());
            }
        });

        login_service_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.start(LoginActivity.this, null,
                        NetworkConfig.getAgreementUrl());
            }
        });

        login_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.start(LoginActivity.this, "",
                        NetworkConfig.getProtocolUrl());
            }
        });

        login_privacy_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.start(LoginActivity.this, "",
                        NetworkConfig.getProtocolUrl());
            }
        });

        addBackButton();

        phoneCodeEt.setNumberType(NumberSeparateEditText.NumberType.Phone);
        ((CheckBox) findViewById(R.id.activity_login_pwd_eye_cb)).setOnCheckedChangeListener(
                this);

        // 发送验证码倒计时
        countTimer = new CountTimer(this, mCodeCodeTv, new CountTimer.CountTimerSendCodeCallback() {
            @Override
            public void onSendCode() {
                sendSmsCode();
            }
        }, null, false, false);

        // The same watcher is shared by the phone and password fields, so editing either one
        // re-evaluates the password submit button.
        phonePwdEt.addTextChangedListener(passwordTextWatcher);
        mPwdEt.addTextChangedListener(passwordTextWatcher);
        phoneCodeEt.addTextChangedListener(codeTextWatcher);
        mCodeCodeEt.addTextChangedListener(codeTextWatcher);

        // Both submits start disabled. Only the watchers enable them once the required fields have
        // content.
        mPwdSubmitBtn.setEnabled(false);
        mCodeSubmitBtn.setEnabled(false);

        phonePwdEt.setOnEditorActionListener(editorActionListener);
        mPwdEt.setOnEditorActionListener(editorActionListener);
        phoneCodeEt.setOnEditorActionListener(editorActionListener);
        mCodeCodeEt.setOnEditorActionListener(editorActionListener);

        // Runs after the watchers are attached, so this setText fires passwordTextWatcher. That
        // copies the stored phone into the SMS field, and the button stays disabled because the
        // password is still empty.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getPhone())) {
            phonePwdEt.setText(AccountManager.getInstance().getPhone());
            phonePwdEt.setSelection(AccountManager.getInstance().getPhone().length());
        }

        phonePwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams params = mPwdLine01Tv.getLayoutParams();
                // Forwards the focus event to the field's own handler before restyling the
                // underline.
                phonePwdEt.onFocusChange(v, hasFocus);
                // Both branches keep the underline at 1dp; only the color changes, dark while
                // focused and light otherwise.
                if (hasFocus) {
                    //获取焦点
                    params.height = UIUtils.dip2px(LoginActivity.this, 1);
                    mPwdLine01Tv.setLayoutParams(params);
                    mPwdLine01Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    //失去焦点
                    params.height = UIUtils.dip2px(LoginActivity.this, 1);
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
                    //获取焦点
                    params.height = UIUtils.dip2px(LoginActivity.this, 1);
                    mPwdLine02Tv.setLayoutParams(params);
                    mPwdLine02Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    //失去焦点
                    params.height = UIUtils.dip2px(LoginActivity.this, 1);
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
                    //获取焦点
                    params.height = UIUtils.dip2px(LoginActivity.this, 1);
                    mCodeLine01Tv.setLayoutParams(params);
                    mCodeLine01Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    //失去焦点
                    params.height = UIUtils.dip2px(LoginActivity.this, 1);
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
                    //获取焦点
                    params.height = UIUtils.dip2px(LoginActivity.this, 1);
                    mCodeLine02Tv.setLayoutParams(params);
                    mCodeLine02Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    //失去焦点
                    params.height = UIUtils.dip2px(LoginActivity.this, 1);
                    mCodeLine02Tv.setLayoutParams(params);
                    mCodeLine02Tv.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });
    }

    /**
     * Read once in onCreate. When true, onLoginSuccess broadcasts the JS_BACK_KEY action instead
     * of any action named by this key.
     */
    public static final String RE_LOGIN_KEY = "reLogin";  //重新登录，需要广播
    public static final String JS_BACK_KEY = "js_back";

    public static final String NEED_START_HOME_KEY = "extra_need_start_home"; //登录成功后是否需要跳转到首页 true 需要 false 不需要


    public LoginContract.AbstractPresenter mPresenter;
    @BindView(R.id.activity_login_pwd_phone_et)
    public ClearEditText phonePwdEt;
    @BindView(R.id.activity_login_pwd_et)
    public ClearEditText mPwdEt;
    @BindView(R.id.activity_login_pwd_line_01_tv)
    public TextView mPwdLine01Tv;
    @BindView(R.id.activity_login_pwd_line_02_tv)
    public TextView mPwdLine02Tv;
    @BindView(R.id.activity_login_pwd_submit_btn)
    public Button mPwdSubmitBtn;
    @BindView(R.id.pwd_register)
    public TextView mPwdRegister;
    @BindView(R.id.activity_login_code_phone_et)
    public NumberSeparateEditText phoneCodeEt;
    @BindView(R.id.activity_login_code_code_et)
    public ClearEditText mCodeCodeEt;
    @BindView(R.id.activity_login_code_line_01_tv)
    public TextView mCodeLine01Tv;
    @BindView(R.id.activity_login_code_line_02_tv)
    public TextView mCodeLine02Tv;
    @BindView(R.id.activity_login_code_submit_btn)
    public Button mCodeSubmitBtn;
    @BindView(R.id.code_register)
    public TextView mCodeRegister;
    /**
     * True while the password panel is active. It chooses the credentials in login(), the
     * agreement toggle, and the panel that shows the captcha image.
     */
    public boolean isPasswordLogin = true;
    public CountTimer countTimer;
    /**
     * Assigned only in codeTextWatcher; switchToPasswordLogin copies it back into the
     * password-panel phone field.
     */
    public String savedPhone;
    @BindView(R.id.activity_log_code_rl)
    public RelativeLayout mCodeRl;
    @BindView(R.id.activity_login_code_code_tv)
    public TextView mCodeCodeTv;
    public boolean isReLogin;//重新登录
    public boolean needStartHome;//是否需要跳转到首页


    /**
     * Shared by the password-panel phone and password fields.
     */
    public TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Copies the typed phone into the SMS panel field. Because that field carries
            // codeTextWatcher, this also updates savedPhone and the SMS button states.
            if (phonePwdEt.getText().toString().trim().length() > 0) {
                phoneCodeEt.setText(phonePwdEt.getText().toString().trim());
            }
            // More than 10 characters is required, so an 11-character phone plus any non-empty
            // password enables login. A 10-character phone keeps it disabled.
            if (phonePwdEt.getText().toString().trim().length() > 10 && mPwdEt.getText()
                    .toString().trim().length() > 0) {
                mPwdSubmitBtn.setEnabled(true);
            } else {
                mPwdSubmitBtn.setEnabled(false);
            }
        }
    };
    /**
     * Shared by the SMS-panel phone and code fields.
     */
    public TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            savedPhone = phoneCodeEt.getNumber();
            // The send-code button is usable only at exactly 11 digits, while the SMS submit needs
            // just a non-empty phone and a non-empty code.
            if (savedPhone.length() == 11) {
                mCodeCodeTv.setEnabled(true);
            } else {
                mCodeCodeTv.setEnabled(false);
            }
            if (savedPhone.length() > 0 && mCodeCodeEt.getText().toString().trim().length() > 0) {
                mCodeSubmitBtn.setEnabled(true);
            } else {
                mCodeSubmitBtn.setEnabled(false);
            }
        }
    };

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only DONE or GO trigger a login. The toggle checked depends on the active mode,
            // matching the two submit buttons.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                if (isPasswordLogin ? tv_check.isSelected() : tv_check_sms.isSelected()) {
                    login();
                } else {
                    showShortToast("请先同意服务协议和隐私协议");
                }
                SoftInputUtils.hideSoftInput(LoginActivity.this, v);
            }
            // Returning false leaves the editor's default handling of the action in place.
            return false;
        }
    };

    /**
     * 启动登录页并进入首页
     *
     * @param context
     * @param needStartHome 是否需要跳转到首页
     */
    public static void startAndGoHome(Context context, boolean needStartHome) {
        // Same launch rule as start(), plus the extra that onCreate reads into needStartHome.
        Intent intent_earthphone = new Intent(context, LoginActivity.class);
        intent_earthphone.putExtra(NEED_START_HOME_KEY, needStartHome);
        if (context instanceof Application) {
            intent_earthphone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent_earthphone);
    }

    @OnClick(value = {
            R.id.activity_login_pwd_tv, R.id.activity_login_code_code_tv,
            R.id.activity_login_pwd_submit_btn,
            R.id.activity_login_code_submit_btn,
            R.id.activity_login_code_log_tv,
            R.id.iv_verification_code,
            R.id.iv_verification_code_sms,
            R.id.activity_login_pwd_forget_pwd_tv,
            R.id.code_register,
            R.id.code_clost,
            R.id.pwd_clost,
            R.id.pwd_register,
    })
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_verification_code:// 密码登录图形验证码
            case R.id.iv_verification_code_sms:// 验证码登录时图形验证码

                // Tapping either captcha image asks for a fresh one, through the same path the
                // presenter uses on a captcha error.
                onVerificationCodeError();
                break;

            case R.id.pwd_clost:
                finish();
                //不 break，继续执行 code_clost 的逻辑
            case R.id.code_clost:
                // While the SMS panel is showing, closing returns to password mode instead of
                // leaving the screen.
                if (mCodeRl.isShown()){
                    switchToPasswordLogin();
                    return;
                }
                finish();
                break;

            case R.id.pwd_register:
            case R.id.code_register:
                // isReLogin is passed along so the registration screen knows this is a re-login
                // flow.
                RegisterActivity.start(this, isReLogin);
                break;

            case R.id.activity_login_pwd_forget_pwd_tv:
                ForgetPwdActivity.start(this);
                break;
            case R.id.activity_login_code_code_tv:
                sendSmsCode();
                break;
            case R.id.activity_login_code_log_tv: {//登录方式(密码、短信)切换
                // Shows the SMS panel over the password panel and hides its captcha row, so
                // login() will not require a graphic code until a new image arrives.
                isPasswordLogin = false;
                mCodeRl.setVisibility(View.VISIBLE);
                rlCodeSms.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(LoginActivity.this,
                        R.anim.activity_enter_from_right);
                mCodeRl.setAnimation(anim);

                // Setting this text fires codeTextWatcher, which refreshes savedPhone and enables
                // the send-code button for an 11-digit number.
                phoneCodeEt.setText(phonePwdEt.getText().toString());//保存手机号
                phoneCodeEt.setFocusable(true);
                phoneCodeEt.setFocusableInTouchMode(true);
                phoneCodeEt.requestFocus();
                break;
            }
            case R.id.activity_login_pwd_submit_btn://密码登录
                if (tv_check.isSelected()) {
                    login();
                } else {
                    showShortToast("请先同意服务协议和隐私协议");
                }
                break;
            case R.id.activity_login_pwd_tv: //去密码登录界面
                switchToPasswordLogin();
                break;
            case R.id.activity_login_code_submit_btn://短信登录
                if (tv_check_sms.isSelected()) {
                    login();
                } else {
                    showShortToast("请先同意服务协议和隐私协议");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates only that the number is non-empty; the 11-digit rule is enforced by disabling the
     * send button in codeTextWatcher.
     */
    private void sendSmsCode() {
        String phoneStr = phoneCodeEt.getNumber();
        if (phoneStr.length() == 0) {
            showShortToastRes(R.string.log_send_code);
            return;
        }
        // The second argument tells the presenter which purpose the code is being sent for.
        mPresenter.sendCode(phoneStr, "login");
    }

    /**
     * Resets the three shared fields first, so the unused credential reaches the presenter as an
     * empty string. In SMS mode password stays empty, and onLoginSuccess then skips storing it.
     */
    private void login() {
        loginPhone = "";
        password = "";
        code = "";
        if (isPasswordLogin) {//密码登录
            loginPhone = phonePwdEt.getText().toString().trim();
            password = mPwdEt.getText().toString().trim();
            // A visible captcha row means the presenter has supplied an image, so the typed
            // graphic code becomes mandatory. Otherwise null is passed in its place.
            if (rlCode.isShown()) {
                String editCode = cet_code.getText().toString().trim();
                if (TextUtils.isEmpty(editCode)) {
                    showShortToast("请填写验证码");
                    return;
                }
                mPresenter.login(loginPhone, code, password, editCode);
            } else {
                mPresenter.login(loginPhone, code, password,null);
            }
        } else {
            // The SMS panel uses getNumber() rather than the raw text, unlike the trimmed text
            // used in password mode.
            loginPhone = phoneCodeEt.getNumber();
            code = mCodeCodeEt.getText().toString().trim();

            if (rlCodeSms.isShown()) {
                String editCode = cet_code_sms.getText().toString().trim();
                if (TextUtils.isEmpty(editCode)) {
                    showShortToast("请填写验证码");
                    return;
                }
                mPresenter.login(loginPhone, code, password, editCode);
            } else {
                mPresenter.login(loginPhone, code, password, null);
            }
        }

    }

    @Override
    public void onSendCodeSuccess() {
        //短信验证码发送成功，并开始倒计时
        countTimer.startTimerSilently();
        closeLoadingDialog();
        showShortToastRes(R.string.log_in_send_code_success);
    }

    @Override
    public void onSendCodeFailure() {
        countTimer.finishTimer();
    }

    @Override
    public void onVerificationCodeError() {
        // Uses the phone field of whichever panel is active. The stored loginPhone is later
        // overwritten again by the next login().
        loginPhone = isPasswordLogin ? phonePwdEt.getText().toString().trim() : phoneCodeEt.getNumber();
        mPresenter.requestVerificationCode(loginPhone);
    }

    /**
     * Also reached from the back key and the close buttons whenever the SMS panel is visible.
     */
    public void switchToPasswordLogin() {
        isPasswordLogin = true;

        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.activity_exit_to_right);
        mCodeRl.setAnimation(anim);
        mCodeRl.setVisibility(View.GONE);
        // Restores the phone last seen in the SMS panel, with the cursor at its end.
        phonePwdEt.setText(savedPhone);
        phonePwdEt.setSelection(savedPhone.length());  // 光标在最后
        // Posted so the click runs after the layout settles from the visibility change.
        phonePwdEt.post(new Runnable() {
            @Override
            public void run() {
                phonePwdEt.performClick();
            }
        });
        // Stops the countdown when leaving SMS mode.
        if (countTimer != null) {
            countTimer.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // With the SMS panel visible, back returns to password mode rather than closing the
        // screen.
        if (mCodeRl.isShown()) {
            switchToPasswordLogin();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPwdEt.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPwdEt.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end after the input type changes.
        mPwdEt.setSelection(mPwdEt.getText().toString().length());
    }

    /**
     * Per-attempt state written by login() and onVerificationCodeError and read in onLoginSuccess.
     */
    public String loginPhone;
    public String password;
    public String code;
    @BindView(R.id.iv_verification_code)
    public ImageView verification_code;
    @BindView(R.id.iv_verification_code_sms)
    public ImageView verification_code_sms;

    /**
     * Hidden captcha rows, one per panel. showVerificationImage makes one visible, and login()
     * then requires its field.
     */
    @BindView(R.id.rl_code)
    public RelativeLayout rlCode;
    @BindView(R.id.rl_code_sms)
    public RelativeLayout rlCodeSms;
    @BindView(R.id.cet_code)
    public ClearEditText cet_code;
    @BindView(R.id.cet_code_sms)
    public ClearEditText cet_code_sms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The presenter is created before binding and initViews, so any callback it makes finds
        // mPresenter already set.
        mPresenter = new LoginPresenter(this);
        ButterKnife.bind(this);

        initViews();
        // The span runs from indexOf("？") + 1 = 5 to 9, the string's length, so it colors only the
        // last four characters.
        SpannableString spannableString = new SpannableString("没有账号？立即注册");
        spannableString
                .setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_main_blue_n)),
                        "没有账号？立即注册".indexOf("？") + 1, 9,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPwdRegister.setText(spannableString);
        mCodeRegister.setText(spannableString);

        // 是否重新登录，需要广播消息
        if (getIntent().hasExtra(RE_LOGIN_KEY)) {
            isReLogin = getIntent().getBooleanExtra(RE_LOGIN_KEY, false);
        }
        if (getIntent().hasExtra(NEED_START_HOME_KEY)) {
            needStartHome = getIntent().getBooleanExtra(NEED_START_HOME_KEY, false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // countTimer is created in initViews during onCreate, so it exists here once creation has
        // completed.
        countTimer.onDestroy();
    }

    @Override
    public void onLoginSuccess(Account.Data user) {
        // A null user skips all storage, but the home navigation, broadcast and page exit below
        // still run.
        if (user != null) {
            AccountManager.currentUser = user;
            // Only a password login leaves password non-empty, so the SMS mode never writes a
            // password into the stored user.
            if (password != null && password.length() > 0) {
                AccountManager.currentUser.pwd = password;
            }
            if (!TextUtils.isEmpty(user.user_id)) {
                AccountManager.user_id = user.user_id;
                AccountManager.getInstance().setUserId(user.user_id);
            }
            if (!TextUtils.isEmpty(user.mid)) {
                AccountManager.getInstance().setMid(user.mid);
                PushManager.getInstance().setAlias(user.mid);
            }

            // Stores the phone used for this attempt; initViews reads it back to prefill the next
            // login screen.
            AccountManager.getInstance().setPhone(loginPhone);
            // The full current user, including the password just set, is stored as a JSON string
            // under this key.
            AccountManager.getInstance()
                    .putSysString("sp_current_user", GsonUtils.toJson(
                            AccountManager.currentUser));


            if (!TextUtils.isEmpty(user.key)) {
                AccountManager.loginTicket = user.key;
                AccountManager.getInstance().setAppKey(user.key);
            }
            //保存用户本地
            AccountManager.getInstance().saveUser(user);

        }
        //登录成功后，跳转到首页
        if (needStartHome) {
            // Clears every tracked activity before opening home, so home becomes the remaining
            // screen.
            ActivityManager.getInstance().finishAllActivities();
            HomeActivity.start(this);
        }
        //需要重新登录，需要广播事件
        if (isReLogin) {
            LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(new Intent().setAction(JS_BACK_KEY));
        }

        exitPage();
        // The device token is uploaded only when the push agent exists and already has a non-empty
        // registration id.
        if (PushManager.getInstance().pushAgent != null && !TextUtils
                .isEmpty(PushManager.getInstance().pushAgent.getRegistrationId())) {
            PushManager.getInstance()
                    .uploadDeviceToken(PushManager.getInstance().pushAgent.getRegistrationId());
        }

    }

    @Override
    public void showVerificationImage(byte[] bytes) {
        // Empty or null bytes are ignored, so the captcha row stays as it was.
        if (bytes != null && bytes.length > 0) {
            try {
                Bitmap bitMap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // The image goes to the panel of the current mode. Showing that row makes login()
                // demand the graphic code from then on.
                if (isPasswordLogin) {
                    verification_code.setImageBitmap(bitMap);
                    rlCode.setVisibility(View.VISIBLE);
                } else {
                    rlCodeSms.setVisibility(View.VISIBLE);
                    verification_code_sms.setImageBitmap(bitMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLogoutSuccess() {

    }

}
