/*
 * Drives a services tab screen built as one vlayout list: a statistics header, a title and tag
 * bar, then sections for articles, courses, WeChat posts and posters. Only one content section
 * holds items at a time. The string field type records the chosen tab and decides what title taps,
 * tag taps and load-more ask the presenter for. Results come back through the NewView show
 * methods. The refreshing flag makes the first result after a reset replace a section's items
 * instead of appending to them. Poster creation runs from a photo dialog through an image crop to
 * the poster editor, and the results reload the poster list.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.app.model.impl.APPBaseModelCallback;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.elrinex.utils.UIUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.framework.now.common.BasePresenter;
import com.raldedor.jiebao.framework.now.ui.base.BaseVlayoutListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.index.item.bottom.IndexBottomAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.huoke.HuokeAdapter;
import com.raldedor.jiebao.modules.main.tab.service.item.ServiceTitleAdapter;
import com.raldedor.jiebao.modules.main.tab.service.item.course.ServiceCourseAdapter;
import com.raldedor.jiebao.modules.main.tab.service.item.placard.ServicePlacardAdapter;
import com.raldedor.jiebao.modules.main.tab.service.item.placard.ServicePlacardResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.poster.create.PosterCreateActivity;
import com.raldedor.jiebao.modules.poster.detail.PosterDetailActivity;
import com.raldedor.jiebao.utils.CImageManager;
import com.raldedor.jiebao.view.DialogBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ServicesTabFragment extends BaseVlayoutListFragment<StatisticsTabInfoResult> implements ServicesTabContract.NewView {

    /**
     * Set to true before any load that should start a list afresh. The next show method clears its
     * section's old items, then sets it back to false so that later pages append.
     */
    public boolean refreshing;
    /**
     * Position of the selected tag in the title bar. It is reapplied through setDesIndex after
     * each list result and reset to 0 on a title change or a full refresh.
     */
    public int currentIndex;
    /**
     * Module id sent to loadPlacards. It starts as "1" and is replaced by the first module from
     * the poster request, or by the tapped tag's id on the 海报 tab. showPlacards compares it with
     * DEFAULT_TAB_ID to decide whether to show the create item.
     */
    public String moduleId = "1";
    /**
     * Holds a tag id, not a page number. onPageLoadMore passes it for the 理念分享 and 朋友圈展业 tabs,
     * while page counting goes through the presenter's resetPageNum and getPageNum.
     */
    public int pageIndex = 0;
    public int tagId = 0;  // 理念分享选中的顶部分类的id
    /**
     * The three switches match this field as an exact string. A title outside the four known cases
     * makes load-more do nothing. The default value is the tab that onPageRefresh loads.
     */
    public String type = "朋友圈展业";  // tab 标题
    public int wechatTagId = 0;  // 朋友圈展业顶部分类的id

    /**
     * After a poster is created or changed, posters for this module are reloaded, and showPlacards
     * puts the create item first whenever moduleId equals this value.
     */
    public static final String DEFAULT_TAB_ID = "4";//默认tab_id；创建
    /**
     * When a PosterDetailActivity result of RESULT_CODE_CHANGED comes back under this code, the
     * default poster module is reloaded with the create item. Code 4097 plays the same role for
     * PosterCreateActivity.
     */
    public static final int REQUEST_EDIT_CODE = 4098;
    public ServicesTabPresenter mPresenter;
    public ServicesTabContractView mIndexNewTabContractView;
    public ServiceTitleAdapter titleAdapter;
    public ArticleListAdapter articleAdapter;
    public ServiceCourseAdapter courseAdapter;
    public HuokeAdapter huokeAdapter;
    public ServicePlacardAdapter placardAdapter;
    public DialogBuilder dialogBuilder;
    /**
     * The same index registers PHOTO_OPTIONS with the dialog and is checked in
     * photoOptionListener. The two must agree, or choosing an option opens nothing.
     */
    public static final int PHOTO_OPTION_INDEX = 3;
    /**
     * Order matters: child index 0 starts the image manager with 16, and index 1 starts it with
     * 18.
     */
    public static final String[] PHOTO_OPTIONS = {"拍照", "从手机相册选择"};
    /**
     * Rebuilt on each photo choice. Once it exists, onActivityResult forwards every result to it
     * before checking its own request codes.
     */
    public CImageManager imageManager;
    public ServicesTopAdapter topAdapter;
    /**
     * Created lazily the first time a last page arrives. onPageRefresh detaches it from the list.
     */
    public IndexBottomAdapter bottomAdapter;
    /**
     * Login state recorded at initView and at each onResume. A change seen in onResume forces a
     * title update and a full refresh.
     */
    public boolean loggedIn = false;
    /**
     * A third of the screen width after 30dp is taken off. For example, on a 1080 px screen where
     * 30dp is 90 px, the width is (1080 - 90) / 3 = 330 px. This is the crop output width.
     */
    public int itemWidth;
    /**
     * Running sum of the vertical scroll deltas reported by the scroll listener. It is zeroed on a
     * full refresh.
     */
    public int scrollOffset = 0;
    /**
     * The distance showPlacards passed to scrollBy. The listener compares the next dy with it.
     */
    public int pendingScrollOffset = 0;
    /**
     * True from the moment showPlacards scrolls by the stored offset until the listener sees that
     * scroll's delta.
     */
    public boolean autoLoadMore = false;
    /**
     * Number of section adapters added in initAdapter: 6 with the header, 5 without. showPlacards
     * adds the bottom footer only while the count still equals this value, so the footer is never
     * added twice.
     */
    public int footerIndex = 0;
    /**
     * Poster modules as (id, name) pairs, filled by the poster request. showPlacards installs them
     * as the tag bar when the bar is empty.
     */
    public List<TagList> tagList = new ArrayList<>();

    /**
     * Runs at the end of showStatisticsTabInfo. A null result is ignored, a result without data
     * shows the server's return message as an error title, and a result with data changes nothing
     * here.
     */
    @Override
    public void onData(StatisticsTabInfoResult statisticsTabInfoResult) {
        if (statisticsTabInfoResult == null) {
            return;
        }
        if (statisticsTabInfoResult.data == null) {
            showNetErrorTitle(statisticsTabInfoResult.getReturnMessage());
        }
    }

    /**
     * Reacts only to the photo options. It builds a 2:3 crop whose output height is itemWidth * 3
     * / 2, so a width of 330 gives 495. A child index other than 0 or 1 builds the manager but
     * starts nothing.
     */
    public DialogBuilder.OnItemOptionListener photoOptionListener = new DialogBuilder.OnItemOptionListener() {
        @Override
        public void onOptionSelected(int parentIndex, String parentName, int childIndex) {
            switch (parentIndex) {
                case PHOTO_OPTION_INDEX:
                    // The cast requires the host activity to be a ZJBaseFragmentActivity; any
                    // other host throws ClassCastException here.
                    imageManager = new CImageManager.Builder()
                            .setAspectX(2)
                            .setAspectY(3)
                            .setOutputX(itemWidth)
                            .setOutputY(itemWidth * 3 / 2)
                            .setRequestType(3)
                            .build((ZJBaseFragmentActivity) getActivity());
                    // Attached before start so the cropped file reaches imageBackListener.
                    imageManager.setOnImageBackListener(imageBackListener);
                    switch (childIndex) {
                        case 0: {
                            imageManager.start(16);
                            break;
                        }
                        case 1: {
                            imageManager.start(18);
                            break;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Image errors are ignored. A result with a non-empty path opens the poster editor under
     * request code 4097, which onActivityResult handles.
     */
    public CImageManager.OnImageBackListener imageBackListener = new CImageManager.OnImageBackListener() {
        @Override
        public void onImageError(String message) {
        }

        @Override
        public void onResult(CImageManager.LocalFile localFile) {
            if (localFile != null && !TextUtils.isEmpty(localFile.path)) {
                PosterCreateActivity.launch(getActivity(), localFile.path, 4097);
            }
        }
    };

    /**
     * Fires three page-1 requests with no loading indicator, none depending on another. The
     * article and poster callbacks only seed fields used by later taps. The WeChat callback also
     * starts the first WeChat list load.
     */
    private void requestAllData() {
        // 理念分享
        ZJNetworkRequest articleRequest = ZJNetworkRequest.create(NetworkConfig.getArticleListUrl());
        // Same module id that the title listener and load-more use for articles.
        articleRequest.addParam("module_id", "265");
        articleRequest.addParam("page", "1");
        articleRequest.setLoadingStyle(MDFLoadingStyle.None);
        ZJNetworkModel<ArticleListResult> articleModel = new ZJNetworkModel<>(ArticleListResult.class);
        articleModel.sendRequest(articleRequest, new APPBaseModelCallback<ZJNetworkRequest, ArticleListResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest httpRequest, ArticleListResult output) {
                super.onSuccess(httpRequest, output);
                if (output != null && output.data != null && output.data.tag_list != null && output.data.tag_list.size() > 0) {
                    // First tag becomes the default used when the 理念分享 title is tapped.
                    tagId = output.data.tag_list.get(0).getTid();
                }
            }
        });

        // 朋友圈展业
        ZJNetworkRequest wechatRequest = ZJNetworkRequest.create(NetworkConfig.getArticleWechat());
        wechatRequest.addParam("page", "1");
        wechatRequest.setLoadingStyle(MDFLoadingStyle.None);
        ZJNetworkModel<WechatResult> wechatModel = new ZJNetworkModel<>(WechatResult.class);
        wechatModel.sendRequest(wechatRequest, new APPBaseModelCallback<ZJNetworkRequest, WechatResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest httpRequest, WechatResult output) {
                super.onSuccess(httpRequest, output);

                if (output != null && output.data != null && output.data.tag_list != null && output.data.tag_list.size() > 0) {
                    wechatTagId = output.data.tag_list.get(0).id;
                }
                // Runs even when the response has no tags, in which case it uses the previous
                // wechatTagId, which starts at 0.
                mPresenter.loadWechatArticles(wechatTagId);
            }
        });

        // 海报
        ZJNetworkRequest voiceRequest = ZJNetworkRequest.create(NetworkConfig.getPlacardPath());
        // Matches the initial moduleId of "1".
        voiceRequest.addParam("module_id", String.valueOf(1));
        voiceRequest.addParam("page", "1");
        voiceRequest.setLoadingStyle(MDFLoadingStyle.None);
        ZJNetworkModel<ServicePlacardResult> voiceModel = new ZJNetworkModel<>(ServicePlacardResult.class);
        voiceModel.sendRequest(voiceRequest, new APPBaseModelCallback<ZJNetworkRequest, ServicePlacardResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest httpRequest, ServicePlacardResult output) {
                super.onSuccess(httpRequest, output);
                if (output != null && output.data != null && output.data.module_list != null && output.data.module_list.size() > 0) {
                    // First module becomes the default. The list is cleared first so that a
                    // repeated response does not duplicate tags.
                    moduleId = output.data.module_list.get(0).module_id;
                    tagList.clear();
                    for (int i = 0; i < output.data.module_list.size(); i++) {
                        // Integer.valueOf throws NumberFormatException if a module_id is not
                        // numeric.
                        TagList tage = new TagList(Integer.valueOf(output.data.module_list.get(i).module_id), output.data.module_list.get(i).module_name);
                        tagList.add(tage);
                    }
                }
            }
        });
    }

    @Override
    public void onSaveSuccess() {
        // A save changes the counts, so only the statistics header is reloaded.
        mPresenter.requestStatistics();
    }

    @Override
    public void initData() {
        mIndexNewTabContractView = new ServicesTabContractView(this);
        mPresenter = new ServicesTabPresenter(mIndexNewTabContractView);

        placardAdapter = new ServicePlacardAdapter(new ServicePlacardAdapter.OnIsDiyClickListener() {
            @Override
            public void onClick() {
                dialogBuilder.setStringOptionsArray(PHOTO_OPTION_INDEX, PHOTO_OPTIONS).done().show();
            }
        });
        topAdapter = new ServicesTopAdapter();
        titleAdapter = new ServiceTitleAdapter(new ServiceTitleAdapter.PlacardOnChangeListener() {
            @Override
            public void onTitleSelected(int index, String des) {
                titleAdapter.getTagList().clear();
                titleAdapter.setIndex(index);
                currentIndex = 0;
                titleAdapter.setDesIndex(currentIndex);
                showLoadingDialog();
                mPresenter.resetPageNum();
                refreshing = true;
                type = des;
                // Each case empties the other sections so that only the chosen tab shows items;
                // its own section is cleared through the refreshing flag. showCourseList sets no
                // tags, so the bar stays empty for 生活微视.
                switch (type) {
                    case "理念分享":
                        pageIndex = tagId;
                        courseAdapter.clearData();
                        huokeAdapter.clearData();
                        placardAdapter.clearData();
                        mPresenter.loadArticles("265", tagId);
                        break;
                    case "生活微视":
                        articleAdapter.clearData();
                        huokeAdapter.clearData();
                        placardAdapter.clearData();
                        mPresenter.loadCourses("268");
                        break;
                    case "朋友圈展业":
                        articleAdapter.clearData();
                        courseAdapter.clearData();
                        placardAdapter.clearData();
                        pageIndex = wechatTagId;
                        mPresenter.loadWechatArticles(wechatTagId);
                        break;
                    case "海报":
                        articleAdapter.clearData();
                        courseAdapter.clearData();
                        huokeAdapter.clearData();
                        mPresenter.loadPlacards(moduleId);
                        break;
                }
            }

            @Override
            public void onTagSelected(int index, int tid) {
                currentIndex = index;
                pageIndex = tid;
                refreshing = true;
                mPresenter.resetPageNum();
                switch (type) {
                    case "理念分享":
                        mPresenter.loadArticles("265", tid);
                        break;
                    case "朋友圈展业":
                        mPresenter.loadWechatArticles(tid);
                        break;
                    case "海报":
                        // The tag id becomes the module id string, so load-more and the
                        // DEFAULT_TAB_ID check in showPlacards use the tapped module.
                        moduleId = tid + "";
                        mPresenter.loadPlacards(moduleId);
                        break;
                }
            }
        });
        articleAdapter = new ArticleListAdapter();
        courseAdapter = new ServiceCourseAdapter();
        huokeAdapter = new HuokeAdapter(mPresenter);
        // Initial loads start here. initAdapter comes last because it needs every adapter created
        // above.
        mPresenter.requestInfo(Boolean.TRUE);
        mPresenter.requestStatistics();
        requestAllData();
        initAdapter();
    }

    @Override
    public void initView() {
        setEnableRefresh(true);
        setEnableLoadMore(true);
        setTitleRes(R.string.huo_ke);
        setTitleBold();
        showContent();
        loggedIn = AccountManager.getInstance().isLoggedIn();
        // Two-thirds of this width, rounded down by integer division, becomes the crop height in
        // photoOptionListener.
        itemWidth = (UIUtils.getScreenWidth(getContext()) - UIUtils.dip2px(getContext(), 30.0F)) / 3;
        dialogBuilder = DialogBuilder.create(getActivity(), DialogBuilder.defaultType);
        dialogBuilder.setListener(photoOptionListener);
        // Keeps scrollOffset as the list's vertical position so showPlacards can restore it.
        // Example: with scrollOffset at 400, showPlacards calls scrollBy(0, 400) and sets the
        // pending offset to 400. The listener's dy of 400 raises the sum to 800, and halving
        // brings it back to 400, so the restore is not counted twice. If the list cannot scroll
        // the full distance, dy differs and autoLoadMore stays true.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = scrollOffset + dy;
                if (dy == pendingScrollOffset && autoLoadMore) {
                    scrollOffset = scrollOffset / 2;
                    autoLoadMore = false;
                }
            }
        });
    }

    private void initAdapter() {
        // Sections appear in the order they are added, header first.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        resetRecyclerView();
        if (topAdapter != null) {
            adapters.add(topAdapter);
        }
        adapters.add(titleAdapter);
        adapters.add(articleAdapter);
        adapters.add(courseAdapter);
        adapters.add(huokeAdapter);
        adapters.add(placardAdapter);
        addAdapters(adapters);
        // Taken after the additions, so it counts exactly the sections, without the footer.
        footerIndex = adapters.size();
        showContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imageManager != null) {
            imageManager.onActivityResult(requestCode, resultCode, data);
        }
        // 4097 is the code used to launch PosterCreateActivity from imageBackListener.
        if (requestCode == 4097) {
            if (resultCode == PosterCreateActivity.RESULT_CODE) {
                addCreateItem();
                mPresenter.resetPageNum();
                mPresenter.loadPlacards(DEFAULT_TAB_ID);
            }
        } else if (requestCode == REQUEST_EDIT_CODE) {
            if (resultCode == PosterDetailActivity.RESULT_CODE_CHANGED) {
                addCreateItem();
                mPresenter.resetPageNum();
                mPresenter.loadPlacards(DEFAULT_TAB_ID);
            }
        } else if (requestCode == 10086 && resultCode == PosterDetailActivity.RESULT_CODE_CHANGED) {
            mPresenter.requestStatistics();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the login state differs from the recorded one. The new state is then
        // recorded so that the next resume compares against it.
        if (loggedIn != AccountManager.getInstance().isLoggedIn()) {
            titleAdapter.update();
            onPageRefresh();
        }
        loggedIn = AccountManager.getInstance().isLoggedIn();
    }

    @Override
    public void onPageRefresh() {
        articleAdapter.clearData();
        courseAdapter.clearData();
        huokeAdapter.clearData();
        placardAdapter.clearData();
        scrollOffset = 0;
        pendingScrollOffset = scrollOffset;
        if (bottomAdapter != null) {
            getAdapter().removeAdapter(bottomAdapter);
        }
        currentIndex = 0;
        type = "朋友圈展业";
        pageIndex = wechatTagId;
        refreshing = true;
        mPresenter.resetPageNum();
        titleAdapter.getTagList().clear();
        titleAdapter.setIndex(0);
        titleAdapter.setDesIndex(0);
        mPresenter.requestInfo(Boolean.TRUE);
        mPresenter.requestStatistics();
        mPresenter.loadWechatArticles(wechatTagId);
    }

    @Override
    public void onPageLoadMore() {
        int index;
        switch (type) {
            case "理念分享":
                index = 0;
                break;
            case "生活微视":
                index = 1;
                break;
            case "朋友圈展业":
                index = 2;
                break;
            case "海报":
                index = 3;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                mPresenter.loadArticles("265", pageIndex);
                break;
            case 1:
                mPresenter.loadCourses("268");
                break;
            case 2:
                mPresenter.loadWechatArticles(pageIndex);
                break;
            case 3:
                mPresenter.loadPlacards(moduleId);
                break;
        }
    }

    @Override
    public void showServicesTabInfo(ServicesTabInfoResult servicesTabInfoResult) {

    }

    @Override
    public void showArticleList(ArticleListResult resultData) {
        dismissLoadingDialog();
        finishLoadMore();
        if (refreshing) {
            refreshing = false;
            articleAdapter.clearDataOnly();
        }
        // Tags are installed only when the bar is empty, which happens after a title change or a
        // full refresh. The first tag also becomes the new default tagId.
        if (titleAdapter.getTagList().size() == 0) {
            if (resultData.data != null && resultData.data.tag_list != null) {
                if (resultData.data.tag_list.size() > 0) {
                    tagId = resultData.data.tag_list.get(0).getTid();
                }
                titleAdapter.setTagList(resultData.data.tag_list);
            } else {
                titleAdapter.setTagList(new ArrayList<TagList>());
            }
        }
        setEnableLoadMore(resultData.data != null && resultData.data.hasMore());
        // A response with no list empties the section.
        if (resultData.data == null || resultData.data.list == null) {
            articleAdapter.clearData();
        } else {
            if (!resultData.data.hasMore()) {
                if (bottomAdapter == null) {
                    bottomAdapter = new IndexBottomAdapter();
                }
                getAdapter().removeAdapter(bottomAdapter);
            } else {
                if (bottomAdapter != null) {
                    getAdapter().removeAdapter(bottomAdapter);
                }
            }
            articleAdapter.setData(resultData.data.list);
        }
        // Reapplied after any tag change so the highlighted tag matches currentIndex.
        titleAdapter.setDesIndex(currentIndex);
    }

    @Override
    public void showCourseList(CourseResult resultData) {
        dismissLoadingDialog();
        finishLoadMore();
        if (refreshing) {
            refreshing = false;
            courseAdapter.clearDataOnly();
        }
        setEnableLoadMore(resultData.data != null && resultData.data.hasMore());
        if (resultData.data == null || resultData.data.list == null) {
            courseAdapter.clearData();
        } else {
            if (!resultData.data.hasMore()) {
                if (bottomAdapter == null) {
                    bottomAdapter = new IndexBottomAdapter();
                }
                getAdapter().removeAdapter(bottomAdapter);
            } else {
                if (bottomAdapter != null) {
                    getAdapter().removeAdapter(bottomAdapter);
                }
            }
            courseAdapter.setData(resultData.data.list);
        }
    }

    @Override
    public void showWechatList(WechatResult resultData) {
        // Tags are installed before the loading dialog closes. The first tag's id replaces
        // wechatTagId, which onPageRefresh then uses.
        if (titleAdapter.getTagList().size() == 0) {
            if (resultData.data != null && resultData.data.tag_list != null) {
                if (resultData.data.tag_list.size() > 0) {
                    wechatTagId = resultData.data.tag_list.get(0).id;
                }
                titleAdapter.setTagList(resultData.data.tag_list);
            } else {
                titleAdapter.setTagList(new ArrayList<TagList>());
            }
        }
        dismissLoadingDialog();
        finishLoadMore();
        if (refreshing) {
            refreshing = false;
            huokeAdapter.clearDataOnly();
        }
        setEnableLoadMore(resultData.data != null && resultData.data.hasMore());
        if (resultData.data == null || resultData.data.list == null) {
            // An empty response clears the section only when the presenter's page counter reads 2.
            // On any other page it leaves the items already loaded.
            if (mPresenter.getPageNum() == 2) {
                huokeAdapter.clearData();
            }
        } else {
            if (!resultData.data.hasMore()) {
                if (bottomAdapter == null) {
                    bottomAdapter = new IndexBottomAdapter();
                }
                getAdapter().removeAdapter(bottomAdapter);
            } else {
                if (bottomAdapter != null) {
                    getAdapter().removeAdapter(bottomAdapter);
                }
            }
            huokeAdapter.setData(resultData.data.list);
        }
        titleAdapter.setDesIndex(currentIndex);
    }

    @Override
    public void showStatisticsTabInfo(StatisticsTabInfoResult resultData) {
        dismissLoadingDialog();
        finishLoadMore();
        finishRefresh();
        topAdapter.clearDataOnly();
        if (resultData != null && resultData.data != null && (resultData.data.my != null || resultData.data.team != null)) {
            topAdapter.setData(resultData.data);
        } else {
            noLogin();
        }
        onData(resultData);
    }

    @Override
    public void showPlacards(ServicePlacardResult servicePlacardResult) {
        dismissLoadingDialog();
        finishLoadMore();
        if (titleAdapter.getTagList().size() == 0) {
            titleAdapter.setTagList(tagList);
        }
        boolean needScroll = false;
        // A fresh load clears the section. The create item is added only for the default module;
        // other modules get no DIY entry. A scroll restore is then scheduled.
        if (refreshing) {
            refreshing = false;
            placardAdapter.clearData();
            if (DEFAULT_TAB_ID.equals(moduleId)) {
                addCreateItem();
            } else {
                placardAdapter.setHasDiyItem(false);
            }
            needScroll = true;
        }
        if (servicePlacardResult != null && servicePlacardResult.data != null) {
            if (!servicePlacardResult.data.hasMore()) {
                if (bottomAdapter == null) {
                    bottomAdapter = new IndexBottomAdapter();
                }
                // Adds the footer only when none has been appended since initAdapter.
                if (getAdapter().getAdaptersCount() == footerIndex) {
                    addAdapter(bottomAdapter);
                }
            } else {
                if (bottomAdapter != null) {
                    getAdapter().removeAdapter(bottomAdapter);
                }
            }
            // Load-more is updated only when the response has data; a null response leaves it as
            // it was.
            setEnableLoadMore(servicePlacardResult.data.hasMore());
            placardAdapter.setData(servicePlacardResult.data.list);
            if (needScroll) {
                autoLoadMore = true;
                pendingScrollOffset = scrollOffset;
                // Scrolls by the tracked offset and sets autoLoadMore, so the scroll listener
                // halves the sum once this scroll is reported.
                recyclerView.scrollBy(0, scrollOffset);
            }
        }
        titleAdapter.setDesIndex(currentIndex);
    }

    private void noLogin() {
        topAdapter.noLogin();
        topAdapter.clearData();
    }

    private void addCreateItem() {
        // Clears the section first so the DIY entry is its only item before any loaded posters
        // follow.
        placardAdapter.clearData();
        ServicePlacardResult.ListData diy = new ServicePlacardResult.ListData();
        diy.isDiy = true;
        diy.title = getString(R.string.create_haibao);
        placardAdapter.setHasDiyItem(true);
        placardAdapter.setData(diy);
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    public interface PlacardOnChangeListener {
        void onTabSelected(String tab_id, int index);
    }
}
