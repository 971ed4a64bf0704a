/*
 * Screen for changing the login password: it reads the current and the new password, checks the
 * new one on the device, and then hands both to AmendLogPwdPresenter. The presenter is created in
 * onCreate with this screen as its SetPwdContract.View, so the fields and the presenter exist
 * before the button can call submit. When the presenter reports through onPwdSet, the screen shows
 * a toast and closes itself.
 */
package com.raldedor.jiebao.modules.seting.amendlogpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.MyProfileEditActivity;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdContract;
import com.raldedor.jiebao.view.edit.ClearEditText;

/**
 * Changes the login password: the current one is checked first, then the new one is set (type
 * "2"), with the same input rules as SetPwdActivity.
 */
public class AmendLogPwdActivity extends ZJBaseFragmentActivity implements SetPwdContract.View {
    /**
     * Bound in onCreate; submit reads both fields only when the button is tapped, so the text is
     * always the latest.
     */
    public ClearEditText mOldPwdEt;
    public ClearEditText mNewPwdEt;
    public AmendLogPwdPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_log_pwd);
        addBackButton();
        setTitleTextRes(R.string.activity_amend_log_pwd_title);
        mOldPwdEt = (ClearEditText) findViewById(R.id.activity_amend_log_pwd_old_et);
        mNewPwdEt = (ClearEditText) findViewById(R.id.activity_amend_log_pwd_new_et);
        mPresenter = new AmendLogPwdPresenter(this);
        findViewById(R.id.activity_amend_log_pwd_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void submit() {
        String oldPwd = mOldPwdEt.getText().toString();
        String pwd = mNewPwdEt.getText().toString();
        // Both fields must pass isContentNotEmpty. Only the new password then gets the space and
        // length checks; the old one is sent exactly as typed.
        if (!MyProfileEditActivity.isContentNotEmpty(oldPwd) || !MyProfileEditActivity.isContentNotEmpty(pwd)) {
            showShortToastRes(R.string.activity_set_pwd_no_pwd);
            return;
        }
        // A space anywhere rejects the password, so "ab cdef" fails here even though it is seven
        // characters long.
        if (pwd.contains(" ")) {
            showShortToastRes(R.string.register_submit_pwd_contains_space);
            return;
        }
        // Counts characters: "12345" is too short, while "123456" passes and goes to the
        // presenter.
        if (pwd.length() < 6) {
            showShortToastRes(R.string.activity_set_pwd_set_pwd_lenth);
            return;
        }
        mPresenter.amendPwd(oldPwd, pwd);
    }

    /**
     * The presenter calls this as SetPwdContract.View; finishing returns the user to the previous
     * screen.
     */
    @Override
    public void onPwdSet() {
        showShortToastRes(R.string.activity_amend_log_pwd_success);
        finish();
    }

    /**
     * The intent carries no extras; the screen needs no input to open.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AmendLogPwdActivity.class));
    }
}
