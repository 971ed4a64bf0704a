/*
 * Checks the login-password change screen, reached by tapping the row on the settings screen and
 * opening the intent it starts. The typed old and new passwords are sent when the button is
 * tapped. Success is read back from the backend's stored account password, the toast and the
 * screen finishing.
 */
package com.raldedor.jiebao.modules.seting.amendlogpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.seting.SetingActivity;

import org.junit.Test;

/** Changing the login password from the settings screen: the old one first, then the new one. */
public class AmendLogPwdActivityTest extends AppTest {

    private static AmendLogPwdActivity openFromSettings(String phone) throws Exception {
        signIn(phone);
        SetingActivity settings = open(SetingActivity.class);
        tap(settings.findViewById(R.id.activity_set_change_pwd_rl));
        return open(AmendLogPwdActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void passwordIsChangedAfterTheOldOneIsChecked() throws Exception {
        AmendLogPwdActivity amend = openFromSettings("13800006001");
        // secret1 is the password a signed-in test account holds, as the checks in both tests
        // show.
        amend.mOldPwdEt.setText("secret1");
        amend.mNewPwdEt.setText("newpass6");
        tap(amend.findViewById(R.id.activity_amend_log_pwd_btn));
        assertEquals("newpass6", backend.store.account("13800006001").password);
        assertEquals("登录密码修改成功", toastText());
        assertTrue(amend.isFinishing());
    }

    @Test
    public void wrongOldPasswordOrShortNewOneChangesNothing() throws Exception {
        AmendLogPwdActivity amend = openFromSettings("13800006002");
        amend.mOldPwdEt.setText("secret1");
        // A five-character new password is refused with the length message even though the old
        // password is right.
        amend.mNewPwdEt.setText("short");
        tap(amend.findViewById(R.id.activity_amend_log_pwd_btn));
        assertEquals(amend.getString(R.string.activity_set_pwd_set_pwd_lenth), toastText());

        amend.mOldPwdEt.setText("wrong1");
        amend.mNewPwdEt.setText("newpass6");
        tap(amend.findViewById(R.id.activity_amend_log_pwd_btn));
        assertEquals("原密码错误", toastText());
        // Neither refused attempt may change the stored password.
        assertEquals("secret1", backend.store.account("13800006002").password);
    }
}
