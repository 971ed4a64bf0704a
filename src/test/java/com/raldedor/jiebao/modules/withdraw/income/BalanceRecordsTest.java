/*
 * Checks the income and expense list against the records the backend serves for a freshly
 * signed-in user. Each test opens the list, opens the filter panel with its button, and picks a
 * type with pick(). pick() clicks the grid item whose position matches the title's index in the
 * activity's titles array, then runs delayed main-looper work and settles. One test follows a
 * filtered row into its detail screen; the other picks a type with no records and expects the
 * empty page.
 */
package com.raldedor.jiebao.modules.withdraw.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;

import java.time.Duration;

/** Balance records (account/log of the stand-in: the seed income less withdrawals), filtered by type. */
public class BalanceRecordsTest extends AppTest {

    @Test
    public void recordsAreFilteredByTypeAndOpenInTheirDetail() throws Exception {
        signIn("13700000011");
        InComeListActivity records = open(InComeListActivity.class);
        View root = records.getWindow().getDecorView();
        assertTrue(texts(records), texts(records).contains("推广费-守护重疾险"));

        click(root, "筛选");
        assertEquals(View.VISIBLE, records.findViewById(R.id.act_withdraw_list_layout).getVisibility());
        // texts() joins visible texts with " | ", so this also checks that the six filter titles
        // appear in this order.
        assertTrue(texts(records), texts(records).contains("全部 | 推广费 | 活动奖励 | 其他 | 提现 | 退款"));
        pick(records, "活动奖励");
        assertTrue(texts(records), texts(records).contains("活动奖励-开门红"));
        assertTrue(texts(records), texts(records).contains("活动奖励-新人首单"));
        // No row with the promotion-fee prefix is left after the pick.
        assertFalse(texts(records), texts(records).contains("推广费-"));
        assertEquals(View.GONE, records.findViewById(R.id.act_withdraw_list_layout).getVisibility());

        click(root, "活动奖励-开门红");
        // A row tap starts the detail with a plain startActivity, and that intent carries the
        // record to InComeDetailActivity.
        Intent started = shadowOf(records).getNextStartedActivity();
        InComeDetailActivity detail = open(InComeDetailActivity.class, started);
        // The amount is shown with a leading + and two decimals: 200 becomes "+200.00".
        assertTrue(texts(detail), texts(detail).contains("+200.00 | 交易成功 | 类型 | 活动奖励-开门红"));
        assertTrue(texts(detail), texts(detail).contains("实际到账 | 200.00 | 到账账户 | 余额"));
    }

    @Test
    public void aTypeWithoutRecordsShowsTheEmptyPage() throws Exception {
        signIn("13700000012");
        InComeListActivity records = open(InComeListActivity.class);
        click(records.getWindow().getDecorView(), "筛选");
        pick(records, "退款");
        // The empty-page text shows instead of rows when the chosen type has no records.
        assertTrue(texts(records), texts(records).contains("暂无收支记录"));
        assertFalse(texts(records), texts(records).contains("推广费-"));
    }

    /** Taps the filter grid's item with this title, then lets the list reload and the panel close. */
    private static void pick(InComeListActivity records, String title) throws Exception {
        GridView grid = records.findViewById(R.id.act_withdraw_list_grid_view);
        // The title must match an entry of titles exactly; otherwise indexOf gives -1.
        int position = java.util.Arrays.asList(records.titles).indexOf(title);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Advances the main looper by 300 ms so tasks posted with a delay up to then run; settle()
        // then lets the reload finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
    }
}
