/*
 * Checks setting a first login password on an account that has none. The backend password is
 * blanked, and the stored user's has_password is set to 0 and saved, so the settings password row
 * opens SetPwdActivity instead of the change screen. One refused and one accepted entry are then
 * checked against the backend and the stored user.
 */
package com.raldedor.jiebao.modules.seting.setpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.seting.SetingActivity;

import org.junit.Test;

/** Setting a login password on an account that has none, from the settings screen. */
public class SetPwdActivityTest extends AppTest {

    @Test
    public void accountWithoutPasswordSetsOne() throws Exception {
        signIn("13800007001");
        backend.store.account("13800007001").password = "";
        Account.Data user = AccountManager.getInstance().getUser();
        user.has_password = 0;
        AccountManager.getInstance().saveUser(user);

        SetingActivity settings = open(SetingActivity.class);
        tap(settings.findViewById(R.id.activity_set_change_pwd_rl));
        SetPwdActivity set = open(SetPwdActivity.class, shadowOf(settings).getNextStartedActivity());
        // A password containing a space is refused on the screen and the backend password stays
        // empty; a valid one is then stored, and the saved user's has_password turns to 1.
        set.mPwdEt.setText("my pass");
        tap(set.findViewById(R.id.activity_set_first_pwd_btn));
        assertEquals(set.getString(R.string.register_submit_pwd_contains_space), toastText());
        assertEquals("", backend.store.account("13800007001").password);

        set.mPwdEt.setText("mypass7");
        tap(set.findViewById(R.id.activity_set_first_pwd_btn));
        assertEquals("mypass7", backend.store.account("13800007001").password);
        assertEquals(1, AccountManager.getInstance().getUser().has_password);
        assertTrue(set.isFinishing());
    }
}
