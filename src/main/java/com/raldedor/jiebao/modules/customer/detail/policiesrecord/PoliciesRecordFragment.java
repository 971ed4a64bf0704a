/*
 * Shows one customer's policy records in a list that is filled once, when the fragment reads its
 * arguments. newInstance stores the id in the arguments, and handleArguments passes it to the
 * presenter and starts a refresh. The presenter's result reaches showItems, which hands the items
 * to the adapter created in createAdapter. onNoDataPageView builds a no-data page with a title and
 * an icon.
 */
package com.raldedor.jiebao.modules.customer.detail.policiesrecord;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

import java.util.List;

/**
 * 保单记录
 */
public class PoliciesRecordFragment extends ZJBaseListFragment<PoliciesRecordContract.AbstractPresenter> implements PoliciesRecordContract.View {

    public static final String CUSTOMER_ID_KEY = "customer_id";

    public PoliciesRecordAdapter mAdapter;

    public long customerId;

    public static PoliciesRecordFragment newInstance(long customerId) {
        PoliciesRecordFragment fragment = new PoliciesRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(CUSTOMER_ID_KEY, customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        // Pull-to-refresh is off. The list is loaded by the startRefresh call in handleArguments.
        mList.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_follow_record, null);
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_follow_record_lv;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        customerId = arguments.getLong(CUSTOMER_ID_KEY);
        // The presenter gets the id before startRefresh, so the first request carries it. In the other
        // order the request would go out with the previous id, 0 at first.
        mPresenter.setCustomerId(customerId);
        startRefresh();
    }

    @Override
    public PoliciesRecordPresenter createPresenter() {
        return new PoliciesRecordPresenter(this);
    }

    @Override
    public View onNoDataPageView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_prospectus_list_no_data_title))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    @Override
    public ListAdapter createAdapter() {
        // The adapter is kept in mAdapter because showItems writes to it. A call to showItems
        // before createAdapter would find it null.
        mAdapter = new PoliciesRecordAdapter(getContext());
        return mAdapter;
    }

    @Override
    public void showItems(List<PoliciesRecordResult.Item> items) {
        // A null list leaves the adapter's current rows in place, because setItems ignores null.
        mAdapter.setItems(items);
    }
}
