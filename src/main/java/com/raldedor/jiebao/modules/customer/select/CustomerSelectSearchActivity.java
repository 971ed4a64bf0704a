/*
 * Lets the user search the customer list and pick one customer, then returns the pick to the
 * activity that started it for a result. A CustomerManager observer keeps the full list in
 * customerList, the search box filters that list into the adapter, and a tap asks the presenter
 * for the tapped customer's details. The presenter then either returns them through returnResult
 * or opens CustomerDifSelectActivity, and onActivityResult passes that screen's result back
 * unchanged.
 */
package com.raldedor.jiebao.modules.customer.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailData;
import com.raldedor.jiebao.view.edit.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class CustomerSelectSearchActivity extends BaseCustomerActivity implements CustomerSelectContract.View {
    @BindView(R.id.ceSearch)
    public ClearEditText ceSearch;

    @BindView(R.id.allList)
    public PullToRefreshListView mList;
    @BindView(R.id.llNoData)
    public LinearLayout llNoData;

    public CustomerSelectAdapter mAdapter;
    public CustomerSelectContract.AbstractPresenter mPresenter;
    /**
     * Request code for opening the spare phone and address choice screen; onActivityResult
     * forwards any result without checking the code.
     */
    public final int requestCode = 1001;

    /**
     * Replaced as a whole by the observer on each change, and empty until the manager reports a
     * list, so any search before that finds nothing.
     */
    public List<CustomerResult.Info> customerList = new ArrayList<>();
    public AllCustomerObserver observer = new AllCustomerObserver();

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CustomerSelectSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_all_search);

        hideNavigationBar();

        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        // Pull to refresh is turned off, so the list only changes through searching.
        mList.setMode(PullToRefreshBase.Mode.DISABLED);
        mPresenter = new CustomerSelectPresenter(this);

        mAdapter = new CustomerSelectAdapter(this);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);

        // Registered here and removed in onDestroy, so the manager stops calling this activity
        // once it is destroyed.
        CustomerManager.getInstance().addObserver(observer);

        ceSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    applySearch(view.getText().toString());

                    SoftInputUtils.hideSoftInput(getContext(), ceSearch);
                }
                // Returning false lets the default editor action handling still run after the
                // search.
                return false;
            }
        });

        llNoData.addView(createNoDataView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CustomerManager.getInstance().removeObserver(observer);
    }

    private void applySearch(String keyword) {
        List<CustomerResult.Info> filterCustomer = new ArrayList<>();

        // Matching is a case-sensitive substring test on the name, then on the mobile, and a
        // customer is added only once even if both match. An empty keyword matches everyone, and
        // the keyword 138 keeps a customer whose mobile is 13800001111.
        for (CustomerResult.Info item : customerList) {
            if (item.name.contains(keyword)) {
                filterCustomer.add(item);
            } else if (item.mobile.contains(keyword)) {
                filterCustomer.add(item);
            }
        }

        // The no data view appears whenever the filter leaves nothing, which includes the case
        // where customerList itself is empty.
        if (filterCustomer.isEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }

        mAdapter.setItems(filterCustomer);
    }

    private View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_search_no_data_title))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    @OnClick(R.id.tvCancel)
    public void onClickCancel() {
        exitPage();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The item is read back through the list view's own adapter, and only its id is sent to
        // the presenter.
        CustomerResult.Info info = (CustomerResult.Info) adapterView.getAdapter().getItem(position);
        mPresenter.loadDetail(info.id);
    }

    private class AllCustomerObserver implements CustomerObserver {
        @Override
        public void onCustomersChanged(List<CustomerResult.Info> customers) {
            // Null reports are ignored, so the last known list stays searchable.
            if (customers == null) {
                return;
            }

            customerList = customers;
        }
    }

    @Override
    public void showDiffSelect(CustomerDetailData info) {
        CustomerDifSelectActivity.start(this, requestCode, info);
    }

    @Override
    public void returnResult(CustomerDetailData info) {
        Intent newIntent = new Intent();
        // The picked detail travels back to the caller under the key info.
        newIntent.putExtra("info", info);
        setResult(RESULT_OK, newIntent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the choice screen returns, including a cancel, is passed straight to this
        // page's caller, and this page closes as well.
        setResult(resultCode, data);
        finish();
    }
}
