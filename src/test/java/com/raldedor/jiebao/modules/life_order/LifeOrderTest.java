/*
 * Checks life-insurance orders. LifeOrderListActivity holds an online and an offline fragment, and
 * EXTRA_PAGER_POSITION 1 opens on the offline one. Each fragment's presenter loads after open,
 * after a state filter click and after a search, and loaded() waits on it before rows are read.
 * Deleting an order must remove it from the list, from later searches and, for offline orders,
 * from the unfiltered list. search() repeats the path a person takes from the list's search bar.
 * The last test shows that commission amounts appear only after the navigation toggle.
 */
package com.raldedor.jiebao.modules.life_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.life_order.offline.LifeOffLineListFragment;
import com.raldedor.jiebao.modules.life_order.offline.LifeOffLineSearchActivity;
import com.raldedor.jiebao.modules.life_order.online.LifeOnLineListFragment;
import com.raldedor.jiebao.modules.life_order.online.LifeOnLineSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Life-insurance orders: the online and offline tabs, their state filters, search, open, delete. */
public class LifeOrderTest extends AppTest {

    @Test
    public void onlineOrdersFilterByStateAndADeletedOrderLeavesListAndSearch() throws Exception {
        signIn("13700000101");
        LifeOrderListActivity screen = open(LifeOrderListActivity.class);
        LifeOnLineListFragment online = screen.onLineFragment;
        loaded(online.mPresenter);
        // The unfiltered online tab lists all three orders.
        assertEquals(3, online.mAdapter.getCount());

        // A state filter reloads the list, so it is waited on again.
        click(online.getView(), "待支付");
        loaded(online.mPresenter);
        // The list view is passed as the rows' parent.
        List<String> unpaid = rows(online.mAdapter, online.mList.getRefreshableView());
        assertEquals(1, unpaid.size());
        assertTrue(unpaid.get(0).contains("守护重疾险"));

        // The search matches one order by keyword before anything is deleted.
        assertEquals(1, search(screen, online, "安康").mAdapter.getCount());

        click(online.getView(), "全部");
        loaded(online.mPresenter);
        // The row index is looked up by title, because the list order is not fixed here, and that
        // row's delete button is clicked.
        click(online.mAdapter.getView(rowOf(online, "安康终身寿险"), null, online.mList.getRefreshableView()), "删除");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The confirmed delete reloads the list with one order fewer.
        waitUntil(() -> online.mAdapter.getCount() == 2);
        assertTrue(!rows(online.mAdapter, online.mList.getRefreshableView()).toString().contains("安康终身寿险"));

        LifeOnLineSearchActivity after = search(screen, online, "安康");
        assertEquals(0, after.mAdapter.getCount());
        // A search with no hits shows the empty-state text.
        assertTrue(texts(after).contains("暂无订单"));
    }

    @Test
    public void offlineOrdersFilterOpenAndADeletedOrderLeavesListAndSearch() throws Exception {
        signIn("13700000102");
        LifeOrderListActivity screen = open(LifeOrderListActivity.class, new Intent(app(), LifeOrderListActivity.class)
                .putExtra(LifeOrderListActivity.EXTRA_PAGER_POSITION, 1));
        LifeOffLineListFragment offline = screen.offLineFragment;
        loaded(offline.mPresenter);
        assertEquals(2, offline.mAdapter.getCount());

        click(offline.getView(), "已出单");
        loaded(offline.mPresenter);
        List<String> issued = rows(offline.mAdapter, offline.mList.getRefreshableView());
        assertEquals(1, issued.size());
        assertTrue(issued.get(0).contains("国寿福终身寿险"));

        // Tapping the status opens the order's web page, with the order id at the end of the URL.
        offline.mAdapter.getView(0, null, offline.mList.getRefreshableView()).findViewById(com.raldedor.jiebao.R.id.item_order_statue).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra(H5Activity.URL).endsWith("/web/order/F2001"));

        // Deleting under the issued filter empties that view. The unfiltered list then keeps the
        // other offline order.
        offline.mAdapter.getView(0, null, offline.mList.getRefreshableView()).findViewById(com.raldedor.jiebao.R.id.tvDelete).performClick();
        waitUntil(() -> offline.mAdapter.getCount() == 0);
        click(offline.getView(), "全部");
        loaded(offline.mPresenter);
        assertEquals(1, offline.mAdapter.getCount());

        offline.searchRl.performClick();
        LifeOffLineSearchActivity search = open(LifeOffLineSearchActivity.class, shadowOf(screen).getNextStartedActivity());
        search.mInputEt.setText("国寿");
        search.mInputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(search.mPresenter);
        // The deleted order is no longer found by search, while another keyword still finds the
        // remaining order.
        assertEquals(0, search.mAdapter.getCount());
        search.mInputEt.setText("人保");
        search.mInputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(search.mPresenter);
        assertTrue(rows(search.mAdapter, null).get(0).contains("人保百万医疗"));

        search.findViewById(com.raldedor.jiebao.R.id.cancel_tx).performClick();
        // Cancel closes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void commissionShowsOnlyAfterTheNavigationToggle() throws Exception {
        signIn("13700000103");
        LifeOrderListActivity screen = open(LifeOrderListActivity.class, new Intent(app(), LifeOrderListActivity.class)
                .putExtra(LifeOrderListActivity.EXTRA_PAGER_POSITION, 1));
        LifeOffLineListFragment offline = screen.offLineFragment;
        loaded(offline.mPresenter);
        // Commission amounts are hidden by default.
        assertFalse(rows(offline.mAdapter, null).get(0).contains("610.00"));

        // The first control in the navigation bar's right box toggles commissions. The adapter
        // shows them without waiting for a reload.
        screen.getNavigationBar().rightBox.getChildAt(0).performClick();
        assertTrue(rows(offline.mAdapter, null).get(0).contains("610.00"));
    }

    private static int rowOf(LifeOnLineListFragment list, String title) {
        // Returns the index of the first row whose text contains the title.
        List<String> shown = rows(list.mAdapter, list.mList.getRefreshableView());
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).contains(title)) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + title);
    }

    /** Opens the search from the list's search bar, as a person does, and searches the keyword. */
    private static LifeOnLineSearchActivity search(LifeOrderListActivity screen, LifeOnLineListFragment online, String keyword) throws Exception {
        online.searchRl.performClick();
        LifeOnLineSearchActivity search = open(LifeOnLineSearchActivity.class, shadowOf(screen).getNextStartedActivity());
        search.mInputEt.setText(keyword);
        search.mInputEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the search presenter has finished, so the returned screen's adapter holds
        // the results.
        loaded(search.mPresenter);
        return search;
    }
}
