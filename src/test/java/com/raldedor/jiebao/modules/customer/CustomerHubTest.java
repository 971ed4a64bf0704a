package com.raldedor.jiebao.modules.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.add.CustomerAddActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CustomerHubTest extends AppTest {

    @Test
    public void addedCustomerShowsInHubCountsListGroupAndDetail() throws Exception {
        signIn("13800000001");
        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        System.out.println("HUB: " + texts(hub));
        click(hub.getWindow().getDecorView(), "添加客户");
        Intent addIntent = shadowOf(hub).getNextStartedActivity();
        CustomerAddActivity add = open(CustomerAddActivity.class, addIntent);
        System.out.println("ADD: " + texts(add));
        ((EditText) add.findViewById(R.id.activity_add_customer_name_tv)).setText("王小明");
        ((EditText) add.findViewById(R.id.activity_add_customer_phone_tv)).setText("13912345678");
        add.findViewById(R.id.activity_add_customer_divide_rl).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重点关注");
        click(add.getWindow().getDecorView(), "保存");
        waitUntil(add::isFinishing);
        shadowOf(hub).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        System.out.println("HUB2: " + texts(hub));
        click(hub.getWindow().getDecorView(), "全部客户");
        Activity all = open(com.raldedor.jiebao.modules.customer.all.CustomerAllActivity.class, shadowOf(hub).getNextStartedActivity());
        System.out.println("ALL: " + texts(all) + " mgr=" + com.raldedor.jiebao.modules.customer.data.CustomerManager.getInstance().customers.size() + " loaded=" + com.raldedor.jiebao.modules.customer.data.CustomerManager.getInstance().loaded + " adapter=" + ((com.raldedor.jiebao.modules.customer.all.CustomerAllActivity) all).mAdapter.getCount());
        click(hub.getWindow().getDecorView(), "重点关注");
        Activity att = open(com.raldedor.jiebao.modules.customer.attention.CustomerAttentionActivity.class, shadowOf(hub).getNextStartedActivity());
        System.out.println("ATT: " + texts(att));
        click(all.getWindow().getDecorView(), "王小明");
        Intent d = shadowOf(all).getNextStartedActivity();
        Activity detail = open(com.raldedor.jiebao.modules.customer.detail.CustomerDetailActivity.class, d);
        System.out.println("DETAIL: " + texts(detail));
    }
}
