/*
 * Shows a screen with a back button, a title and a search button over a single-page pager filled
 * by CustomerPolicyAdapter. Tapping the search button opens CustomerSearchActivity with type 3,
 * the same type the adapter passes to its CustomerGroupFragment.
 */
package com.raldedor.jiebao.modules.customer.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.BaseCustomerActivity;
import com.raldedor.jiebao.modules.customer.search.CustomerSearchActivity;

public class CustomerPolicyActivity extends BaseCustomerActivity {

    /**
     * Starts the screen from any Context and passes no extras.
     */
    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, CustomerPolicyActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_policy);
        addBackButton();
        setTitleTextRes(R.string.activity_customer_policy_title);
        addRightImageButton(R.drawable.icon_search_nav_black);

        ViewPager mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new CustomerPolicyAdapter(getSupportFragmentManager()));
        mPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        // Type 3 matches the value CustomerPolicyAdapter passes to
        // CustomerGroupFragment.newInstance, so the list and the search both use it.
        CustomerSearchActivity.start(this, 3);
    }
}
