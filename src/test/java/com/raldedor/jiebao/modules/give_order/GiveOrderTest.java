/*
 * Checks the give-insurance order list and its search. The list screen holds three tab fragments,
 * one per state, and each loads on its own. loaded() is the sync point: it waits until a
 * fragment's presenter exists and has stopped loading. The search screen is opened from the right
 * navigation button and holds its own fragments, which reload after a keyword is submitted.
 */
package com.raldedor.jiebao.modules.give_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import com.raldedor.jiebao.AppTest;

import org.junit.Test;

/** Give-insurance orders: the three state tabs and the search. */
public class GiveOrderTest extends AppTest {

    @Test
    public void ordersByStateAndSearch() throws Exception {
        signIn("13700000121");
        GiveOrderListActivity screen = open(GiveOrderListActivity.class);
        // Every tab is waited on, not only the visible one, because the counts of all three are
        // checked.
        for (GiveOrderListFragment page : screen.fragments) {
            loaded(page);
        }
        assertEquals(2, screen.fragments.get(0).mAdapter.getCount());
        assertTrue(rows(screen.fragments.get(1).mAdapter, null).toString().contains("赠险-交通意外险"));
        assertTrue(rows(screen.fragments.get(2).mAdapter, null).toString().contains("赠险-住院津贴"));

        screen.onRightButtonClicked(null);
        GiveOrderListSearchActivity search = open(GiveOrderListSearchActivity.class, shadowOf(screen).getNextStartedActivity());
        for (GiveOrderListFragment page : search.mFragments) {
            loaded(page);
        }
        search.mInputEt.setText("住院");
        // Firing the IME search action runs the query as the keyboard's search key would.
        search.mInputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search reloads its fragments, so they are waited on again before counting.
        for (GiveOrderListFragment page : search.mFragments) {
            loaded(page);
        }
        assertEquals(1, search.mFragments.get(0).mAdapter.getCount());
        assertTrue(rows(search.mFragments.get(0).mAdapter, null).get(0).contains("赠险-住院津贴"));
        // The second state tab has no order matching the keyword.
        assertEquals(0, search.mFragments.get(1).mAdapter.getCount());
    }

    private static void loaded(GiveOrderListFragment page) throws Exception {
        // The presenter stays null until the fragment has been created, so it is checked before
        // isLoading.
        waitUntil(() -> page.mPresenter != null && !page.mPresenter.isLoading);
    }
}
