/*
 * Shows a row of poster module tabs above a two-column grid of placards that are loaded page by
 * page from the placard endpoint. initData relies on titleAdapter and mRecyclerView, which are set
 * in initView, so the base class must call initView first. initData fetches the module list, fills
 * the tabs, picks the first module and loads its first page. Later loads run through loadPlacards,
 * which shares the moduleId and page fields with the tab, detail, refresh and poster-creation
 * callbacks. Tapping an ordinary item opens its detail screen. Tapping the create entry opens an
 * image picker whose cropped result is passed on to the poster creation screen.
 */
package com.raldedor.jiebao.four.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.impl.APPBaseModelCallback;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.elrinex.utils.UIUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.action.StatusAction;
import com.raldedor.jiebao.four.app.AppActivity;
import com.raldedor.jiebao.four.app.TitleBarFragment;
import com.raldedor.jiebao.four.ui.adapter.PlacardAdapter;
import com.raldedor.jiebao.four.ui.adapter.PlacardTitleAdapter;
import com.raldedor.jiebao.four.widget.StatusLayout;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.main.tab.service.TagList;
import com.raldedor.jiebao.modules.main.tab.service.item.placard.ServicePlacardResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.poster.create.PosterCreateActivity;
import com.raldedor.jiebao.modules.poster.detail.PosterDetailActivity;
import com.raldedor.jiebao.utils.NewCImageManager;
import com.raldedor.jiebao.view.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public final class PlacardFragment extends TitleBarFragment<AppActivity>
        implements OnRefreshLoadMoreListener,
        BaseAdapter.OnItemClickListener,
        StatusAction {

    /**
     * Labels shown in the picker dialog; their indexes 0 and 1 come back as `which` in
     * optionListener.
     */
    public static final String[] pickOptions = {"拍照", "从手机相册选择"};

    /**
     * Type tag passed to setStringOptionsArray and checked in onOptionSelected, so only choices
     * from this dialog start the image picker.
     */
    public static final int imageOption = 3;

    public DialogBuilder dialogBuilder;

    public StatusLayout status_layout;
    public RecyclerView mTabView;
    public WrapRecyclerView mRecyclerView;
    public PlacardAdapter mAdapter;
    public SmartRefreshLayout refreshLayout;
    public ZJNetworkModel placardModel;
    /**
     * Module whose placards are loaded; it starts at "1" and is replaced first by the server's
     * first module, then by each tapped tab.
     */
    public String moduleId = "1";
    /**
     * Only this module gets a trailing create entry on its last page, and only for it is the
     * detail screen told that deletion is allowed.
     */
    public final String diyModuleId = "4";

    public NewCImageManager imageManager;
    /**
     * Crop output width in pixels, set in onItemClick just before the picker dialog opens and read
     * later by optionListener.
     */
    public int itemWidth;

    public PlacardTitleAdapter titleAdapter;
    public List<TagList> tagList = new ArrayList<>();

    /**
     * Intent extra keys read by the poster detail screen.
     */
    public String titleExtraKey = "poster_icon_title";
    public String urlExtraKey = "poster_icon_url";
    public String deleteExtraKey = "poster_icon_del";
    public String idExtraKey = "poster_icon_id";

    public final int posterDetailRequestCode = 0x01002;
    /**
     * Only this result code from the detail screen causes the current module to be reloaded from
     * page 1.
     */
    public final int posterChangedResultCode = 0x10011;

    /**
     * Next page to request: it is reset to 1 whenever the list is cleared and advanced after each
     * successful load, so load-more continues after the last page received.
     */
    public int page = 1;

    public static PlacardFragment newInstance() {
        return new PlacardFragment();
    }

    @Override
    public void initData() {
        // One-off request for module 1, page 1, used only to obtain the module list; the placards
        // in this response are not shown.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getPlacardPath());
        request.addParam("module_id", "1");
        request.addParam("page", "1");
        request.setLoadingStyle(MDFLoadingStyle.None);

        ZJNetworkModel<ServicePlacardResult> model = new ZJNetworkModel<ServicePlacardResult>(ServicePlacardResult.class);
        model.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, ServicePlacardResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest model, ServicePlacardResult t) {
                super.onSuccess(model, t);
                if (null != t &&
                        null != t.data &&
                        null != t.data.module_list &&
                        t.data.module_list.size() > 0) {
                    // For example, a module_list of ids "1","2","4" makes moduleId "1" and builds
                    // three tabs.
                    moduleId = t.data.module_list.get(0).module_id;
                    tagList.clear();
                    for (int i = 0; i < t.data.module_list.size(); i++) {
                        // Integer.valueOf throws NumberFormatException if a module_id is not
                        // numeric.
                        tagList.add(new TagList(Integer.valueOf(t.data.module_list.get(i).module_id), t.data.module_list.get(i).module_name));
                    }
                    titleAdapter.setData(tagList);

                    // Page 1 makes loadPlacards replace the adapter data instead of appending to
                    // it.
                    page = 1;
                    loadPlacards(moduleId);
                }
            }

            @Override
            public void onError(ZJNetworkRequest model, ServicePlacardResult result, boolean isFromCache) {
                super.onError(model, result, isFromCache);
                // Retry repeats the whole module-list request, not just the placard page.
                showError(new StatusLayout.OnRetryListener() {
                    @Override
                    public void onRetry(StatusLayout layout) {
                        initData();
                    }
                });
            }
        });

        // Two equal columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        titleAdapter.setOnTabListener(new PlacardTitleAdapter.OnTabListener() {
            @Override
            public boolean onTabSelected(RecyclerView recyclerView, int position) {
                TagList tagList = titleAdapter.getItem(position);
                // Switching tabs clears the grid at once and starts again from page 1 of the
                // chosen module.
                moduleId = tagList.id + "";
                page = 1;
                mAdapter.clearData();
                loadPlacards(moduleId);
                return true;
            }
        });

        // This model is shared by every paged load made through loadPlacards.
        placardModel = new ZJNetworkModel<ServicePlacardResult>(ServicePlacardResult.class);
    }

    @Override
    public void initView() {
        status_layout = findViewById(R.id.status_layout);
        mTabView = findViewById(R.id.rv_home_tab);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        mRecyclerView = findViewById(R.id.rv_status_list);
        mAdapter = new PlacardAdapter(getAttachActivity());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh is turned off, so only the load-more gesture is available to the user.
        refreshLayout.setEnableRefresh(false);

        titleAdapter = new PlacardTitleAdapter(getAttachActivity());
        mTabView.setAdapter(titleAdapter);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return status_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.placard_fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        final ServicePlacardResult.ListData item = mAdapter.getItem(position);
        // The login check comes before the null check, so a logged-out user is sent to login even
        // when no item exists at that position.
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(true);
            return;
        }
        if (item == null) {
            return;
        }

        // Ordinary placards open the detail screen; the synthetic create entry added by
        // loadPlacards has isDiy set and opens the image picker instead.
        if (!item.isDiy) {
            Intent detail = new Intent(getAttachActivity(), PosterDetailActivity.class);
            detail.putExtra(titleExtraKey, item.title);
            detail.putExtra(urlExtraKey, item.preview);
            // True only while the DIY module is selected.
            detail.putExtra(deleteExtraKey, TextUtils.equals(diyModuleId, moduleId));
            detail.putExtra(idExtraKey, item.id);
            getAttachActivity().startActivityForResult(detail, posterDetailRequestCode, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                    if (resultCode == posterChangedResultCode) {
                        mAdapter.clearData();
                        page = 1;
                        loadPlacards(moduleId);
                    }
                }
            });
        } else {
            // Screen width minus 30dp, split into three. For example, at 1080px wide and density
            // 3: 1080 - 90 = 990, so itemWidth is 330 and the crop output is 330 × 495.
            int width = UIUtils.getScreenWidth(getContext()) - UIUtils.dip2px(getContext(), 30.0F);
            itemWidth = width / 3;

            dialogBuilder = DialogBuilder.create(getActivity(), DialogBuilder.defaultType);
            dialogBuilder.setListener(optionListener);
            dialogBuilder.setStringOptionsArray(imageOption, pickOptions)
                    .done()
                    .show();
        }
    }

    public void refresh() {
        titleAdapter.selectTab(0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // After one second the grid is cleared and the refresh is finished, with no reload and no
        // reset of page.
        postDelayed(() -> {
            mAdapter.clearData();
            refreshLayout.finishRefresh();
        }, 1000);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Requests the current value of page, which already points past the last page that loaded.
        loadPlacards(moduleId);
    }

    private void loadPlacards(final String id) {
        // showDialog is paired with hideDialog in both onSuccess and onError.
        showDialog();
        final ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getPlacardPath());
        request.addParam("module_id", id);
        request.addParam("page", page + "");
        request.setLoadingStyle(MDFLoadingStyle.None);
        placardModel.sendRequest(request,
                new APPBaseModelCallback<ZJNetworkRequest, ServicePlacardResult>() {
                    @Override
                    public void onSuccess(ZJNetworkRequest model, ServicePlacardResult t) {
                        super.onSuccess(model, t);
                        hideDialog();
                        if (null != t && null != t.data) {
                            // Load-more stays enabled only while the server reports more pages.
                            refreshLayout.setEnableLoadMore(t.data.hasMore());
                            if (TextUtils.equals(id, diyModuleId)) {
                                // The last page of this module ends with an entry for creating a new poster
                                if (!t.data.hasMore()) {
                                    ServicePlacardResult.ListData item = new ServicePlacardResult.ListData();
                                    item.isDiy = true;
                                    item.title = getString(R.string.create_haibao);
                                    t.data.list.add(item);
                                }
                            }

                            // The first page replaces the data and shows the empty state when the
                            // list is empty; later pages append and never show the empty state.
                            if (page == 1) {
                                mAdapter.setData(t.data.list);
                                if (t.data.list.size() > 0) {
                                    showComplete();
                                } else {
                                    showEmpty();
                                }
                            } else {
                                mAdapter.addData(t.data.list);
                                showComplete();
                            }
                        } else {
                            // A missing body still ends the loading state, but the grid keeps its
                            // old contents.
                            showComplete();
                        }
                        refreshLayout.finishLoadMore();
                        // page advances after any success, including one with no data, so the next
                        // load-more asks for the following page.
                        page++;
                    }

                    @Override
                    public void onError(ZJNetworkRequest model, ServicePlacardResult result, boolean isFromCache) {
                        super.onError(model, result, isFromCache);
                        // Load-more must be finished on error too, or the footer would stay in its
                        // loading state.
                        refreshLayout.finishLoadMore();
                        hideDialog();
                        toast("请求错误");
                        showError(new StatusLayout.OnRetryListener() {
                            @Override
                            public void onRetry(StatusLayout layout) {
                                // Retry uses the current moduleId and page; page was not advanced
                                // on error, so the same page is requested again.
                                loadPlacards(moduleId);
                            }
                        });
                    }
                });

    }

    /**
     * Handles the picker dialog: it builds the image manager and starts it according to which of
     * the two options was chosen.
     */
    public DialogBuilder.OnItemOptionListener optionListener = new DialogBuilder.OnItemOptionListener() {
        @Override
        public void onOptionSelected(int type, String tag, int which) {
            if (type == imageOption) {
                // A 2:3 crop sized from itemWidth; height is width × 3 / 2, e.g. 330 → 495.
                imageManager = new NewCImageManager.Builder()
                        .setAspectX(2).setAspectY(3)
                        .setOutputX(itemWidth)
                        .setOutputY(itemWidth * 3 / 2)
                        .setType(3)
                        .build(getAttachActivity(), new BaseActivity.OnActivityCallback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                                // The manager is rebuilt for each selection, so results are
                                // forwarded to whichever instance is current.
                                if (null != imageManager) {
                                    imageManager.onActivityResult(requestCode, resultCode, data);
                                }
                            }
                        });
                imageManager.setImageBackListener(imageBackListener);

                // Index 0 is the first pickOptions label and index 1 the second; any other index
                // starts nothing.
                if (which == 0) {
                    imageManager.start(16);
                }
                else if (which == 1) {
                    imageManager.start(18);
                }
            }
        }
    };

    public NewCImageManager.OnImageBackListener imageBackListener = new NewCImageManager.OnImageBackListener() {
        @Override
        public void onSuccess(NewCImageManager.LocalFile file) {
            // The poster creation screen opens only when a local file path is returned.
            if (null != file && !TextUtils.isEmpty(file.path)) {
                Intent intent = new Intent(getAttachActivity(), PosterCreateActivity.class);
                intent.putExtra("extra_path", file.path);
                // Any return from the creation screen, whatever its result code, reloads the
                // current module from page 1.
                getAttachActivity().startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                        mAdapter.clearData();
                        page = 1;
                        loadPlacards(moduleId);
                    }
                });
            }
        }

        @Override
        public void onError(String errorMsg) {

        }
    };
}
