/*
 * Shows four customer counts on list rows and opens the customer sub-screens from them. onCreate
 * creates a CustomerHomePresenter, asks it for the counts and registers a local broadcast
 * receiver. The presenter answers through showNumResult, which caches the result for the target
 * row's click. Counts are fetched again when that broadcast arrives and when an add or import
 * screen returns the matching result code. The receiver is unregistered in onDestroy.
 */
package com.raldedor.jiebao.modules.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.add.CustomerAddActivity;
import com.raldedor.jiebao.modules.customer.all.CustomerAllActivity;
import com.raldedor.jiebao.modules.customer.attention.CustomerAttentionActivity;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;
import com.raldedor.jiebao.modules.customer.phone.PhoneImportActivity;
import com.raldedor.jiebao.modules.customer.policy.CustomerPolicyActivity;
import com.raldedor.jiebao.modules.customer.target.CustomerTargetActivity;
import com.raldedor.uistore.ListOneE;

public class CustomerHomeActivity extends BaseCustomerActivity implements CustomerHomeContract.View {

    /**
     * Request codes passed to the import and add screens; onActivityResult compares both the
     * request code and the result code against them.
     */
    public static final int requestCodeImport = 0x0101;
    public static final int requestCodeAdd = 0x0102;

    @BindView(R.id.loeTarget)
    public ListOneE loeTarget;

    @BindView(R.id.loeAttention)
    public ListOneE loeAttention;

    @BindView(R.id.loePolicy)
    public ListOneE loePolicy;

    @BindView(R.id.loeAll)
    public ListOneE loeAll;

    public CustomerHomeContract.AbstractPresenter mPresenter;
    public CustomerNumResult numResult;

    /**
     * Action string that other components can broadcast through LocalBroadcastManager to make this
     * screen refetch its counts.
     */
    public static final String uploadCustomerHomeAction = "broad_cast_intent_filter_upload_customer_home";

    public LocalBroadcastManager broadcastManager;
    /**
     * Calls mPresenter, so it must not be registered before onCreate has created the presenter.
     */
    public BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.loadCustomerNum();
        }
    };

    private void registerUploadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(uploadCustomerHomeAction);
        broadcastManager.registerReceiver(uploadReceiver, filter);
    }

    private void unregisterUploadReceiver() {
        broadcastManager.unregisterReceiver(uploadReceiver);
    }

    /**
     * 启动此activity
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reloads counts only when the result code equals requestCodeImport (0x0101), whether the
     * request was the import screen or the add screen. Any other result, including 0x0102, leaves
     * the shown counts unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeImport && resultCode == requestCodeImport) {
            mPresenter.loadCustomerNum();
        } else if (requestCode == requestCodeAdd && resultCode == requestCodeImport) {
            mPresenter.loadCustomerNum();
        }
    }

    @OnClick(R.id.llAdd)
    public void onClickAdd() {
        CustomerAddActivity.startForResult(this, requestCodeAdd);
    }

    @OnClick(R.id.llImport)
    public void onClickImport() {
        PhoneImportActivity.start(this, false, requestCodeImport);
    }

    @OnClick(R.id.loeTarget)
    public void onClickTarget() {
        // Before the first count result arrives, or if it had no data block, the tap does nothing.
        if(numResult != null && numResult.data != null) {
            CustomerTargetActivity.start(this, numResult.data.wait_count, numResult.data.nearest_count);
        }
    }

    @OnClick(R.id.loeAttention)
    public void onClickAttention() {
        CustomerAttentionActivity.start(this);
    }

    @OnClick(R.id.loePolicy)
    public void onClickPolicy() {
        CustomerPolicyActivity.start(this);
    }

    @OnClick(R.id.loeAll)
    public void onClickAll() {
        CustomerAllActivity.start(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_home);
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.activity_customer_home_title);
        // The manager must exist before registerUploadReceiver runs, and mPresenter before any
        // broadcast can reach the receiver, so these steps keep this order.
        broadcastManager = LocalBroadcastManager.getInstance(this);

        mPresenter = new CustomerHomePresenter(this);
        mPresenter.loadCustomerNum();
        registerUploadReceiver();
        // Asks the CustomerManager singleton to load customers, separately from the count request
        // above.
        CustomerManager.getInstance().loadCustomers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUploadReceiver();
    }

    /**
     * Row mapping: target shows wait_count, attention shows nearest_count, policy shows
     * policy_count and all shows all_count. Each int becomes text by concatenation, so 7 becomes
     * "7".
     */
    @Override
    public void showNumResult(CustomerNumResult result) {
        this.numResult = result;
        loeTarget.setTips(result.data.wait_count + "");
        loeAttention.setTips(result.data.nearest_count + "");
        loePolicy.setTips(result.data.policy_count + "");
        loeAll.setTips(result.data.all_count + "");
    }
}
