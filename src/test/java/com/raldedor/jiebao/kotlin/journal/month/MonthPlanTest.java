/*
 * Covers the month target and its weekly split. The target is set from the day screen's empty
 * state through SetMonthTargetActivity and read back from this member's work_month_logs row.
 * MonthPlanDetailActivity in edit mode then splits it over weeks, and the split shows in the plan.
 * A split whose new-member figures don't add up to the target must be refused with a toast, with
 * nothing stored. split, toast, own and type are shared with MonthStatisticsTest.
 */
package com.raldedor.jiebao.kotlin.journal.month;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.kotlin.journal.day.DayDetailActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Month job: the target set from the day report's empty state, then split by week in the month plan. */
public class MonthPlanTest extends AppTest {

    @Test
    public void monthTargetThenWeeklySplitShowInTheMonthPlan() throws Exception {
        signIn("13800009101");
        String mid = AccountManager.getInstance().getMid();
        Intent intent = new Intent(app(), DayDetailActivity.class).putExtra("LOG_ID", "0").putExtra("MID", mid)
                .putExtra("DATE", String.valueOf(System.currentTimeMillis() / 1000));
        DayDetailActivity day = open(DayDetailActivity.class, intent);
        assertTrue(texts(day), texts(day).contains("尚未提交本月目标"));

        click(day.getWindow().getDecorView(), "提交月目标");
        Intent targetIntent = shadowOf(day).getNextStartedActivity();
        SetMonthTargetActivity target = open(SetMonthTargetActivity.class, targetIntent);
        type(target, R.id.harvest_text, "4");
        type(target, R.id.improve_text, "20000");
        type(target, R.id.opinion_text, "8");
        target.findViewById(R.id.submit).performClick();
        waitUntil(target::isFinishing);
        // This keeps the backend's own row object. After the split is submitted, the same object
        // holds the new weeks without being looked up again.
        JsonObject month = own("work_month_logs", mid);
        assertEquals("20000", month.get("results").getAsString());

        // The result is delivered with no data. The day screen reloads and then offers 制定计划.
        shadowOf(day).receiveResult(targetIntent, Activity.RESULT_OK, null);
        settle();
        click(day.getWindow().getDecorView(), "制定计划");
        MonthPlanDetailActivity plan = open(MonthPlanDetailActivity.class, shadowOf(day).getNextStartedActivity());
        assertEquals("20000", ((TextView) plan.findViewById(R.id.results)).getText().toString());

        plan.findViewById(R.id.monthEdit).performClick();
        Intent editIntent = shadowOf(plan).getNextStartedActivity();
        MonthPlanDetailActivity edit = open(MonthPlanDetailActivity.class, editIntent);
        // Week one gets 1/5000/2 and week two gets 3/15000/6, which sum to the 4/20000/8 target.
        split(edit, "1", "5000", "2", "3", "15000", "6");
        edit.findViewById(R.id.submit).performClick();
        waitUntil(edit::isFinishing);
        // The backend keeps each week's three figures under its week number, as an array of
        // strings.
        assertEquals("[\"3\",\"15000\",\"6\"]", month.getAsJsonObject("weeks").get("2").toString());
        shadowOf(plan).receiveResult(editIntent, Activity.RESULT_OK, null);
        ViewGroup weeks = plan.findViewById(R.id.monthPlan);
        // The second row of the plan, week two, must show 15000 once the plan reloads after the
        // result.
        waitUntil(() -> "15000".equals(((TextView) weeks.getChildAt(1).findViewById(R.id.edit2)).getText().toString()));
    }

    @Test
    public void weeklySplitThatMissesTheMonthTargetIsRefused() throws Exception {
        signIn("13800009102");
        String mid = AccountManager.getInstance().getMid();
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        // The target is posted straight to the backend for this month, so the target screen is
        // skipped.
        post("work-log/month-plan-submit", "add_user", "4", "results", "20000", "policy_num", "8",
                "date", new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date()));
        // This opens the plan editor directly, with EDIT true and both dates set to now in
        // seconds.
        Intent intent = new Intent(app(), MonthPlanDetailActivity.class).putExtra("MID", mid).putExtra("DATE", now)
                .putExtra("CURRENTDATE", now).putExtra("EDIT", true);
        MonthPlanDetailActivity edit = open(MonthPlanDetailActivity.class, intent);
        // Results (5000+15000) and policies (2+6) match the target, but new members sum to 1+2=3,
        // not 4.
        split(edit, "1", "5000", "2", "2", "15000", "6");
        edit.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("增员拆分与月目标不相等", toast());
        assertFalse(edit.isFinishing());
        // The refused split must leave the month row without a weeks object.
        assertFalse(own("work_month_logs", mid).has("weeks"));
    }

    /** Types the first two weeks' figures and zero in the other weeks. */
    static void split(Activity edit, String... figures) {
        // figures holds three values for each of the first two weeks, in the order edit1, edit2,
        // edit3. Week w, field f reads figures[w*3+f], so week two's second value is figures[4].
        // With two or more rows, at least six values are needed.
        ViewGroup weeks = edit.findViewById(R.id.monthPlan);
        int[] ids = {R.id.edit1, R.id.edit2, R.id.edit3};
        for (int w = 0; w < weeks.getChildCount(); w++) {
            for (int f = 0; f < 3; f++) {
                ((TextView) weeks.getChildAt(w).findViewById(ids[f])).setText(w < 2 ? figures[w * 3 + f] : "0");
            }
        }
    }

    /** The text of the last toast (the app's MDFToast shows it in its own view). */
    static String toast() {
        // A toast must have been shown already, and its view must contain text_toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
    }

    /**
     * Returns the first row in the table whose mid matches, or null if none does.
     */
    static JsonObject own(String table, String mid) {
        for (JsonObject row : backend.store.table(table)) {
            if (mid.equals(row.get("mid").getAsString())) {
                return row;
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
