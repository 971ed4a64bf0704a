/*
 * Shows a one-page screen of the customers returned for group value 2, with a back button, a title
 * and a search button in the right corner. onCreate lays out the view and gives its ViewPager a
 * CustomerAttentionAdapter. Tapping the right button opens CustomerSearchActivity.
 */
package com.raldedor.jiebao.modules.customer.attention;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.BaseCustomerActivity;
import com.raldedor.jiebao.modules.customer.search.CustomerSearchActivity;

public class CustomerAttentionActivity extends BaseCustomerActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerAttentionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_attention);

        addBackButton();
        setTitleTextRes(R.string.activity_customer_attention_title);
        // This right-corner image button is the one that onRightButtonClicked reacts to.
        addRightImageButton(R.drawable.icon_search_nav_black);
        ViewPager pager = (ViewPager) findViewById(R.id.moduleContent);
        pager.setAdapter(new CustomerAttentionAdapter(getSupportFragmentManager()));
        // The adapter has only one page, so this limit only matters if more pages are added later.
        pager.setOffscreenPageLimit(1);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        // Passes 2, the same group value the adapter gives its CustomerGroupFragment, so the
        // search covers the same set of customers.
        CustomerSearchActivity.start(this, 2);
    }
}
