/*
 * Walks from the home screen into the customer hub and through adding, listing, searching, calling
 * and deleting customers, checking that the hub counts, the A-Z list, the attention group and the
 * detail each follow the backend. A validation test checks that a blank name and a four-digit
 * postcode are both refused with toasts, and that the screen stays open with nothing stored. The
 * last test touches the all-customers list's letter side bar and checks that a touch just above
 * the first letter leaves the scroll position alone. That test narrows the screen height to 640
 * dp, where sixteen rows overflow and a jump to Z has to scroll.
 */
package com.raldedor.jiebao.modules.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.customer.add.CustomerAddActivity;
import com.raldedor.jiebao.modules.customer.all.CustomerAllActivity;
import com.raldedor.jiebao.modules.customer.all.CustomerAllSearchActivity;
import com.raldedor.jiebao.modules.customer.attention.CustomerAttentionActivity;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailActivity;
import com.raldedor.jiebao.view.SideBar;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The customer hub, opened from the home screen: adding a customer, its counts, the A-Z list, its group and its detail. */
@Config(qualifiers = "w400dp-h2400dp")
public class CustomerHubTest extends CustomerTest {

    @Test
    public void addedCustomerShowsInHubCountsListGroupAndDetail() throws Exception {
        signIn("13800000001");
        CustomerHomeActivity hub = next(open(HomeActivity.class), "客户管理", CustomerHomeActivity.class);
        assertShows(hub, "重点关注 | 0 | 已投保 | 0 | 全部客户 | 0");

        CustomerAddActivity add = fill(hub, "王小明", "13912345678");
        // The divide row opens the group chooser; choosing 重点关注 before saving puts the new
        // customer in the attention group instead of the target group.
        add.findViewById(R.id.activity_add_customer_divide_rl).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重点关注");
        click(add.getWindow().getDecorView(), "保存");
        waitUntil(add::isFinishing);
        // The add screen's result is handed back to the hub, after which the hub must show one
        // attention customer and one in all.
        returnTo(hub, add);
        assertShows(hub, "目标客户 | 0 | 重点关注 | 1 | 已投保 | 0 | 全部客户 | 1");

        Activity all = next(hub, "全部客户", CustomerAllActivity.class);
        // In the all list the row sits after the section letter W and shows 王, the name's first
        // character, before the full name.
        assertShows(all, "W | 王 | 王小明");
        Activity group = next(hub, "重点关注", CustomerAttentionActivity.class);
        assertShows(group, "王小明");
        // Opening the detail from the all list must show the group chosen while adding.
        Activity detail = next(all, "王小明", CustomerDetailActivity.class);
        assertShows(detail, "王小明 | 来源：手动添加");
        assertShows(detail, "重点关注");
    }

    @Test
    public void deleteFromTheListRemovesTheCustomerFromEveryCount() throws Exception {
        signIn("13800000002");
        post("customer/handdle-add", "name", "Alice", "mobile", "13900000001", "group", "1");
        post("customer/handdle-add", "name", "Bob", "mobile", "13900000002", "group", "1");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        // Both customers are posted with group 1, so the target and total counts are both 2.
        assertShows(hub, "目标客户 | 2 | 重点关注 | 0 | 已投保 | 0 | 全部客户 | 2");

        CustomerAllActivity all = next(hub, "全部客户", CustomerAllActivity.class);
        clickInRow(all, "Bob", "删除");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertGone(all, "Bob");
        assertShows(all, "Alice");
        // Bob was in group 1, so deleting him from the all list lowers both the target count and
        // the total.
        assertShows(hub, "目标客户 | 1 | 重点关注 | 0 | 已投保 | 0 | 全部客户 | 1");
    }

