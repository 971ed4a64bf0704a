/*
 * Resets the pay password in steps on one screen, tracked by type: 1 is the SMS code, 2 the ID
 * card, 3 the first new password and 4 its confirmation. Submit sends the current step's input to
 * the presenter. The presenter reports success through the View callbacks, which swap layouts and
 * advance type. The move from step 3 to step 4 happens locally without a request. A CountTimer on
 * the code label sends SMS codes to the account phone.
 */
package com.raldedor.jiebao.modules.seting.paypwd.forget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdResult;
import com.raldedor.jiebao.utils.CountTimer;
import com.raldedor.jiebao.utils.PasswordEditText;
import com.raldedor.jiebao.utils.UIUtils;
import com.raldedor.jiebao.view.edit.ClearEditText;

/**
 * 找回支付密码页面
 */

public class ForgetPayPwdActivity extends ZJBaseFragmentActivity
        implements ForgetPayPwdContract.View {
    @BindView(R.id.activity_forget_pay_pwd_title_text_tv01)
    public TextView mTitle01Tv;// 标题
    @BindView(R.id.activity_forget_pay_pwd_title_text_tv)
    public TextView mTitleTextTv;// 注册提示
    @BindView(R.id.activity_forget_pay_pwd_view)
    public PasswordEditText mPwdView;// 密码
    @BindView(R.id.activity_forget_pay_pwd_submit_btn)
    public Button mSubmitBtn;// 提交按钮
    @BindView(R.id.activity_forget_pay_pwd_rl)
    public RelativeLayout mPwdRl;// 输入布局
    @BindView(R.id.activity_forget_pay_pwd_code_tv)
    public TextView mCodeTv;
    @BindView(R.id.activity_forget_pay_pwd_code_et)
    public ClearEditText mCodeEt;
    @BindView(R.id.activity_forget_pay_id_card_rl)
    public RelativeLayout mIdCardRl;
    @BindView(R.id.activity_forget_pay_id_card_et)
    public ClearEditText mIdCardEt;

    /**
     * Created in onCreate before initData, because the CountTimer callback reaches it through
     * sendCode.
     */
    public ForgetPayPwdContract.AbstractPresenter mPresenter;

    // 第1次输入为验证码，2为身份证 3为第一次输入密码 4为第二次输入密码
    public int type = 1;
    public String phone;
    /**
     * Set at step 3 and compared at step 4. It is null before step 3.
     */
    public String firstPayPwd;// 首次密码
    /**
     * Created in initData and released in onDestroy.
     */
    public CountTimer countTimer;//倒计时工具类

    public static void launch(Context context) {
        Intent intent = new Intent(context, ForgetPayPwdActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.activity_forget_pay_pwd_submit_btn})
    public void onClicks(View view) {
        if (view.getId() == R.id.activity_forget_pay_pwd_submit_btn) {
            // All three fields are read on every click, although each step uses only one of them.
            String code = mCodeEt.getText().toString().trim();
            String pwd = mPwdView.getText().toString().trim();
            String idCard = mIdCardEt.getText().toString().trim();
            if (type == 1) {
                // 验证验证码
                mPresenter.verifyCode(AccountManager.getInstance().getPhone(), code);
            } else if (type == 2) {
                // 验证身份证
                mPresenter.verifyIdCard(idCard);
            } else if (type == 3) {
                // 第一次输入支付密码
                mTitle01Tv.setText(R.string.activity_forget_pay_pwd_again_title);
                // Keeps the first entry and clears the field. pwdWatcher then disables submit
                // until six characters are typed again.
                firstPayPwd = pwd;
                mTitleTextTv.setText(R.string.activity_forget_pay_pwd_again_title_text_tv);
                mPwdView.setText("");
                type = 4;
            } else if (type == 4) {
                // 第二次输入支付密码
                if (!firstPayPwd.equals(pwd)) {
                    showLongToastRes(R.string.activity_remember_pay_pwd_again_pwd_inconformity);
                } else {
                    mPresenter.setPayPwd(pwd, "2");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_pwd);
        ButterKnife.bind(this);
        // The presenter must exist before initData, whose CountTimer callback calls sendCode.
        mPresenter = new ForgetPayPwdPresenter(this);
        initData();
    }

    private void initData() {
        addBackButton();
        // Submit starts disabled, and only the watchers below enable it.
        mSubmitBtn.setEnabled(false);
        // The code and ID-card fields share one watcher, so any non-empty text in either enables
        // submit.
        mCodeEt.addTextChangedListener(codeWatcher);
        mIdCardEt.addTextChangedListener(codeWatcher);
        mPwdView.addTextChangedListener(pwdWatcher);
        // phone is set only when the account phone is non-empty. Otherwise the CountTimer callback
        // sends nothing.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getPhone())) {
            phone = AccountManager.getInstance().getPhone();
            mTitleTextTv.setText(String.format(getResources().getString(R.string.activity_forget_pay_pwd_register_phone), UIUtils.maskPhone(phone)));
        }
        countTimer = new CountTimer(this, mCodeTv, new CountTimer.CountTimerSendCodeCallback() {
            @Override
            public void onSendCode() {
                if (!TextUtils.isEmpty(phone)) {
                    sendCode(phone);
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendCode(String phone) {
        // Uses the same "resetpaypwd" type as verifyCode in the presenter.
        mPresenter.sendCode(phone, "resetpaypwd");
    }

    public TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any length above zero counts. For example, "1" enables submit and clearing the field
            // disables it.
            if (s.toString().length() > 0) {
                mSubmitBtn.setEnabled(true);
            } else {
                mSubmitBtn.setEnabled(false);
            }
        }
    };

    public TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly six characters are needed. Five or seven leave submit disabled.
            if (s.toString().length() == 6) {
                mSubmitBtn.setEnabled(true);
            } else {
                mSubmitBtn.setEnabled(false);
            }
        }
    };

    /**
     * 验证码发送成功
     */
    @Override
    public void stopCountDown() {
        // Called when the code was sent successfully. It starts the countdown on mCodeTv.
        countTimer.startTimerSilently();
    }

    /**
     * 2 身份证验证通过
     *
     * @param data
     */
    @Override
    public void showSetPwdStep(SetPwdResult.Data data) {// 2 跳转到设置支付密码【验证身份证】
        // Step 2 succeeded. data is not read, and the ID-card layout is swapped for the password
        // view.
        mTitle01Tv.setText(R.string.activity_forget_pay_pwd_again_titles);
        // 切换视图
        mIdCardRl.setVisibility(View.GONE);
        mPwdView.setVisibility(View.VISIBLE);
        mTitleTextTv.setText(R.string.activity_forget_pay_pwd_title_text_tv);
        // Clearing the code field fires codeWatcher with empty text, which disables submit until
        // pwdWatcher sees six characters.
        mCodeEt.setText("");
        // The next submit stores the first password instead of sending a request.
        type = 3;
        mIdCardEt.clearFocus();
        // Moves input focus from the ID-card field to the password view.
        mPwdView.requestFocus();
        mPwdView.setFocusable(true);
        mPwdView.setFocusableInTouchMode(true);
    }

    /**
     * 3 支付密码结果
     *
     * @param data
     */
    @Override
    public void onSetPwdResult(SetPwdResult.Data data) {
        // Both outcomes close the page, and only the toast differs.
        if (data.state) {
            // 设置密码成功
            showShortToastRes(R.string.activity_forget_pay_pwd_set_success);
            exitPage();
        } else {
            showLongToastRes(R.string.activity_forget_pay_pwd_set_error);
            exitPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countTimer is always set, because onCreate runs initData.
        countTimer.onDestroy();
    }

    /**
     * 1【验证码验证】验证通过显示身份证验证
     */
    @Override
    public void showIdCardVerify() {
        // 切换视图
        mPwdRl.setVisibility(View.GONE);
        mIdCardRl.setVisibility(View.VISIBLE);
        String memberName = AccountManager.getInstance().getUser().member_name;
        // Masks the first character: for "ABC", masked becomes "*" and rest "BC", giving
        // "*BC". Expects a non-empty member_name.
        String masked = memberName.substring(0);
        String rest = memberName.substring(1, memberName.length());
        // Replacing the whole string with "*" leaves a single star, whatever the first character
        // was.
        masked = masked.replace(masked, "*");
        String maskedName = masked + rest;
        mTitleTextTv.setText(String.format(getResources().getString(R.string.activity_forget_pay_pwd_title_verify), maskedName));

        // Clearing the code field also disables submit through codeWatcher until ID-card text is
        // typed.
        mCodeEt.setText("");
        // The next submit calls verifyIdCard.
        type = 2;
        mIdCardEt.requestFocus();
        mIdCardEt.setFocusable(true);
        mIdCardEt.setFocusableInTouchMode(true);
    }
}
