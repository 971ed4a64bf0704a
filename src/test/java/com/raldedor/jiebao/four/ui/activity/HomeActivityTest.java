/*
 * Drives HomeActivity under Robolectric on a 400dp by 2400dp screen. The first test signs in,
 * moves the bottom navigation from tab to tab, and checks the pager position and the text
 * flattened from each tab's view. The second test checks the start tab chosen from an intent
 * extra, given either as an index or as a fragment class, and that a recreate keeps the tab
 * selected last.
 */
package com.raldedor.jiebao.four.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.four.ui.fragment.ProductFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home screen's four tabs, each filled from the stand-in, and the choice of the tab shown. */
@Config(qualifiers = "w400dp-h2400dp")
public class HomeActivityTest extends AppTest {

    @Test
    public void eachTabShowsWhatTheServerComputed() throws Exception {
        signIn("13900002001");
        HomeActivity home = open(HomeActivity.class);
        assertEquals(0, home.mViewPager.getCurrentItem());
        String first = tab(home, 0);
        // The failure message is the whole flattened text, so a failed assertion shows what the
        // tab did display.
        assertTrue(first, first.contains("用户2001") && first.contains("康健一生重疾险") && first.contains("公司活动"));

        click(home.navigationView, "产品");
        assertEquals(1, home.mViewPager.getCurrentItem());
        assertTrue(tab(home, 1).contains("安康终身寿险 | 终身"));
        click(home.navigationView, "生态圈");
        assertTrue(tab(home, 2).contains("新品培训资料 | 视频") && tab(home, 2).contains("生态圈资讯第1期"));
        click(home.navigationView, "我的");
        // this month's income, the amount in settlement and the balance, summed from the wallet
        assertTrue(tab(home, 3), tab(home, 3).contains("978.50 | 本月收入 | 595.00 | 待结算 | 1777.30 | 余额"));
    }

    @Test
    public void opensOnTheAskedTabAndKeepsItWhenRebuilt() throws Exception {
        signIn("13900002002");
        Intent byIndex = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.INIT_ITEM_TYPE_KEY, 2);
        assertEquals(2, open(HomeActivity.class, byIndex).mViewPager.getCurrentItem());

        Intent byFragment = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(HomeActivity.FRAGMENT_CLASS_KEY, ProductFragment.class);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, byFragment).setup();
        settle();
        assertEquals(1, controller.get().mViewPager.getCurrentItem());

        // The byFragment extra alone gives tab 1. Selecting 3 before recreate and finding 3
        // afterwards shows that the saved selection wins over the extra.
        controller.get().selectTab(3);
        controller.recreate();
        settle();
        assertEquals(3, controller.get().mViewPager.getCurrentItem());
    }

    /**
     * Flattens the view of the fragment the pager adapter holds at index into one string through
     * collect. The tests switch to a tab before reading it, so its view has been built.
     */
    private static String tab(HomeActivity home, int index) {
        StringBuilder out = new StringBuilder();
        Fragment tab = home.pagerAdapter.getItem(index);
        collect(tab.getView(), out);
        return out.toString();
    }
}
