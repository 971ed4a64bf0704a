/*
 * Exercises the settings screen for signed-in and guest users: which rows show, and what each tap
 * starts, shows or stores. Taps are made on the real views, and the started activity is read from
 * the shadow's queue of started intents through next. Dialog buttons are found by their text in
 * the latest dialog's window. The fee switch test reopens the screen to check that the switch's
 * state persists.
 */
package com.raldedor.jiebao.modules.seting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.seting.about.AboutUsActivity;
import com.raldedor.jiebao.modules.seting.amendlogpwd.AmendLogPwdActivity;
import com.raldedor.jiebao.modules.seting.paypwd.setpaypwd.SetPayPwdActivity;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen: about, password rows, cache, the fee switch, agreement pages, log out. */
public class SetingActivityTest extends AppTest {

    /**
     * Takes the next intent the activity started and returns its target class name, or null if
     * none was started; each call uses up one intent, so calls must follow the taps in order.
     */
    private static String next(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        signIn("13800005001");
        SetingActivity settings = open(SetingActivity.class);
        tap(settings.findViewById(R.id.activity_set_about_rl));
        AboutUsActivity about = open(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity());
        // The expected text is built from the version name the app reports, so the check follows
        // the running build and not a fixed string.
        assertTrue(texts(about), texts(about).contains("版本 " + SharedPreUtils.getAppVersionName(about)));
    }

    @Test
    public void logOutAsksFirstThenDropsTheSessionAndGoesHome() throws Exception {
        signIn("13800005002");
        SetingActivity settings = open(SetingActivity.class);
        tap(settings.mUnLogTv);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(dialog, "确定要退出吗") != null);
        click(dialog, "确定");
        // Confirming ends the session at once: the account manager no longer reports a login, and
        // the home screen is the next activity started.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(HomeActivity.class.getName(), next(settings));
    }

    @Test
    public void passwordRowsChangeWhatIsSetAndSetWhatIsNot() throws Exception {
        signIn("13800005003");
        SetingActivity settings = open(SetingActivity.class);
        // A newly signed-in test account has a login password but no pay password, so one row
        // opens the change screen and the other opens the set screen.
        click(settings.getWindow().getDecorView(), "登录密码");
        assertEquals(AmendLogPwdActivity.class.getName(), next(settings));
        click(settings.getWindow().getDecorView(), "支付密码");
        assertEquals(SetPayPwdActivity.class.getName(), next(settings));
    }

    @Test
    public void loggedOutUserSeesNoAccountRows() throws Exception {
        // Without signIn only the SDKs are started, so the screen opens with no user and must hide
        // every account row.
        app().initSdks();
        SetingActivity settings = open(SetingActivity.class);
        String seen = texts(settings);
        assertTrue(seen, seen.contains("关于我们"));
        for (String row : new String[] {"登录密码", "支付密码", "退出登录", "注销账号"}) {
            assertFalse(seen, seen.contains(row));
        }
    }

    @Test
    public void clearingTheCacheShowsZero() throws Exception {
        signIn("13800005004");
        SetingActivity settings = open(SetingActivity.class);
        tap(settings.findViewById(R.id.activity_set_close_cache_rl));
        // The cache size text is polled until it reads 0B, because clearing may finish after the
        // tap returns.
        waitUntil(() -> "0B".equals(settings.mCacheTv.getText().toString()));
        assertEquals("清除成功", toastText());
    }

    @Test
    public void feeSwitchIsRememberedOnTheNextVisit() throws Exception {
        signIn("13800005005");
        SetingActivity settings = open(SetingActivity.class);
        assertFalse(settings.mIntroductTv.isChecked());
        tap(settings.mIntroductTv);
        // A second, fresh SetingActivity must read the switch as checked, so the tap must have
        // stored its state.
        assertTrue(open(SetingActivity.class).mIntroductTv.isChecked());
    }

    @Test
    public void agreementRowsOpenTheirPages() throws Exception {
        signIn("13800005006");
        SetingActivity settings = open(SetingActivity.class);
        tap(settings.findViewById(R.id.protocol));
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), privacy.getComponent().getClassName());
        tap(settings.findViewById(R.id.protocol_fuwu));
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), terms.getComponent().getClassName());
        // Only the privacy intent's extras are checked for the web home path; the terms intent is
        // checked for its target class alone.
        assertTrue(String.valueOf(privacy.getExtras()), String.valueOf(privacy.getExtras()).contains(backend.webHomePath()));
    }
}
