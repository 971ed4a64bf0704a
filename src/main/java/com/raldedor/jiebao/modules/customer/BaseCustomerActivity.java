/*
 * Base class for customer screens. It keeps the current customer selection in static fields shared
 * by every subclass, passes activity and permission results on to CallManager, and opens the
 * feedback screen when request 100 returns while a customer is selected.
 */
package com.raldedor.jiebao.modules.customer;

import android.content.Intent;

import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;
import com.raldedor.jiebao.modules.customer.feedback.CustomerFeedBackActivity;
import com.raldedor.jiebao.utils.CallManager;

public abstract class BaseCustomerActivity extends ZJBaseFragmentActivity {

    /**
     * Static, so the selection outlives any single activity; -1 means nothing is selected.
     */
    public static int customerIndex = -1;
    public static long customerId = -1;
    public static long callCustomerId = -1;
    public static int followId = -1;

    /**
     * Clears only the id and index; callCustomerId and followId keep their values.
     */
    public static void resetSelection(){
        customerId=-1;
        customerIndex=-1;
    }

    public static void notifyFeedBackChanged() {
        CustomerManager.getInstance().refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CallManager.getInstance().onActivityResult(requestCode, resultCode, data);
        // Any customerId of 0 or above counts as a selection, so after a reset nothing opens.
        if(requestCode==100&&customerId>-1) {
            CustomerFeedBackActivity.start(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
