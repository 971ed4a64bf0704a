/*
 * Runs the day work report against the backend from start to finish. planMonth uses the app's own
 * endpoints to set a month target and put all of it on one week. The tests then open
 * DayDetailActivity with the intent the work-log list builds. They submit or page through reports
 * and follow the links to the week and month statistics, checking that typed figures come back as
 * totals there. planThisMonth, dayIntent and text are shared with the other journal tests.
 */
package com.raldedor.jiebao.kotlin.journal.day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.kotlin.journal.CalendarActivity;
import com.raldedor.jiebao.kotlin.journal.month.MonthPlanDetailActivity;
import com.raldedor.jiebao.kotlin.journal.month.MonthStatisticsDetailActivity;
import com.raldedor.jiebao.kotlin.journal.week.WeekPlanHomeActivity;
import com.raldedor.jiebao.kotlin.journal.week.WeekPlanTest;
import com.raldedor.jiebao.kotlin.journal.week.WeekStatisticsHomeActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.time.TimeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Day report job: with this month's target split by week, a report submitted through the app shows in the day, week and month. */
public class DayReportTest extends AppTest {
    /**
     * These are the edit screen's figure fields the tests fill. One test sets sxInput apart from
     * the rest, and another sets sjInput apart.
     */
    static final int[] INPUTS = {R.id.yjInput, R.id.sjInput, R.id.sxInput, R.id.sgInput, R.id.jtInput, R.id.zyyuInput,
            R.id.zymtInput, R.id.zyjhsInput, R.id.zyccInput, R.id.zyzjsInput, R.id.zyyyuInput, R.id.zyymtInput,
            R.id.zyyjhsInput, R.id.zyyccInput, R.id.zyyzjsInput};

    @Test
    public void submittedDayReportShowsInTheDayWeekAndMonthStatistics() throws Exception {
        // The month target is 20000, so before any report the day shows it as its results.
        String now = planThisMonth("13800009201");
        DayDetailActivity day = open(DayDetailActivity.class, dayIntent(now));
        assertEquals("20000\n寿险业绩", text(day, R.id.results));

        day.findViewById(R.id.edit).performClick();
        Intent editIntent = shadowOf(day).getNextStartedActivity();
        DayEditActivity edit = open(DayEditActivity.class, editIntent);
        // Every field gets 2 except sxInput, which gets 3000. These are the 3000 and 2 later
        // expected in the week statistics.
        for (int id : INPUTS) {
            ((TextView) edit.findViewById(id)).setText(id == R.id.sxInput ? "3000" : "2");
        }
        edit.findViewById(R.id.submit).performClick();
        // Submitting finishes the edit screen only after the backend answers, so the test polls
        // for that. It then hands the edit screen's result back to the day screen, as the system
        // would.
        waitUntil(edit::isFinishing);
        shadowOf(day).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The day screen reloads on that result, and the test polls until the new figure shows.
        waitUntil(() -> "3000".equals(text(day, R.id.sxInput)));

        day.findViewById(R.id.weekPlanDetail).performClick();
        WeekPlanHomeActivity weekPlan = open(WeekPlanHomeActivity.class, shadowOf(day).getNextStartedActivity());
        // WeekPlanTest.currentPage gives the page now shown by the week plan's pager, where 周统计 is
        // clicked.
        click(WeekPlanTest.currentPage(weekPlan), "周统计");
        WeekStatisticsHomeActivity week = open(WeekStatisticsHomeActivity.class, shadowOf(weekPlan).getNextStartedActivity());
        assertEquals("3000", text(week, R.id.resultsA));
        assertEquals("2", text(week, R.id.addUserA));

        // The title bar's right button opens the month plan. It is called with no view.
        day.onRightButtonClicked(null);
        MonthPlanDetailActivity plan = open(MonthPlanDetailActivity.class, shadowOf(day).getNextStartedActivity());
        click(plan.getWindow().getDecorView(), "月统计");
        MonthStatisticsDetailActivity month = open(MonthStatisticsDetailActivity.class, shadowOf(plan).getNextStartedActivity());
        assertEquals("3000", text(month, R.id.resultsA));
        // The month shows the 3000 reported against the 20000 target that planMonth set.
        assertEquals("20000", text(month, R.id.resultsT));
    }

