/*
 * Drives account cancellation end to end: each test signs in, opens the settings screen, clicks
 * its cancel-account entry and opens CanaleActivity from the intent that settings started. The
 * outcome is checked on both sides, through the backend store's cancelled flag and through
 * AccountManager's session. The first test then retries a password login with the same phone, to
 * prove that a cancelled account is refused and not just logged out.
 */
package com.raldedor.jiebao.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.seting.SetingActivity;

import org.junit.Test;

/** Cancelling the account from the settings screen, against the backend stand-in. */
public class CanaleActivityTest extends AppTest {

    /**
     * The settings screen starts the intent, so it is read from the application's shadow. The
     * phone signed in here is the one the cancel form is expected to prefill.
     */
    private static CanaleActivity openFromSettings(String phone) throws Exception {
        signIn(phone);
        SetingActivity settings = open(SetingActivity.class);
        click(settings.getWindow().getDecorView(), "注销账号");
        return open(CanaleActivity.class, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() throws Exception {
        CanaleActivity cancel = openFromSettings("13800004001");
        // The phone field is filled from the signed-in account without any setText, so only the
        // password is typed.
        assertEquals("13800004001", cancel.phonePwdEt.getText().toString());
        cancel.mPwdEt.setText("secret1");
        tap(cancel.mPwdSubmitBtn);
        assertTrue(backend.store.account("13800004001").cancelled);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // A successful cancel both clears the local session and starts the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = open(LoginActivity.class);
        login.phonePwdEt.setText("13800004001");
        login.mPwdEt.setText("secret1");
        // The agreement box must be ticked, or the submit stops before any request is sent.
        tap(login.tv_check);
        tap(login.mPwdSubmitBtn);
        assertEquals("该账号已注销", toastText());
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordKeepsTheAccount() throws Exception {
        CanaleActivity cancel = openFromSettings("13800004002");
        cancel.mPwdEt.setText("wrong1");
        tap(cancel.mPwdSubmitBtn);
        assertEquals("密码错误", toastText());
        // A wrong password leaves the cancelled flag unset and keeps the session in place.
        assertFalse(backend.store.account("13800004002").cancelled);
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }
}
