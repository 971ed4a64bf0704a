package com.raldedor.jiebao.kotlin.journal.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.kotlin.journal.month.MonthPlanDetailActivity;
import com.raldedor.jiebao.kotlin.journal.month.MonthStatisticsDetailActivity;
import com.raldedor.jiebao.kotlin.journal.week.WeekPlanHomeActivity;
import com.raldedor.jiebao.kotlin.journal.week.WeekStatisticsHomeActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.time.TimeUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Day report job: with this month's target split by week, a report submitted through the app shows in the day, week and month. */
public class DayReportTest extends AppTest {
    static final int[] INPUTS = {R.id.yjInput, R.id.sjInput, R.id.sxInput, R.id.sgInput, R.id.jtInput, R.id.zyyuInput,
            R.id.zymtInput, R.id.zyjhsInput, R.id.zyccInput, R.id.zyzjsInput, R.id.zyyyuInput, R.id.zyymtInput,
            R.id.zyyjhsInput, R.id.zyyccInput, R.id.zyyzjsInput};

    @Test
    public void submittedDayReportShowsInTheDayWeekAndMonthStatistics() throws Exception {
        String now = planThisMonth("13800009201");
        DayDetailActivity day = open(DayDetailActivity.class, dayIntent(now));
        assertEquals("20000\n寿险业绩", text(day, R.id.results));

        day.findViewById(R.id.edit).performClick();
        Intent editIntent = shadowOf(day).getNextStartedActivity();
        DayEditActivity edit = open(DayEditActivity.class, editIntent);
        for (int id : INPUTS) {
            ((TextView) edit.findViewById(id)).setText(id == R.id.sxInput ? "3000" : "2");
        }
        edit.findViewById(R.id.submit).performClick();
        settle();
        assertTrue(edit.isFinishing());
        shadowOf(day).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        settle();
        assertEquals("3000", text(day, R.id.sxInput));

        day.findViewById(R.id.weekPlanDetail).performClick();
        WeekPlanHomeActivity weekPlan = open(WeekPlanHomeActivity.class, shadowOf(day).getNextStartedActivity());
        click(weekPlan.getWindow().getDecorView(), "周统计");
        WeekStatisticsHomeActivity week = open(WeekStatisticsHomeActivity.class, shadowOf(weekPlan).getNextStartedActivity());
        assertEquals("3000", text(week, R.id.resultsA));
        assertEquals("2", text(week, R.id.addUserA));

        day.onRightButtonClicked(null);
        MonthPlanDetailActivity plan = open(MonthPlanDetailActivity.class, shadowOf(day).getNextStartedActivity());
        click(plan.getWindow().getDecorView(), "月统计");
        MonthStatisticsDetailActivity month = open(MonthStatisticsDetailActivity.class, shadowOf(plan).getNextStartedActivity());
        assertEquals("3000", text(month, R.id.resultsA));
        assertEquals("20000", text(month, R.id.resultsT));
    }

    /** Signs in, sets this month's target and puts all of it on this week; returns now in seconds. */
    static String planThisMonth(String phone) throws Exception {
        signIn(phone);
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        post("work-log/month-plan-submit", "add_user", "4", "results", "20000", "policy_num", "8", "date", month);
        String logId = "";
        for (JsonObject row : backend.store.table("work_month_logs")) {
            if (row.get("mid").getAsString().equals(AccountManager.getInstance().getMid())) {
                logId = row.get("id").getAsString();
            }
        }
        post("work-log/month-data-submit", "log_id", logId, "date", month, "content", "[]", "week_json",
                "[{\"weeks\":" + TimeUtils.getWeekOfYear(now) + ",\"add_user\":\"4\",\"results\":\"20000\",\"policy_num\":\"8\"}]");
        return now;
    }

    /** The intent the work-log list builds for a day (JournalMineAdapter). */
    static Intent dayIntent(String seconds) {
        return new Intent(app(), DayDetailActivity.class).putExtra("LOG_ID", "0")
                .putExtra("MID", AccountManager.getInstance().getMid()).putExtra("DATE", seconds);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
