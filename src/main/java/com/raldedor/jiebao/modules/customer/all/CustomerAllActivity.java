/*
 * Shows every customer held by the shared CustomerManager as an alphabet-grouped list with a side
 * letter bar. An observer is added to the manager in onCreate and removed in onDestroy. Each
 * change it reports runs a background task that puts a title row before each new initial and
 * records where each group starts. The result then fills the adapter and the side bar. A delete
 * from a row goes to the presenter, and its callback removes the customer from the manager.
 */
package com.raldedor.jiebao.modules.customer.all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.task.MDFAsyncTask;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.customer.BaseCustomerActivity;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;
import com.raldedor.jiebao.modules.customer.data.CustomerObserver;
import com.raldedor.jiebao.modules.customer.data.CustomerResult;
import com.raldedor.jiebao.view.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerAllActivity extends BaseCustomerActivity implements CustomerAllContract.View {
    @BindView(R.id.fragment_message_bar)
    public SideBar mSideBar;
    @BindView(R.id.allList)
    public PullToRefreshListView mList;

    public CustomerAllAdapter mAdapter;
    public CustomerAllPresenter mPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerAllActivity.class));
    }

    /**
     * Created along with the activity, so the same instance is both added and removed.
     */
    public AllCustomerObserver mObserver = new AllCustomerObserver();

    /**
     * Only asks the presenter to delete. The manager is updated later, in onCustomerDeleted.
     */
    public CustomerAllAdapter.OnDeleteCustomerListener deleteListener = new CustomerAllAdapter.OnDeleteCustomerListener() {
        @Override
        public void onDeleteCustomer(CustomerResult.Info info) {
            mPresenter.deleteCustomer(info.id);
        }
    };

    @Override
    public void onCustomerDeleted(long customerId) {
        CustomerManager.getInstance().removeCustomer(customerId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_all);
        ButterKnife.bind(this);

        addBackButton();
        setTitleTextRes(R.string.activity_customer_all_title);
        addRightImageButton(R.drawable.icon_search_nav_black);

        // Pull-to-refresh is turned off. Data arrives only through the observer.
        mList.setMode(PullToRefreshBase.Mode.DISABLED);
        mList.setEmptyView(createNoDataView());
        mAdapter = new CustomerAllAdapter(this);
        mList.setAdapter(mAdapter);
        mAdapter.setDeleteListener(deleteListener);

        // Posted so it runs once the list is attached. The dialog is shown only while the manager
        // is still loading, and showCustomerData dismisses it.
        mList.post(new Runnable() {
            @Override
            public void run() {
                if (CustomerManager.getInstance().isLoading()) {
                    showLoadingDialog();
                }
            }
        });

        mPresenter = new CustomerAllPresenter(this);
        registerObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer keeps the shared manager from calling back into a destroyed
        // activity.
        unRegisterObserver();
    }

    @Override
    public void onRightButtonClicked(View rightButton) {
        super.onRightButtonClicked(rightButton);

        CustomerAllSearchActivity.start(this);
    }

    private void registerObserver() {
        CustomerManager.getInstance().addObserver(mObserver);
    }

    private void unRegisterObserver() {
        CustomerManager.getInstance().removeObserver(mObserver);
    }

    private class AllCustomerObserver implements CustomerObserver {

        @Override
        public void onCustomersChanged(List<CustomerResult.Info> customerList) {
            buildCustomerGroups(customerList);
            // 还要刷新首页的数据
            Intent intent = new Intent("broad_cast_intent_filter_upload_customer_home");
            LocalBroadcastManager.getInstance(CustomerAllActivity.this).sendBroadcast(intent);
        }
    }

    private void buildCustomerGroups(List<CustomerResult.Info> customers) {
        // A null list starts no task, so showCustomerData is not called and an open loading dialog
        // stays up.
        if (customers == null) {
            return;
        }
        new CustomerTask(getUniqueId()).execute(customers);
    }

    /**
     * The flattened rows, the initials in order of first appearance, and a map from each initial
     * to a list position.
     */
    class CustomerData {
        public List<CustomerResult.Info> customers;
        public List<String> initials;
        public Map<String, Integer> initialPositions;
    }

    class CustomerTask extends MDFAsyncTask<List<CustomerResult.Info>, Void, CustomerData> {

        public CustomerTask(MessageSequenceId messageSequenceId) {
            super(messageSequenceId);
        }

        @Override
        public CustomerData doTaskInBackground(List<CustomerResult.Info>... values) {
            List<CustomerResult.Info> customers = values[0];
            CustomerData data = new CustomerData();
            List<CustomerResult.Info> sourceList/*源数据列表*/ = customers;
            String currentIndex = "";
            Map<String, Integer> currentInitialMap = new HashMap<>();
            List<CustomerResult.Info> destList = new ArrayList<>(); //目标数据列表
            List<String> initials = new ArrayList<>();

            // A title row is added whenever an initial differs from the one before, so the input
            // is expected to arrive grouped by initial. Trace with initials A, A, B: rows are [A
            // title, c0, c1, B title, c2], and the map holds A→1 and B→4. That is the position
            // just after each title, since the size is taken after the title is added. An empty
            // initial on the first customer matches the starting "" and gets no title.
            for (int i = 0; i < sourceList.size(); i++) {
                if (!TextUtils.equals(sourceList.get(i).initial, currentIndex)) {
                    currentIndex = sourceList.get(i).initial;
                    CustomerResult.Info entity = new CustomerResult.Info();
                    entity.name = sourceList.get(i).initial;
                    entity.itemType = CustomerResult.TYPE_TITLE;
                    destList.add(entity);

                    initials.add(sourceList.get(i).initial);
                    currentInitialMap.put(currentIndex, destList.size());
                }
                CustomerResult.Info cus = sourceList.get(i);
                // itemType is set on the source objects themselves, not on copies.
                cus.itemType = CustomerResult.TYPE_ITEM;
                destList.add(cus);
            }
            data.customers = destList;
            data.initialPositions = currentInitialMap;
            data.initials = initials;

            return data;
        }

        @Override
        public void onResult(CustomerData result) {
            showCustomerData(result);
        }
    }

    private void showCustomerData(final CustomerData data) {
        mSideBar.setVisibility(View.VISIBLE);
        // The bar is made visible even when there are no initials, but letters and the jump
        // listener are set only when some exist.
        if (!data.initials.isEmpty()) {
            mSideBar.setShowSpecialPlace(false);
            mSideBar.setBar(data.initials);
            mSideBar.invalidate();
            mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onLetterChanged(String s) {
                    mList.getRefreshableView().setSelection(data.initialPositions.get(s));
                }
            });
        }
        mAdapter.setCustomers(data.customers);
        dismissLoadingDialog();
    }

    /**
     * Shown by the list whenever the adapter is empty.
     */
    private View createNoDataView(){
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_customer_list_no_data_title))
                .setSubTitle(getResources().getString(R.string.activity_customer_list_no_data_subtitle))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }
}
