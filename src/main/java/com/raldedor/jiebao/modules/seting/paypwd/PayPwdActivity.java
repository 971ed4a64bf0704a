/*
 * Shows a pay-password settings screen with two rows: one opens the forgotten-password flow and
 * the other opens the remembered-password flow. The forgotten-password row depends on the current
 * user's auth_status, and any value other than 1 shows a real-name authentication prompt instead.
 * ButterKnife wires the clicks, so binding has to follow setContentView in onCreate.
 */
package com.raldedor.jiebao.modules.seting.paypwd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.auth.RealNameAuthActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.seting.paypwd.forget.ForgetPayPwdActivity;
import com.raldedor.jiebao.modules.seting.paypwd.remember.RememberPayPwdActivity;

public class PayPwdActivity extends ZJBaseFragmentActivity {

    /**
     * Starts this screen with a plain intent carrying no extras, so any Context can open it.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PayPwdActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.activity_pay_pwd_forget_rl, R.id.activity_pay_pwd_remember_rl})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.activity_pay_pwd_forget_rl:
                // Only auth_status 1 continues. A value such as 0 or 2 shows the dialog and
                // returns, so ForgetPayPwdActivity never starts.
                if (AccountManager.getInstance().getUser().auth_status != 1) {
                    showRealNameAuthDialog();
                    return;
                }
                ForgetPayPwdActivity.launch(this);
                break;
            case R.id.activity_pay_pwd_remember_rl:
                RememberPayPwdActivity.start(this);
                break;
        }
    }

    /**
     * 显示实名认证弹窗
     */
    private void showRealNameAuthDialog() {
        // Only the right button gets a listener, and it opens real-name authentication. The left
        // button receives a null listener, so this code attaches no action to it.
        showConfirmDialogRes(R.string.withdraw_activity_dialog_auth_title,
                R.string.withdraw_activity_dialog_auth_content,
                R.string.withdraw_activity_dialog_auth_right_btn,
                R.string.withdraw_activity_dialog_left_btn,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 认证
                        RealNameAuthActivity.start(PayPwdActivity.this);
                    }
                }, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);
        // Binding needs the layout from the line above, because the two clickable rows must
        // already exist.
        ButterKnife.bind(this);

        addBackButton();
        setTitleTextRes(R.string.activity_pay_pwd_title);
    }
}
