/*
 * Drives the ranking screens against the test backend: a signed-in user opens the hub, each tile
 * is tapped to start a list screen, and the texts on screen are compared with expected figures.
 * The helper shows polls a screen through waitUntil until a text fragment appears, and list turns
 * the intent a tile starts into an opened activity. Two tests change rows of the backend's rank
 * tables for a single case and restore them in a finally block, so later tests see the same data.
 */
package com.raldedor.jiebao.modules.rankings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.rankings.commission_rank.CommissionRankActivity;
import com.raldedor.jiebao.modules.rankings.product_rank.ProductRankActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Rankings: the hub with the user's own ranks and the four lists it opens, by month and by year. */
public class RankingTest extends AppTest {

    @Test
    public void hubShowsOwnRanksAndOpensTheFourRankings() throws Exception {
        signIn("13700000161");
        RankingHomeActivity hub = open(RankingHomeActivity.class);
        // The hub's own-rank line gives the commission rank and then the premium rank, joined by
        // the " | " separator that texts puts between views.
        shows(hub, "佣金榜 | 4 | 保费榜 | 5");

        shows(list(hub, R.id.activity_ranking_home_ins_money_rl), "保费月榜 | ￥8800.00 | 用户0161 | 5 | ￥126000.00");
        shows(list(hub, R.id.activity_ranking_home_product_rl), "产品月榜 | 320件 | 出行无忧意外险");
        shows(list(hub, R.id.activity_ranking_home_institution_rl), "机构团队月榜 | 北京一部 | ￥560000.00");

        // The cast holds only because list opens whatever class the tapped tile's intent names; a
        // tile leading elsewhere would fail here with ClassCastException.
        CommissionRankActivity commission = (CommissionRankActivity) list(hub, R.id.activity_ranking_home_commission_rl);
        shows(commission, "佣金月榜 | ￥978.50 | 用户0161 | 4 | ￥8600.00");
        // The right button opens a period dialog, and choosing the year option switches the list
        // to yearly figures, which are checked by title and by amount.
        commission.onRightButtonClicked(null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按本年排行");
        shows(commission, "佣金年榜");
        shows(commission, "￥96000.00");
    }

    @Test
    public void yearWithFewerProductCategoriesOpensOnItsFirstCategory() throws Exception {
        signIn("13700000162");
        ProductRankActivity rank = open(ProductRankActivity.class);
        shows(rank, "出行无忧意外险");
        click(rank.getWindow().getDecorView(), "寿险");
        shows(rank, "安康终身寿险");
        // subList(4, 6) takes the fifth and sixth product rows, the ones the life category shows
        // here.
        List<JsonObject> products = backend.store.table("rank_products");
        // The rows are copied first because removeAll on the backing list with its own subList
        // view would change that view while it is being read.
        List<JsonObject> life = new ArrayList<>(products.subList(4, 6));
        products.removeAll(life);
        // With those rows gone the year has one category fewer, so switching to the year must fall
        // back to the first category and show its figure; the finally block puts the rows back
        // even if the wait fails.
        try {
            rank.onRightButtonClicked(null);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按本年排行");
            shows(rank, "4100件");
        } finally {
            products.addAll(life);
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    public void anAgentWithoutCommissionShowsNoAmountOfAnother() throws Exception {
        signIn("13700000163");
        // get(4) is the fifth agent; blanking its yearly commission gives one agent who has a
        // monthly amount but no yearly one.
        JsonObject last = backend.store.table("rank_agents").get(4);
        last.addProperty("commission_year", "");
        try {
            CommissionRankActivity commission = open(CommissionRankActivity.class);
            shows(commission, "￥120.00");
            commission.onRightButtonClicked(null);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按本年排行");
            shows(commission, "￥96000.00");
            // After the switch to the year, the monthly ￥120.00 must be gone, so an empty yearly
            // commission may not keep the amount shown before.
            assertFalse(texts(commission), texts(commission).contains("￥120.00"));
        } finally {
            last.addProperty("commission_year", "1500");
        }
    }

    /** Waits until the screen shows the text (its figures have arrived). */
    private static void shows(Activity screen, String text) throws Exception {
        try {
            waitUntil(() -> texts(screen).contains(text));
        } catch (AssertionError timedOut) {
            throw new AssertionError("<" + text + "> not in: " + texts(screen));
        }
    }

    /** Taps a tile of the hub and opens the list it starts. */
    private static Activity list(RankingHomeActivity hub, int tile) throws Exception {
        hub.findViewById(tile).performClick();
        // getNextStartedActivity removes the recorded intent, so each tile tap needs exactly one
        // call to list.
        Intent next = shadowOf(hub).getNextStartedActivity();
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }
}
