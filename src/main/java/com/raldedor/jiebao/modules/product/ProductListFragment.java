/*
 * Shows one channel's product list with a filter bar above it, on top of the shared list fragment
 * base. The channel type arrives in the fragment arguments. handleArguments stores it in the
 * presenter as channel_id, starts the list request and asks the presenter for the channel's filter
 * options, which come back through showScreens into ProductListViewHolder. Filter changes, from
 * the holder's callback or from the cbShow checkbox, are merged into the presenter's parameter map
 * before startRefresh, so every later request carries them. Loaded items reach the adapter through
 * showProductItems.
 */
package com.raldedor.jiebao.modules.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

import java.util.HashMap;
import java.util.List;

public class ProductListFragment extends ZJBaseListFragment<ProductListPresenter> implements ProductListContract.View {

    public static final String EXTRA_TYPE = "type";

    @BindView(R.id.flShowLayout)
    public FrameLayout flShowLayout;

    public View rootView;
    public ProductListAdapter mAdapter;
    /**
     * Default channel type, replaced by the argument value in handleArguments.
     */
    public String type = "2";
    public ProductListViewHolder viewHolder;

    /**
     * Stores the channel type under EXTRA_TYPE, the same key handleArguments reads it back from.
     */
    public static Fragment newInstance(Context context, String type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        return Fragment.instantiate(context, ProductListFragment.class.getName(), args);
    }

    @Override
    public void initViews() {
        hideNavigationBar();

        // The holder looks up all its views inside rootView, so createView must already have run.
        viewHolder = new ProductListViewHolder(getContext(), rootView);
        viewHolder.init();

        viewHolder.setScreenChangeListener(new ProductListViewHolder.ScreenChangeListener() {
            @Override
            public void onScreenChanged(HashMap<String, String> screenParams) {
                //筛选发生改变,必须重新发送请求
                mPresenter.setScreenFilter(screenParams);
                // The filter is stored in the presenter before startRefresh, so the new request
                // already carries it.
                viewHolder.reset();
                startRefresh(); //刷新列表
            }
        });
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        rootView = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_product_list, null);
        return rootView;
    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {
        type = savedInstanceState.getString(EXTRA_TYPE);
        // channel_id goes into the presenter before startRefresh, so the very first list request
        // is already limited to this channel.
        mPresenter.setParam("channel_id", type);
        // Channel "1" hides flShowLayout; any other value leaves it visible.
        if (type.equalsIgnoreCase("1")) {
            flShowLayout.setVisibility(View.GONE);
        }
        startRefresh();

        mPresenter.setProductType(type);

    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.cbShow)
    public void onClickSupportDiantouView(CheckBox view) {
        // getScreenParams returns the holder's own map, so is_insure is written into it and stays
        // there for later filter changes made in the holder.
        HashMap<String, String> screenParams = viewHolder.getScreenParams();
        // A checked box sends "1" and an unchecked one sends "0".
        screenParams.put("is_insure", view.isChecked() ? "1" : "0");

        mPresenter.setScreenFilter(screenParams);

        startRefresh();
    }

    public View noDataView;

    @Override
    public View onNoDataPageView() {
        // Built on the first call and installed as the list's empty view; the method returns null
        // in every case.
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
    public void showScreens(List<ProductScreenResult.ScreenData> screens) {
        viewHolder.updateScreens(screens);
    }

    @Override
    public void showProductItems(List<ProductListResult.Item> items) {
        mAdapter.setItems(items);
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        // After the base retry, the filter options are requested again for the same channel,
        // because they come from a separate request.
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
