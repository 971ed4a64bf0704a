/*
 * Covers the SMS password reset reached from the login screen. The code is checked first, and only
 * after it passes does the new-password row appear, so that a second submit can send the new
 * password. The account's password in the backend store shows whether the reset reached the
 * server.
 */
package com.raldedor.jiebao.modules.login.forgetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;

/** Resetting the login password by SMS from the login screen's link, against the backend stand-in. */
public class ForgetPwdActivityTest extends AppTest {

    /**
     * Registers the phone and logs out locally, then follows the forget-password link's intent. It
     * fills in the phone and asks for a code, so the store already holds one for sentCode when the
     * tests start.
     */
    private static ForgetPwdActivity openFromLogin(String phone) throws Exception {
        signIn(phone);
        AccountManager.getInstance().clearUser();
        LoginActivity login = open(LoginActivity.class);
        tap(login.findViewById(R.id.activity_login_pwd_forget_pwd_tv));
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, intent);
        forget.mPhoneEt.setText(phone);
        tap(forget.mCodeTv);
        return forget;
    }

    @Test
    public void passwordIsResetWithTheSmsCode() throws Exception {
        ForgetPwdActivity forget = openFromLogin("13800003001");
        forget.mCodeEt.setText(backend.store.sentCode("13800003001"));
        tap(forget.mSubmitBtn);
        // The new-password row becomes visible only once the code has been accepted.
        assertEquals(View.VISIBLE, forget.mPwdRl.getVisibility());
        forget.mPwdEt.setText("newpass1");
        tap(forget.mPwdSubmit);
        assertEquals("newpass1", backend.store.account("13800003001").password);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void wrongCodeKeepsThePasswordHidden() throws Exception {
        ForgetPwdActivity forget = openFromLogin("13800003002");
        // Chooses a six-digit code that cannot match the issued one: 111111 if the store issued
        // 000000, otherwise 000000.
        forget.mCodeEt.setText("000000".equals(backend.store.sentCode("13800003002")) ? "111111" : "000000");
        tap(forget.mSubmitBtn);
        assertEquals("验证码错误", toastText());
        assertEquals(View.GONE, forget.mPwdRl.getVisibility());
    }

    @Test
    public void passwordWithASpaceIsNotSent() throws Exception {
        ForgetPwdActivity forget = openFromLogin("13800003003");
        forget.mCodeEt.setText(backend.store.sentCode("13800003003"));
        tap(forget.mSubmitBtn);
        // A space inside the password triggers the reset-format toast and sends nothing, so the
        // store keeps the secret1 set at sign-in.
        forget.mPwdEt.setText("new pass");
        tap(forget.mPwdSubmit);
        assertEquals(forget.getString(R.string.forget_pwd_reset), toastText());
        assertEquals("secret1", backend.store.account("13800003003").password);
    }
}
