/*
 * Fragment base for a nested list screen driven by a ZJBaseListPresenter. onAttach keeps the host
 * as a ZJBaseFragmentActivity, createContentView builds the root view through createView, and
 * onActivityCreated then creates the presenter, binds the list and its adapter, and hands over to
 * initViews and initArguments in that order. A pull-down gesture calls the presenter's refresh and
 * a pull-up calls loadNextPage, each only when canRefresh or canLoadMore allows it. Loading
 * callbacks from the presenter go through finishRefreshDelayed.
 */
package com.raldedor.jiebao.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.app.api.ui.view.IAPPListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldedor.jiebao.view.NestedListView;

/**
 * 类功能: 嵌套列表 Fragment 基类</n>
 */
public abstract class ZJBaseNestedListFragment<P extends ZJBaseListPresenter>
        extends ZJBaseFragment implements IAPPListView, PullToRefreshBase.OnRefreshListener2 {
    //每页大小
    public final int PAGE_SIZE = 10;
    //请求页码
    public int page = 0;
    //presenter
    public P mPresenter = null;
    //所属 Activity
    public ZJBaseFragmentActivity mContext;
    //列表
    public NestedListView mList = null;
    public View rootView;
    /**
     * A Handler created with no arguments is bound to the looper of the thread that constructs
     * this fragment.
     */
    public Handler mHandler = new Handler();

    @Override
    public void showErrorView() {

    }


    @Override
    public void showNoMoreView() {
        // Like showLoading and hideLoading, this goes through finishRefreshDelayed, which posts to
        // mHandler 500 ms later.
        finishRefreshDelayed(PullToRefreshBase.Mode.BOTH);
    }


    /***
     * 获取当前能否加载更多
     */
    public boolean canLoadMore() {
        return true;
    }

    public boolean canRefresh() {
        return true;
    }

    /**
     * Posts a task to mHandler that runs after a 500 ms delay.
     */
    private void finishRefreshDelayed(final PullToRefreshBase.Mode mode) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);
    }


    @Override
    public void showEmptyView() {

    }

    /***
     * 列表的id
     */
    public abstract int getListViewId();

    public abstract P createPresenter();

    public abstract void initViews();

    public abstract ListAdapter createAdapter();

    public abstract void initArguments(Bundle savedInstanceState);

    public abstract View createView(Context context, Bundle savedInstanceState);


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(mContext, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before the list so that later setup can use it; initViews runs
        // after initListView, so subclasses can rely on mList there.
        mPresenter = createPresenter();
        //初始化列表类
        initListView();
        //初始化视图
        initViews();
        // Receives getArguments(), which is null when the fragment was given no arguments.
        initArguments(getArguments());
    }

    /***
     * 初始化列表的相关数据
     */
    public void initListView() {
        // rootView comes from createContentView, so that must run first; the view with
        // getListViewId must be a NestedListView or this cast throws.
        mList = (NestedListView) rootView.findViewById(getListViewId());
        mList.setAdapter(createAdapter());
    }

    /**
     * Calls mPresenter directly, so it must only run after onActivityCreated.
     */
    public void refreshData() {
        mPresenter.refresh();
    }

    /**
     * final so the canLoadMore and canRefresh hooks are the only way for subclasses to change pull
     * behaviour.
     */
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (canLoadMore()) {
            mPresenter.loadNextPage();
        }
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (canRefresh()) {
            mPresenter.refresh();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a ZJBaseFragmentActivity.
        this.mContext = (ZJBaseFragmentActivity) activity;
    }

    @Override
    public void showLoading() {
        if (null == mList) {
            return;
        }
        finishRefreshDelayed(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void hideLoading() {
        if (null == mList) {
            return;
        }
        finishRefreshDelayed(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void stopPullRefresh() {
        if (null != mList) {

        }
    }


    @Override
    public void onErrorRetry() {
        // Retry is skipped until initListView has run, because refreshData needs the presenter
        // that onActivityCreated creates.
        super.onErrorRetry();
        //列表未初始化时不刷新
        if (null != mList) {
            refreshData();
        }
    }
}
