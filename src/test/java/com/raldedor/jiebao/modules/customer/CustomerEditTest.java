/*
 * Edits a customer reached through the customer hub, the all-customers list and the detail screen.
 * The test adds a spare phone and picks an area on the province wheel by dragging it one row. It
 * then saves and checks the stored customer record. It uses CustomerTest's helpers next,
 * assertShows and returnTo. It waits for the area table to load before opening the wheel dialog.
 */
package com.raldedor.jiebao.modules.customer;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nordatec.wheelview.widget.WheelView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.db.DBManager;
import com.raldedor.jiebao.modules.customer.add.CustomerAddActivity;
import com.raldedor.jiebao.modules.customer.all.CustomerAllActivity;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Editing a customer from its detail: spare phones and addresses, the area wheel. */
public class CustomerEditTest extends CustomerTest {

    @Test
    public void editFromDetailSavesSparePhoneAndThePickedCity() throws Exception {
        signIn("13800000011");
        // The customer is created through the backend first so that it appears in the
        // all-customers list with group 1.
        post("customer/handdle-add", "name", "张三", "mobile", "13900000011", "group", "1");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        CustomerAllActivity all = next(hub, "全部客户", CustomerAllActivity.class);
        CustomerDetailActivity detail = next(all, "张三", CustomerDetailActivity.class);
        CustomerAddActivity edit = next(detail, "客户资料", CustomerAddActivity.class);
        // The edit form opens filled in with the customer's existing phone.
        assertEquals("13900000011", ((EditText) edit.findViewById(R.id.activity_add_customer_phone_tv)).getText().toString());

        click(edit.findViewById(R.id.phone_fv), "添加");
        // After 添加, child 2 of the phone container is the new spare phone field that gets the
        // second number.
        ViewGroup phones = edit.findViewById(R.id.phone_fv);
        ((EditText) phones.getChildAt(2).findViewById(R.id.activity_add_customer_phone_tv)).setText("13700000011");

        // The area table fills in the background; the wheel dialog is opened only once parent "0"
        // has its entries.
        waitUntil(() -> DBManager.areasByParent.containsKey("0"));
        click(edit.findViewById(R.id.address_fv), "选择地区");
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView provinces = (WheelView) ((ViewGroup) wheels.findViewById(R.id.view_wheel_layout)).getChildAt(0);
        // The drag is measured in row heights, so it moves the wheel the same distance at any
        // screen density.
        int row = provinces.getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        // Down at three rows and up at just under two: an upward drag slightly longer than one
        // row.
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 2 * row - 1, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 2 * row - 1, 0));
        // one row up: the second province, and the wheels below follow it
        click(wheels, "确定");
        assertShows(edit, "选择地区 | 天津市 天津市 和平区");

        click(edit.getWindow().getDecorView(), "保存");
        waitUntil(edit::isFinishing);
        // returnTo hands the finished edit back to the detail screen before the stored record is
        // read.
        returnTo(detail, edit);
        JsonObject saved = backend.store.account("13800000011").table("customers").get(0);
        assertEquals("天津市 天津市 和平区", saved.get("province").getAsString());
        // spare_mobile is stored as a JSON array, so its toString keeps the brackets and quotes.
        assertEquals("[\"13700000011\"]", saved.get("spare_mobile").toString());
        // The edit leaves the customer's group unchanged.
        assertEquals(1, saved.get("group").getAsInt());
    }
}
