/*
 * Tests that a member's weekly review, typed and saved on the edit copy of the week statistics
 * screen, appears on that week's page and locks it. The home opens at the current week through
 * POSITION, and page finds that week's fragment by its WEEK argument. The edit screen's result is
 * handed back to the home by hand. The test then polls until the page shows the saved text.
 */
package com.raldedor.jiebao.kotlin.journal.week;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.kotlin.journal.day.DayReportTest;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.time.TimeUtils;

import org.junit.Test;

/** Week statistics: the member's own review of the week is saved on the week's log and then locked. */
public class WeekStatisticsTest extends AppTest {

    @Test
    public void ownWeekReviewIsSavedAndLocked() throws Exception {
        String now = DayReportTest.planThisMonth("13800009551");
        // getWeekOfYear counts from 1 while POSITION is a zero-based pager index, hence week - 1:
        // in week 23 the pager opens at 22.
        int week = TimeUtils.getWeekOfYear(now);
        Intent intent = new Intent(app(), WeekStatisticsHomeActivity.class).putExtra("DATE", now)
                .putExtra("MID", AccountManager.getInstance().getMid()).putExtra("ISEDIT", false).putExtra("POSITION", week - 1);
        WeekStatisticsHomeActivity home = open(WeekStatisticsHomeActivity.class, intent);
        // This view is held and read again after the result, so the refresh has to update this
        // same fragment view.
        View page = page(home, week);
        click(page, "填写");
        Intent editIntent = shadowOf(home).getNextStartedActivity();
        WeekStatisticsHomeActivity edit = open(WeekStatisticsHomeActivity.class, editIntent);
        ((TextView) edit.findViewById(R.id.harvest_text)).setText("约到五位客户");
        ((TextView) edit.findViewById(R.id.improve_text)).setText("早些出门");
        click(edit.getWindow().getDecorView(), "保存");
        waitUntil(edit::isFinishing);

        shadowOf(home).receiveResult(editIntent, Activity.RESULT_OK, null);
        // The reload after the result is asynchronous, so the saved text is polled for rather than
        // asserted at once.
        waitUntil(() -> "约到五位客户".equals(((TextView) page.findViewById(R.id.harvest_text)).getText().toString()));
        // Once a review is saved, the week's submit control is disabled.
        assertFalse(page.findViewById(R.id.submit).isEnabled());
    }

    /** The view of the given week's page. */
    static View page(WeekStatisticsHomeActivity home, int week) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // WEEK is stored as a string, so the number is turned into a string before comparing;
            // a fragment with no arguments would throw here.
            if (String.valueOf(week).equals(f.getArguments().getString("WEEK"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for week " + week);
    }
}
