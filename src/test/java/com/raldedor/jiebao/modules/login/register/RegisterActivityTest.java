/*
 * Checks registration reached from the login screen's register link. A new phone gets an SMS code,
 * submits a password and ends up signed in, while an already registered phone is steered back to
 * login through a dialog. fill must run after openFromLogin, and it types the code the store
 * recorded for that phone. dialogTexts gathers the latest dialog's view texts into one string so
 * it can be searched.
 */
package com.raldedor.jiebao.modules.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Registering with an SMS code from the login screen's link, against the backend stand-in. */
public class RegisterActivityTest extends AppTest {

    private static RegisterActivity openFromLogin() throws Exception {
        app().initSdks();
        LoginActivity login = open(LoginActivity.class);
        tap(login.mPwdRegister);
        Intent intent = shadowOf(login).getNextStartedActivity();
        return open(RegisterActivity.class, intent);
    }

    private static void fill(RegisterActivity register, String phone, String password) throws Exception {
        register.phoneEt.setText(phone);
        // Sending makes the store record a code for this phone, which the next line reads back.
        tap(register.sendCode);
        register.codeEt.setText(backend.store.sentCode(phone));
        register.pwdEt.setText(password);
    }

    @Test
    public void newUserRegistersIsSignedInAndGoesHome() throws Exception {
        RegisterActivity register = openFromLogin();
        fill(register, "13800002001", "secret2");
        tap(register.submitBtn);
        assertEquals(View.VISIBLE, register.registerSuccess.getVisibility());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertEquals(backend.store.account("13800002001").mid, AccountManager.getInstance().getMid());
        assertEquals("secret2", backend.store.account("13800002001").password);
        // The saved user record must not contain the plain password, even though the backend
        // stores it.
        assertFalse(AccountManager.getInstance().getSysString(AccountManager.CURRENT_USER_KEY, "").contains("secret2"));

        // The move to the home screen happens later on the main looper, so five seconds of looper
        // time are run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(HomeActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void registeredPhoneIsOfferedTheLogin() throws Exception {
        signIn("13800002002");
        AccountManager.getInstance().clearUser();
        RegisterActivity register = openFromLogin();
        register.phoneEt.setText("13800002002");
        tap(register.sendCode);
        String dialog = dialogTexts();
        // The dialog's full text is passed as the failure message, so a mismatch shows what the
        // dialog held.
        assertTrue(dialog, dialog.contains("该手机号已注册示例") && dialog.contains("立即登录"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即登录");
        assertTrue(register.isFinishing());
    }

    @Test
    public void wrongCodeAndShortPasswordAreRefused() throws Exception {
        RegisterActivity register = openFromLogin();
        // The code here is the correct one, so only the five-character password can cause the
        // length toast.
        fill(register, "13800002003", "12345");
        tap(register.submitBtn);
        assertEquals(register.getString(R.string.forget_pwd_reset_length), toastText());

        register.pwdEt.setText("secret3");
        // Picks a code that cannot match the issued one: 111111 if the store issued 000000,
        // otherwise 000000.
        register.codeEt.setText("000000".equals(backend.store.sentCode("13800002003")) ? "111111" : "000000");
        tap(register.submitBtn);
        assertEquals("验证码错误", toastText());
        // A refused code leaves no account in the store and no local session.
        assertNull(backend.store.account("13800002003"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    /**
     * Reads only the most recent dialog, so it must be called right after the action that shows
     * the dialog.
     */
    static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }
}
