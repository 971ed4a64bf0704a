/*
 * A second version of the channel product list, with no filter bar. It shares ProductListPresenter
 * and ProductListAdapter with ProductListFragment. handleArguments sets channel_id and starts the
 * list request, then still asks the presenter for filter options, which showScreens discards.
 * Items reach the adapter through showProductItems, and an empty result falls back to a no-data
 * view attached to the list.
 */
package com.raldedor.jiebao.modules.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

import java.util.List;

public class ProductListV2Fragment extends ZJBaseListFragment<ProductListPresenter> implements ProductListContract.View {

    public static final String EXTRA_TYPE = "type";
    public View rootView;
    public ProductListAdapter mAdapter;
    public String type = "2";

    /**
     * The type goes into the arguments under EXTRA_TYPE for handleArguments to read.
     */
    public static Fragment newInstance(Context context, String type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        return Fragment.instantiate(context, ProductListV2Fragment.class.getName(), args);
    }

    @Override
    public void initViews() {
        hideNavigationBar();
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        rootView = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_product_list_v2, null);
        return rootView;
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        type = savedInstanceState.getString(EXTRA_TYPE);
        // channel_id is stored before startRefresh, so the first request is already limited to
        // this channel.
        mPresenter.setParam("channel_id", type);
        if (type.equalsIgnoreCase("1")) {
        }
        startRefresh();

        mPresenter.setProductType(type);

    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showScreens(List<ProductScreenResult.ScreenData> screens) {
    }

    public View noDataView;

    @Override
    public View onNoDataPageView() {
        // Built on the first call and set as the list's empty view; null is returned in every
        // case.
        if (noDataView == null) {
            noDataView = new ZJBaseNoDataViewBuilder(getContext())
                    .setTitle(getResources().getString(R.string.activity_search_no_data_title))
                    .setIcon(R.drawable.img_lookup_green)
                    .build();
            mList.setEmptyView(noDataView);
        }
        return null;
    }

    @Override
    public void showProductItems(List<ProductListResult.Item> items) {
        mAdapter.setItems(items);
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        // Sends the filter-options request again after the base retry, just as ProductListFragment
        // does.
        mPresenter.setProductType(type);
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new ProductListAdapter(getContext());
        return mAdapter;
    }

    @Override
    public ProductListPresenter createPresenter() {
        return new ProductListPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.act_insurance_list_view;
    }
}
