/*
 * Walks the user through changing a pay password with three entries on one six-digit input: the
 * current password, a new one, and the new one again. The type field holds the step. onClicks
 * reads it and either asks RememberPresenter to verify or save, or moves to the next step locally.
 * On success, onVerifyPayPwdResult moves step 1 to step 2, and onNewPayPwdResult closes the screen
 * whatever the outcome.
 */
package com.raldedor.jiebao.modules.seting.paypwd.remember;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdResult;
import com.raldedor.jiebao.utils.PasswordEditText;

public class RememberPayPwdActivity extends ZJBaseFragmentActivity implements RememberContract.View {

    public RememberContract.AbstractPresenter mPresenter;

    @BindView(R.id.activity_remember_pay_pwd_view)
    public PasswordEditText mPwdView;
    @BindView(R.id.activity_remember_pay_pwd_submit_btn)
    public Button mSubmitBtn;
    @BindView(R.id.activity_remember_pay_pwd_title_text_tv)
    public TextView mTitleTextTv;
    @BindView(R.id.activity_remember_pay_pwd_title_text_tv01)
    public TextView mTitle01Tv;

    /**
     * Current step: 1 verifies the old password, 2 takes the new one, 3 takes the repeat. It
     * starts at 1 and only ever moves forward.
     */
    public int type = 1;

    public String pwd;
    /**
     * Copied from pwd when the server confirms the current password; step 2 rejects a new password
     * equal to it.
     */
    public String oldPwd = "";
    /**
     * First entry of the new password, compared against the repeat in step 3.
     */
    public String newPwd;

    public static void start(Context context) {
        Intent intent = new Intent(context, RememberPayPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember_pay_pwd);
        ButterKnife.bind(this);

        mPresenter = new RememberPresenter(this);
        initPwdInput();
    }

    private void initPwdInput() {
        addBackButton();
        mSubmitBtn.setEnabled(false);
        mPwdView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only at exactly six characters, and each setText("") between
                // steps disables it again.
                if (s.toString().length() == 6) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.activity_remember_pay_pwd_submit_btn})
    public void onClicks(View view) {
        if (view.getId() == R.id.activity_remember_pay_pwd_submit_btn) {
            // Stored in a field, not a local, so onVerifyPayPwdResult can copy it into oldPwd when
            // the reply arrives later.
            pwd = mPwdView.getText().toString().trim();
            if (type == 1) {
                //验证原始密码
                mPresenter.requestVerifyPayPwd(pwd);
            } else if (type == 2) {
                // A new password equal to the verified one is rejected with a toast, and the step
                // stays at 2.
                if (oldPwd.equals(pwd)) {
                    showLongToastRes(R.string.activity_remember_pay_pwd_no_yizhi);
                    return;
                }
                //确认密码
                newPwd = pwd;
                mPwdView.setText("");
                mTitleTextTv.setText(R.string.activity_remember_pay_pwd_title_again_set_pwd);
                mTitle01Tv.setText(R.string.activity_remember_pay_pwd_title_pwd_02);

                // Step 3 checks the repeat against newPwd. A mismatch clears the field but leaves
                // type at 3, so entering 123456 and then 654321 keeps the user retrying only the
                // repeat.
                type = 3;
            } else if (type == 3) {
                //重复第一次输入的密码
                if (newPwd.equals(pwd)) {
                    //重复
                    mPresenter.requestNewPayPwd(pwd, "2");
                } else {
                    //两次密码不一直
                    mPwdView.setText("");
                    showLongToastRes(R.string.activity_remember_pay_pwd_again_pwd_inconformity);
                }
            }
        }
    }

    @Override
    public void onVerifyPayPwdResult(SetPwdResult.Data data) {
        // On a false state, type stays 1, so the next submit sends another verify request.
        if (data.state) {
            type = 2;
            oldPwd = pwd;
            mPwdView.setText("");
            mTitleTextTv.setText(R.string.activity_remember_pay_pwd_title_set_pwd);
            mTitle01Tv.setText(R.string.activity_remember_pay_pwd_title_pwd_01);
        } else {
            showLongToastRes(R.string.activity_remember_pay_pwd_error);
        }
    }

    @Override
    public void onNewPayPwdResult(SetPwdResult.Data data) {
        // Both outcomes finish the screen; only the toast text and its duration differ.
        if (data.state) {
            showShortToastRes(R.string.activity_remember_pay_pwd_set_success);
            finish();
        } else {
            showLongToastRes(R.string.activity_remember_pay_pwd_set_failed);
            finish();
        }
    }
}
