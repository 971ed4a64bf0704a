/*
 * Lists all customers with a letter index and returns the customer the user picks to the calling
 * activity. Customer lists come from the CustomerManager singleton through an observer. A
 * background task groups each list by adding a title row before each new initial and recording
 * where each initial starts, and the result fills the adapter and the side bar. Tapping a customer
 * asks the presenter to load its detail; the view callbacks returnResult and showDiffSelect then
 * either finish with that customer or open CustomerDifSelectActivity. Results from the screens
 * this activity starts are passed straight back to the caller.
 */
package com.raldedor.jiebao.modules.customer.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.task.MDFAsyncTask;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;
import com.raldedor.jiebao.modules.customer.data.CustomerObserver;
import com.raldedor.jiebao.modules.customer.data.CustomerResult;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailData;
import com.raldedor.jiebao.view.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerSelectActivity extends ZJBaseFragmentActivity implements CustomerSelectContract.View {
    
    @BindView(R.id.fragment_message_bar)
    public SideBar mSideBar;
    @BindView(R.id.allList)
    public PullToRefreshListView mList;
    
    public View emptyView;
    public CustomerSelectAdapter mAdapter;
    public CustomerSelectPresenter mPresenter;

    /**
     * Request codes for the two child screens; onActivityResult does not tell them apart.
     */
    public final int requestCodeSearch = 1000;
    public final int requestCodeDifSelect = 1001;

    public static void startForResult(Activity act, int requestCode) {
        Intent intent = new Intent(act, CustomerSelectActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_all);
        ButterKnife.bind(this);

        addBackButton();
        setTitleTextRes(R.string.activity_customer_select_title);
        addRightImageButton(R.drawable.icon_search_nav_black);

        // Pull-to-refresh is off, so the list changes only through the observer.
        mList.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new CustomerSelectAdapter(this);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(this);

        // The load starts before the observer is added. The check below is posted to the list, so
        // it runs after onCreate returns and shows the dialog only if loading is still in
        // progress. showCustomers dismisses the dialog later.
        CustomerManager.getInstance().loadCustomers();
        CustomerManager.getInstance().addObserver(mObserver);
        mList.post(new Runnable() {
            @Override
            public void run() {
                if (CustomerManager.getInstance().isLoading())
                    showLoadingDialog();
            }
        });

        mPresenter = new CustomerSelectPresenter(this);
    }

    private View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_customer_list_no_data_title))
                .setSubTitle(getResources().getString(R.string.activity_customer_list_no_data_subtitle))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever a child screen returns, including a cancel or a null Intent, is forwarded
        // unchanged, and this screen then closes.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer stops customer callbacks from reaching a destroyed activity.
        CustomerManager.getInstance().removeObserver(mObserver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        CustomerResult.Info info = (CustomerResult.Info) parent.getAdapter().getItem(position);
        mPresenter.loadDetail(info.id);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        CustomerSelectSearchActivity.start(this, requestCodeSearch);
    }

    @Override
    public void showDiffSelect(CustomerDetailData data) {
        // Uses requestCodeDifSelect; the chosen customer comes back through onActivityResult and
        // is forwarded to the caller.
        CustomerDifSelectActivity.start(this, requestCodeDifSelect, data);
    }

    @Override
    public void returnResult(CustomerDetailData data) {
        // Uses the same key, info, as CustomerDifSelectActivity, so the caller reads both paths
        // the same way.
        Intent intent = new Intent();
        intent.putExtra("info", data);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Result of the grouping: the flat row list with title rows, the initials in order of first
     * appearance, and the list position of each initial.
     */
    class CustomerData {
        public List<CustomerResult.Info> customers;
        public List<String> initials;
        public Map<String, Integer> initialPositions;
    }

    /**
     * doTaskInBackground builds a CustomerData from the list passed to execute, and onResult
     * passes it to showCustomers.
     */
    class CustomerTask extends MDFAsyncTask<List<CustomerResult.Info>, Void, CustomerData> {

        public CustomerTask(MessageSequenceId unique) {
            super(unique);
        }

        // Inserts a header item before each run of customers sharing the same initial
        @Override
        public CustomerData doTaskInBackground(List<CustomerResult.Info>... lists) {
            List<CustomerResult.Info> newCustomers = lists[0];
            CustomerData data = new CustomerData();
            Map<String, Integer> initialPositions = new HashMap<>();
            List<CustomerResult.Info> customers = new ArrayList<>();
            List<String> initials = new ArrayList<>();
            // Example: customers with initials A, A, B give rows [title A, A1, A2, title B, B1],
            // initials [A, B] and positions A→1, B→4. Only neighbouring equal initials are
            // grouped, so the input should be sorted by initial. An initial that appears again
            // later adds another title and overwrites the stored position.
            String initial = "";
            for (int i = 0; i < newCustomers.size(); i++) {
                if (!TextUtils.equals(newCustomers.get(i).initial, initial)) {
                    initial = newCustomers.get(i).initial;
                    CustomerResult.Info temp = new CustomerResult.Info();
                    temp.name = newCustomers.get(i).initial;
                    temp.itemType = CustomerResult.TYPE_TITLE;
                    customers.add(temp);
                    initials.add(newCustomers.get(i).initial);
                    // Stored after the title is added, so the value is the index of the first
                    // customer under the title, one past the title row.
                    initialPositions.put(initial, customers.size());
                }
                // This changes the caller's Info objects.
                newCustomers.get(i).itemType = CustomerResult.TYPE_ITEM;
                customers.add(newCustomers.get(i));
            }
            data.customers = customers;
            data.initialPositions = initialPositions;
            data.initials = initials;
            return data;
        }

        @Override
        public void onResult(CustomerData data) {
            showCustomers(data);
        }
    }

    private void showCustomers(final CustomerData data) {
        mSideBar.setVisibility(View.VISIBLE);
        // For an empty list the bar and its listener are left unchanged, although the side bar is
        // still made visible.
        if(!data.initials.isEmpty()) {
            mSideBar.setShowSpecialPlace(false);
            mSideBar.setBar(data.initials);
            mSideBar.invalidate();
            mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onLetterChanged(String s) {
                    // Letters come from data.initials, so each one has a stored position, and the
                    // Integer is unboxed for setSelection.
                    mList.getRefreshableView().setSelection(data.initialPositions.get(s));
                }
            });
        }
        // The adapter receives the whole flat list at once, and the dialog is dismissed whether or
        // not it was shown.
        mAdapter.setItems(data.customers);
        dismissLoadingDialog();
    }

    private void processCustomers(List<CustomerResult.Info> customers) {
        if (customers == null)
            return;
        // A null list is ignored. The task receives the manager's own list object and modifies its
        // items.
        new CustomerTask(getUniqueId()).execute(customers);
    }

    public CustomerObserver mObserver = new CustomerObserver() {
        @Override
        public void onCustomersChanged(List<CustomerResult.Info> customers) {
            processCustomers(customers);
            // Set only for a null or empty list; ListView shows the empty view only while its
            // adapter is empty.
            if(customers == null || customers.isEmpty()) {
                mList.setEmptyView(createNoDataView());
            }
        }
    };
}
