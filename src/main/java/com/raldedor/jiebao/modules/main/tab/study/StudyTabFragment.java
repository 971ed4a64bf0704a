/*
 * Builds the study tab as a vertical list assembled from vlayout adapters. initData creates a
 * presenter behind a contract view and asks it for study data. showStudyData receives the result,
 * closes the loading, refresh and load-more indicators, and hands it to bindData. bindData appends
 * adapters for each non-empty section in a fixed order: banner, icons, live header plus items,
 * latest-course header plus grid, then a header and grid per module. onResume keeps the title
 * avatar in step with the login state and refreshes the page when that state has changed since it
 * was last recorded.
 */
package com.raldedor.jiebao.modules.main.tab.study;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.now.ui.base.BaseVlayoutListFragment;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.index.item.ItemTag;
import com.raldedor.jiebao.modules.main.tab.index.item.tag.IndexTagAdapter;
import com.raldedor.jiebao.modules.main.tab.study.item.banner.StudyBannerAdapter;
import com.raldedor.jiebao.modules.main.tab.study.item.classlist.StudyClassAdapter;
import com.raldedor.jiebao.modules.main.tab.study.item.icon.StudyIconAdapter;
import com.raldedor.jiebao.modules.main.tab.study.item.live.StudyLiveAdapter;
import com.raldedor.jiebao.modules.main.tab.study.item.module.StudyModuleAdapter;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 学习Tab
 */
public class StudyTabFragment extends BaseVlayoutListFragment<StudyResult> implements StudyContract.NewView {
    /**
     * Inflated in initView, which also finds sdvIcon inside it; onResume dereferences sdvIcon, so
     * initView must have run first.
     */
    public View titleRightView;
    public SimpleDraweeView sdvIcon;


    public StudyPresenter mPresenter;
    /**
     * The presenter is built around this wrapper of the fragment, not around the fragment itself.
     */
    public StudyTabContractView contractView;

    /**
     * Replaced by data.my_url on every non-null bind; it is null until the first response arrives,
     * and the title's right-view click passes whatever it holds to H5Activity.
     */
    public String myUrl;

    @Override
    public void showStudyData(StudyResult.Data model) {
        // Reached both after the first load, which showed a loading dialog, and after a
        // pull-to-refresh, so all three indicators are closed whichever one started the request.
        dismissLoadingDialog();
        finishLoadMore();
        finishRefresh();

        bindData(model);
    }

