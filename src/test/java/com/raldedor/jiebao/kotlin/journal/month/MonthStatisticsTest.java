/*
 * Tests the month statistics screen. A member with a planned month opens the edit copy through 填写
 * and cannot save until the main gain is filled. After saving, the text shows on the viewing copy
 * and its button is disabled. When someone else's month with no log id is opened, the button reads
 * 审批 and is disabled. statistics builds the intent that the month plan's button builds.
 */
package com.raldedor.jiebao.kotlin.journal.month;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.kotlin.journal.day.DayReportTest;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;

/** Month statistics: the member reviews their own month; a supervisor's opinion waits for that review. */
public class MonthStatisticsTest extends AppTest {

    @Test
    public void ownReviewNeedsItsMainGainThenIsSavedAndLocked() throws Exception {
        String now = DayReportTest.planThisMonth("13800009601");
        String mid = AccountManager.getInstance().getMid();
        // The log id comes from this member's month row, which planThisMonth created.
        Intent intent = statistics(MonthPlanTest.own("work_month_logs", mid).get("id").getAsString(), mid, now);
        MonthStatisticsDetailActivity month = open(MonthStatisticsDetailActivity.class, intent);
        click(month.getWindow().getDecorView(), "填写");
        Intent editIntent = shadowOf(month).getNextStartedActivity();
        MonthStatisticsDetailActivity edit = open(MonthStatisticsDetailActivity.class, editIntent);

        // Only the improve field is filled, so saving must fail on the empty main gain and keep
        // the screen open.
        MonthPlanTest.type(edit, R.id.improve_text, "多约面谈");
        click(edit.getWindow().getDecorView(), "保存");
        assertEquals("主要收获不能为空", MonthPlanTest.toast());
        assertFalse(edit.isFinishing());

        MonthPlanTest.type(edit, R.id.harvest_text, "签下两单");
        click(edit.getWindow().getDecorView(), "保存");
        waitUntil(edit::isFinishing);
        // The viewing screen reloads after the result, and the test polls until the saved text
        // shows.
        shadowOf(month).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitUntil(() -> "签下两单".equals(((TextView) month.findViewById(R.id.harvest_text)).getText().toString()));
        // Once the review is saved, the submit button stays disabled.
        assertFalse(month.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void supervisorCannotGiveAnOpinionBeforeTheMemberReviews() throws Exception {
        signIn("13800009602");
        // An empty log id and another member's mid make the signed-in user a viewer of a month
        // that has no review yet.
        MonthStatisticsDetailActivity month = open(MonthStatisticsDetailActivity.class,
                statistics("", "m2001", String.valueOf(System.currentTimeMillis() / 1000)));
        assertEquals("审批", ((TextView) month.findViewById(R.id.submit)).getText().toString());
        assertFalse(month.findViewById(R.id.submit).isEnabled());
    }

    /** The intent the month plan's "月统计" button builds. */
    static Intent statistics(String logId, String mid, String seconds) {
        // ISEDIT false opens the viewing copy. The edit copy is the one started by the 填写 click.
        return new Intent(app(), MonthStatisticsDetailActivity.class).putExtra("DATE", seconds).putExtra("ID", logId)
                .putExtra("MID", mid).putExtra("ISEDIT", false);
    }
}
