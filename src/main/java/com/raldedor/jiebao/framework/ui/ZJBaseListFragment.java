/*
 * Wires a pull-to-refresh list to a presenter once the host activity is created. Top pulls call
 * refresh and bottom pulls call loadNextPage, and the presenter's loading callbacks become delayed
 * pull-mode changes. hideLoading disables pulling entirely when only pull-from-end was enabled,
 * and an error retry forces pull-from-start before refreshing. Subclasses supply the layout, list
 * id, adapter, presenter and argument handling, and the host must be a ZJBaseFragmentActivity
 * because onAttach casts the activity to that type.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class ZJBaseListFragment<P extends ZJBaseListPresenter> extends ZJBaseFragment implements IAPPListView,
        PullToRefreshBase.OnRefreshListener2 {
    public final int pageSize = 10;
    public int currentPage = 0;
    public P mPresenter = null;
    public PullToRefreshListView mList = null;

    public View contentView3;
    public ZJBaseFragmentActivity mContext;

    public Handler mHandler = new Handler();

    /**
     * Posted to mHandler to run 500 ms later; pending changes run in posting order, so the last
     * one posted decides the final mode.
     */
    private void setModeDelayed(final Mode mode) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.setMode(mode);
            }
        }, 500);
    }

    @Override
    public void showLoading() {
        if (mList == null) {
            return;
        }
        setModeDelayed(Mode.PULL_FROM_START);
    }

    @Override
    public void hideLoading() {
        if (mList == null) {
            return;
        }
        // Example: a list in PULL_FROM_END becomes DISABLED, while one in BOTH or PULL_FROM_START
        // becomes PULL_FROM_START.
        if (mList.getMode() == Mode.PULL_FROM_END) {
            setModeDelayed(Mode.DISABLED);
        } else {
            setModeDelayed(Mode.PULL_FROM_START);
        }
    }

    @Override
    public void showNoMoreView() {
        setModeDelayed(Mode.BOTH);
    }

    @Override
    public void showEmptyView() {
        // do nothing
    }

    @Override
    public void showErrorView() {
        // do nothing
    }

    public void initListView() {
        // contentView3 must already be set by createContentView; this runs from onActivityCreated,
        // after the view exists.
        mList = (PullToRefreshListView) contentView3.findViewById(getListViewId());
        mList.setMode(Mode.BOTH);
        mList.setOnRefreshListener(this);
        mList.setAdapter(createAdapter());
    }

    public abstract int getListViewId();

    public abstract ListAdapter createAdapter();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext comes from onAttach, which runs before the view is created.
        contentView3 = createView(mContext, savedInstanceState);
        return contentView3;
    }

    public abstract View createView(Context context, Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before the list is wired, so the refresh listener can reach it
        // as soon as the list accepts pulls.
        mPresenter = createPresenter();
        initListView();
        initViews();
        handleArguments(getArguments());
    }

    public abstract void handleArguments(Bundle arguments);


    public abstract P createPresenter();

    public abstract void initViews();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = ((ZJBaseFragmentActivity) activity);
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        if (mList == null) {
            return;
        }
        // startRefresh uses mList without a check, so this guard covers retries that arrive before
        // initListView has run.
        startRefresh();
    }

    public boolean canLoadMore() {
        return true;
    }

    public boolean canRefresh() {
        return true;
    }

    public void startRefresh() {
        // Restricts pulling to the top before showing the refreshing state and asking the
        // presenter to reload.
        mList.setMode(Mode.PULL_FROM_START);
        mList.setRefreshing();
        mPresenter.refresh();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When a subclass disables this direction, the pull is completed right away so the
        // indicator does not keep spinning.
        if (canLoadMore()) {
            mPresenter.loadNextPage();
        } else {
            mList.onRefreshComplete();
        }
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (canRefresh()) {
            mPresenter.refresh();
        } else {
            mList.onRefreshComplete();
        }
    }

    @Override
    public void stopPullRefresh() {
        // Does nothing before initListView has set mList.
        if (mList != null) {
            mList.onRefreshComplete();
        }
    }
}