    private void bindData(final StudyResult.Data data) {
        // A null payload returns early, so addAdapters and showContent are skipped.
        if (data == null) {
            return;
        }
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        resetRecyclerView();


        myUrl = data.my_url;

        // region 轮播
        List<StudyResult.StudyBanner> banners = data.banner_list;
        // The banner adapter takes the whole Data because its holder reads banner_list from it
        // itself.
        if (banners != null && !banners.isEmpty()) {
            BaseVlayoutAdapter bannerAdapter = new StudyBannerAdapter();
            bannerAdapter.setData(data);
            adapters.add(bannerAdapter);
        }
        //endregion

        //region icon
        List<StudyResult.Icon> iconList = data.icon_list;
        if (iconList != null && !iconList.isEmpty()) {
            BaseVlayoutAdapter iconAdapter = new StudyIconAdapter(getActivity());
            iconAdapter.setData(data.icon_list);
            adapters.add(iconAdapter);
        }
        // endregion

        // region 直播
        StudyResult.LiveList liveList = data.live_list;
        // The header and the live items are added as a pair, so the header never appears without
        // items; its click needs login and otherwise opens core_url with mid appended.
        if (liveList != null && !liveList.lists.isEmpty()) {
            BaseVlayoutAdapter liveTagAdapter = new IndexTagAdapter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        AccountManager.getInstance().openLogin(true);
                        return;
                    }
                    // Reads the captured final data, so it opens the URL from the response that
                    // built this header, even after later refreshes.
                    H5Activity.start(getActivity(), "", H5Activity.appendMid(data.live_list.core_url));
                }
            });
            liveTagAdapter.setData(new ItemTag(getString(R.string.live), getString(R.string.more), true));
            adapters.add(liveTagAdapter);

            BaseVlayoutAdapter liveAdapter = new StudyLiveAdapter();
            liveAdapter.setData(data.live_list);
            adapters.add(liveAdapter);
        }
        //endregion

        // region 最新课程
        StudyResult.ClassList classList = data.class_list;
        if (classList != null) {
            List<StudyResult.ClassListItem> list = classList.lists;
            if (list != null && !list.isEmpty()) {
                BaseVlayoutAdapter liveTagAdapter = new IndexTagAdapter(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            AccountManager.getInstance().openLogin(true);
                            return;
                        }
                        // Unlike the live header, this passes core_url unchanged and sets the page
                        // title to the latest-course string.
                        H5Activity.start(getActivity(), getString(R.string.zuixinkecheng), data.class_list.core_url);
                    }
                });
                liveTagAdapter.setData(new ItemTag(getString(R.string.zuixinkecheng), getString(R.string.more), true));
                adapters.add(liveTagAdapter);

                BaseVlayoutAdapter gridAdapter = new StudyClassAdapter(getActivity());
                gridAdapter.setData(data.class_list.lists);
                adapters.add(gridAdapter);
            }
        }
        //endregion

        //region 模块
        List<StudyResult.ModuleList> moduleList = data.module_list;
        if (moduleList != null && !moduleList.isEmpty()) {
            // Every module yields two adapters, a header and a grid: 3 modules give 6 adapters. A
            // module whose lists are empty still gets its header, because no check is made here.
            for (StudyResult.ModuleList module : data.module_list) {
                // Built without a click listener, and with an empty right label and false, unlike
                // the live and course headers.
                BaseVlayoutAdapter module_adapter = new IndexTagAdapter();
                module_adapter.setData(new ItemTag(module.module_name, "", false));
                adapters.add(module_adapter);

                BaseVlayoutAdapter gridAdapter = new StudyModuleAdapter(getActivity());
                gridAdapter.setData(module.lists);
                adapters.add(gridAdapter);
            }
        }
        //endregion

        addAdapters(adapters);
        showContent();
    }


    @Override
    public void initData() {
        contractView = new StudyTabContractView(this);
        mPresenter = new StudyPresenter(contractView);

        // Records the login state at load time so that onResume refreshes only when the state
        // differs.
        loggedIn = AccountManager.getInstance().isLoggedIn();

        showLoadingDialog();
        mPresenter.requestStudyInfo();
    }

    @Override
    public void initView() {
        setEnableRefresh(true);
        // The whole page arrives in one response; only pull-to-refresh reloads it, through
        // onPageRefresh.
        setEnableLoadMore(false);

        showContent();


        setTitleRes(R.string.study);
        titleRightView = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_service_title_right_view, null);
        sdvIcon = titleRightView.findViewById(R.id.sdvIcon);
        addRightView(titleRightView);

    }

    @Override
    public void onPageRefresh() {
        // No loading dialog here; showStudyData ends the refresh indicator when the data returns.
        mPresenter.requestStudyInfo();
    }


    public boolean loggedIn = false;

    @Override
    public void onResume() {
        super.onResume();

        if (AccountManager.getInstance().isLoggedIn()) {
            this.sdvIcon.setImageURI(AccountManager.getInstance().getUser().avatar);
        } else {
            this.sdvIcon.setImageResource(R.drawable.ic_default_avatars);
        }

        // Example: the user logs in from a login screen opened here. On return loggedIn is false
        // and isLoggedIn is true, so the page reloads, and the assignment below then stores true.
        if (AccountManager.getInstance().isLoggedIn() != loggedIn) {
            startRefresh();
        }

        loggedIn = AccountManager.getInstance().isLoggedIn();

    }

    @Override
    public void onBarRightClick(View rightView) {
        // Drops taps that come too soon after the previous one.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(false);
            return;
        }

        H5Activity.start(this.getContext(), getString(R.string.study), myUrl);
    }
}
