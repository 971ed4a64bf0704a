/*
 * Exercises product browsing. ProductHomeActivity hosts ProductHomeFragment, whose fragments array
 * holds a ProductUpgradeFragment for each channel tab. Each filter click, company pick or keyword
 * search reloads that fragment's rightAdapter. shows() waits until the adapter's titles, formatted
 * by List.toString, equal an expected string such as "[百万医疗险]". The file also covers the older
 * ProductListActivity with its search screen, a paging test that briefly adds eleven products to
 * the shared backend table, and the two filter adapters.
 */
package com.raldedor.jiebao.modules.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.product.search.ProductSearchActivity;
import com.raldedor.jiebao.modules.product.upgrade.ProductResult;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Products: the browser with its channel tabs and filters, and the older list with its search. */
public class ProductTest extends AppTest {

    @Test
    public void productsNarrowByChannelCategoryLabelCompanyAndKeyword() throws Exception {
        signIn("13700000141");
        ProductHomeActivity screen = open(ProductHomeActivity.class);
        ProductHomeFragment home = (ProductHomeFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // fragments[0] is the first channel tab; its unfiltered list holds one product here.
        ProductUpgradeFragment agency = (ProductUpgradeFragment) home.fragments[0];
        shows(agency, "[少儿教育金]");

        click(home.getView(), "网销产品");
        ProductUpgradeFragment online = (ProductUpgradeFragment) home.fragments[1];
        shows(online, "[安康终身寿险]");

        // Filters narrow step by step: the category keeps two products, the label keeps one, and
        // clicking the same label again clears it, giving two again.
        click(online.getView(), "健康险");
        shows(online, "[守护重疾险, 百万医疗险]");
        click(online.getView(), "医疗险");
        shows(online, "[百万医疗险]");
        click(online.getView(), "医疗险");
        shows(online, "[守护重疾险, 百万医疗险]");

        click(online.getView(), "保险公司");
        // The company filter is picked in a dialog and leaves one product.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "平安人寿");
        shows(online, "[守护重疾险]");

        // The keyword search applies on top of the company filter still set, so "百万" finds nothing
        // even though 百万医疗险 exists in the category.
        online.ceSearch.setText("百万");
        online.ceSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(online, "[]");
        assertEquals(android.view.View.VISIBLE, online.nodata_ll.getVisibility());
    }

    @Test
    public void olderListShowsItsChannelAndItsSearchFindsByKeyword() throws Exception {
        signIn("13700000142");
        ProductListActivity list = open(ProductListActivity.class, new Intent(app(), ProductListActivity.class)
                .putExtra(ProductListActivity.PRODUCT_TYPE_EXTRA, false));
        loaded(list.mPresenter);
        assertEquals(3, list.mAdapter.getCount());
        assertTrue(rows(list.mAdapter, null).get(0).contains("安康终身寿险"));

        list.tvSearch.performClick();
        ProductSearchActivity search = open(ProductSearchActivity.class, shadowOf(list).getNextStartedActivity());
        search.ceSearch.setText("医疗");
        search.ceSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(search.mPresenter);
        assertEquals(1, search.mAdapter.getCount());
        assertTrue(rows(search.mAdapter, null).get(0).contains("百万医疗险"));
    }

    @Test
    public void pullingUpLoadsTheNextPageOfTheCategory() throws Exception {
        // The backend's products table is shared, so the copies added here are removed in finally
        // and later tests see the original data.
        List<JsonObject> products = backend.store.table("products");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // Each copy of the second product is moved to channel_id "2", with market_id 600 to
            // 6010 and titles 重疾险0 to 重疾险10, so all eleven are told apart.
            JsonObject p = products.get(1).deepCopy();
            p.addProperty("channel_id", "2");
            p.addProperty("market_id", "60" + i);
            p.addProperty("title", "重疾险" + i);
            added.add(p);
        }
        products.addAll(added);
        try {
            signIn("13700000143");
            ProductHomeActivity screen = open(ProductHomeActivity.class);
            ProductHomeFragment home = (ProductHomeFragment) screen.getSupportFragmentManager().getFragments().get(0);
            ProductUpgradeFragment agency = (ProductUpgradeFragment) home.fragments[0];
            shows(agency, "[少儿教育金]");
            click(agency.getView(), "健康险");
            // The first page stops at ten rows, so 重疾险10, the eleventh copy, can only arrive with
            // the next page.
            waitUntil(() -> agency.rightAdapter.getCount() == 10);

            // Runs main-thread work scheduled within the next two seconds before the pull is
            // simulated.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            pullUp(agency.rl_status_refresh);
            waitUntil(() -> agency.rightAdapter.getCount() == 11);
            assertEquals("重疾险10", agency.rightAdapter.getItem(10).title);
        } finally {
            // Runs even when an assertion fails, so the added rows never leak into other tests.
            products.removeAll(added);
        }
    }

    @Test
    public void filterCellsShowTheirNames() {
        // ScreenItem is an inner class, so it is created through a ProductScreenResult instance.
        ProductScreenResult.ScreenItem item = new ProductScreenResult().new ScreenItem();
        item.name = "保险公司";
        List<ProductScreenResult.ScreenItem> items = new ArrayList<>();
        items.add(item);
        FrameLayout parent = new FrameLayout(app());
        // Both adapters are built with an empty string and one item, and each must put the item's
        // name into its own layout's text view.
        View cell = new ProductScreenAdapter(app(), "", items).getView(0, null, parent);
        assertEquals("保险公司", ((TextView) cell.findViewById(R.id.tvScreenItem)).getText().toString());
        View row = new ProductScreenListAdapter(app(), "", items).getView(0, null, parent);
        assertEquals("保险公司", ((TextView) row.findViewById(R.id.item_ins_list_where_tv)).getText().toString());
    }

    /**
     * Sends a down event 10 px above the bottom, two moves upward ending 3000 px higher and an up
     * event, 10 ms apart, straight to the layout. For a height h, y goes from h-10 to h-3010, well
     * past the view's top.
     */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 3000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 3000, 0));
    }

    /** Waits until the product list shows these titles (a filter's reply has arrived). */
    private static void shows(ProductUpgradeFragment list, String expected) throws Exception {
        // waitUntil signals a timeout with AssertionError; the catch re-runs the comparison with
        // assertEquals, so the failure shows expected and actual titles.
        try {
            waitUntil(() -> titles(list).toString().equals(expected));
        } catch (AssertionError timedOut) {
            assertEquals(expected, titles(list).toString());
        }
    }

    /**
     * Reads titles in adapter order, so the string is compared in display order.
     */
    private static List<String> titles(ProductUpgradeFragment list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.rightAdapter.getCount(); i++) {
            ProductResult.ProductData item = list.rightAdapter.getItem(i);
            out.add(item.title);
        }
        return out;
    }
}
