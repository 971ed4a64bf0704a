/*
 * Opens the fourth home tab as MyFragment in two cases. Signed in, it checks the phone number, the
 * unread count, the four nav entries, and that 我的收藏 starts CollectListActivity. Signed out, after
 * only initSdks, it checks the 未登录 name and the empty month income, that 设置 still opens
 * SetingActivity, and that 我的收藏 starts LoginActivity. Both signed-out screens are read from the
 * application's started intents.
 */
package com.raldedor.jiebao.four.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.modules.main.tab.mine.collect.CollectListActivity;
import com.raldedor.jiebao.modules.seting.SetingActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The "my" tab: the agent's card and figures, its entries, and what a signed-out user may open. */
@Config(qualifiers = "w400dp-h2400dp")
public class MyFragmentTest extends AppTest {

    @Test
    public void showsTheAgentAndUnreadCountAndItsEntriesOpenTheirScreens() throws Exception {
        signIn("13900002501");
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "我的");
        MyFragment my = (MyFragment) home.pagerAdapter.getItem(3);
        assertEquals("13900002501", my.mobileView.getText().toString());
        assertEquals("5", my.tvUnreadCount.getText().toString());
        assertEquals(4, my.navAdapter.getItemCount());

        click(my.getView(), "我的收藏");
        // nextScreen reads the Intent started from the activity, while the signed-out test reads
        // from the application, since each screen is expected to start from a different context.
        assertEquals(CollectListActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void signedOutUserMayOpenSettingsButIsSentToLoginElsewhere() throws Exception {
        app().initSdks();
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "我的");
        MyFragment my = (MyFragment) home.pagerAdapter.getItem(3);
        assertEquals("未登录", my.nameView.getText().toString());
        // Month income is left empty, not set to zero, when no one is signed in.
        assertTrue(my.monthIncomeView.getText().toString().isEmpty());

        click(my.getView(), "设置");
        assertEquals(SetingActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(1100); // the screen ignores a second tap within a second
        click(my.getView(), "我的收藏");
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
