/*
 * Shows one filtered, paged car order list. It reads type, keyword and a flag from its arguments
 * and passes the first two to CarOrderListPresenter. It then starts a refresh, whose results reach
 * the adapter through showItems. The flag only chooses which empty-state view appears.
 */
package com.raldedor.jiebao.modules.carorder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.product.ProductHomeActivity;

import java.util.List;

/**
 * 车险订单 列表
 */
public class CarOrderListFragment extends ZJBaseListFragment<CarOrderListContract.AbstractPresenter> implements CarOrderListContract.View {

    /**
     * Argument keys shared by newInstance and handleArguments. Both must use the same strings.
     */
    public static final String ARG_TYPE = "extra_bundle_type";
    public static final String ARG_KEYWORD = "extra_bundle_keyword";
    public static final String ARG_BOOLEAN = "extra_bundle_boolean";

    public int type;
    public String keyword;
    public boolean inputType;
    public CarOrderListAdapter mAdapter;

    /**
     * Puts the filter into the argument bundle rather than into fields, so the fragment can be
     * recreated with the same filter.
     */
    public static CarOrderListFragment newInstance(int type, String keyword, boolean inputType) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_KEYWORD, keyword);
        args.putBoolean(ARG_BOOLEAN, inputType);

        CarOrderListFragment fragment = new CarOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void showItems(List<CarOrderListResult.Item> items) {
        // mAdapter is set only in createAdapter, so this relies on createAdapter having run before
        // any result arrives.
        mAdapter.setItems(items);
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_car_order, null);
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // Uses mPresenter, so createPresenter must already have run when the bundle is handled.
        this.type = bundle.getInt(ARG_TYPE);
        this.keyword = bundle.getString(ARG_KEYWORD);
        this.inputType = bundle.getBoolean(ARG_BOOLEAN);
        // The filter is set before startRefresh so any request it starts carries this type and
        // keyword.
        mPresenter.setFilter(type, keyword);

        // Begins the first load right after the arguments are read. Any later change needs a new
        // fragment.
        startRefresh();
    }

    @Override
    public View onNoDataPageView() {
        // True gives an empty page with a button that opens ProductHomeActivity. Both activities
        // in this package pass false, so they get the title-only view.
        if (inputType) {
            return new ZJBaseNoDataViewBuilder(getContext())
                    .setTitle(getResources().getString(R.string.activity_order_list_no_data_title))
                    .setSubTitle(getResources().getString(R.string.activity_order_list_no_data_subtitle))
                    .setIcon(R.drawable.img_lookup_green)
                    .setButtonText(getResources().getString(R.string.activity_order_list_no_data_btn_text))
                    .setOnButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProductHomeActivity.launch(getContext());
                        }
                    })
                    .build();
        }
        else {
            return new ZJBaseNoDataViewBuilder(getContext())
                    .setTitle(getResources().getString(R.string.activity_order_no_data_title))
                    .setIcon(R.drawable.img_lookup_green)
                    .build();
        }
    }

    @Override
    public ListAdapter createAdapter() {
        // Keeps a reference so showItems can push data to the same adapter the list uses.
        mAdapter = new CarOrderListAdapter(getContext());
        return mAdapter;
    }

    @Override
    public CarOrderListContract.AbstractPresenter createPresenter() {
        return new CarOrderListPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_car_order_lv;
    }
}
