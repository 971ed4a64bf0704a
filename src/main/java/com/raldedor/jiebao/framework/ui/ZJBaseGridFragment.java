/*
 * Runs a paged pull-to-refresh grid driven by a ZJBaseGridPresenter. Once the host activity is
 * created, it builds the presenter, then finds and wires the grid inside the view returned by
 * createView, and only then lets the subclass set up views and read its arguments. That order
 * matters because initGridView needs the content view and the pull callbacks need the presenter.
 * Pulls from the top call the presenter's refresh and pulls from the bottom call loadNextPage. The
 * presenter reports loading state back through the IAPPListView callbacks, which change the grid's
 * pull mode after a short delay.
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
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;

public abstract class ZJBaseGridFragment<P extends ZJBaseGridPresenter> extends ZJBaseFragment implements IAPPListView,
        PullToRefreshBase.OnRefreshListener2 {
    public final int pageSize = 10;
    public int currentPage = 0;
    public P mPresenter = null;
    public PullToRefreshHeaderGridView mGridView = null;

    public View contentView2;
    public ZJBaseFragmentActivity mContext;

    public Handler mHandler = new Handler();

    /**
     * Mode changes are posted to mHandler to run 500 ms later rather than applied at once; pending
     * posts run in posting order, so the last one posted decides the final mode.
     */
    private void setModeDelayed(final PullToRefreshBase.Mode mode) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGridView.setMode(mode);
            }
        }, 500);
    }

    @Override
    public void showLoading() {
        if (mGridView == null) {
            return;
        }
        // Both showLoading and hideLoading leave only pull-from-top enabled, while showNoMoreView
        // enables both directions again.
        setModeDelayed(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void hideLoading() {
        if (mGridView == null) {
            return;
        }
        setModeDelayed(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void showNoMoreView() {
        setModeDelayed(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void showEmptyView() {
        // do nothing
    }

    @Override
    public void showErrorView() {
        // do nothing
    }

    public void initGridView() {
        // contentView2 must already be set by createContentView; this runs from onActivityCreated,
        // after the view has been created.
        mGridView = (PullToRefreshHeaderGridView) contentView2.findViewById(getGridViewId());
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mGridView.setOnRefreshListener(this);
        mGridView.setAdapter(createAdapter());
    }

    public abstract int getGridViewId();

    public abstract ListAdapter createAdapter();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set in onAttach, which runs before the content view is created, so it
        // already holds the host activity here.
        contentView2 = createView(mContext, savedInstanceState);
        return contentView2;
    }

    public abstract View createView(Context context, Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created before the grid is wired, so the refresh listener can reach it
        // as soon as the grid accepts pulls.
        mPresenter = createPresenter();
        initGridView();
        initViews();
        handleArguments(getArguments());
    }

    public abstract void handleArguments(Bundle arguments);


    public abstract P createPresenter();

    public abstract void initViews();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a ZJBaseFragmentActivity, so this
        // fragment can only be hosted by one.
        this.mContext = ((ZJBaseFragmentActivity) activity);
    }

    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        if (mGridView == null) {
            return;
        }
        // refresh uses mGridView without a check, so the null guard above covers retries that
        // arrive before initGridView has run.
        refresh();
    }

    public boolean canLoadMore() {
        return true;
    }

    public boolean canRefresh() {
        return true;
    }

    public void refresh() {
        // Shows the refreshing indicator first, then asks the presenter to reload.
        mGridView.setRefreshing();
        mPresenter.refresh();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When a subclass turns loading more off, the pull is completed at once so the footer does
        // not stay in the refreshing state.
        if (canLoadMore()) {
            mPresenter.loadNextPage();
        } else {
            mGridView.onRefreshComplete();
        }
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // When a subclass turns refreshing off, the pull is completed at once so the header does
        // not stay in the refreshing state.
        if (canRefresh()) {
            mPresenter.refresh();
        } else {
            mGridView.onRefreshComplete();
        }
    }

    @Override
    public void stopPullRefresh() {
        if (mGridView != null) {
            mGridView.onRefreshComplete();
        }
    }

    public ZJBaseListFragmentActivity getZJBaseListFragmentActivity() {
        return (ZJBaseListFragmentActivity) getActivity();
    }

    public ZJBaseGridFragmentActivity getZJBaseGridFragmentActivity() {
        return null;
    }
}
