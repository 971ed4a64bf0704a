/*
 * Checks the commission list against the backend's seeded commission. The latest month's total
 * sits at the top, the previous month is listed below it, and each opens its own breakdown. The
 * second test adds twelve months of an earlier year for a fresh account. It loads the first page
 * and one more, then checks the top total and the count of listed months.
 */
package com.raldedor.jiebao.modules.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.modules.commission.detail.CommissionDetailActivity;

import org.junit.Test;

import java.util.Calendar;

/** Commission by month and its breakdown, from the stand-in's seed commission. */
public class CommissionTest extends AppTest {

    @Test
    public void monthsListWithTheLatestOnTopAndEachOpensItsBreakdown() throws Exception {
        signIn("13700000041");
        CommissionListActivity list = open(CommissionListActivity.class);
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        // Day 1 is set before stepping back a month, so the result never depends on the current
        // day; in January the step lands on December of the previous year.
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        // Calendar months are zero-based, hence the + 1: MONTH 2 gives 3月.
        String lastLabel = last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月";
        assertTrue(texts(list), texts(list).contains("查看明细 | 778.50 | " + lastLabel + " | 186.80"));

        click(list.getWindow().getDecorView(), "查看明细");
        CommissionDetailActivity latest = open(CommissionDetailActivity.class, shadowOf(list).getNextStartedActivity());
        String label = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        assertTrue(texts(latest), texts(latest).contains(label));
        assertTrue(texts(latest), texts(latest).contains("寿险佣金: | 578.50 | 安康终身寿险 | 320.00 | 守护重疾险 | 258.50 | 奖励: | 200.00 | 开门红 | 200.00"));

        // The previous month is opened from the same list by its label.
        click(list.getWindow().getDecorView(), lastLabel);
        Intent started = shadowOf(list).getNextStartedActivity();
        CommissionDetailActivity previous = open(CommissionDetailActivity.class, started);
        assertTrue(texts(previous), texts(previous).contains("健康险佣金: | 126.80 | 百万医疗险 | 126.80 | 其他: | 60.00 | 服务补贴 | 60.00"));
    }

    @Test
    public void loadingMoreMonthsKeepsTheLatestOnTopAndEveryOtherMonthListed() throws Exception {
        signIn("13700000042");
        // Months go in from 12 down to 1, each with a commission equal to its number, so month 12
        // carries 12.00.
        for (int month = 12; month >= 1; month--) {
            JsonObject row = new JsonObject();
            row.addProperty("year", "2020");
            row.addProperty("month", String.valueOf(month));
            row.addProperty("commission", month + ".00");
            backend.store.account("13700000042").table("money_commission").add(row);
        }
        CommissionListActivity list = open(CommissionListActivity.class);
        loaded(list.mPresenter);
        list.mPresenter.doLoadMore();
        loaded(list.mPresenter);
        // After the second page loads, the header still shows the newest added month.
        assertEquals("12.00", list.commissionTv.getText().toString());
        // Twelve months with one in the header leaves 11 rows in the list.
        assertEquals(11, list.adapter.getCount());
    }
}