    @Test
    public void dayPagesBackAndForthButNotPastTodayAndTakesAPickedDate() throws Exception {
        String now = planThisMonth("13800009202");
        // 86400000 ms is one day, so this also plans the month yesterday falls in. On the first of
        // a month, that is the previous month.
        planMonth(new Date(System.currentTimeMillis() - 86400000L));
        post("work-log/day-submit", "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "life_results", "3000");
        DayDetailActivity day = open(DayDetailActivity.class, dayIntent(now));
        // Today is shown, so the next-day button starts disabled.
        assertFalse(day.findViewById(R.id.tomorrow).isEnabled());

        day.findViewById(R.id.yesterday).performClick();
        settle();
        // It is enabled again only while an earlier day is shown. Paging forward brings back today
        // and its 3000.
        assertTrue(day.findViewById(R.id.tomorrow).isEnabled());
        day.findViewById(R.id.tomorrow).performClick();
        settle();
        assertFalse(day.findViewById(R.id.tomorrow).isEnabled());
        assertEquals("3000", text(day, R.id.sxInput));

        day.findViewById(R.id.timepicker).performClick();
        Intent pick = shadowOf(day).getNextStartedActivity();
        CalendarActivity calendar = open(CalendarActivity.class, pick);
        // The current item modulo the number of pager pages picks the page view that shows the
        // current month.
        View month = calendar.calendarAdapter.getPagers().get(calendar.monthPager.getCurrentItem() % calendar.calendarAdapter.getPagers().size());
        // Clicking the text 1 picks the first of that month, and the calendar finishes at once.
        click(month, "1");
        assertTrue(calendar.isFinishing());
        shadowOf(day).receiveResult(pick, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        settle();
        // The picked date must show as the first of this month in the yyyy年MM月01日 form.
        assertTrue(text(day, R.id.timepicker), text(day, R.id.timepicker).startsWith(new SimpleDateFormat("yyyy年MM月01日").format(new Date())));
    }

    @Test
    public void aDayWithoutAReportShowsNoFiguresOfTheDayShownBefore() throws Exception {
        String now = planThisMonth("13800009204");
        planMonth(new Date(System.currentTimeMillis() - 86400000L));
        post("work-log/day-submit", "date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "life_results", "3000");
        DayDetailActivity day = open(DayDetailActivity.class, dayIntent(now));
        day.findViewById(R.id.yesterday).performClick();
        settle();
        // Yesterday has no report, so sxInput must be blank rather than still holding today's
        // 3000.
        assertEquals("", text(day, R.id.sxInput));
    }

    @Test
    public void dayReportWithABlankFigureIsNotSubmitted() throws Exception {
        String now = planThisMonth("13800009203");
        DayDetailActivity day = open(DayDetailActivity.class, dayIntent(now));
        day.findViewById(R.id.edit).performClick();
        DayEditActivity edit = open(DayEditActivity.class, shadowOf(day).getNextStartedActivity());
        for (int id : INPUTS) {
            ((TextView) edit.findViewById(id)).setText(id == R.id.sjInput ? " " : "1");
        }
        edit.findViewById(R.id.submit).performClick();
        settle();
        assertEquals("实际人数不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // This is read straight from the backend store: no day log row may exist for this member.
        assertTrue(backend.store.table("work_day_logs").stream().noneMatch(
                row -> row.get("mid").getAsString().equals(AccountManager.getInstance().getMid())));
    }

    /** Signs in, sets this month's target and puts all of it on this week; returns now in seconds. */
    public static String planThisMonth(String phone) throws Exception {
        signIn(phone);
        planMonth(new Date());
        // DATE extras carry seconds as a string, so now is returned in that form.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Sets the target of the day's month and puts all of it on the day's week. */
    static void planMonth(Date day) throws Exception {
        // TimeUtils takes seconds. The yyyy-MM key must match the month field of the month log
        // row.
        String seconds = String.valueOf(day.getTime() / 1000);
        String month = new SimpleDateFormat("yyyy-MM").format(day);
        post("work-log/month-plan-submit", "add_user", "4", "results", "20000", "policy_num", "8", "date", month);
        // The month log's id is looked up in the backend store by member id and month. If several
        // rows match, the last one wins; if none does, the id stays empty.
        String logId = "";
        for (JsonObject row : backend.store.table("work_month_logs")) {
            if (row.get("mid").getAsString().equals(AccountManager.getInstance().getMid()) && row.get("month").getAsString().equals(month)) {
                logId = row.get("id").getAsString();
            }
        }
        // week_json has one entry for every week of the year, from 1 to getMaxWeekOfYear. The
        // day's week gets 4, 20000 and 8, and every other week gets zeros, e.g.
        // {"weeks":3,"add_user":"0","results":"0","policy_num":"0"}.
        StringBuilder weeks = new StringBuilder("[");
        for (int w = 1; w <= TimeUtils.getMaxWeekOfYear(seconds); w++) {
            String[] v = w == TimeUtils.getWeekOfYear(seconds) ? new String[]{"4", "20000", "8"} : new String[]{"0", "0", "0"};
            weeks.append(w > 1 ? "," : "").append("{\"weeks\":").append(w).append(",\"add_user\":\"").append(v[0])
                    .append("\",\"results\":\"").append(v[1]).append("\",\"policy_num\":\"").append(v[2]).append("\"}");
        }
        // log_id ties the weekly split to the month log found above. content is sent as an empty
        // list.
        post("work-log/month-data-submit", "log_id", logId, "date", month, "content", "[]", "week_json", weeks + "]");
    }

    /** The intent the work-log list builds for a day (JournalMineAdapter). */
    public static Intent dayIntent(String seconds) {
        // LOG_ID is 0, MID is the signed-in member, and DATE is seconds as a string.
        return new Intent(app(), DayDetailActivity.class).putExtra("LOG_ID", "0")
                .putExtra("MID", AccountManager.getInstance().getMid()).putExtra("DATE", seconds);
    }

    static String text(Activity activity, int id) {
        // The cast requires the id to name a TextView, EditText included.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
