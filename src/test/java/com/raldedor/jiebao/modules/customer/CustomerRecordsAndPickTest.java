/*
 * Seeds a customer and one linked policy row in the backend, then follows detail, policy record
 * and the web page that a policy opens; the same detail's prospectus record must show its empty
 * title. The second test opens the customer picker directly. Bob has only one phone, so picking
 * him ends the picker at once; Alice has a spare, so picking her goes through a second screen to
 * choose a number. The picked CustomerDetailData is read from each result intent under "info", and
 * the picker must pass the second screen's choice on as its own result.
 */
package com.raldedor.jiebao.modules.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.customer.all.CustomerAllActivity;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailActivity;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailData;
import com.raldedor.jiebao.modules.customer.detail.policiesrecord.PoliciesRecordActivity;
import com.raldedor.jiebao.modules.customer.detail.prospectusrecord.ProspectusRecordActivity;
import com.raldedor.jiebao.modules.customer.select.CustomerDifSelectActivity;
import com.raldedor.jiebao.modules.customer.select.CustomerSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A customer's policy and prospectus records, and picking a customer and one of its phones for a web page. */
@Config(qualifiers = "w360dp-h1200dp")
public class CustomerRecordsAndPickTest extends CustomerTest {

    @Test
    public void detailListsTheCustomersPoliciesAndOpensOne() throws Exception {
        signIn("13800000051");
        post("customer/handdle-add", "name", "Alice", "mobile", "13900000051", "group", "3");
        // The stored record holds the id the backend gave Alice; the policy links to her through
        // customer_id, written as a string.
        JsonObject alice = backend.store.account("13800000051").table("customers").get(0);
        JsonObject policy = new JsonObject();
        policy.addProperty("id", 1);
        policy.addProperty("customer_id", alice.get("id").getAsString());
        policy.addProperty("title", "安心百万医疗险");
        policy.addProperty("status", "保障中");
        // The url sits under the backend's web home path; the test later looks for it in the
        // extras of the page the policy opens.
        policy.addProperty("url", backend.webHomePath() + "policy/1");
        backend.store.account("13800000051").table("customer_policies").add(policy);

        CustomerHomeActivity hub = open(CustomerHomeActivity.class);
        CustomerAllActivity all = next(hub, "全部客户", CustomerAllActivity.class);
        CustomerDetailActivity detail = next(all, "Alice", CustomerDetailActivity.class);
        Activity policies = next(detail, "保单记录", PoliciesRecordActivity.class);
        assertShows(policies, "安心百万医疗险");
        // Tapping the row's status opens an H5Activity; the check matches the url anywhere in the
        // extras' text, so no extra key is fixed.
        click(policies.getWindow().getDecorView(), "保障中");
        Intent page = shadowOf(policies).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains(backend.webHomePath() + "policy/1"));

        // No prospectus rows were added for Alice, so this screen must show its no-data title.
        Activity prospectuses = next(detail, "计划书记录", ProspectusRecordActivity.class);
        assertShows(prospectuses, prospectuses.getString(R.string.activity_prospectus_list_no_data_title));
    }

    @Test
    public void webPageGetsThePickedCustomerWithTheChosenSparePhone() throws Exception {
        signIn("13800000052");
        post("customer/handdle-add", "name", "Alice", "mobile", "13900000052", "spare_mobile", "13700000052");
        post("customer/handdle-add", "name", "Bob", "mobile", "13900000053");
        // The picker is started with a plain explicit intent, as a web page's request would be,
        // and not from another customer screen.
        Activity picker = open(CustomerSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomerSelectActivity.class));

        // Bob has no spare mobile, so an item tap finishes the picker at once, and his main mobile
        // is in the result.
        tapItem(picker, "Bob");
        waitUntil(picker::isFinishing);
        CustomerDetailData bob = (CustomerDetailData) shadowOf(picker).getResultIntent().getSerializableExtra("info");
        assertEquals("13900000053", bob.mobile);

        picker = open(CustomerSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomerSelectActivity.class));
        // Alice has a spare mobile, so the tap opens a chooser; the spare number's row is found by
        // its text, and the checkTv in that number's parent is clicked.
        tapItem(picker, "Alice");
        Activity choose = opened(picker, CustomerDifSelectActivity.class);
        View spare = find(choose.getWindow().getDecorView(), "13700000052");
        ((View) spare.getParent()).findViewById(R.id.checkTv).performClick();
        click(choose.getWindow().getDecorView(), "确定");
        // The chooser's result sets useMobile to the spare; once handed back, the picker must
        // finish with that same useMobile in its own result.
        CustomerDetailData alice = (CustomerDetailData) shadowOf(choose).getResultIntent().getSerializableExtra("info");
        assertEquals("13700000052", alice.useMobile);
        returnTo(picker, choose);
        assertTrue(picker.isFinishing());
        assertEquals("13700000052", ((CustomerDetailData) shadowOf(picker).getResultIntent().getSerializableExtra("info")).useMobile);
    }
}
