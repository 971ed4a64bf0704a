/*
 * Checks HomeFragment on the first home tab in two cases. For a signed-in user given a company in
 * the backend account info and work_no 0000 in the saved user, it reads the report figures, the
 * role label, the unread badge and the update dialog, and follows one shortcut. For a signed-out
 * user it checks the login prompt in the header and that a shortcut starts LoginActivity.
 */
package com.raldedor.jiebao.four.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.modules.main.tab.index.act.ActListActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.VersionManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard tab: the user's header, staff report figures, unread badge, update prompt and shortcut menu. */
@Config(qualifiers = "w400dp-h2400dp")
public class HomeFragmentTest extends AppTest {

    @Test
    public void staffSeeTheirCompanysMonthAndTheShortcutsOpenTheirScreens() throws Exception {
        Account.Data user = signIn("13900002101");
        // The company goes into the backend's account info and work_no into the locally saved
        // user. Both changes are made before HomeActivity opens, so the dashboard's first load
        // sees them.
        backend.store.account("13900002101").info.addProperty("company", "北京分公司");
        user.work_no = "0000";
        AccountManager.getInstance().saveUser(user);
        // the update prompt of an earlier test's screen is not showing here
        VersionManager.getManager().dialog = null;
        HomeActivity home = open(HomeActivity.class);
        HomeFragment dashboard = (HomeFragment) home.pagerAdapter.getItem(0);

        // this month's premium of the user's company, taken in and underwritten, in 10,000 yuan
        assertEquals("12.70万", dashboard.tv_ysjb.getText().toString());
        assertEquals("8.50万", dashboard.tv_cbjb.getText().toString());
        assertEquals("内勤", dashboard.tvProject.getText().toString());
        assertEquals("5", dashboard.tvUnreadCount.getText().toString());
        assertEquals(View.VISIBLE, dashboard.tvUnreadCount.getVisibility());

        // the server's version 1.1.0 is newer than this build: the update prompt shows
        StringBuilder prompt = new StringBuilder();
        // getLatestDialog is the last dialog shown. Its decor view is flattened to find the prompt
        // title.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), prompt);
        assertTrue(prompt.toString(), prompt.toString().contains("发现新版本"));
        click(dashboard.getView(), "公司活动");
        Intent next = nextScreen(home);
        assertEquals(ActListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutUserIsAskedToLogInBeforeAShortcut() throws Exception {
        app().initSdks();
        HomeActivity home = open(HomeActivity.class);
        HomeFragment dashboard = (HomeFragment) home.pagerAdapter.getItem(0);
        assertEquals("请登录", dashboard.tvName.getText().toString());
        // The product text also appears for a signed-out user, so this part of the dashboard loads
        // without sign-in.
        assertTrue(texts(home).contains("康健一生重疾险"));

        click(dashboard.getView(), "公司活动");
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
