/*
 * Exercises the login screen's two paths, phone plus password and phone plus SMS code, against the
 * backend's store. Each test first registers the phone and then clears the local user, so the
 * screen starts logged out while the backend already knows the account. Results are read from
 * AccountManager (session, mid, phone, saved user record), from ShadowPushAgent's last alias and
 * from the store's tables. That is how these tests prove the token upload, the picture-code check
 * and the single use of an SMS code.
 */
package com.raldedor.jiebao.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.host.ShadowPushAgent;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.umeng.message.PushAgent;

import org.junit.Test;

/** Logging in with phone and password or phone and SMS code, against the backend stand-in. */
public class LoginActivityTest extends AppTest {

    /** A registered account (registered through the stand-in), then the app logged out. */
    private static void registered(String phone) throws Exception {
        // signIn leaves the account with the password secret1, which every password case here
        // types.
        signIn(phone);
        AccountManager.getInstance().clearUser();
    }

    @Test
    public void passwordLoginSavesTheSessionAndSetsThePushAliasAndToken() throws Exception {
        registered("13800001001");
        LoginActivity login = open(LoginActivity.class);
        login.phonePwdEt.setText("13800001001");
        login.mPwdEt.setText("secret1");
        tap(login.tv_check);
        tap(login.mPwdSubmitBtn);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(backend.store.account("13800001001").mid, AccountManager.getInstance().getMid());
        assertEquals("13800001001", AccountManager.getInstance().getPhone());
        // The saved user record must not contain the plain password.
        assertFalse(AccountManager.getInstance().getSysString(AccountManager.CURRENT_USER_KEY, "").contains("secret1"));
        // The push alias is the account's mid prefixed with ZJ:, so a mid of 42 gives ZJ:42.
        assertEquals("ZJ:" + backend.store.account("13800001001").mid, ShadowPushAgent.lastAlias);
        String token = PushAgent.getInstance(app()).getRegistrationId();
        // The token upload completes later, so the test polls until a device_tokens row pairs this
        // registration id with the account's numeric id, not its mid.
        waitUntil(() -> backend.store.table("device_tokens").stream().anyMatch(row -> token.equals(row.get("device_token").getAsString())
                && String.valueOf(backend.store.account("13800001001").id).equals(row.get("user_id").getAsString())));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedThenThePictureCodeIsAskedAndChecked() throws Exception {
        registered("13800001002");
        LoginActivity login = open(LoginActivity.class);
        login.phonePwdEt.setText("13800001002");
        login.mPwdEt.setText("wrong1");
        tap(login.tv_check);
        tap(login.mPwdSubmitBtn);
        assertEquals("密码错误", toastText());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // After one failed password the screen reveals the picture-code row with an image already
        // loaded.
        assertEquals(View.VISIBLE, login.rlCode.getVisibility());
        assertNotNull(login.verification_code.getDrawable());

        login.mPwdEt.setText("secret1");
        // Picks a guess that cannot equal the issued code: 1111 if the store issued 0000,
        // otherwise 0000.
        login.cet_code.setText("0000".equals(backend.store.pictureCodes.get("13800001002")) ? "1111" : "0000");
        tap(login.mPwdSubmitBtn);
        assertEquals("图片验证码错误", toastText());
        assertFalse(AccountManager.getInstance().isLoggedIn());

        login.cet_code.setText(backend.store.pictureCodes.get("13800001002"));
        tap(login.mPwdSubmitBtn);
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void smsCodeLoginWorksOnceWithTheCodeSent() throws Exception {
        registered("13800001003");
        LoginActivity login = open(LoginActivity.class);
        // Switches the screen to the SMS-code form before its fields are filled.
        tap(login.findViewById(R.id.activity_login_code_log_tv));
        login.phoneCodeEt.setText("13800001003");
        tap(login.mCodeCodeTv);
        String code = backend.store.sentCode("13800001003");
        login.mCodeCodeEt.setText(code);
        tap(login.tv_check_sms);
        tap(login.mCodeSubmitBtn);
        assertTrue(AccountManager.getInstance().isLoggedIn());

        AccountManager.getInstance().clearUser();
        LoginActivity again = open(LoginActivity.class);
        tap(again.findViewById(R.id.activity_login_code_log_tv));
        again.phoneCodeEt.setText("13800001003");
        // The same code is reused without asking for a new one. The second login must fail because
        // the code was consumed by the first.
        again.mCodeCodeEt.setText(code);
        tap(again.tv_check_sms);
        tap(again.mCodeSubmitBtn);
        assertEquals("验证码错误", toastText());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void loginWaitsForTheAgreementToBeTicked() throws Exception {
        registered("13800001004");
        LoginActivity login = open(LoginActivity.class);
        login.phonePwdEt.setText("13800001004");
        login.mPwdEt.setText("secret1");
        // The agreement box is left unticked here, so the submit shows the agreement toast and no
        // login happens.
        tap(login.mPwdSubmitBtn);
        assertEquals("请先同意服务协议和隐私协议", toastText());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
