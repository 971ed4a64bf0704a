/*
 * Shows one customer-group fragment on a titled screen that has back and search buttons. It also
 * holds a presenter that reloads customer counts whenever a local broadcast with the customer-home
 * refresh action arrives. The two counts passed to start as extras are written to and read back
 * from the instance-state bundle through the base-class hooks. The receiver is registered in
 * onCreate only after mPresenter is assigned, and onDestroy unregisters it, so onReceive never
 * runs before the presenter exists.
 */
package com.raldedor.jiebao.modules.customer.target;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.BaseCustomerActivity;
import com.raldedor.jiebao.modules.customer.CustomerHomeContract;
import com.raldedor.jiebao.modules.customer.CustomerHomePresenter;
import com.raldedor.jiebao.modules.customer.CustomerNumResult;
import com.raldedor.jiebao.modules.customer.fragment.CustomerGroupFragment;
import com.raldedor.jiebao.modules.customer.search.CustomerSearchActivity;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.view.guideview.GuideView;

public class CustomerTargetActivity extends BaseCustomerActivity implements CustomerHomeContract.View{

    public CustomerHomeContract.AbstractPresenter mPresenter;

    public static final String EXTRA_WAIT_NUM = "extra_wait_num";
    public static final String EXTRA_NEAREST_NUM = "extra_nearest_num";

    public int waitNum;

    public int nearestNum;

    public int mPosition = 0;

    // 收到客户首页刷新广播后重新加载客户数量
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.loadCustomerNum();
        }
    };

    public static void start(Context context, int waitNum, int nearestNum) {
        Intent intent = new Intent(context, CustomerTargetActivity.class);
        intent.putExtra(EXTRA_WAIT_NUM, waitNum);
        intent.putExtra(EXTRA_NEAREST_NUM, nearestNum);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Reads the counts back with the same keys that start and onSaveInstanceData use. getInt
        // yields 0 for a key that is absent from the bundle.
        waitNum = savedInstanceState.getInt(EXTRA_WAIT_NUM);
        nearestNum = savedInstanceState.getInt(EXTRA_NEAREST_NUM);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putInt(EXTRA_WAIT_NUM, waitNum);
        outState.putInt(EXTRA_NEAREST_NUM, nearestNum);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_target);
        ButterKnife.bind(this);
        addBackButton();

        setTitleTextRes(R.string.activity_customer_target_title);

        addRightImageButton(R.drawable.icon_search_nav_black);

        // Created before the receiver is registered, because onReceive calls straight through
        // mPresenter.
        mPresenter = new CustomerHomePresenter(this);

        loadGroupFragment();
        showGuideIfNeeded();

        IntentFilter filter = new IntentFilter();
        // The action string must match the sender's exactly, and LocalBroadcastManager only
        // delivers broadcasts sent inside this app's process.
        filter.addAction("broad_cast_intent_filter_upload_customer_home");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the receiver, an inner class that holds this activity, from being
        // called or kept reachable after the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // Passes 1, the same value this screen gives the fragment as its first argument.
        CustomerSearchActivity.start(this, 1);
    }

    private void loadGroupFragment(){
        CustomerGroupFragment fragment = CustomerGroupFragment.newInstance(1, false);
        // replace swaps out any fragment already in the container, so a second onCreate does not
        // stack fragments. commitAllowingStateLoss commits even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_customerTarget, fragment).commitAllowingStateLoss();
    }

    private void showGuideIfNeeded(){
        // The overlay shows only when this preference reads true, and writing false afterwards
        // keeps later visits from showing it again.
        if(SPUtils.isCustomerTargetGuideShown()){
            new GuideView.Builder(this)
                    .addGuideTarget(findViewById(R.id.fl_customerTarget), R.drawable.img_xins_kehu)
                    .show();
            //保存状态
            SPUtils.setCustomerTargetGuideShown(false);
        }
    }

    // 目前没有处理
    @Override
    public void showNumResult(CustomerNumResult result){

    }

}
