/*
 * Drives the car-insurance order list. The first page fragment's two rows are checked, and tapping
 * an order's status view starts H5Activity for that order. The title's right button opens search,
 * where two plate prefixes are searched in turn on the same screen. loaded polls a page's
 * presenter until it exists and has stopped loading, and every read of rows waits on it.
 */
package com.raldedor.jiebao.modules.carorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;

import org.junit.Test;

import java.util.List;

/** Car-insurance orders: the list, opening an order, two searches by plate in one screen. */
public class CarOrderTest extends AppTest {

    @Test
    public void ordersListOpenAndSearchByPlate() throws Exception {
        signIn("13700000131");
        CarOrderListActivity screen = open(CarOrderListActivity.class);
        CarOrderListFragment list = screen.fragments.get(0);
        loaded(list);
        // Rows are read straight from the adapter with a null parent, so rows not laid out are
        // included too.
        List<String> shown = rows(list.mAdapter, null);
        assertEquals(2, shown.size());
        assertTrue(shown.get(0).contains("京A12345"));

        // The order opens from its status view, not from the whole row.
        list.mAdapter.getView(0, null, null).findViewById(R.id.item_order_statue).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra(H5Activity.URL).endsWith("/web/car/C5001"));

        screen.onRightButtonClicked(null);
        CarOrderListSearchActivity search = open(CarOrderListSearchActivity.class, shadowOf(screen).getNextStartedActivity());
        search.mInputEt.setText("沪B");
        // The search runs from the keyboard's search action, not from a button.
        search.mInputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(search.fragments.get(0));
        List<String> found = rows(search.fragments.get(0).mAdapter, null);
        assertEquals(1, found.size());
        assertTrue(found.get(0).contains("沪B67890"));

        search.mInputEt.setText("京A");
        search.mInputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(search.fragments.get(0));
        // The second search replaces the first one's results, so the earlier plate must be gone
        // from the screen.
        String onScreen = texts(search);
        assertTrue(onScreen.contains("京A12345"));
        assertFalse(onScreen.contains("沪B67890"));
    }

    private static void loaded(CarOrderListFragment page) throws Exception {
        // The presenter may still be null just after the fragment is created, so both conditions
        // are checked.
        waitUntil(() -> page.mPresenter != null && !page.mPresenter.isLoading);
    }
}
