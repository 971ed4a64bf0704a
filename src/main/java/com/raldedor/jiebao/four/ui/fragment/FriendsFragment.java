/*
 * Shows a paged list of public-account articles filtered by tag tabs. initData creates the shared
 * networkModel and calls loadTagsAndFirstPage, which fetches page 1 without a tag, fills the tab
 * row and then calls loadPage for the first tag. Selecting a tab resets currentPage to 1 and
 * clears the list before loading, while load-more increments currentPage. loadPage's callback
 * either replaces or appends items, depending on that page number. Pull-to-refresh is turned off,
 * so new pages arrive only through load-more, tab changes or the error view's retry.
 */
package com.raldedor.jiebao.four.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.impl.APPBaseModelCallback;
import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.action.StatusAction;
import com.raldedor.jiebao.four.app.AppActivity;
import com.raldedor.jiebao.four.app.TitleBarFragment;
import com.raldedor.jiebao.four.ui.adapter.FriendsAdapter;
import com.raldedor.jiebao.four.ui.adapter.PlacardTitleAdapter;
import com.raldedor.jiebao.four.widget.StatusLayout;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.main.tab.service.TagList;
import com.raldedor.jiebao.modules.main.tab.service.WechatResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈（公众号文章列表）
 */
public final class FriendsFragment extends TitleBarFragment<AppActivity> implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener, StatusAction {
    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }
    public FriendsAdapter mAdapter;
    public StatusLayout status_layout; //状态切换
    public RecyclerView mTabView;
    public WrapRecyclerView mRecyclerView;
    public SmartRefreshLayout refreshLayout;
    public PlacardTitleAdapter tabAdapter;
    /**
     * Created in initData and used by every loadPage call, so loadPage must not run before
     * initData.
     */
    public ZJNetworkModel networkModel;
    /**
     * One-based page sent as the page parameter; 1 means the reply replaces the list, and higher
     * values append to it.
     */
    public int currentPage = 1;
    /**
     * Tag sent as tag_id; it stays 0 until the tag list arrives or a tab is picked.
     */
    public int tagId = 0;
    /**
     * Reused across tag loads: it is cleared, refilled, then handed to the tab adapter.
     */
    public List<TagList> tagList = new ArrayList<>();

    @Override
    public void initData() {
        // Must come before loadTagsAndFirstPage, whose success path calls loadPage and so reads
        // networkModel.
        networkModel = new ZJNetworkModel<>(WechatResult.class);
        loadTagsAndFirstPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.status_fragment;
    }
    @Override
    public void initView() {
        status_layout =findViewById(R.id.status_layout);
        mTabView = findViewById(R.id.rv_home_tab);
        refreshLayout= findViewById(R.id.rl_status_refresh);
        mRecyclerView = findViewById(R.id.rv_status_list);
        mAdapter = new FriendsAdapter(getHostActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // A cache size of zero sends scrolled-off items straight to the recycled pool, and they
        // are rebound when they return.
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setHasFixedSize(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Only load-more stays available; onRefresh has no body to match.
        refreshLayout.setEnableRefresh(false);
        tabAdapter = new PlacardTitleAdapter(getHostActivity());
        mTabView.setAdapter(tabAdapter);
        tabAdapter.setOnTabListener(new PlacardTitleAdapter.OnTabListener() {
            @Override
            public boolean onTabSelected(RecyclerView recyclerView, int position) {
                // The tapped tag becomes the filter; currentPage is reset and the adapter cleared
                // first, so the page-1 reply replaces the list rather than appending to it.
                TagList data = tabAdapter.getItem(position);
                tagId = data.id;
                currentPage =1;
                mAdapter.clearData();
                loadPage(tagId);
                return true;
            }
        });
    }    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    public void loadPage(int tagId) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getArticleWechat());
        // currentPage is read when the request is built, so callers must set it before calling.
        request.addParam("page", currentPage+"");
        request.addParam("tag_id", tagId + "");
        request.setLoadingStyle(MDFLoadingStyle.None);
        networkModel.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, WechatResult>() {

            @Override
            public void onSuccess(ZJNetworkRequest baseRequest, WechatResult wechatResult) {
                super.onSuccess(baseRequest, wechatResult);
                hideDialog();
                if (wechatResult != null && wechatResult.data != null) {
                    //是否有下一页
                    refreshLayout.setEnableLoadMore(wechatResult.data.hasMore());
                    // Page 1 replaces the list and shows the empty state when it has no items,
                    // while later pages append and always show content; after switching to a tag
                    // with no articles, page 1 comes back empty and showEmpty is used.
                    if (currentPage == 1) {
                        if (wechatResult.data.list.size() > 0) {
                            showComplete();
                        } else {
                            showEmpty();
                        }
                        mAdapter.setData(wechatResult.data.list);
                    } else {
                        showComplete();
                        mAdapter.addData(wechatResult.data.list);
                    }
                } else {
                    showComplete();
                }
                // finishLoadMore() runs after both success branches and also in onError.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(ZJNetworkRequest baseRequest, WechatResult wechatResult, boolean isParseError) {
                super.onError(baseRequest, wechatResult, isParseError);
                refreshLayout.finishLoadMore();
                hideDialog();
                toast("请求错误");
                // Retry re-requests the same currentPage, so if a load-more for page 3 fails, the
                // retry asks for page 3 again because currentPage was already incremented.
                showError(new StatusLayout.OnRetryListener() {
                    @Override
                    public void onRetry(StatusLayout statusLayout) {
                        // Reads the field rather than the tagId parameter, so a retry uses
                        // whatever tab is current when it fires.
                        loadPage(FriendsFragment.this.tagId);
                    }
                });
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before the request, so the callback sees currentPage above 1 and
        // appends.
        currentPage++;
        loadPage(tagId);
    }

    /**
     * Has no body, which matches refresh being disabled in initView.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public StatusLayout getStatusLayout() {
        return status_layout;
    }

    // 获取标签列表后加载第一页
    private void loadTagsAndFirstPage() {
        // Uses the article endpoint with page 1 and no tag_id only to read the tag list; its
        // articles are not shown, because loadPage fetches page 1 again for the chosen tag.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getArticleWechat());
        request.addParam("page", "1");
        request.setLoadingStyle(MDFLoadingStyle.None);
        // Uses tabAdapter, so initView must have run before initData.
        tabAdapter.clearData();
        new ZJNetworkModel<>(WechatResult.class).sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, WechatResult>() {

            @Override
            public void onSuccess(ZJNetworkRequest baseRequest, WechatResult result) {
                super.onSuccess(baseRequest, result);
                // Tabs and tagId change only for a non-empty tag list; otherwise tagId keeps its
                // current value, 0 on first load, and loadPage still runs.
                if (result != null && result.data != null && result.data.tag_list != null && result.data.tag_list.size() > 0) {
                    tagId = result.data.tag_list.get(0).id;
                    tagList.clear();
                    // Tag ids 7 and 9 give two tabs and set tagId to 7, so the next request is
                    // page 1 with tag_id 7.
                    for(int i =0;i<result.data.tag_list.size();i++){
                        tagList.add(new TagList(Integer.valueOf(result.data.tag_list.get(i).id),result.data.tag_list.get(i).name));
                    }
                    tabAdapter.setData(tagList);
                }
                currentPage = 1;

                loadPage(tagId);

            }

            @Override
            public void onError(ZJNetworkRequest baseRequest, WechatResult result, boolean isParseError) {
                super.onError(baseRequest, result, isParseError);
                // Retry repeats the whole tag fetch, not just a page load.
                showError(new StatusLayout.OnRetryListener() {
                    @Override
                    public void onRetry(StatusLayout statusLayout) {
                        loadTagsAndFirstPage();
                    }
                });
            }
        });
    }
    public void refresh() {
        // Delegates to the tab adapter's selection of the first tab.
        tabAdapter.selectTab(0);
    }
}
