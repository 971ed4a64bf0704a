/*
 * Base screen for a pull-to-refresh header grid whose data comes from a list presenter. onCreate
 * fixes the setup order: subclass content view, presenter, grid setup, then the subclass's own
 * view and data hooks. Pull gestures reach the presenter's refresh or loadNextPage through the
 * OnRefreshListener2 callbacks. The presenter drives the screen back through the IAPPListView
 * methods, which switch the grid's pull mode after a 500 ms delay. canRefresh and canLoadMore let
 * subclasses veto either gesture.
 */
package com.app.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.app.api.ui.presenter.APPBaseListPresenter;
import com.app.api.ui.view.IAPPListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.uimvp.MDFUIStandardFragmentActivity;

public abstract class APPBaseGridFragmentActivity<P extends APPBaseListPresenter> extends MDFUIStandardFragmentActivity implements IAPPListView, PullToRefreshBase.OnRefreshListener2 {

    public P              mPresenter  = null;
    public PullToRefreshHeaderGridView mGridView = null;

    /**
     * 创建 Adapter
     *
     * @return
     */
    public abstract ListAdapter createAdapter ();

    /**
     * 创建 Presenter
     *
     * @return
     */
    public abstract P createPresenter ();

    /**
     * 创建 content view
     *
     * @return
     */
    public abstract View createContentView ();

    /**
     * 初始化界面
     */
    public abstract void initViews ();

    /**
     * 初始化GridView Id
     *
     * @return
     */
    public abstract int getGridViewId ();

    /**
     * 初始化数据
     */
    public abstract void initData2 (Bundle savedInstanceState);

    @Override
    public int getBackgroundColorRes () {
        return R.color.c_white;
    }

    /**
     * 是否可刷新
     *
     * @return
     */
    public boolean canRefresh () {
        return true;
    }

    /**
     * 是否可自动加载更多
     *
     * @return
     */
    public boolean canLoadMore () {
        return true;
    }

    /**
     * 是否有下边线
     *
     * @return
     */
    public boolean hasBottomLine () {
        return true;
    }

    @Override
    public boolean isUiStandardModel () {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled () {
        return false;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initGridView, because the grid is looked up by
        // getGridViewId inside it; if that id is absent, findViewById yields null and setAdapter
        // throws.
        setContentView(createContentView());

        // The presenter is created before the grid gets its refresh listener, because the pull
        // callbacks and startRefresh dereference mPresenter.
        mPresenter = createPresenter();
        initGridView();
        initViews();
        initData2(savedInstanceState);
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Releases the presenter created in onCreate, after the activity's own teardown.
        mPresenter.onDestroy();
    }

    @Override
    public void showLoading () {
        if (mGridView == null) {
            return;
        }
        // Both the start and the end of loading leave only pull-down enabled, applied 500 ms later
        // through applyRefreshMode.
        applyRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void stopPullRefresh () {
        if (mGridView != null) {
            mGridView.onRefreshComplete();
        }
    }

    @Override
    public void hideLoading () {
        if (mGridView == null) {
            return;
        }
        applyRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void showNoMoreView () {
        // Enables both pull directions, through the same 500 ms delayed switch.
        applyRefreshMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void showWarningToast (int ret, String text) {
        MDFToast.showToast(this, ret, text);
    }

    @Override
    public void showEmptyView () {
    }

    @Override
    public void showErrorView () {
    }

    @Override
    public void onErrorRetry () {
        super.onErrorRetry();
        // Retry only restarts loading once the grid exists, that is, after initGridView has run.
        if (mGridView != null) {
            startRefresh();
        }
    }

    public int getPlaceholderColor () {
        return Color.WHITE;
    }

    /**
     * 获取加载后的默认文字提示
     *
     * @return
     */
    public String getEmptyText () {
        return "";
    }


    public void initGridView () {
        mGridView = findViewById(getGridViewId());
        mGridView.setAdapter(createAdapter());
        mGridView.setOnRefreshListener(this);

        getNavigationBar().setBottomLineColor(R.color.c_line_a);
    }

    /**
     * 手动刷新一次
     */
    public void startRefresh () {
        // Shows the refresh indicator programmatically, then asks the presenter for the first
        // page, the same call a pull-down makes.
        mGridView.setRefreshing();
        mPresenter.refresh();
    }

    private void applyRefreshMode (final PullToRefreshBase.Mode source) {
        // The mode change is deferred 500 ms on mHandler. Each call within that window posts its
        // own change, and the changes run in posting order, so the most recently requested mode
        // ends up in effect.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run () {
                mGridView.setMode(source);
            }
        }, 500);
    }

    @Override
    public final void onPullDownToRefresh (PullToRefreshBase refreshView) {
        if (canRefresh()) {
            mPresenter.refresh();
        } else {
            // When refreshing is vetoed, the indicator started by the gesture is closed at once
            // and the presenter is not called.
            mGridView.onRefreshComplete();
        }
    }

    @Override
    public final void onPullUpToRefresh (PullToRefreshBase refreshView) {
        if (canLoadMore()) {
            // Pull-up asks the presenter for the next page, with the same veto pattern through
            // canLoadMore.
            mPresenter.loadNextPage();
        } else {
            mGridView.onRefreshComplete();
        }
    }

}
