/*
 * Loads the courses of one fixed module page by page and shows them in a list that has load-more
 * but no pull-to-refresh. The presenter is built in initData and keeps the page number. Each
 * response lands in showCourseList, which replaces the list for the first page and appends for
 * later ones. It then shows the content or an empty hint, or, for a failed first page, an error
 * whose retry restarts from page 1. Tapping a row opens its video once the user is signed in, and
 * the other callbacks of the view contract are left empty here.
 */
package com.raldedor.jiebao.four.ui.fragment;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.action.StatusAction;
import com.raldedor.jiebao.four.app.AppActivity;
import com.raldedor.jiebao.four.app.TitleBarFragment;
import com.raldedor.jiebao.four.ui.adapter.LifeMicrovisionAdapter;
import com.raldedor.jiebao.four.widget.StatusLayout;
import com.raldedor.jiebao.framework.now.common.BasePresenter;
import com.raldedor.jiebao.modules.main.tab.service.ArticleListResult;
import com.raldedor.jiebao.modules.main.tab.service.CourseResult;
import com.raldedor.jiebao.modules.main.tab.service.LifeMicContractView;
import com.raldedor.jiebao.modules.main.tab.service.LifeMicrovisionPresenter;
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabContract;
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.service.StatisticsTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.service.WechatResult;
import com.raldedor.jiebao.modules.main.tab.service.item.placard.ServicePlacardResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;

/**
 * 生活微视: the paged list of life micro-videos; a tap opens the video.
 */
public final class LifeMicrovisionFragment extends TitleBarFragment<AppActivity>
        implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener, StatusAction, ServicesTabContract.NewView {

    /**
     * The course module that holds the life micro-videos.
     */
    public static final String LIFE_MODULE_ID = "268";

    public StatusLayout status_layout;
    public WrapRecyclerView mRecyclerView;
    public SmartRefreshLayout refreshLayout;
    public LifeMicrovisionAdapter mAdapter;
    public LifeMicrovisionPresenter mPresenter;

    public static LifeMicrovisionFragment newInstance() {
        return new LifeMicrovisionFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.status_fragment;
    }

    @Override
    public void initView() {
        status_layout = findViewById(R.id.status_layout);
        // The shared status layout also has a tab row, which this screen does not use.
        findViewById(R.id.rv_home_tab).setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        mRecyclerView = findViewById(R.id.rv_status_list);
        mAdapter = new LifeMicrovisionAdapter(getAttachActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh stays off, which is why onRefresh is empty; refresh() is reached only
        // from the error retry.
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void initData() {
        // Must run before any load, since refresh, onLoadMore and showCourseList all read
        // mPresenter.
        mPresenter = new LifeMicrovisionPresenter(new LifeMicContractView(this));
        mPresenter.loadCourses(LIFE_MODULE_ID);
    }

    public void refresh() {
        // Resets the page counter so that the next response counts as the first page and replaces
        // the list.
        mPresenter.resetPageNum();
        mPresenter.loadCourses(LIFE_MODULE_ID);
    }

    @Override
    public void showCourseList(CourseResult result) {
        refreshLayout.finishLoadMore();
        // The presenter has already moved to the next page, so page 1 was the one just loaded.
        boolean firstPage = mPresenter.getPageNum() == 2;
        // A missing body after a later page keeps the items already shown; only a failed first
        // page covers the list with the error.
        if (result == null || result.data == null || result.data.list == null) {
            if (firstPage) {
                showError(layout -> refresh());
            }
            return;
        }
        // Load-more is switched on or off with each response, so the last page stops further
        // paging.
        refreshLayout.setEnableLoadMore(result.data.hasMore());
        if (firstPage) {
            mAdapter.setData(result.data.list);
        } else {
            mAdapter.addData(result.data.list);
        }
        // For example, a first page with an empty list leaves zero items and shows the empty hint,
        // while an empty later page keeps the earlier items and shows the content.
        if (mAdapter.getItemCount() > 0) {
            showComplete();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Guests are sent to login instead of playing the video.
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(true);
            return;
        }
        CourseResult.DataBean item = mAdapter.getItem(position);
        // The id is passed as a string, so 42 becomes "42".
        NewsVideoActivity.start(getContext(), item.getId() + "", item.getVideo_url(), item.getCover());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // The presenter already points at the next page, so this fetches the page after the last
        // one shown.
        mPresenter.loadCourses(LIFE_MODULE_ID);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
    }

    @Override
    public StatusLayout getStatusLayout() {
        return status_layout;
    }

    // The other results of the services contract belong to other screens.

    @Override
    public void showServicesTabInfo(ServicesTabInfoResult result) {
    }

    @Override
    public void showStatisticsTabInfo(StatisticsTabInfoResult result) {
    }

    @Override
    public void showPlacards(ServicePlacardResult result) {
    }

    @Override
    public void showArticleList(ArticleListResult result) {
    }

    @Override
    public void showWechatList(WechatResult result) {
    }

    @Override
    public void onSaveSuccess() {
    }

    @Override
    public void finishLoadMore() {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void finishAll() {
    }

    @Override
    public void showToast(String toastText) {
        // Presenter messages go to the fragment's toast.
        toast(toastText);
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public void onBackClick() {
    }

    @Override
    public void showLoadingDialog() {
        showDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        hideDialog();
    }

    @Override
    public boolean isDestroy() {
        return getActivity() == null || isDetached();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showContent() {
        // Maps the contract's content state onto the status layout's complete state.
        showComplete();
    }

    @Override
    public void showEmpty(String title, String message) {
        // The title and message are dropped, and the default empty hint shows.
        showEmpty();
    }

    @Override
    public void showNetError(String title, String message) {
    }

    @Override
    public void showErrorCode(int code) {
    }

    @Override
    public void onData(StatisticsTabInfoResult data) {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void clearData() {
        // Empties the list without touching the status layout.
        mAdapter.clearData();
    }
}
