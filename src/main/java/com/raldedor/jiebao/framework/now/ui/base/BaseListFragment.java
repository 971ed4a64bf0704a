/*
 * List screen built on the base fragment. Its content layout holds a pull-to-refresh container
 * around a RecyclerView, plus top and bottom slots for extra views. init finds these views, sends
 * pull-down to the presenter's onRefresh and pull-up to onLoadMore, and installs the custom
 * header, layout manager and adapter. It then calls initView and initData in that order.
 * Subclasses end the indicators through finishRefresh, finishLoadMore or finishAll once a request
 * completes.
 */
package com.raldedor.jiebao.framework.now.ui.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.now.Intrface.IBaseListView;
import com.raldedor.jiebao.framework.now.request.BaseResult;
import com.raldedor.jiebao.view.RefreshLoaddingView;
import com.raldedor.jiebao.view.list.BaseAdapter;

public abstract class BaseListFragment<T extends BaseResult> extends BaseFragment<T> implements IBaseListView<T>{
    public RecyclerView recyclerView;
    public TwinklingRefreshLayout refreshLayout;
    public LinearLayout llTop;
    public LinearLayout llBottom;

    @Override
    public int getContentView() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void clearData() {
        // Clears through getAdapter, so the displayed list empties only if that method returns the
        // same instance that was attached to the RecyclerView.
        getAdapter().clearData();
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract BaseAdapter getAdapter();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void init() {
        refreshLayout = getRootView().findViewById(R.id.refreshLayout);
        recyclerView = getRootView().findViewById(R.id.recyclerView);
        llTop = getRootView().findViewById(R.id.llTop);
        llBottom = getRootView().findViewById(R.id.llBottom);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getPresenter().onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getPresenter().onLoadMore();
            }
        });
        RefreshLoaddingView loaddingView = new RefreshLoaddingView(getActivity());
        refreshLayout.setHeaderView(loaddingView);

        recyclerView.setLayoutManager(getLayoutManager());
        // getAdapter is called here and again by clearData, so it should return one held instance
        // rather than build a new one per call.
        recyclerView.setAdapter(getAdapter());
        initView();
        // initData runs last, after the layout manager and adapter are attached, so any data it
        // loads has a list to fill.
        initData();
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
        // Null-checked, unlike finishRefresh and finishLoadMore, so it can be called before init
        // has found the refresh layout.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }

    }

    public void addTopView(View view) {
        // llTop is assigned in init, so views can only be added after init has run.
        llTop.addView(view);
    }

    public void addBottomView(View view) {
        llBottom.addView(view);
    }

    public void setEnableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadmore(enable);
    }

    public void setEnableRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }
}
