/*
 * Drives the subordinates' log flow for a signed-in manager, one screen after another. The journal
 * home opens the subordinate list, which is checked for rows grouped by rank. One member's row
 * then opens that member's day detail, and the row's month button opens their month plan. Each
 * screen is built from the intent the previous one queued, so the order of clicks matters. Both
 * detail screens must hide their edit controls.
 */
package com.raldedor.jiebao.kotlin.journal.subordinate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.kotlin.journal.day.DayDetailActivity;
import com.raldedor.jiebao.kotlin.journal.month.MonthPlanDetailActivity;
import com.raldedor.jiebao.modules.journal.JournalMainActivity;

import org.junit.Test;

/** Subordinates' logs: the team grouped by rank, each member's day and month plan open read-only. */
public class SubordinateListActivityTest extends AppTest {

    @Test
    public void subordinatesOpenTheirDayAndMonthPlanReadOnly() throws Exception {
        signIn("13800009401");
        JournalMainActivity home = open(JournalMainActivity.class);
        click(home.getWindow().getDecorView(), "下属日志");
        // getNextStartedActivity pops the intent the click queued, so the list is built with
        // exactly the extras the home screen put on it.
        SubordinateListActivity list = open(SubordinateListActivity.class, shadowOf(home).getNextStartedActivity());
        String shown = texts(list);
        assertTrue(shown, shown.contains("高级经理 | 周建国") && shown.contains("直辖组 | 王芳"));

        // The name is a text view inside the row, so its parent is the clickable row; the same row
        // also holds the month button tapped below.
        View row = (View) find(list.getWindow().getDecorView(), "周建国").getParent();
        row.performClick();
        DayDetailActivity day = open(DayDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The day detail is keyed by the tapped member's id in the MID extra, not by the signed-in
        // user's.
        assertEquals("m2001", day.getIntent().getStringExtra("MID"));
        // The edit control has to be GONE, not merely invisible, for a subordinate's day.
        assertEquals(View.GONE, day.findViewById(R.id.edit).getVisibility());

        row.findViewById(R.id.month).performClick();
        MonthPlanDetailActivity plan = open(MonthPlanDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("20", ((TextView) plan.findViewById(R.id.results)).getText().toString());
        assertTrue(texts(plan).contains("辅导新人完成首单"));
        assertEquals(View.GONE, plan.findViewById(R.id.monthEdit).getVisibility());
    }
}
