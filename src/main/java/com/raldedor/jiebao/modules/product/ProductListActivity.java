/*
 * Lists products for one of two channels, picked by the boolean passed to startProductList. A true
 * flag becomes channel code "2" and false becomes "1", and that code goes into the presenter
 * parameters, the product type, every filter set and the search screen. createContentView inflates
 * the root and registers a login receiver, and initViews builds the filter panel on that root. The
 * cbShow checkbox controls commission display: its state is written through SPUtils.setPriceCb and
 * pushed to the adapter, and it is re-read after a login broadcast.
 */
package com.raldedor.jiebao.modules.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.product.search.ProductSearchActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.utils.SPUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 产品列表页
 */
public class ProductListActivity extends ZJBaseListFragmentActivity<ProductListPresenter> implements
    ProductListContract.View{
    /**
     * The same key carries the channel flag in the launch intent and in saved state.
     */
    public static final String PRODUCT_TYPE_EXTRA = "producted_type";

    /**
     * Created once, registered in createContentView and unregistered in onDestroy.
     */
    public BroadcastReceiver receiver;
    @BindView(R.id.llScreenContent)
    public LinearLayout llScreenContent;
    @BindView(R.id.cbShow)
    public CheckBox cbShow;
    @BindView(R.id.flShowLayout)
    public FrameLayout flShowLayout;
    @BindView(R.id.tvSearch)
    public TextView tvSearch;

    /**
     * A true value maps to code "2" and false to code "1" everywhere the channel is sent.
     */
    public boolean isJd;
    public View emptyView;
    public ProductListViewHolder screenViewHolder;
    public ProductListAdapter mAdapter;
    /**
     * Root inflated in createContentView; initViews needs it already set to build the filter
     * holder.
     */
    public View view;

    public static void startProductList(Context context, boolean jd) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra(PRODUCT_TYPE_EXTRA, jd);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(isJd ? R.string.activity_productlist_jd_title : R.string.activity_productlist_wx_title);
        llScreenContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the panel background resets the filter holder.
                screenViewHolder.reset();
            }
        });
        screenViewHolder = new ProductListViewHolder(this, view);
        screenViewHolder.init();
        screenViewHolder.setScreenChangeListener(new ProductListViewHolder.ScreenChangeListener() {
            @Override
            public void onScreenChanged(HashMap<String, String> screenFilters) {
                // Putting the channel into every filter map keeps a filtered query inside this
                // activity's channel. For example, with isJd true the map gains channel_id "2".
                screenFilters.put("channel_id", isJd ? "2" : "1");
                mPresenter.setScreenFilter(screenFilters);
                // The panel is reset before the reload, so the new list appears with the filter
                // panel reset.
                screenViewHolder.reset();
                refreshList();
            }
        });
        // The checkbox is set before its listener is attached, so this initial sync does not fire
        // the listener and write back through setPriceCb.
        syncShowState();
        cbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.setPriceCb(isChecked);
                mAdapter.setShowCommission(isChecked);
                mList.postInvalidate();
            }
        });
        tvSearch.setText(getString(isJd ? R.string.activity_productlist_jd_search_hint : R.string.activity_productlist_wx_search_hint));
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current commission toggle and channel code are passed so the search screen
                // opens in the same mode.
                ProductSearchActivity.start(ProductListActivity.this, cbShow.isChecked(), isJd ? "2" : "1");
                AppMobclickAgent.onEvent(ProductListActivity.this, "productSearch_click");
            }
        });

        flShowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Toggling through setChecked fires the checkbox listener, so the larger frame
                // behaves like tapping the box itself.
                cbShow.setChecked(!cbShow.isChecked());
            }
        });
    }

    @Override
    public View createContentView() {
        view = InflaterService.getInstance().inflate(this, R.layout.activity_product_list, null);
        // Registered while the content is created, so login broadcasts are received for as long as
        // the activity lives.
        registerLoginReceiver();
        return view;
    }

    private void registerLoginReceiver() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("com.raldedor.jiebao.user_login_action".equals(intent.getAction())) {
                        // A login can change SPUtils.isFlagDisabled, which decides the checkbox
                        // default, so the state is re-read.
                        syncShowState();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldedor.jiebao.user_login_action");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            // Unregistered before super.onDestroy so the receiver stops before the activity is
            // torn down.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Reads the channel flag under the same key that startProductList and onSaveInstanceData
        // write.
        isJd = savedInstanceState.getBoolean(PRODUCT_TYPE_EXTRA);
    }

    @Override
    public void onSaveInstanceData(Bundle savedInstanceState) {
        super.onSaveInstanceData(savedInstanceState);
        savedInstanceState.putBoolean(PRODUCT_TYPE_EXTRA, isJd);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // setParam comes before refreshList so the channel is in place when the first load starts;
        // setProductType gets the same code.
        mPresenter.setParam("channel_id", isJd ? "2" : "1");
        refreshList();
        mPresenter.setProductType(!isJd ? "1" : "2");
    }

    @Override
    public View onNoDataPageView() {
        // The empty view is built once and attached directly to mList, and null is returned
        // instead of it.
        if (emptyView == null) {
            emptyView = new ZJBaseNoDataViewBuilder(this)
                .setTitle(getResources().getString(R.string.activity_search_no_data_title)).setIcon(R.drawable
                .img_lookup_green).build();
            mList.setEmptyView(emptyView);
        }
        return null;
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new ProductListAdapter(getContext());
        return mAdapter;
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        // After the base retry, the product type is sent again with this activity's channel code.
        mPresenter.setProductType(isJd ? "2" : "1");
    }

    @Override
    public void showScreens(List<ProductScreenResult.ScreenData> screens) {
        screenViewHolder.updateScreens(screens);
    }

    /**
     * A disabled flag starts the checkbox checked, and the adapter gets the same value. The
     * adapter step is skipped while mAdapter is still null.
     */
    public void syncShowState(){
        if (SPUtils.isFlagDisabled()){
            cbShow.setChecked(true);
        }else {
            cbShow.setChecked(false);
        }
        if (mAdapter != null) {
            mAdapter.setShowCommission(SPUtils.isFlagDisabled());
            mList.postInvalidate();
        }
    }

    @Override
    public void showProductItems(List<ProductListResult.Item> items) {
        mAdapter.setItems(items);
        // Each delivery of items writes the current checkbox state back to SPUtils and applies it
        // again to the adapter.
        SPUtils.setPriceCb(cbShow.isChecked());
        mAdapter.setShowCommission(cbShow.isChecked());
        mList.postInvalidate();
    }

    @Override
    public ProductListPresenter createListPresenter() {
        return new ProductListPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.act_insurance_list_view;
    }
}
