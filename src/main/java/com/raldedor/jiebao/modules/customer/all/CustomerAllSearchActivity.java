/*
 * Searches customers held in memory and lets the user delete them. An observer registered with
 * CustomerManager keeps the latest full list. Nothing is shown until the keyboard's done, go or
 * search action runs filterCustomers, which shows name or mobile matches in CustomerAllAdapter and
 * toggles the no-data panel. A confirmed delete goes through the presenter, and on success the
 * customer is removed from CustomerManager and the same query is run again. The observer is
 * removed in onDestroy.
 */
package com.raldedor.jiebao.modules.customer.all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.input.SoftInputUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.customer.BaseCustomerActivity;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;
import com.raldedor.jiebao.modules.customer.data.CustomerObserver;
import com.raldedor.jiebao.modules.customer.data.CustomerResult;
import com.raldedor.jiebao.view.edit.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class CustomerAllSearchActivity extends BaseCustomerActivity implements CustomerAllContract.View{

    @BindView(R.id.allList)
    public PullToRefreshListView mList;
    @BindView(R.id.ceSearch)
    public ClearEditText ceSearch;
    @BindView(R.id.llNoData)
    public LinearLayout llNoData;

    private CustomerAllContract.AbstractPresenter mPresenter;

    private CustomerAllAdapter mAdapter;

    /**
     * The full list that searches run over. It stays empty until the observer is notified, so an
     * earlier search finds nothing.
     */
    private List<CustomerResult.Info> customers = new ArrayList<>();

    private AllCustomerObserver customerObserver = new AllCustomerObserver();

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, CustomerAllSearchActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_all_search);
        hideNavigationBar();
        ButterKnife.bind(this);
        // Pull-to-refresh is turned off because results come from the in-memory list, not from a
        // reload.
        mList.setMode(PullToRefreshBase.Mode.DISABLED);

        mPresenter = new CustomerAllPresenter(this);

        mAdapter = new CustomerAllAdapter(this);
        mList.setAdapter(mAdapter);
        // The adapter forwards confirmed deletions here, and they reach the presenter through
        // deleteListener.
        mAdapter.setDeleteListener(deleteListener);

        CustomerManager.getInstance().addObserver(customerObserver);

        /**
         * 设置键盘监听
         */
        ceSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Other editor actions are ignored. Returning false leaves the event unconsumed,
                // so the default handling still runs.
                switch (i) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_SEARCH:
                        filterCustomers(textView.getText().toString());
                        SoftInputUtils.hideSoftInput(getContext(), ceSearch);
                        break;
                }
                return false;
            }
        });

        llNoData.addView(createNoDataView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCustomerDeleted(long id) {
        // Removes the customer from the shared store first, then re-runs the current query so the
        // list and the no-data panel are refreshed.
        CustomerManager.getInstance().removeCustomer(id);

        // 重新搜索
        final String srcKey = ceSearch.getText().toString();
        filterCustomers(srcKey);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CustomerManager.getInstance().removeObserver(customerObserver);
    }

    /**
     * Matching is a case-sensitive substring test on the name, then on the mobile number, and
     * else-if adds each customer at most once. For example, key "138" keeps a customer with mobile
     * "13800000000" even if the name lacks it. An empty key matches every customer, because
     * contains("") is true.
     */
    private void filterCustomers(final String srcKey) {
        List<CustomerResult.Info> customers = new ArrayList<>();
        for (CustomerResult.Info old:this.customers) {
            if (old.name.contains(srcKey)) {
                customers.add(old);
            } else if (old.mobile.contains(srcKey)) {
                customers.add(old);
            }
        }
        if (customers.isEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
        mAdapter.setCustomers(customers);
    }

    @OnClick(R.id.tvCancel)
    public void onClickCancel() {
        exitPage();
    }

    private CustomerAllAdapter.OnDeleteCustomerListener deleteListener = new CustomerAllAdapter.OnDeleteCustomerListener() {
        @Override
        public void onDeleteCustomer(CustomerResult.Info customer) {
            mPresenter.deleteCustomer(customer.id);
        }
    };

    private View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_search_no_data_title))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }


    /**
     * Only replaces the full list; it does not re-run the current search, so results on screen
     * update only at the next search or delete.
     */
    private class AllCustomerObserver implements CustomerObserver {

        @Override
        public void onCustomersChanged(List<CustomerResult.Info> customers) {
            if (customers == null) return;

            CustomerAllSearchActivity.this.customers = customers;
        }
    }
}
