/*
 * Checks that an activity line typed on the edit copy of the week-plan screen shows on the
 * read-only copy once the edit closes. planThisMonth supplies the DATE, so the week shown falls in
 * the month it planned. The screen opens with ISEDIT false, its edit button starts a second
 * instance of the same activity, and that instance's RESULT_OK is fed back to the first by hand.
 * row finds list rows by item type among the rows laid out; currentPage reads the shown week
 * through the activity's fragment cache.
 */
package com.raldedor.jiebao.kotlin.journal.week;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.kotlin.journal.day.DayReportTest;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;

/** Week plan job: the week's targets from the month plan, and activity lines written in the week's edit page. */
public class WeekPlanTest extends AppTest {

    @Test
    public void weekPlanLineAddedInEditShowsInTheWeek() throws Exception {
        String now = DayReportTest.planThisMonth("13800009501");
        WeekPlanHomeActivity home = open(WeekPlanHomeActivity.class, new Intent(app(), WeekPlanHomeActivity.class)
                .putExtra("DATE", now).putExtra("MID", AccountManager.getInstance().getMid()).putExtra("ISEDIT", false));
        View page = currentPage(home);
        // The week's target is taken from the month plan, so this figure follows what
        // planThisMonth set up.
        assertEquals("20000", ((TextView) page.findViewById(R.id.subTitle)).getText().toString());
        assertTrue(find(page, "还未填写本周活动企划，请填写~") != null);

        page.findViewById(R.id.editWeekPaln).performClick();
        Intent editIntent = shadowOf(home).getNextStartedActivity();
        WeekPlanHomeActivity edit = open(WeekPlanHomeActivity.class, editIntent);
        WeekPlanDetailFragment form = (WeekPlanDetailFragment) edit.getSupportFragmentManager().getFragments().get(0);
        ListView rows = form.mList.getRefreshableView();
        // Tapping the add row (type 1) inserts an empty plan line; settle lets the list lay it out
        // before the type-0 row is looked up.
        row(rows, 1).performClick();
        settle();
        EditText line = row(rows, 0).findViewById(R.id.et_value);
        // The text is set between requestFocus and clearFocus, the way a user enters the field and
        // leaves it.
        line.requestFocus();
        line.setText("周六社区讲座");
        line.clearFocus();
        click(rows, "提交");
        waitUntil(edit::isFinishing);

        // Robolectric does not deliver the result on its own; passing the same edit intent lets
        // the home match it to its request and reload the page.
        shadowOf(home).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitUntil(() -> find(currentPage(home), "周六社区讲座") != null);
    }

    /** The first list row of the type (0 plan line, 1 add row, 2 button). */
    static View row(ListView rows, int type) {
        // Only attached children are scanned, and child i maps to adapter position firstVisible +
        // i, so a row scrolled out of view is never found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object item = rows.getItemAtPosition(rows.getFirstVisiblePosition() + i);
            if (item instanceof WeekPlanDetailResult.Item && ((WeekPlanDetailResult.Item) item).type == type) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** The view of the pager's current week. */
    public static View currentPage(WeekPlanHomeActivity home) {
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.viewPager);
        // The fragment cache is indexed by pager position, so the current item gives the visible
        // week's fragment.
        return home.getFragmentCache().get(pager.getCurrentItem()).getView();
    }
}
