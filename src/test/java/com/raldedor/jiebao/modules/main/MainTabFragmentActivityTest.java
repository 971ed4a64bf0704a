package com.raldedor.jiebao.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.modules.main.tab.business.BusinessTabFragment;
import com.raldedor.jiebao.modules.main.tab.business.SubList;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The older five-tab home, kept as a screen: each tab fills from the stand-in. */
@Config(qualifiers = "w400dp-h2400dp")
public class MainTabFragmentActivityTest extends AppTest {

    @Test
    public void olderHomeTabsShowTheServersData() throws Exception {
        signIn("13900003301");
        MainTabFragmentActivity home = open(MainTabFragmentActivity.class);
        // each tab fills from its own replies, which the stand-in serves one after another
        waitUntil(() -> texts(home).contains("销售技巧") && texts(home).contains("1777.30 | 595.00 | 978.50")
                && texts(home).contains("展业待办提醒（共2条）") && texts(home).contains("第1期"));
        String shown = texts(home);
        assertTrue(shown, shown.contains("首页 | 展业 | 获客 | 学习 | 我的"));
        // business: the to-dos placed in the calendar; services: the feed; study: the classes
        assertTrue(shown, shown.contains("展业待办提醒（共2条）"));
        assertTrue(shown, shown.contains("早安问候：今天也要元气满满，守护家人从一份保障开始。第1期"));
        assertTrue(shown, shown.contains("销售技巧"));
        // mine: the balance, amount in settlement and this month's income from the wallet
        assertTrue(shown, shown.contains("1777.30 | 595.00 | 978.50"));
    }

    @Test
    public void businessTabShowsTheServersEightTools() throws Exception {
        signIn("13900003302");
        MainTabFragmentActivity home = open(MainTabFragmentActivity.class);
        waitUntil(() -> tools(home).contains("产品中心"));
        // exactly one page of eight: the last page is not dropped
        assertTrue(tools(home), tools(home).contains("客户管理") && tools(home).contains("产品中心"));
        // its loading spinner shows a drawable of the app's own
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BusinessTabFragment) {
                ((BusinessTabFragment) tab).showLoading();
                Uri spinner = ReflectionHelpers.callInstanceMethod(((BusinessTabFragment) tab).loadingController, "getMainUri");
                assertEquals("drawable", home.getResources().getResourceTypeName(Integer.parseInt(spinner.getLastPathSegment())));
                assertEquals(View.VISIBLE, ((View) ((BusinessTabFragment) tab).sdvLoading.getParent()).getVisibility());
            }
        }
    }

    /** The business tab's tools, once its reply has arrived. */
    private static String tools(MainTabFragmentActivity home) {
        StringBuilder tools = new StringBuilder();
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof BusinessTabFragment) {
                for (Object tool : ((BusinessTabFragment) tab).businessWorkAdapter.getData()) {
                    tools.append(((SubList) tool).title).append(" | ");
                }
            }
        }
        return tools.toString();
    }
}
