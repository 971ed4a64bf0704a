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
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(HomeActivity.class.getName(), next(settings));
    }

    @Test
    public void passwordRowsChangeWhatIsSetAndSetWhatIsNot() throws Exception {
        signIn("13800005003");
        SetingActivity settings = open(SetingActivity.class);
        tap(settings.findViewById(R.id.activity_set_change_pwd_rl));
        assertEquals(AmendLogPwdActivity.class.getName(), next(settings));
        tap(settings.findViewById(R.id.activity_set_pay_pwd_rl));
        assertEquals(SetPayPwdActivity.class.getName(), next(settings));
    }

    @Test
    public void loggedOutUserSeesNoAccountRows() throws Exception {
        app().initSdks();
        SetingActivity settings = open(SetingActivity.class);
        assertEquals(View.GONE, settings.mUnLogTv.getVisibility());
        assertEquals(View.GONE, settings.mAboutPwdLl.getVisibility());
        assertEquals(View.GONE, settings.cancellation.getVisibility());
    }

    @Test
    public void clearingTheCacheShowsZero() throws Exception {
        signIn("13800005004");
        SetingActivity settings = open(SetingActivity.class);
        tap(settings.findViewById(R.id.activity_set_close_cache_rl));
        waitUntil(() -> "0B".equals(settings.mCacheTv.getText().toString()));
        assertEquals("清除成功", toastText());
    }

    @Test
    public void feeSwitchIsRememberedOnTheNextVisit() throws Exception {
        signIn("13800005005");
        SetingActivity settings = open(SetingActivity.class);
        assertFalse(settings.mIntroductTv.isChecked());
        tap(settings.mIntroductTv);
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
        assertTrue(String.valueOf(privacy.getExtras()), String.valueOf(privacy.getExtras()).contains(backend.webHomePath()));
    }
}
