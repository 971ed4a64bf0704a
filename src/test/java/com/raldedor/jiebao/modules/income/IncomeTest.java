/*
 * Checks the income screens against the backend's money_income table. Its entries carry a
 * months_ago count instead of a date, so expected labels and totals are computed from today.
 * seedTotal sums the entries that land in a given year, which keeps the year assertions right
 * whatever month the tests run in. The month screen, history list, month detail and year picker
 * are each opened directly or followed through a started intent. The last test adds two
 * NavigationBar controls and checks the listener.
 */
package com.raldedor.jiebao.modules.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elrinex.baseui.ui.widget.NavigationBar;
import com.google.gson.JsonObject;
import com.nordatec.wheelview.widget.WheelView;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.income.detail.IncomeDetailActivity;
import com.raldedor.jiebao.modules.income.history.IncomeHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;

/** Income statements from the stand-in's seed income (dated relative to today). */
public class IncomeTest extends AppTest {

    @Test
    public void thisMonthShowsItsEntriesWithTheMonthAndYearTotals() throws Exception {
        signIn("13700000031");
        IncomeMonthActivity month = open(IncomeMonthActivity.class);
        Calendar now = Calendar.getInstance();
        // 978.50 is this month's sum. The year figure comes from seedTotal, and the trailing
        // separator stops a longer number from matching.
        assertTrue(texts(month), texts(month).contains("历史收入 | 978.50 | " + seedTotal(now.get(Calendar.YEAR)) + " | "));
        assertTrue(texts(month), texts(month).contains("推广费-守护重疾险"));
        assertTrue(texts(month), texts(month).contains("推广费-安康终身寿险"));
        // An entry from an earlier month must not appear on this month's screen.
        assertFalse(texts(month), texts(month).contains("推广费-百万医疗险"));

        click(month.getWindow().getDecorView(), "历史收入");
        assertEquals(IncomeHistoryActivity.class.getName(), shadowOf(month).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyListsTheMonthsAndOpensAMonthsEntries() throws Exception {
        signIn("13700000032");
        IncomeHistoryActivity history = open(IncomeHistoryActivity.class);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Calendar months are zero-based, hence the +1. A January date has MONTH 0 and is labelled
        // 1月.
        String label = last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月";
        // The cumulative figure covers every seeded entry.
        assertTrue(texts(history), texts(history).contains("累计收入 1777.30 元 | "));
        // Last month's row shows that month's sum.
        assertTrue(texts(history), texts(history).contains(label + " | 186.80 元"));

        click(history.getWindow().getDecorView(), label);
        Intent started = shadowOf(history).getNextStartedActivity();
        // The detail screen is opened with the intent the history row started, so it receives that
        // month.
        IncomeDetailActivity detail = open(IncomeDetailActivity.class, started);
        assertTrue(texts(detail), texts(detail).contains(label + " 收入 186.80 元 | 其他-服务补贴"));
        assertTrue(texts(detail), texts(detail).contains("推广费-百万医疗险"));
        assertFalse(texts(detail), texts(detail).contains("推广费-守护重疾险"));
    }

    @Test
    public void pickingAYearShowsOnlyThatYearsIncome() throws Exception {
        signIn("13700000033");
        IncomeHistoryActivity history = open(IncomeHistoryActivity.class);
        ((ViewGroup) history.getNavigationBar().getAlignContainer(NavigationBar.ControlAlign.HORIZONTAL_RIGHT)).getChildAt(0).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.view_wheel_layout);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(1);
        click(picker.getWindow().getDecorView(), "确定");

        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertTrue(texts(history), texts(history).contains("累计收入 " + seedTotal(year) + " 元"));
        // After the switch, no month label of the current year remains.
        assertFalse(texts(history), texts(history).contains(Calendar.getInstance().get(Calendar.YEAR) + "年"));
    }

    @Test
    public void aDeleteButtonBesideThePlusButtonIsAddedWithItsListener() throws Exception {
        signIn("13700000034");
        NavigationBar bar = open(IncomeHistoryActivity.class).getNavigationBar();
        // A plus button is added first and a delete button after it. They must be separate views,
        // and only the delete button carries the listener.
        View plus = bar.addControl(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, NavigationBar.ControlType.PLUS_BUTTON);
        boolean[] tapped = {false};
        View delete = bar.addControlWithListener(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, NavigationBar.ControlType.DELETE_BUTTON, v -> tapped[0] = true);
        assertNotSame(plus, delete);
        delete.performClick();
        assertTrue(tapped[0]);
    }

    /** The sum of the seed income entries that fall in this year. */
    private static String seedTotal(int year) {
        // Scale 2 makes an empty sum print as 0.00, matching the screens' two-decimal amounts.
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject entry : backend.store.table("money_income")) {
            Calendar c = Calendar.getInstance();
            // Counting back from the first of the month lands in the entry's month, whose year
            // decides inclusion. In February, months_ago 2 gives December of the previous year.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -entry.get("months_ago").getAsInt());
            if (c.get(Calendar.YEAR) == year) {
                // The amount is parsed from its string so the decimals stay exact.
                sum = sum.add(new BigDecimal(entry.get("money").getAsString()));
            }
        }
        return sum.toPlainString();
    }
}
