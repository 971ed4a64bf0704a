/*
 * Checks the personal work-log home on a tall screen, so the week list fits. The first test
 * submits today's day log through post before the home screen opens, so the screen reports today
 * as submitted. It then reaches the screen by the home fragment's shortcut and checks that tapping
 * the content opens DayDetailActivity for today. The second test saves a user without a branch and
 * checks that the subordinates button is absent.
 */
package com.raldedor.jiebao.modules.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.four.ui.fragment.HomeFragment;
import com.raldedor.jiebao.kotlin.journal.day.DayDetailActivity;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** My work logs: the work-log home lists this month's days by week with today's status. */
@Config(qualifiers = "w400dp-h2400dp")
public class JournalMainActivityTest extends AppTest {

    @Test
    public void homeShortcutOpensMyLogsWithTodaysStatusAndTheDay() throws Exception {
        signIn("13800009301");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The log is submitted before any screen opens, so the first load already sees it.
        post("work-log/day-submit", "date", today, "life_results", "500");
        HomeActivity start = open(HomeActivity.class);
        // The shortcut sits in the first page of the home pager.
        click(((HomeFragment) start.pagerAdapter.getItem(0)).getView(), "工作日志");
        JournalMainActivity home = open(JournalMainActivity.class, shadowOf(start).getNextStartedActivity());
        String shown = texts(home);
        assertTrue(shown, shown.contains("今日已提交") && shown.contains("本周") && shown.contains(today));

        home.findViewById(R.id.rlContent).performClick();
        Intent day = shadowOf(home).getNextStartedActivity();
        assertEquals(DayDetailActivity.class.getName(), day.getComponent().getClassName());
        // The DATE extra is today's local midnight in epoch seconds. Parsing yyyy-MM-dd gives
        // midnight in the default zone, and dividing by 1000 drops the milliseconds.
        assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(today).getTime() / 1000), day.getStringExtra("DATE"));
    }

    @Test
    public void aUserWithoutABranchGetsNoSubordinatesButton() throws Exception {
        Account.Data user = signIn("13800009302");
        user.hasBranch = false;
        // The changed flag is saved back because the screen reads the stored user.
        AccountManager.getInstance().saveUser(user);
        JournalMainActivity home = open(JournalMainActivity.class);
        // find returns null when no view shows that text.
        assertNull(find(home.getWindow().getDecorView(), "下属日志"));
    }
}
