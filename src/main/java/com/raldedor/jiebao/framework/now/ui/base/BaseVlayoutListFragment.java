/*
 * Hosts a pull-to-refresh list built from a vlayout DelegateAdapter, with LinearLayout slots above
 * and below the list. init binds the views, sends refresh and load-more gestures to the presenter
 * and installs the refresh header. It then attaches the lazily created layout manager, adapter and
 * view pool to the RecyclerView, and calls the subclass's initView and initData in that order.
 * Subclasses add section adapters and end each gesture through the finish methods. restoreState
 * passes saved state or intent extras to initParams, and onSaveInstanceState lets saveParams write
 * into the outgoing bundle.
 */
package com.raldedor.jiebao.framework.now.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.now.Intrface.IBaseListView;
import com.raldedor.jiebao.framework.now.common.BasePresenter;
import com.raldedor.jiebao.view.RefreshLoaddingView;

import java.util.List;

public abstract class BaseVlayoutListFragment<T extends ZJBaseResult> extends BaseFragment<T>
        implements IBaseListView<T> {
    public LinearLayout llTop, llBottom;
    public TwinklingRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public VirtualLayoutManager mLayoutManager;
    public DelegateAdapter mAdapter;
    public RecyclerView.RecycledViewPool mViewPool;
    public abstract void initView();

    public abstract void initData();

    /**
     * 设置顶部视图
     *
     * @param view
     */
    public void addTopView(View view) {
        // Works only after init has bound llTop; before that the field is null.
        llTop.addView(view);
    }

    /**
     * 设置底部视图
     *
     * @param view
     */
    public void addBottomView(View view) {
        llBottom.addView(view);
    }

    public void setEnableLoadMore(boolean enabled) {
        refreshLayout.setEnableLoadmore(enabled);
    }

    public void setEnableRefresh(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setBackgroundResource(int id) {
        recyclerView.setBackgroundResource(id);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void init() {
        // The views are looked up in the root inflated from fragment_base_list, so a subclass that
        // overrides getContentView must keep these ids.
        refreshLayout = (TwinklingRefreshLayout) getRootView().findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.recyclerView);
        llTop = (LinearLayout) getRootView().findViewById(R.id.llTop);
        llBottom = (LinearLayout) getRootView().findViewById(R.id.llBottom);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                onPageRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                onPageLoadMore();
            }
        });

        RefreshLoaddingView refreshLoaddingView = new RefreshLoaddingView(getActivity());
        refreshLayout.setHeaderView(refreshLoaddingView);

        // The RecyclerView is wired before initView runs, so a subclass can call addAdapter from
        // initView against the adapter already attached.
        initRecyclerView();

        initView();
        initData();
    }

    public void initRecyclerView() {
        // The getters cache their instances, so the adapter built in getAdapter is bound to this
        // same layout manager.
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRecycledViewPool(getRecycledViewPool());
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        if(mViewPool == null) {
            mViewPool = new RecyclerView.RecycledViewPool();
        }
        return mViewPool;
    }

    public DelegateAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new DelegateAdapter(getLayoutManager(), false);
        }
        return mAdapter;
    }

    public VirtualLayoutManager getLayoutManager() {
        if (mLayoutManager == null) {
            mLayoutManager = new VirtualLayoutManager(getContext());
            mLayoutManager.setRecycleOffset(1000);
        }

        return mLayoutManager;
    }

    public void addAdapter(DelegateAdapter.Adapter adapter) {
        getAdapter().addAdapter(adapter);
        // A full notifyDataSetChanged follows each add because adding a sub-adapter shifts the
        // positions of every section after it.
        getAdapter().notifyDataSetChanged();
    }

    public void addAdapters(List<DelegateAdapter.Adapter> adapters) {
        getAdapter().addAdapters(adapters);
        getAdapter().notifyDataSetChanged();
    }

    public void resetRecyclerView() {
        // Nulling both caches makes the getters build a new manager and adapter; sub-adapters
        // added earlier are dropped and must be added again. The view pool is kept.
        mAdapter = null;
        mLayoutManager = null;
        initRecyclerView();
    }

    public void startRefresh() {
        refreshLayout.startRefresh();
    }

    @Override
    public void clearData() {
        getAdapter().clear();
    }

    public void onPageLoadMore() {
        // The default getPresenter returns null, so gestures return here doing nothing; the
        // refresh or load-more indicator then stays until a finish method is called.
        if (getPresenter() == null) {
            return;
        }
        getPresenter().onLoadMore();
    }

    public void onPageRefresh() {
        if (getPresenter() == null) {
            return;
        }
        getPresenter().onRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadmore();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefreshing();
    }

    @Override
    public void finishAll() {
        // Unlike finishLoadMore and finishRefresh, this may be called before init has bound
        // refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    public final void restoreState(Bundle savedInstanceState, Intent intent) {
        if (savedInstanceState == null && intent == null) {
            return;
        }

        try {
            // Saved state wins over intent extras. If savedInstanceState is null, the earlier
            // return guarantees intent is non-null here.
            Bundle extras = savedInstanceState != null ? savedInstanceState : intent.getExtras();
            if (extras == null) {
                return;
            }
            initParams(extras);
        } catch (RuntimeException e) {
            // Debug builds rethrow so errors in initParams surface; other builds swallow them and
            // keep whatever values the fragment already had.
            if (ApplicationProxy.getInstance().isDebug()) {
                // 开发环境 有些异常需要提示错误信息 方便开发人员
                throw e;
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // saveParams writes into the bundle that is later handed back as savedInstanceState,
            // which restoreState then prefers over the intent.
            saveParams(outState);
        }
    }

    public void initParams(Bundle bundle) {

    }

    public void saveParams(Bundle bundle) {

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
