/*
 * Drives the customer screens against the backend to check that each group screen lists only its
 * own customers and that group search is answered by the server. It also checks that a delete
 * lowers both the group count and the total on the hub, and that moving a customer from its detail
 * updates the stored group and the hub counts. Each test signs in with its own phone number and
 * reads the backend's tables under that account. The hub opened first is never reopened, so every
 * later count check relies on it refreshing while other screens act.
 */
package com.raldedor.jiebao.modules.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.add.CustomerAddActivity;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailActivity;
import com.raldedor.jiebao.modules.customer.policy.CustomerPolicyActivity;
import com.raldedor.jiebao.modules.customer.search.CustomerSearchActivity;
import com.raldedor.jiebao.modules.customer.target.CustomerTargetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The target, attention and insured groups, their server search, and the customer detail. */
public class CustomerGroupTest extends CustomerTest {

    /**
     * Seeds two customers in group 1 (Alice, Bob), one in group 2 (Carol) and one in group 3
     * (Dave). The tests rely on this as the target, attention and insured members, which gives hub
     * counts of 2, 1 and 1, and 4 in all.
     */
    private static void fourCustomers() throws Exception {
        post("customer/handdle-add", "name", "Alice", "mobile", "13900000031", "group", "1");
        post("customer/handdle-add", "name", "Bob", "mobile", "13900000032", "group", "1");
        post("customer/handdle-add", "name", "Carol", "mobile", "13900000033", "group", "2");
        post("customer/handdle-add", "name", "Dave", "mobile", "13900000034", "group", "3");
    }

    @Test
    public void groupsListTheirOwnCustomersAndSearchAsksTheServer() throws Exception {
        signIn("13800000031");
        fourCustomers();
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        // The insured entry shows group 3, so Dave must appear and Alice, who is in group 1, must
        // not.
        Activity insured = next(hub, "已投保", CustomerPolicyActivity.class);
        assertShows(insured, "Dave");
        assertFalse(texts(insured), texts(insured).contains("Alice"));

        Activity target = next(hub, "目标客户", CustomerTargetActivity.class);
        assertShows(target, "Alice", "Bob");
        assertFalse(texts(target), texts(target).contains("Carol"));
        // The search icon in the target screen's title bar opens a separate search screen, taken
        // from the intent the target screen started.
        tapIcon(target.getWindow().getDecorView(), R.drawable.icon_search_nav_black);
        Activity search = opened(target, CustomerSearchActivity.class);
        EditText keyword = search.findViewById(R.id.ceSearch);
        // The keyword is sent with the keyboard's search action, and settle lets the reply arrive
        // before the check; "bo" must bring up Bob but not Alice.
        keyword.setText("bo");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertShows(search, "Bob");
        assertFalse(texts(search), texts(search).contains("Alice"));
    }

    @Test
    public void deleteFromAGroupLowersTheGroupAndTheWholeCount() throws Exception {
        signIn("13800000032");
        fourCustomers();
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        // Starting counts come from fourCustomers: 2 target, 1 attention, 1 insured, 4 in all.
        assertShows(hub, "目标客户 | 2 | 重点关注 | 1 | 已投保 | 1 | 全部客户 | 4");
        Activity target = next(hub, "目标客户", CustomerTargetActivity.class);
        clickInRow(target, "Alice", "删除");
        // A delete first asks for confirmation; the latest dialog is the one the delete opened,
        // and 确定 confirms it.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertGone(target, "Alice");
        assertShows(target, "Bob");
        // The hub was not reopened, yet its counts must drop: target goes from 2 to 1 and the
        // total from 4 to 3, while the other groups stay unchanged.
        assertShows(hub, "目标客户 | 1 | 重点关注 | 1 | 已投保 | 1 | 全部客户 | 3");
    }

    @Test
    public void detailCallsTextsAndMovesTheCustomerToAnotherGroup() throws Exception {
        signIn("13800000033");
        fourCustomers();
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        Activity target = next(hub, "目标客户", CustomerTargetActivity.class);
        CustomerDetailActivity detail = next(target, "Bob", CustomerDetailActivity.class);
        assertShows(detail, "Bob | 来源：手动添加");

        // The call button needs CALL_PHONE, so it is granted first; the call intent carries a tel:
        // URI and the text intent an smsto: URI, both with Bob's mobile.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(detail.getWindow().getDecorView(), "打电话");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Uri.parse("tel:13900000032"), call.getData());
        click(detail.getWindow().getDecorView(), "发短信");
        assertEquals(Uri.parse("smsto:13900000032"), shadowOf(detail).getNextStartedActivity().getData());

        // Tapping the current group label opens a chooser dialog; picking 重点关注 moves Bob from
        // group 1 to group 2.
        click(detail.getWindow().getDecorView(), "目标客户");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重点关注");
        assertShows(detail, "重点关注");
        // Bob is the second customer posted by fourCustomers, so he sits at index 1 of the
        // customers table; his stored group must now be 2.
        assertEquals(2, backend.store.account("13800000033").table("customers").get(1).get("group").getAsInt());
        // After the move, target drops from 2 to 1 and attention rises from 1 to 2, while the
        // total stays at 4.
        assertShows(hub, "目标客户 | 1 | 重点关注 | 2 | 已投保 | 1 | 全部客户 | 4");
    }

    @Test
    public void savingTheProfileAfterMovingTheCustomerKeepsTheNewGroup() throws Exception {
        signIn("13800000034");
        // Bob is this account's only customer, so the final check reads index 0.
        post("customer/handdle-add", "name", "Bob", "mobile", "13900000032", "group", "1");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        CustomerDetailActivity detail = next(next(hub, "目标客户", CustomerTargetActivity.class), "Bob", CustomerDetailActivity.class);
        assertShows(detail, "Bob | 来源：手动添加");
        click(detail.getWindow().getDecorView(), "目标客户");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重点关注");
        assertShows(detail, "重点关注");
        // The profile is opened after the move and saved unchanged; the stored group must still be
        // 2, not the 1 Bob was added with.
        CustomerAddActivity edit = next(detail, "客户资料", CustomerAddActivity.class);
        click(edit.getWindow().getDecorView(), "保存");
        // Saving finishes the edit screen only after the reply, so the test waits for that before
        // reading the store.
        waitUntil(edit::isFinishing);
        assertEquals(2, backend.store.account("13800000034").table("customers").get(0).get("group").getAsInt());
    }
}
