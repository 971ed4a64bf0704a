package com.raldedor.jiebao.modules.main;

import static org.junit.Assert.assertTrue;

import com.raldedor.jiebao.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The older five-tab home, kept as a screen: each tab fills from the stand-in. */
@Config(qualifiers = "w400dp-h2400dp")
public class MainTabFragmentActivityTest extends AppTest {

    @Test
    public void olderHomeTabsShowTheServersData() throws Exception {
        signIn("13900003301");
        String shown = texts(open(MainTabFragmentActivity.class));
        assertTrue(shown, shown.contains("首页 | 展业 | 获客 | 学习 | 我的"));
        // business: the to-dos placed in the calendar; services: the feed; study: the classes
        assertTrue(shown, shown.contains("展业待办提醒（共2条）"));
        assertTrue(shown, shown.contains("早安问候：今天也要元气满满，守护家人从一份保障开始。第1期"));
        assertTrue(shown, shown.contains("销售技巧"));
        // mine: the balance, amount in settlement and this month's income from the wallet
        assertTrue(shown, shown.contains("1777.30 | 595.00 | 978.50"));
    }
}
