/*
 * Runs the phone registration screen, where the user enters a phone number, an SMS code and a
 * password, asks for a code and then submits. The activity is the view side of RegisterContract:
 * RegisterPresenter sends the network requests and calls back into onCodeSent, onCodeFailed,
 * onPhoneRegistered or onRegisterSuccess. On success the returned account is written into
 * AccountManager and a success panel is shown. After a four-second countdown the home screen opens
 * and this page exits. The jsBack flag, set through start and saved across recreation, decides
 * whether a local broadcast is also sent on the way out.
 */
package com.raldedor.jiebao.modules.login.register;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.input.SoftInputUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.push.PushManager;
import com.raldedor.jiebao.utils.CountTimer;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.jiebao.view.edit.NumberSeparateEditText;

/**
 * <p>
 * 注册页面
 */
public class RegisterActivity extends ZJBaseFragmentActivity implements
        RegisterContract.View, CompoundButton.OnCheckedChangeListener {

    /**
     * Views below are filled in by RegisterActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.phone_et)
    public NumberSeparateEditText phoneEt;
    @BindView(R.id.phone_line)
    public TextView phoneLine;
    @BindView(R.id.send_code_tv)
    public TextView sendCode;
    @BindView(R.id.code_et)
    public ClearEditText codeEt;
    @BindView(R.id.code_line)
    public TextView codeLine;
    @BindView(R.id.pwd_et)
    public ClearEditText pwdEt;
    @BindView(R.id.pwd_line)
    public TextView pwdLine;
    @BindView(R.id.register_agree)
    public TextView registerAgree;
    @BindView(R.id.register_submit_btn)
    public Button submitBtn;
    @BindView(R.id.go_log)
    public TextView goLog;
    @BindView(R.id.count_down)
    public TextView countDown;
    @BindView(R.id.register_success)
    public LinearLayout registerSuccess;

    /** 协议文本 */
    public static final String AGREEMENT_TEXT = "注册即表示您已阅读并同意《示例服务协议》";

    /** 已有账号文本 */
    public static final String LOGIN_HINT_TEXT = "已有账号，去登录";

    /** 通过js跳转 */
    public static final String JS_BACK_KEY = "js_back";

    /** 是否由js跳转而来 */
    public boolean jsBack;
    /** 密码 */
    public String password;
    /** 注册的presenter */
    public RegisterContract.AbstractPresenter presenter;
    /** 短信倒计时 */
    public CountTimer countTimer;
    /** 注册成功后的跳转倒计时 */
    private CountDownTimer successTimer;

    /**
     * Captured at submit time and kept in a field because onRegisterSuccess, which runs after the
     * request returns, saves it to AccountManager.
     */
    public String phoneNumber;

    @Override
    public void onInitData(Bundle arguments) {
        super.onInitData(arguments);
        // Uses JS_BACK_KEY, the same key start writes into the intent and onSaveInstanceData
        // writes back, so the flag later decides the broadcast in the success timer's onFinish.
        this.jsBack = arguments.getBoolean(JS_BACK_KEY);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        // Saved so a recreated activity still knows whether to send the JS_BACK_KEY broadcast when
        // the success countdown ends.
        outState.putBoolean(JS_BACK_KEY, jsBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every bound view is used in the lines that follow, so the layout has to be in place
        // first.
        setContentView(R.layout.activity_register);

        addBackButton();
        setTitleTextRes(R.string.activity_register_title);

        // The presenter keeps this activity as its view and calls back into it from its network
        // handlers.
        presenter = new RegisterPresenter(this);

        phoneEt.setNumberType(NumberSeparateEditText.NumberType.Phone);

        CheckBox eyeCb = findViewById(R.id.pwd_eye_cb);
        eyeCb.setOnCheckedChangeListener(this);

        phoneEt.addTextChangedListener(inputWatcher);
        codeEt.addTextChangedListener(inputWatcher);
        pwdEt.addTextChangedListener(inputWatcher);
        // The button starts disabled, and inputWatcher enables it only when all three fields hold
        // non-blank text.
        submitBtn.setEnabled(false);
        // Each of the three focus listeners first forwards to the field's own onFocusChange. It
        // then keeps the underline at 1dp in both states and only swaps its colour between the
        // focused and unfocused values.
        phoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams layoutParams = phoneLine.getLayoutParams();

                // A view holds a single focus listener and this one takes that slot, so the
                // field's own focus handling runs only through this forwarded call.
                phoneEt.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    layoutParams.height = UIUtils.dip2px(RegisterActivity.this, 1.0F);
                    phoneLine.setLayoutParams(layoutParams);
                    phoneLine.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    layoutParams.height = UIUtils.dip2px(RegisterActivity.this, 1.0F);
                    phoneLine.setLayoutParams(layoutParams);
                    phoneLine.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });
        codeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams layoutParams = codeLine.getLayoutParams();

                codeEt.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    layoutParams.height = UIUtils.dip2px(RegisterActivity.this, 1.0F);
                    codeLine.setLayoutParams(layoutParams);
                    codeLine.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    layoutParams.height = UIUtils.dip2px(RegisterActivity.this, 1.0F);
                    codeLine.setLayoutParams(layoutParams);
                    codeLine.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });
        pwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams layoutParams = pwdLine.getLayoutParams();

                pwdEt.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    layoutParams.height = UIUtils.dip2px(RegisterActivity.this, 1.0F);
                    pwdLine.setLayoutParams(layoutParams);
                    pwdLine.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    layoutParams.height = UIUtils.dip2px(RegisterActivity.this, 1.0F);
                    pwdLine.setLayoutParams(layoutParams);
                    pwdLine.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });

        SpannableString clause = new SpannableString(AGREEMENT_TEXT);
        // The span runs from the 《 to the end of the text. The constant must contain 《, because
        // otherwise indexOf returns -1 and setSpan rejects the negative start.
        int start = AGREEMENT_TEXT.indexOf("《");
        clause.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_main_blue_n)),
                start, AGREEMENT_TEXT.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerAgree.setText(clause);

        SpannableString agreement = new SpannableString(LOGIN_HINT_TEXT);
        // Colouring starts one past the full-width comma, so only the text after it gets
        // c_main_blue_n. Without a comma, indexOf gives -1 and the span starts at index 0,
        // colouring the whole text.
        int firstPoint = LOGIN_HINT_TEXT.indexOf("，");
        agreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_main_blue_n)),
                firstPoint + 1, LOGIN_HINT_TEXT.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goLog.setText(agreement);

        // The countdown drives sendCode and is handed a callback that reruns sendCodeRequest. In
        // this class it is started only in onCodeSent, ended in onCodeFailed and released in
        // onDestroy.
        countTimer = new CountTimer(this, sendCode, () -> sendCodeRequest(), null, false, false);

        pwdEt.setTransformationMethod(new PasswordTransformationMethod());
        // Password input types can switch a TextView to a monospace font, so the default typeface
        // is applied again to keep the normal font.
        pwdEt.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are stopped so no tick or finish callback runs against a destroyed activity.
        // successTimer stays null unless registration succeeded.
        countTimer.onDestroy();
        if (successTimer != null) {
            successTimer.cancel();
        }
    }

    @OnClick({R.id.go_log, R.id.send_code_tv, R.id.register_submit_btn,
               R.id.register_agree, R.id.register_success})
    public void onClicks(View v){
        // register_success is bound to this handler but falls through to default, so tapping the
        // success panel does nothing.
        switch (v.getId()) {
            case R.id.register_agree:   //打开服务协议
                H5Activity.start(this, null, NetworkConfig.getAgreementUrl());
                break;
            case R.id.send_code_tv:     //发验证码
                sendCodeRequest();
                break;
            case R.id.go_log:
                // Leaves through exitPage, the same call the success timer makes when its
                // countdown finishes.
                exitPage();
                break;
            case R.id.register_submit_btn:  //注册点击
                register();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text and unchecked masks it. The input type and the
        // transformation are switched together so the keyboard and the display agree.
        if (isChecked) {
            pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            pwdEt.setTransformationMethod(new HideReturnsTransformationMethod());
        } else {
            pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwdEt.setTransformationMethod(new PasswordTransformationMethod());
        }
        // Setting a password input type can switch the font to monospace, so the default typeface
        // is applied again after either branch.
        pwdEt.setTypeface(Typeface.DEFAULT);
        // Switching the input type can move the cursor, so it is put back after the last
        // character.
        pwdEt.setSelection(pwdEt.getText().toString().length());
    }

    /** 手机号和验证码和密码监听 */
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher is shared by all three fields, so every edit rechecks all of them. Each
            // value is trimmed first, so a field holding only spaces still counts as empty and
            // keeps the button disabled.
            if ((phoneEt.getText().toString().trim().length() > 0) &&
                    (pwdEt.getText().toString().trim().length() > 0) &&
                    (codeEt.getText().toString().trim().length() > 0)) {
                submitBtn.setEnabled(true);
            } else {
                submitBtn.setEnabled(false);
            }
        }
    };

    /**
     * 发送短信验证码
     */
    private void sendCodeRequest() {
        // Two checks run before any request. An empty number shows the log_send_code message, and
        // any length below 11 shows the 11-digit message: 10 characters fails, while 11 or more
        // passes.
        String phoneStr = phoneEt.getNumber();
        if (phoneStr.length() == 0) {
            showLongToastRes(R.string.log_send_code);
            return;
        }
        if (phoneStr.length() < 11) {
            showLongToast("请输入11位手机号");
            return;
        }
        // The type "regist" is the registration value that the contract documents for this
        // parameter.
        presenter.requestSmsCode(phoneStr, "regist");
    }

    @Override
    public void onCodeSent() {
        // The countdown starts only once the presenter reports the code as sent, so a failed
        // request leaves sendCode without a running countdown.
        countTimer.startTimerSilently();
        closeLoadingDialog();
        showShortToastRes(R.string.log_in_send_code_success);
    }

    @Override
    public void onCodeFailed() {
        // The presenter calls this on a network error for the send-code request, and it ends the
        // countdown on sendCode.
        countTimer.finishTimer();
    }

    /** 点击注册 */
    private void register() {
        // All three values are read again at submit time rather than taken from inputWatcher.
        phoneNumber = phoneEt.getNumber();
        String codeStr = codeEt.getText().toString().trim();
        // The password is trimmed, so leading and trailing spaces are neither sent nor kept.
        password = pwdEt.getText().toString().trim();
        // The six-character minimum is counted after trimming: a typed "  abc12 " becomes "abc12",
        // length 5, and is rejected before any request is sent.
        if (password.length() < 6) {
            showLongToastRes(R.string.forget_pwd_reset_length);
            return;
        }
        presenter.registerAccount(phoneNumber, codeStr, password);
    }

    @Override
    public void onRegisterSuccess(Account.Data data) {
        // A null payload is ignored entirely: nothing is stored, the success panel stays hidden
        // and the page stays open.
        if (null != data) {
            // currentUser is the same object as data, so setting pwd on it also changes data,
            // which is later passed to saveUser.
            AccountManager.currentUser = data;
            // pwd is transient, so it stays in memory and is left out of the stored JSON below.
            if (null != password && password.length() > 0) {
                AccountManager.currentUser.pwd = password;
            }

            // user_id, mid and key are each copied only when non-empty, so a response missing one
            // of them leaves the value AccountManager already held untouched by this code.
            if (!TextUtils.isEmpty(data.user_id)) {
                AccountManager.user_id = data.user_id;

                AccountManager.getInstance().setUserId(data.user_id);
            }
            if (!TextUtils.isEmpty(data.mid)) {
                AccountManager.getInstance().setMid(data.mid);
                // The same mid is also set as the push alias.
                PushManager.getInstance().setAlias(data.mid);
            }
            AccountManager.getInstance().setPhone(phoneNumber);
            AccountManager.getInstance().putSysString("sp_current_user",
                    GsonUtils.toJson(AccountManager.currentUser));

            if (!TextUtils.isEmpty(data.key)) {
                AccountManager.loginTicket = data.key;
                AccountManager.getInstance().setAppKey(data.key);
            }

            AccountManager.getInstance().saveUser(data);

            // The success panel appears at once, and the timer below then counts down before
            // leaving.
            registerSuccess.setVisibility(View.VISIBLE);

            // The timer runs four seconds with one-second ticks. Integer division truncates, so a
            // remaining 3999 ms shows as "3s".
            successTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // unbind nulls countDown, so the field is checked before use.
                    if (countDown != null) {
                        countDown.setText(millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {
                    // Home is started at index 0 before the broadcast and exitPage, so it is
                    // launched before this page closes.
                    HomeActivity.startWithIndex(RegisterActivity.this, 0);
                    if (jsBack) {
                        // Sent only when the page was opened with isJsBack true. The action string
                        // is JS_BACK_KEY, so a receiver must register for that same action.
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent().setAction(JS_BACK_KEY));
                    }
                    exitPage();
                }
            }.start();
        }
    }

    @Override
    public void onPhoneRegistered() {
        // The presenter calls this when it gets error code 10002 on the send-code request. The
        // first listener clears the stored user, dismisses a dialog through the app's UIUtils and
        // finishes this page. The second empties the phone field, focuses it and opens the
        // keyboard so another number can be typed.
        showConfirmDialogTitled("该手机号已注册示例", "", "立即登录", "重新输入", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AccountManager.getInstance().clearUser();
                com.raldedor.jiebao.utils.UIUtils.dismissDialog();
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                phoneEt.setText("");
                // Focusability is set before requestFocus, which has no effect on a view that
                // cannot take focus.
                phoneEt.setFocusable(true);
                phoneEt.setFocusableInTouchMode(true);
                phoneEt.requestFocus();
                SoftInputUtils.showSoftInput(RegisterActivity.this, phoneEt);
            }
        });
    }

    /**
     * isJsBack travels as an intent extra under JS_BACK_KEY, the key onInitData reads.
     */
    public static void start(Context context, boolean isJsBack) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(JS_BACK_KEY, isJsBack);
        context.startActivity(intent);
    }
}
