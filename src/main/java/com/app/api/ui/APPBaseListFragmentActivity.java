/*
 * Base activity for a pull-to-refresh list screen driven by a presenter. onCreate fixes the order:
 * content view, presenter, list wiring, subclass views, then subclass data, so initViews and
 * initData3 can use mPresenter and mList. Pull gestures call back into this class, which asks the
 * presenter to refresh or load the next page. The presenter answers through the IAPPListView
 * methods, which stop the refresh animation and switch the list mode.
 */
package com.app.api.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.app.api.R;
import com.app.api.ui.presenter.APPBaseListPresenter;
import com.app.api.ui.view.IAPPListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.uimvp.MDFUIStandardFragmentActivity;

/**
 * ListView基类
 */

public abstract class APPBaseListFragmentActivity<P extends APPBaseListPresenter> extends MDFUIStandardFragmentActivity implements IAPPListView, PullToRefreshBase.OnRefreshListener2 {

    public P mPresenter = null;
    public PullToRefreshListView mList = null;

    public abstract View createContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        // createPresenter runs before initList because the refresh listener registered there calls
        // into mPresenter.
        mPresenter = createPresenter();
        initList();
        initViews();
        initData3(savedInstanceState);
    }

    public void initList() {
        // getListViewId must name a PullToRefreshListView inside the view from createContentView;
        // setContentView has already run, so findViewById can reach it.
        mList = findViewById(getListViewId());
        mList.setAdapter(createAdapter());
        mList.setOnRefreshListener(this);
        getNavigationBar().setBottomLineColor(R.color.c_line_a);
    }

    public void refreshList() {
        // Setting pull-from-start before setRefreshing shows the top indicator while the presenter
        // reloads.
        mList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mList.setRefreshing();
        mPresenter.refresh();
    }

    public abstract void initData3(Bundle savedInstanceState);

    public abstract void initViews();

    @Override
    public int getBackgroundColorRes() {
        return R.color.c_white;
    }

    @Override
    public boolean isUiStandardModel() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void showEmptyView() {
    }


    @Override
    public void onErrorRetry() {
        super.onErrorRetry();
        // mList stays null until initList runs, so a retry before then only does the super call.
        if (mList != null) {
            refreshList();
        }
    }

    @Override
    public void showLoading() {
        if (mList == null) {
            return;
        }
        setListMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void hideLoading() {
        if (mList == null) {
            return;
        }
        setListMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void showNoMoreView() {
        // BOTH re-enables pull-up, while showLoading and hideLoading restrict the list to
        // pull-from-start.
        setListMode(PullToRefreshBase.Mode.BOTH);
    }

    public boolean canLoadMore() {
        return true;
    }

    public boolean canRefresh() {
        return true;
    }

    public abstract P createPresenter();

    public abstract ListAdapter createAdapter();

    public abstract int getListViewId();

    public boolean isBottomLineShown() {
        return true;
    }

    public String getDefaultTitle() {
        return "";
    }

    public int getDefaultIndex() {
        return -1;
    }

    @Override
    public void showWarningToast(int type, String msg) {
        MDFToast.showToast(this, type, msg);

    }

    @Override
    public void showErrorView() {
    }

    /**
     * The mode change runs on mHandler 500 ms later, so a direct setMode made in between, as in
     * refreshList, is overwritten when it fires.
     */
    private void setListMode(final PullToRefreshBase.Mode mode) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mList.setMode(mode);
            }
        }, 500);
    }

    @Override
    public void stopPullRefresh() {
        if (mList != null) {
            mList.onRefreshComplete();
        }
    }

    /**
     * When canRefresh is false, onRefreshComplete is called instead, the same call stopPullRefresh makes.
     */
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (canRefresh()) {
            mPresenter.refresh();
        } else {
            mList.onRefreshComplete();
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When canLoadMore is false, the pull-up still ends with onRefreshComplete so the footer
        // leaves its refreshing state.
        if (canLoadMore()) {
            mPresenter.loadNextPage();
        } else {
            mList.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        // mPresenter is released after the activity's own teardown.
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
