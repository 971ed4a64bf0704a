/*
 * Hosts a one-page pager whose CustomerGroupFragment gets the type the caller put in the intent
 * extra. The screen finishes through exitPage when a local broadcast with the close action
 * arrives. The type is written by start, read back from the Bundle given to onInitData, saved
 * again in onSaveInstanceData and passed to CustomerSearchAdapter in onCreate, so mType must be
 * set before the adapter is built. Activity results and permission results go to the CallManager
 * singleton.
 */
package com.raldedor.jiebao.modules.customer.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.utils.CallManager;

public class CustomerSearchActivity extends ZJBaseFragmentActivity {
    /**
     * Key shared by the intent extra written in start and the saved-state entry written in
     * onSaveInstanceData.
     */
    public static final String EXTRA_TYPE = "extra_type";

    public int mType;

    public static void start(Context cxt, int type) {
        Intent intent = new Intent(cxt, CustomerSearchActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        cxt.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // If the key is missing, Bundle.getInt returns its default of 0.
        mType = savedInstanceState.getInt(EXTRA_TYPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_search);
        hideNavigationBar();

        ViewPager mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new CustomerSearchAdapter(getSupportFragmentManager(), mType));
        mPager.setOffscreenPageLimit(1);

        IntentFilter filter = new IntentFilter();
        filter.addAction("customer_group_close_activity_receiver");
        // Only broadcasts sent through this app's LocalBroadcastManager with this action reach the
        // receiver. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, filter);
    }

    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            exitPage();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putInt(EXTRA_TYPE, mType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and nothing here filters it by request code.
        CallManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results also go to CallManager without any filtering.
        CallManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
