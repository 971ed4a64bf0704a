package com.raldedor.jiebao.modules.main.tab.index;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.app.api.ui.dialog.APPDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.uimvp.dialog.CommonDialogListener;
import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.ConfigManager;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.business.WorkTabInfoResult;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.now.common.BasePresenter;
import com.raldedor.jiebao.framework.now.ui.base.BaseVlayoutListFragment;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.main.MainTabFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.index.item.ItemTag;
import com.raldedor.jiebao.modules.main.tab.index.item.banner.EmptyAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.banner.IndexBannerAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.bottom.IndexBottomAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.icon.IndexIconBannerAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.message.IndexMessageAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ProductListResult;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ProductTitleAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ZJAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ZJResult;
import com.raldedor.jiebao.modules.main.tab.index.item.selected_class.IndexSelectedClassAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.selected_product.IndexSelectedProductAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.tag.IndexTagAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.title.IndexTitleAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.title.IndexTitleEmptyAdapter;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.message.MessageHomeActivity;
import com.raldedor.jiebao.modules.product.ProductHomeActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.view.VersionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndexNewTabFragment extends BaseVlayoutListFragment<IndexNewTabInfoResult> implements IndexNewTabContract.NewView {
    private Dialog dialog;
    private BroadcastReceiver receiver;
    private int page = 1;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    private IndexNewTabContractView newView;
    private IndexNewTabPresenter newsPresenter;
    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

    private TextView tvUnreadCount;//未读消息数目
    private int unreadCount;
    private IndexTitleAdapter titleAdapter;//头部标题Adapter
    private IndexBannerAdapter bannerAdapter;//头部轮播adapter
    private ZjBannerAdapter listBannerAdapter;
    private ZJAdapter zjAdapter;
    private IndexMessageAdapter messageAdapter;
    private boolean loggedIn = false;
    private IndexBottomAdapter bottomAdapter;

    private boolean needRefresh = false;

    private boolean scrollPending;
    private int scrollOffset = 0;
    private int scrollDelta = 0;

    private int bannerIndex = 0; // 防止重复点击tab
    private String currentTabId = "";
    private String defaultTabId = "";
    private boolean clearOnNextLoad = false;

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onData(IndexNewTabInfoResult result) {
        buildAdapters(result);
    }

    @Override
    public void initData() {
        titleAdapter = new IndexTitleAdapter();
        newView = new IndexNewTabContractView(this);
        newsPresenter = new IndexNewTabPresenter(newView);
        listBannerAdapter = new ZjBannerAdapter(new ZjBannerAdapter.OnChangeListener() {
            @Override
            public void onCategorySelected(String tabId, int id) {
                if (bannerIndex == id) return;
                showLoadingDialog();
                newsPresenter.resetPageIndex();
                clearOnNextLoad = true;
                if (bottomAdapter != null) {
                    getAdapter().removeAdapter(bottomAdapter);
                }
                currentTabId = tabId;
                bannerIndex = id;
                newsPresenter.requestZJList(tabId);
            }
        });
        onPageRefresh();
        newsPresenter.requestVersion();
    }

    @Override
    public void initView() {
        setEnableRefresh(true);
        setEnableLoadMore(true);
        showContent();
        setBackgroundResource(R.color.c_bg_a);

        loggedIn = AccountManager.getInstance().isLoggedIn();
        showDialogIfNeeded();
        // 判断一下是否是升级app后的首次安装
        String oldVersion = SPUtils.getOldAppVersion();
        String nowVersion = AndroidUtils.getVersionName();
        if (TextUtils.isEmpty(oldVersion) || !TextUtils.equals(oldVersion, nowVersion) || SPUtils.isFirstInstall() || !SPUtils.isAgree())
            showAgreementDialog(); // 显示升级app后的首次安装的dialog
        float elevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollPending) {
                    scrollOffset = scrollOffset - scrollDelta;
                    scrollDelta = 0;
                    scrollPending = false;
                }
                listBannerAdapter.updateStickyView();
            }
        });

    }

    @Override
    public void onPageLoadMore() {
        newsPresenter.requestZJList(currentTabId);
    }

    private void addMessageTipView() {
        View d = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_index_message_tip, null);
        tvUnreadCount = d.findViewById(R.id.tvUnreadCount);
        tvUnreadCount.setVisibility(View.INVISIBLE);
        addRightView(d);
    }

    @Override
    public void onBarRightClick(View v) {
        super.onBarRightClick(v);
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(true);
        } else {
            MessageHomeActivity.start(getContext(), 256);
            AppMobclickAgent.onEvent(getContext(), "HomeMessage_click");
        }
    }

    private void setUnreadNum(int num) {
        if (!AccountManager.getInstance().isLoggedIn()) return;
        unreadCount = num;
        if (titleAdapter != null)
            titleAdapter.setUnreadCount(num);
        if (listBannerAdapter != null)
            listBannerAdapter.setUnreadCount(num);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loggedIn != AccountManager.getInstance().isLoggedIn() || needRefresh) {
            needRefresh = false;
            onPageRefresh();
        }
        if (titleAdapter != null)
            titleAdapter.refreshUnreadVisibility();
        loggedIn = AccountManager.getInstance().isLoggedIn();
        newsPresenter.requestMessageInfo();
    }

    @Override
    public void onPageRefresh() {
        clearOnNextLoad = true;
        scrollOffset = 0;
        scrollDelta = 0;
        if (bottomAdapter != null) {
            getAdapter().removeAdapter(bottomAdapter);
        }
        bannerIndex = 0;
        if (StringUtils.isNotEmptyValue(defaultTabId)) {
            currentTabId = defaultTabId;
        }
        newsPresenter.resetPageIndex();
        newsPresenter.requestInfo(true);
    }

    @Override
    public void showIndexTabInfo(IndexNewTabInfoResult result) {
        finishRefresh();
        buildAdapters(result);
        newsPresenter.requestProductList("");
    }

    @Override
    public void showMessageInfo(MineResult.Data result) {
        setUnreadNum(Integer.parseInt(result.unread_num));
    }

    @Override
    public void showVersion(VersionResult.Data result) {
        VersionManager.getManager().show(getActivity(), result);
    }

    @Override
    public void showZjResultData(ZJResult.Data result) {
        if (listBannerAdapter.getData().size() <= 0) {
            listBannerAdapter.clearDataOnly();
            listBannerAdapter.setData(result);
        }
        dismissLoadingDialog();
        finishLoadMore();
        if (clearOnNextLoad) {
            clearOnNextLoad = false;
            zjAdapter.clearDataOnly();
        }
        listBannerAdapter.setIndex(bannerIndex);

        setEnableLoadMore(result.hasMore());

        // 将资讯条目转换为课程列表条目
        if (result.class_list == null && result.information != null) {
            List<ZJResult.ClassList> classItems = new ArrayList<>();
            List<ZJResult.Information> dataList = result.information;
            for (int i = 0; i < dataList.size(); i++) {
                ZJResult.ClassList classItem = new ZJResult.ClassList();
                classItem.setClass_name(dataList.get(i).getTitle());
                classItem.setClass_cover(dataList.get(i).getThumb());
                classItem.setModule_name(dataList.get(i).getNr_tag());
                classItem.setClass_final_number("" + dataList.get(i).getReal_checks());
                classItem.setClass_url("" + dataList.get(i).getUrl());
                classItem.setClass_create(dataList.get(i).getCreate_date());
                classItem.setComment_num("" + dataList.get(i).getComments());
                classItem.setAnnouncement(true);
                classItems.add(classItem);
            }
            result.class_list = classItems;
        }
        if (result != null && result.class_list != null) {
            if (!result.hasMore()) {
                if (bottomAdapter == null) {
                    bottomAdapter = new IndexBottomAdapter();
                }
                getAdapter().removeAdapter(bottomAdapter);
            } else {
                if (bottomAdapter != null) {
                    getAdapter().removeAdapter(bottomAdapter);
                }
            }
            zjAdapter.setData(result.class_list);
        } else {
            zjAdapter.setData(new ArrayList<ZJResult.ClassList>());
        }
    }

    public void buildAdapters(IndexNewTabInfoResult result) {
        adapters.clear();
        resetRecyclerView();
        IndexTitleEmptyAdapter emptyTitleAdapter = new IndexTitleEmptyAdapter();
        if (result != null && (result.data != null && result.data.user != null)) {
            emptyTitleAdapter.setData(result.data);
        }
        adapters.add(emptyTitleAdapter);
        adapters.add(titleAdapter);
        if (result != null) {
            if ((result.data != null && result.data.banner != null) && !result.data.banner.isEmpty()) {
                bannerAdapter = new IndexBannerAdapter();
                bannerAdapter.setData(result.data);
                adapters.add(bannerAdapter);
            }
        } else {
            EmptyAdapter adapter = new EmptyAdapter();
            adapters.add(adapter);
        }
        if (result != null && (result.data != null && result.data.icon != null) && result.data.icon.size() > 0) {
            IndexIconBannerAdapter iconBannerAdapter = new IndexIconBannerAdapter();
            iconBannerAdapter.setData(result.data.icon);
            adapters.add(iconBannerAdapter);
        }

        if (result != null && (result.data != null && result.data.classlist != null) && (result.data.classlist.list != null && !result.data.classlist.list.isEmpty())) {
            final IndexTagAdapter classTagItem = new IndexTagAdapter(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MainTabFragmentActivity.SwitchTab(3));
                        }
                    }
            );
            ItemTag item = new ItemTag(getString(R.string.jingxuankecheng), getString(R.string.more), true);
            classTagItem.setData(item);
            adapters.add(classTagItem);
            IndexSelectedClassAdapter selectedClassAdapter = new IndexSelectedClassAdapter();

            IndexNewTabInfoResult.ClassList classList = new IndexNewTabInfoResult.ClassList();
            classList.url = result.data.classlist.url;
            classList.list = new ArrayList<>();
            for (IndexNewTabInfoResult.ClassListItem data:result.data.classlist.list) {
                if (data.isLive()) {
                    selectedClassAdapter.setLiveEnabled(true);
                    classList.list.add(0, data);
                } else {
                    classList.list.add(data);
                }
            }

            selectedClassAdapter.setData(classList);
            adapters.add(selectedClassAdapter);
        }

        if (result != null && (result.data != null && result.data.productList != null) && result.data.productList.size() > 0) {
            final IndexTagAdapter classTagItem = new IndexTagAdapter(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProductHomeActivity.launch(getContext());
                        }
                    }
            );
            ItemTag item = new ItemTag(getString(R.string.jingxuanchanpin), getString(R.string.more), true);
            classTagItem.setData(item);
            adapters.add(classTagItem);
            IndexSelectedProductAdapter selectedProductAdapter = new IndexSelectedProductAdapter();
            selectedProductAdapter.setData(result.data);
            adapters.add(selectedProductAdapter);
        }
    }

    @Override
    public void showProductListData(ProductListResult.Data result) {
        if (result != null) {
            final IndexTagAdapter hotProductTag = new IndexTagAdapter(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            H5Activity.start(getActivity(), "", NetworkConfig.getH5VRexiao(AccountManager.getInstance().getMid()));
                        }
                    }
            );
            ItemTag item = new ItemTag(getString(R.string.rexiaochanp), getString(R.string.more), true);
            hotProductTag.setData(item);
            adapters.add(hotProductTag);
        }
        final ProductTitleAdapter placardAdapter = new ProductTitleAdapter(new ProductTitleAdapter.PlacardOnChangeListener() {
            @Override
            public void onPlacardChanged(int placardNum, int all) {

            }
        });

        placardAdapter.clearData();
        placardAdapter.setData(result);
        adapters.add(placardAdapter);
        adapters.add(listBannerAdapter);
        zjAdapter = new ZJAdapter();
        zjAdapter.setPresenter(newsPresenter);
        adapters.add(zjAdapter);
        bannerIndex = 0;
        newsPresenter.requestZJList("1");
        currentTabId = "1";
        defaultTabId = currentTabId;
        addAdapters(adapters);

        showContent();
        if (AccountManager.getInstance().isLoggedIn()) {
            newsPresenter.requestMessageInfo();
        }
    }

    private void showAgreementDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tt);
        String text = textView.getText().toString();
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new CustomerClickableSpan(NetworkConfig.getAgreementUrl()), text.indexOf("您可阅读") + 4, text.indexOf("您可阅读") + 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new CustomerClickableSpan(NetworkConfig.getProtocolUrl()), text.indexOf("和《") + 1, text.indexOf("和《") + 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ss);
        // 必须设置MovementMethod，否则点击链接没有效果
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        APPDialogHelper.showTwoButtonViewTextDialog(getActivity(), view, "暂不使用", "同意", false, 0, new CommonDialogListener() {
            @Override
            public boolean onResult(int which, int index) {
                if (which == 0 && index == 0) {
                    SPUtils.setAgree(false);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    });
                } else if (which == 0 && index == 1) {
                    SPUtils.setAgree(true);
                }
                return false;
            }
        }).show();
    }

    private void showDialogIfNeeded() {
        String oldDate = SPUtils.getUserSpValue();
        Date date = new Date(System.currentTimeMillis());
        String nowDate = dateFormat.format(date);
        if (ConfigManager.getInstance().getPopupConfig() == null) return;
        switch (ConfigManager.getInstance().getPopupConfig().frequency) {
            case 1: // 仅展示一次
                if (TextUtils.isEmpty(oldDate)) {
                    SPUtils.setUserSpValue(nowDate);
                    showDialog();
                }
                break;
            case 2: // 一天展示一次
                if (!TextUtils.equals(oldDate, nowDate)) {
                    SPUtils.setUserSpValue(nowDate);
                    showDialog();
                }
                break;
            case 3: // 一周展示一次
                if (getWeekOfYear("") != getWeekOfYear(oldDate)) {
                    SPUtils.setUserSpValue(nowDate);
                    showDialog();
                }
                break;
            case 4: // 每次进入都展示
                showDialog();
                break;
        }

    }

    private int getWeekOfYear(String nowDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        if (!TextUtils.isEmpty(nowDate)) {
            try {
                calendar.setTime(dateFormat.parse(nowDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            calendar.setTime(new Date());
        }
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    private void registerReceivers() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.hasExtra("message_num")) {
                        String num = intent.getStringExtra("message_num");
                        int n = Integer.valueOf(num);
                        messageAdapter.clearUnreadNum(n > 0);
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldedor.jiebao.user_message_show");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.DialogFullScreenZoomAnim);
        dialog.setContentView(R.layout.index_tab_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setAttributes(wl);
        window.setDimAmount(0.5f);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setCanceledOnTouchOutside(true);
        SimpleDraweeView simpleDv = (SimpleDraweeView) dialog.findViewById(R.id.simple_dv);
        ImageView deleteIv = (ImageView) dialog.findViewById(R.id.delete_iv);
        if (ConfigManager.getInstance().getPopupConfig() == null) return;
        simpleDv.setImageURI(ConfigManager.getInstance().getPopupConfig().imgUrl);
        simpleDv.setTag(ConfigManager.getInstance().getPopupConfig().url);
        deleteIv.setOnClickListener(popupClickListener);
        simpleDv.setOnClickListener(popupClickListener);
        dialog.show();
    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.simple_dv) {
                if (v.getTag() != null) {
                    AppMobclickAgent.onEvent(getContext(), "popup_click");
                    String url = (String) v.getTag();
                    if (H5Activity.isOpenModeUrl(url)) {
                        XTJsBridgeActivity.start(getActivity(), "", url);
                    } else {
                        H5Activity.start(getActivity(), "", url);
                    }
                }
            }
            dismissDialog();
        }
    };

    private void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void showIndexTabData(IndexTabInfoResult.Data data) {

    }

    public class CustomerClickableSpan extends ClickableSpan {

        private String url;

        public CustomerClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            H5Activity.start(getActivity(), "", url);
        }
    }

    /**
     * This variant of the home tab shows neither the work menu nor the staff report.
     */
    @Override
    public void showWorkTab(WorkTabInfoResult info) {
    }

    @Override
    public void showReportData(ReportDataResult result) {
    }
}