    @Test
    public void allListSearchesByNameOrPhoneAndCalls() throws Exception {
        signIn("13800000004");
        post("customer/handdle-add", "name", "Alice", "mobile", "13900000041");
        post("customer/handdle-add", "name", "Bob", "mobile", "13900000042");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        CustomerAllActivity all = next(hub, "全部客户", CustomerAllActivity.class);
        // 拨打 asks for permission; the test grants it, then replays the activity's own request code
        // and permissions with two granted results, which must lead to an ACTION_CALL for Bob's
        // number.
        clickInRow(all, "Bob", "拨打");
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ShadowActivity.PermissionsRequest asked = shadowOf(all).getLastRequestedPermission();
        all.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(all).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13900000042"), call.getData());

        // The all list has its own search screen, opened from the title bar icon.
        tapIcon(all.getWindow().getDecorView(), R.drawable.icon_search_nav_black);
        CustomerAllSearchActivity search = opened(all, CustomerAllSearchActivity.class);
        EditText keyword = search.findViewById(R.id.ceSearch);
        // "00042" matches only Bob's number 13900000042, so this search also matches phone digits.
        keyword.setText("00042");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertShows(search, "Bob");
        assertFalse(texts(search), texts(search).contains("Alice"));
        // "Zed" matches no one: Bob must disappear and the no-data title must show.
        keyword.setText("Zed");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertFalse(texts(search), texts(search).contains("Bob"));
        assertShows(search, search.getString(R.string.activity_search_no_data_title));
    }

    @Test
    public void addRefusesAnEmptyNameAndAShortPostcode() throws Exception {
        signIn("13800000003");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        // A name that is a single space must count as empty and give the name toast.
        CustomerAddActivity add = fill(hub, " ", "13912345678");
        click(add.getWindow().getDecorView(), "保存");
        assertEquals("请输入客户姓名", toast());

        ((EditText) add.findViewById(R.id.activity_add_customer_name_tv)).setText("李四");
        ((EditText) add.findViewById(R.id.activity_add_customer_postcode_tv)).setText("1000");
        // With a valid name, the four-digit postcode "1000" is refused, and the screen stays open.
        click(add.getWindow().getDecorView(), "保存");
        assertEquals("请输入正确的邮编", toast());
        assertFalse(add.isFinishing());
        // The customers table stays empty, so neither refused save stored a customer.
        assertTrue(backend.store.account("13800000003").table("customers").isEmpty());
    }

    @Test
    @Config(qualifiers = "w400dp-h640dp")
    public void aTouchJustAboveTheLetterBarLeavesTheListWhereItIs() throws Exception {
        signIn("13800000005");
        // Alice fills the A section and fifteen Zed customers fill the Z section; their mobiles
        // run from 13900002011 (i = 1) to 13900002025 (i = 15).
        post("customer/handdle-add", "name", "Alice", "mobile", "13900002000");
        for (int i = 1; i <= 15; i++) {
            post("customer/handdle-add", "name", "Zed" + i, "mobile", "139000020" + (10 + i));
        }
        CustomerAllActivity all = next(open(CustomerHomeActivity.class), "全部客户", CustomerAllActivity.class);
        assertShows(all, "Alice");
        SideBar bar = all.mSideBar;
        // A letter slot is 50 times bar.ratio, truncated to int, and indexY is where the bar's
        // letters start; with a ratio of 1, the touch lands at indexY + 75, the middle of the
        // second slot, which the test treats as Z.
        int slot = (int) (50 * bar.ratio);
        touchBar(bar, bar.indexY + slot * 3 / 2); // on "Z"
        int atZ = all.mList.getRefreshableView().getFirstVisiblePosition();
        // A jump to Z must scroll past Alice, so the first visible position rises above 0.
        assertTrue(atZ > 0);
        // Half a slot above indexY is above the first letter and outside the bar, so the list must
        // keep the position it reached at Z.
        touchBar(bar, bar.indexY - slot / 2); // above "A", outside the bar
        assertEquals(atZ, all.mList.getRefreshableView().getFirstVisiblePosition());
    }

    /**
     * Sends a down and an up event 10 ms apart at x 5 and the given y straight to the bar, then
     * settles so any scroll is applied before the caller reads the position.
     */
    private static void touchBar(SideBar bar, float y) throws Exception {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        settle();
    }

    /**
     * Opens the add screen through 添加客户 and types the name and phone without saving, so the caller
     * can change other fields or pick a group first.
     */
    private static CustomerAddActivity fill(CustomerHomeActivity hub, String name, String phone) throws Exception {
        CustomerAddActivity add = next(hub, "添加客户", CustomerAddActivity.class);
        ((EditText) add.findViewById(R.id.activity_add_customer_name_tv)).setText(name);
        ((EditText) add.findViewById(R.id.activity_add_customer_phone_tv)).setText(phone);
        return add;
    }

}
