/*
 * Shows one group of customers as a refreshable list, either as the normal group page or as a
 * search page, chosen by the two arguments that newInstance packs. createView reads the arguments
 * and binds the views, then initViews sets up the header, search bar and broadcast receiver and
 * hands the group to the presenter. The presenter loads pages and calls back showResult. A delete
 * tapped in the adapter stores pendingDeleteId, goes through the presenter, and returns through
 * onDeleteSuccess. Local broadcasts keep group pages and the search page in step after deletes or
 * detail changes.
 */
package com.raldedor.jiebao.modules.customer.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrinex.utils.input.SoftInputUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.customer.data.CustomerManager;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class CustomerGroupFragment extends ZJBaseListFragment<CustomerGroupFragmentPresenter> implements CustomerGroupFragmentContract.View {
    /**
     * Local broadcast actions: the first and third are listened for in initViews, and the second
     * is sent when cancel is tapped.
     */
    public static final String feedBackSuccessAction = "feed_back_success_receiver";
    public static final String closeActivityAction = "customer_group_close_activity_receiver";
    public static final String searchDeleteSuccessAction = "search_delete_success_receiver";

    public static final String extraType = "bundle_extra_type";
    public static final String extraMode = "bundle_extra_mode";

    /**
     * Values for mType: typeWithHeader adds a header view, and typeInsured changes how the adapter
     * fills the tips line.
     */
    public static final int typeWithHeader = 1;
    public static final int typeBasic = 2;
    public static final int typeInsured = 3;

    public int mType;
    public CustomerGroupFragmentAdapter mAdapter;
    public boolean searchMode;
    public RelativeLayout searchContainer;
    public TextView tvCancel;
    public ClearEditText ceSearch;
    public RelativeLayout rlNoDataContent;
    /**
     * Customer id saved when a delete is confirmed in the adapter and read again in
     * onDeleteSuccess, because the success callback carries no id.
     */
    public long pendingDeleteId;

    public static CustomerGroupFragment newInstance(int type, boolean searchMode) {
        CustomerGroupFragment fragment = new CustomerGroupFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(extraType, type);
        bundle.putBoolean(extraMode, searchMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        hideNavigationBar();
        //如果是头部显示的,那么显示一个占位视图
        if (mType == typeWithHeader) {
            View headerView = InflaterService.getInstance().inflate(getContext(), R.layout.header_customer_group_list, null);
            mList.getRefreshableView().addHeaderView(headerView);
        }

        //正常模式下没有搜索功能
        if (searchMode) {
            searchContainer.setVisibility(View.VISIBLE);
        } else {
            searchContainer.setVisibility(View.GONE);
        }

        //Presenter
        mPresenter.setGroup(mType);

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // The detail-change action is matched by its literal string, so it is received only while
        // the sender uses the same string.
        intentFilter.addAction(feedBackSuccessAction);
        intentFilter.addAction("customer_detail_change_receiver");
        intentFilter.addAction(searchDeleteSuccessAction);
        // Registered here and unregistered in onDestroy. initViews uses searchContainer, tvCancel
        // and ceSearch, so createView must already have run.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, intentFilter);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the close request; whatever hosts this fragment has to listen for
                // closeActivityAction.
                Intent intent = new Intent(closeActivityAction);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
        ceSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go and Search keys all submit: the typed text becomes the keyword (an
                // empty box sends an empty keyword) and a refresh starts.
                if (EditorInfo.IME_ACTION_DONE == actionId || EditorInfo.IME_ACTION_GO == actionId || EditorInfo.IME_ACTION_SEARCH == actionId) {
                    mPresenter.setSearchKeyword(v.getText().toString());
                    startRefresh();
                    SoftInputUtils.hideSoftInput(getContext(), ceSearch);
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // Search mode loads nothing until a keyword is submitted; the normal page loads at once.
        if (!searchMode) {
            startRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the receiver does not outlive the fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A search page sends searchDeleteSuccessAction itself after deleting, so it ignores
            // that action. Group pages refresh on it, and every other registered action refreshes
            // either page.
            if (TextUtils.equals(intent.getAction(), searchDeleteSuccessAction)) {
                //如果是搜索模式,那么什么也不做
                if (searchMode) {
                    return;
                }
            }
            startRefresh();
        }
    };

    @Override
    public View onNoDataPageView() {
        // Search mode returns no base no-data page, because showResult toggles rlNoDataContent
        // instead.
        if (searchMode) {
            return null;
        } else {
            return new ZJBaseNoDataViewBuilder(getContext())
                    .setTitle(this.getResources().getString(R.string.activity_customer_list_no_data_title))
                    .setSubTitle(this.getResources().getString(R.string.activity_customer_list_no_data_subtitle))
                    .setIcon(R.drawable.img_lookup_green)
                    .build();
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Drops the customer, found by pendingDeleteId, from the shared cache and from the
        // adapter, then tells the home screen to reload.
        CustomerManager.getInstance().removeCustomer(pendingDeleteId);
        //删除当前的id
        mAdapter.removeItemById(pendingDeleteId);
        //发送消息
        Intent intent = new Intent("broad_cast_intent_filter_upload_customer_home");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

        // Only a delete made on the search page is rebroadcast, so group pages showing the same
        // customer refresh; the search page's own receiver ignores the echo.
        if (searchMode) {
            Intent intent2 = new Intent(searchDeleteSuccessAction);
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent2);
        }
    }

    /**
     * Search-empty view, placed once into rlNoDataContent by createView; showResult only toggles
     * its container.
     */
    private View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(this.getResources().getString(R.string.activity_search_no_data_title))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new CustomerGroupFragmentAdapter(getActivity(), mType);
        // Remembers the id before the request, because onDeleteSuccess receives no id from the
        // presenter.
        mAdapter.setDeleteListener(new CustomerGroupFragmentAdapter.DeleteCustomerListener() {
            @Override
            public void onDeleteCustomer(long id) {
                pendingDeleteId = id;
                mPresenter.deleteCustomer(id);
            }
        });
        return mAdapter;
    }

    @Override
    public CustomerGroupFragmentPresenter createPresenter() {
        return new CustomerGroupFragmentPresenter(this);
    }

    @Override
    public void showResult(CustomerGroupResult result) {
        //对空数据做一下处理
        if (searchMode && result.isPublishDataEmpty()) {
            rlNoDataContent.setVisibility(View.VISIBLE);
        } else {
            rlNoDataContent.setVisibility(View.GONE);
        }
        // getElements returns null when data is missing, and setItems ignores null, so the
        // previous rows stay.
        mAdapter.setItems(result.getElements());
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments is read without a null check, so the fragment must be built through
        // newInstance.
        mType = bundle.getInt(extraType);
        searchMode = bundle.getBoolean(extraMode);

        View view = InflaterService.getInstance().inflate(context, R.layout.fragment_customer_target, null);
        searchContainer = view.findViewById(R.id.rlSearchContent);
        ceSearch = view.findViewById(R.id.ceSearch);
        tvCancel = view.findViewById(R.id.tvCancel);
        rlNoDataContent = view.findViewById(R.id.rlNoDataContent);
        // Fills rlNoDataContent with the search-empty view at full size; showResult decides when
        // the container is visible.
        rlNoDataContent.addView(createNoDataView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    @Override
    public int getListViewId() {
        return R.id.targetList;
    }

}
