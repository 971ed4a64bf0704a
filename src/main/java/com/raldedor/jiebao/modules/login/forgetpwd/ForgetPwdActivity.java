/*
 * Drives a two-step password reset screen: the user enters a phone number and a verification code,
 * the code is checked through the presenter, and on success a hidden password section slides in
 * where a new password is submitted. Text watchers keep the code button and the two submit buttons
 * enabled only when their inputs are filled, and focus listeners recolor the underline under each
 * field. Clicks on the three bound buttons all reach onClicks, which validates input and hands the
 * work to mPresenter; the presenter answers through the View callbacks such as showPwdLayout,
 * stopCountTimer and onResetPwdSuccess. onCreate must bind the views before initViews, since every
 * listener is attached to a bound field.
 */
package com.raldedor.jiebao.modules.login.forgetpwd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinex.utils.UIUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.utils.CountTimer;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.jiebao.view.edit.NumberSeparateEditText;

/**
 * Implements the contract's View so the presenter can call back into this screen, and listens to
 * the eye checkbox to switch the password field between shown and masked text.
 */
public class ForgetPwdActivity extends ZJBaseFragmentActivity implements ForgetPwdContract.View, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.activity_forget_pwd_code_rl)
    public RelativeLayout mCodeRl;
    @BindView(R.id.activity_forget_pwd_code_phone_et)
    public NumberSeparateEditText mPhoneEt;//手机号
    @BindView(R.id.activity_forget_pwd_code_line_01_tv)
    public TextView mLine01Tv;
    @BindView(R.id.activity_forget_pwd_code_line_02_tv)
    public TextView mLine02Tv;
    @BindView(R.id.activity_forget_pwd_code_code_tv)
    public TextView mCodeTv;//验证码按钮
    @BindView(R.id.activity_forget_pwd_code_code_et)
    public ClearEditText mCodeEt;//验证码
    @BindView(R.id.activity_forget_pwd_code_code_submit_btn)
    public Button mSubmitBtn;//获取重制密码的button

    @BindView(R.id.activity_forget_pwd_pwd_rl)
    public RelativeLayout mPwdRl;//重制密码的那部分布局
    @BindView(R.id.activity_forget_pwd_pwd_et)
    public ClearEditText mPwdEt;//密码
    @BindView(R.id.activity_forget_pwd_pwd_line_tv)
    public TextView mPwdLineTv;
    @BindView(R.id.activity_forget_pwd_code_pwd_submit_btn)
    public Button mPwdSubmit;//重置

    /**
     * Created in onCreate; used directly by onClicks and, through getPresenter, by the count
     * timer's send-code callback.
     */
    public ForgetPwdContract.AbstractPresenter mPresenter;

    /**
     * Stays null until the code button is clicked with an 11-character number; each such click
     * replaces it with a new timer, which is why stopCountTimer and onDestroy check for null
     * first.
     */
    public CountTimer countTimer;
    /**
     * Registered on both the phone and the code field, so a change in either one re-evaluates both
     * the code button and the first submit button.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String phone = mPhoneEt.getNumber();
            // The code button needs exactly 11 characters from getNumber: 11 enables it, while 10
            // or 12 disable it.
            if (phone.length() == 11) {
                mCodeTv.setEnabled(true);
            } else {
                mCodeTv.setEnabled(false);
            }

            // The first submit needs any non-empty phone plus a code that is not blank after
            // trimming; the phone length is not checked here, so 5 digits with code "1234" still
            // enable it.
            if (phone.length() > 0 && mCodeEt.getText().toString().trim().length() > 0) {
                mSubmitBtn.setEnabled(true);
            } else {
                mSubmitBtn.setEnabled(false);
            }
        }
    };

    /**
     * Watches only the password field; any non-empty text, even a single space, enables the reset
     * button, and the space and length rules are applied later on click.
     */
    public TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String pwd = editable.toString();
            if (pwd.length() > 0) {
                mPwdSubmit.setEnabled(true);
            } else {
                mPwdSubmit.setEnabled(false);
            }
        }
    };

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceData(Bundle oldInstanceState) {
        super.onSaveInstanceData(oldInstanceState);
    }

    /**
     * 初始化界面控件
     */
    private void initViews(){
        addBackButton();
        mPhoneEt.setNumberType(NumberSeparateEditText.NumberType.Phone);
        ((CheckBox)findViewById(R.id.activity_forget_pwd_pwd_eye_cb)).setOnCheckedChangeListener(this);
        mPhoneEt.addTextChangedListener(textWatcher);
        mCodeEt.addTextChangedListener(textWatcher);
        mPwdEt.addTextChangedListener(pwdTextWatcher);

        // Both submit buttons start disabled because the watchers run only after text changes and
        // the fields start empty.
        mSubmitBtn.setEnabled(false);
        mPwdSubmit.setEnabled(false);

        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams params = mLine01Tv.getLayoutParams();
                mPhoneEt.onFocusChange(v,hasFocus);
                if (hasFocus){
                    params.height = UIUtils.dip2px(ForgetPwdActivity.this, 1);
                    mLine01Tv.setLayoutParams(params);
                    mLine01Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    params.height = UIUtils.dip2px(ForgetPwdActivity.this,1);
                    mLine01Tv.setLayoutParams(params);
                    mLine01Tv.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });
        // Same pattern for the code field and its underline mLine02Tv.
        mCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams params = mLine02Tv.getLayoutParams();
                mCodeEt.onFocusChange(v, hasFocus);
                if (hasFocus){
                    params.height = UIUtils.dip2px(ForgetPwdActivity.this, 1);
                    mLine02Tv.setLayoutParams(params);
                    mLine02Tv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    params.height = UIUtils.dip2px(ForgetPwdActivity.this, 1);
                    mLine02Tv.setLayoutParams(params);
                    mLine02Tv.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });

        // Same pattern for the password field and its underline mPwdLineTv.
        mPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams params = mPwdLineTv.getLayoutParams();
                mPwdEt.onFocusChange(v, hasFocus);
                if (hasFocus){
                    params.height = UIUtils.dip2px(ForgetPwdActivity.this, 1);
                    mPwdLineTv.setLayoutParams(params);
                    mPwdLineTv.setBackgroundColor(Color.parseColor("#323233"));
                } else {
                    params.height = UIUtils.dip2px(ForgetPwdActivity.this, 1);
                    mPwdLineTv.setLayoutParams(params);
                    mPwdLineTv.setBackgroundColor(Color.parseColor("#e1e2e6"));
                }
            }
        });
    }


    /**
     * Called by the presenter after the send-code request succeeds; it only shows a toast.
     */
    @Override
    public void onSendCodeSuccess() {
        showShortToastRes(R.string.log_in_send_code_success);
    }

    /**
     * Called by the presenter when the send-code request fails with a data or network error; the
     * null check covers the case where no timer has been created yet.
     */
    @Override
    public void stopCountTimer() {
        if (countTimer != null) {
            countTimer.onDestroy();
        }
    }

    /**
     * Called after the code is verified; it makes the password section visible and attaches the
     * enter-from-right animation to it.
     */
    @Override
    public void showPwdLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_enter_from_right);
        mPwdRl.setVisibility(View.VISIBLE);
        mPwdRl.setAnimation(animation);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so the cursor is put back after the last
        // character.
        mPwdEt.setSelection(mPwdEt.getText().toString().length());
    }

    /**
     * Order matters here: the layout must be set before ButterKnife.bind looks up the views, and
     * initViews uses the bound fields, so it runs last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd); //界面布局
        ButterKnife.bind(this);//注解声明
        mPresenter = new ForgetPwdPresenter(this);
        initViews();
    }

    /**
     * Releases the timer, if one was made, when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countTimer != null){
            countTimer.onDestroy();
        }
    }

    @OnClick({R.id.activity_forget_pwd_code_code_tv,
                R.id.activity_forget_pwd_code_code_submit_btn,
                R.id.activity_forget_pwd_code_pwd_submit_btn
            }
    )
    public void onClicks(View view){
        // Phone and code are read once here and reused by every branch, so the reset step sends
        // whatever the two fields hold at the moment of that click.
        String phone = mPhoneEt.getNumber();
        String code = mCodeEt.getText().toString().trim();
        switch (view.getId()){
            case R.id.activity_forget_pwd_code_code_tv://获取验证码
                // Returns silently below or above 11 characters, matching the watcher that
                // disables this button.
                if (phone.length() != 11){
                    return;
                }
                // The timer receives the code TextView and a callback; when the callback fires it
                // reads the phone again from mPhoneEt rather than using the value captured above,
                // and it sends the request with type "resetpwd".
                countTimer = new CountTimer(this, mCodeTv, new CountTimer.CountTimerSendCodeCallback() {
                    @Override
                    public void onSendCode() {
                        //获取验证码
                        getPresenter(ForgetPwdActivity.this).sendCode(mPhoneEt.getNumber(),"resetpwd");
                    }
                });
                break;
            case R.id.activity_forget_pwd_code_code_submit_btn://获取重制密码的button
                // These checks repeat the watcher's enable rule but show a toast naming the
                // missing input before returning.
                if (TextUtils.isEmpty(phone)){
                    showLongToastRes(R.string.log_send_code); //获取验证码
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    showLongToastRes(R.string.log_in_fill_in_code); //输入验证码
                    return;
                }
                //验证验证码是否正确
                mPresenter.verifyCode(phone, code);
                break;
            case R.id.activity_forget_pwd_code_pwd_submit_btn://重制密码
                // Password rules are checked in this order: not empty, no space, at least 6
                // characters; for example "ab 1234" fails on the space, "ab12" fails on length,
                // and "ab1234" passes.
                String pwd = mPwdEt.getText().toString();
                if (TextUtils.isEmpty(pwd)){
                    showLongToastRes(R.string.log_in_fill_in_pasword); //请输入密码
                    return;
                }
                if (pwd.contains(" ")){
                    showLongToastRes(R.string.forget_pwd_reset); //密码格式错误
                    return;
                }
                if (pwd.length() < 6) {
                    showLongToastRes(R.string.forget_pwd_reset_length);//密码长度错误
                    return;
                }

                //重制密码
                mPresenter.resetPwd(phone, code, pwd);
                break;
        }
    }

    /**
     * Called by the presenter after the reset request succeeds; it shows a toast and then leaves
     * the page through exitPage.
     */
    @Override
    public void onResetPwdSuccess() {
        showShortToastRes(R.string.forget_pwd_reset_success); //重制成功
        exitPage();
    }
    /**
     * Opens this screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }
    /**
     * Static accessor the anonymous timer callback uses to reach the given activity's presenter.
     */
    public static ForgetPwdContract.AbstractPresenter getPresenter(ForgetPwdActivity view){
        return view.mPresenter;
    }
}
