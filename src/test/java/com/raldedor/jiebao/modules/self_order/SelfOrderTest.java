/*
 * Tests the self-purchase order list, whose activity holds one list fragment per order state, and
 * the search screen reached from its navigation bar. Each fragment's presenter loads that
 * fragment's rows. loaded waits until the presenter exists and has stopped loading, and every
 * count check depends on that. Rows are rendered through rows and matched by text, and a delete
 * goes through the row's button and a confirmation dialog.
 */
package com.raldedor.jiebao.modules.self_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import com.raldedor.jiebao.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Self-purchase orders: three states, search, delete. */
public class SelfOrderTest extends AppTest {

    @Test
    public void ordersByStateAndADeletedOrderLeavesListAndSearch() throws Exception {
        signIn("13700000111");
        SelfOrderListActivity screen = open(SelfOrderListActivity.class);
        // The first tab holds every order, two for this account; the other two indexes are single
        // states.
        SelfOrderListFragment all = screen.fragments.get(0);
        for (SelfOrderListFragment page : screen.fragments) {
            loaded(page);
        }
        assertEquals(2, all.mAdapter.getCount());
        assertEquals(1, screen.fragments.get(1).mAdapter.getCount());
        assertTrue(rows(screen.fragments.get(2).mAdapter, null).get(0).contains("百万医疗险"));

        assertEquals(1, search(screen, "出行").fragments.get(0).mAdapter.getCount());

        // Deleting asks for confirmation; after 确定 the count is polled until it drops from two to
        // one instead of being checked once.
        click(all.mAdapter.getView(rowOf(all, "意外险-出行无忧"), null, all.mList.getRefreshableView()), "删除");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitUntil(() -> all.mAdapter.getCount() == 1);
        assertFalse(rows(all.mAdapter, null).toString().contains("出行无忧"));

        // A new search after the delete finds nothing, so the order is gone from the backend too
        // and not only from the list on screen.
        assertEquals(0, search(screen, "出行").fragments.get(0).mAdapter.getCount());
    }

    @Test
    public void deletingAnOrderAlreadyGoneKeepsItsRow() throws Exception {
        signIn("13700000112");
        SelfOrderListActivity screen = open(SelfOrderListActivity.class);
        SelfOrderListFragment all = screen.fragments.get(0);
        loaded(all);
        // The order is deleted straight through the backend first, so the screen's own delete
        // request finds it already gone.
        post("order/online-personal-order-del", "order_id", "S3001");

        click(all.mAdapter.getView(rowOf(all, "意外险-出行无忧"), null, null), "删除");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The failed delete must leave both rows in place, including the one that was tapped.
        assertEquals(2, all.mAdapter.getCount());
        assertTrue(rows(all.mAdapter, null).toString().contains("意外险-出行无忧"));
    }

    private static int rowOf(SelfOrderListFragment list, String title) {
        for (int i = 0; i < list.mAdapter.getCount(); i++) {
            if (rows(list.mAdapter, null).get(i).contains(title)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    /** Opens the search from the navigation bar's search button and searches the keyword. */
    private static SelfOrderListSearchActivity search(SelfOrderListActivity screen, String keyword) throws Exception {
        // Passing null to onRightButtonClicked acts as the navigation bar's search button, and the
        // intent it starts is opened as the search screen.
        screen.onRightButtonClicked(null);
        SelfOrderListSearchActivity search = open(SelfOrderListSearchActivity.class, shadowOf(screen).getNextStartedActivity());
        search.mInputEt.setText(keyword);
        search.mInputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(search.fragments.get(0));
        return search;
    }

    private static void loaded(SelfOrderListFragment page) throws Exception {
        waitUntil(() -> page.mPresenter != null && !page.mPresenter.isLoading);
    }
}
