/*
 * Sets a first pay password with two entries on a six-digit input: the password, then the same
 * again. type holds the step. When the two entries match, the password goes out through
 * SetPayPwdPresenter. On a successful reply, the stored account is marked as having a pay password
 * before the screen closes.
 */
package com.raldedor.jiebao.modules.seting.paypwd.setpaypwd;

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
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdResult;
import com.raldedor.jiebao.utils.PasswordEditText;

public class SetPayPwdActivity extends ZJBaseFragmentActivity implements SetPayPwdContract.View {

    public static void start(Context context) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.activity_pay_pwd_view)
    public PasswordEditText mPwdEt;
    @BindView(R.id.activity_pay_pwd_title_text_tv)
    public TextView mTitleTv;
    @BindView(R.id.activity_pay_pwd_submit_btn)
    public Button mSubmitBtn;

    public SetPayPwdContract.AbstractPresenter mPresenter;

    /**
     * First entry, held for the comparison in step 2; it starts empty rather than null.
     */
    public String pwd = "";
    /**
     * 1 waits for the first entry, 2 for the repeat. Nothing sets it back to 1, so a mismatch only
     * clears the field.
     */
    public int type = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        ButterKnife.bind(this);
        mPresenter = new SetPayPwdPresenter(this);
        addBackButton();
        setTitleTextRes(R.string.activity_set_pay_pwd_title);
        mSubmitBtn.setEnabled(false);
        mPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only at exactly six characters, and each setText("") below
                // disables it again.
                if (s.toString().length() == 6) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.activity_pay_pwd_submit_btn)
    public void onClicks(View view) {
        String password = mPwdEt.getText().toString().trim();
        if (type == 1) {
            pwd = password;
            type = 2;
            mPwdEt.setText("");
            mTitleTv.setText(R.string.activity_set_pay_pwd_hint);
        } else if (type == 2) {
            //如果两次密码不相同
            if (!pwd.equals(password)) {
                // A mismatch keeps type at 2 and keeps the first entry. For example, 111111 and
                // then 222222 shows the toast and waits for another repeat.
                mPwdEt.setText("");
                showLongToastRes(R.string.activity_remember_pay_pwd_again_pwd_inconformity);
                return;
            } else {
                // The type value "1" is passed straight through as the request's type parameter.
                mPresenter.requestSetPayPwd(password, "1");
            }
        }
    }

    @Override
    public void onSetPayPwdResult(SetPwdResult.Data data) {
        // Only success is acted on: the cached user gets has_pay_password = 1 and is saved back
        // through AccountManager. A false state leaves the screen open with no message.
        if (data.state) {
            showShortToastRes(R.string.activity_forget_pay_pwd_set_success);
            Account.Data user = AccountManager.getInstance().getUser();
            user.has_pay_password = 1;
            AccountManager.getInstance().saveUser(user);
            finish();
        }
    }
}
