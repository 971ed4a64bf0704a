package com.raldedor.jiebao.four.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import analytics.auto.click.hook.ViewClickTracker;

import com.app.api.ui.dialog.APPDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.widget.layout.WrapRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppFragment;
import com.raldedor.jiebao.four.app.TitleBarFragment;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.four.ui.adapter.ProductItemAdapter;
import com.raldedor.jiebao.four.ui.adapter.TabAdapter;
import com.raldedor.jiebao.four.widget.CustomeBanner;
import com.raldedor.jiebao.four.widget.XCollapsingToolbarLayout;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.now.common.BasePresenter;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.JsBridgeActivity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.baike.BaikeHomeActivity;
import com.raldedor.jiebao.modules.customer.CustomerHomeActivity;
import com.raldedor.jiebao.modules.daka.CheckWorkActivity;
import com.raldedor.jiebao.modules.increase.IncreaseActivity;
import com.raldedor.jiebao.modules.invite.ActInviteListActivity;
import com.raldedor.jiebao.modules.journal.JournalMainActivity;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.modules.main.tab.business.MenuAdapter;
import com.raldedor.jiebao.modules.main.tab.business.WorkTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabContract;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabContractView;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabPresenter;
import com.raldedor.jiebao.modules.main.tab.index.IndexTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.ReportDataResult;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.modules.main.tab.index.act.ActListActivity;
import com.raldedor.jiebao.modules.main.tab.index.item.banner.ImageAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ProductListResult;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ZJResult;
import com.raldedor.jiebao.modules.main.tab.index.tool.ToolHomeActivity;
import com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance.GiveInsuranceListActivity;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.message.MessageHomeActivity;
import com.raldedor.jiebao.modules.message.badge.BadgeManager;
import com.raldedor.jiebao.modules.product.ProductHomeActivity;
import com.raldedor.jiebao.modules.rankings.RankingHomeActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.VersionManager;

import java.util.ArrayList;
import java.util.List;

public final class HomeFragment extends TitleBarFragment<HomeActivity> implements TabAdapter.OnTabListener, ViewPager.OnPageChangeListener,
        XCollapsingToolbarLayout.OnScrimsListener, OnRefreshLoadMoreListener {
    public CustomeBanner banner;
    public WrapRecyclerView menuRecyclerView;
    public RelativeLayout hotSellTitleLayout;
    public XCollapsingToolbarLayout collapsingToolbar;

    public Toolbar mToolbar;
    public RecyclerView mTabView;
    public ViewPager mViewPager;

    public FragmentPagerAdapter<AppFragment<?>> pagerAdapter;
    public TabAdapter tabAdapter;

    public FriendsFragment friendsFragment;
    public CongratulationFragment congratulationFragment;
    public PlacardFragment placardFragment;
    public LifeMicrovisionFragment lifeMicrovisionFragment;
    public TextView tvName;
    public TextView tvHello;
    public TextView tvProject;
    public TextView tvSection;
    public WrapRecyclerView productList;
    public TextView tvUnreadCount;
    public SmartRefreshLayout refreshLayout;
    public AppBarLayout appBarLayout2;
    public RelativeLayout userInfoLayout;
    public SimpleDraweeView portraitView;
    public RelativeLayout rl_marketing_newsletter;
    public ImageView customerServiceIcon;
    public ImageView messageIcon;
    public RelativeLayout rl_top;
    public IndexNewTabContractView indexNewTabView;
    public IndexNewTabPresenter mPresenter;
    public String detail_url;
    public TextView tv_ysjb;
    public TextView tv_cbjb;
    public LinearLayout ll_report_data;
    public ImageAdapter bannerAdapter;
    public MenuAdapter adapter;
    public ProductItemAdapter productItemAdapter;
    public int scrimLevel = 0;
    public AppCompatImageView backgroundImage;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    public void callPhone(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        ((Activity) getContext()).startActivity(intent);
    }

    @Override
    public void initData() {
        this.tabAdapter.addItem("朋友圈展业");
        this.tabAdapter.addItem("贺报");
        this.tabAdapter.addItem("海报");
        this.tabAdapter.addItem("生活微视");

        this.tabAdapter.setOnTabListener(this);

        //设置顶部Banner条
        bannerAdapter = new ImageAdapter(new ArrayList<IndexNewTabInfoResult.minBanner>());
        banner.setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(getContext()))
                .setLoopTime(4000)
                .setOnBannerListener(new OnBannerListener<IndexNewTabInfoResult.minBanner>() {
                    @Override
                    public void OnBannerClick(IndexNewTabInfoResult.minBanner data, int position) {
                        if (NoDoubleClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        if (AccountManager.getInstance().isLoggedIn()) {
                            final boolean isBridgeUrl = H5Activity.isOpenModeUrl(data.url);
                            if (isBridgeUrl) {
                                XTJsBridgeActivity.start(getContext(), data.title, data.url);
                            } else {
                                H5Activity.start(getContext(), data.title, data.url);
                            }
                        } else {
                            AccountManager.getInstance().openLogin(true);
                        }
                    }
                });

        indexNewTabView = new IndexNewTabContractView(new IndexNewTabContract.NewView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void dismissLoadingDialog() {

            }

            @Override
            public void showToast(String message) {

            }

            @Override
            public void showEmpty(String title, String message) {

            }

            @Override
            public void clearData() {

            }

            @Override
            public void showContent() {

            }

            @Override
            public void showNetError(String title, String message) {

            }

            @Override
            public void showErrorCode(int code) {

            }

            @Override
            public void showWorkTab(WorkTabInfoResult data) {

            }

            @Override
            public void showIndexTabInfo(IndexNewTabInfoResult data) {
                if (data != null) {
                    IndexNewTabInfoResult.Data mData = data.data;
                    if (mData != null) {
                        if (mData.user != null) {
                            bindUserInfo(mData.user);
                        }
                        if (mData.banner != null) {
                            applyBanners(mData.banner);
                        }
                        applyIcons(mData.icon);
                    }
                }
            }

            @Override
            public void showIndexTabData(IndexTabInfoResult.Data data) {

            }

            @Override
            public void showProductListData(ProductListResult.Data data) {
                if (data != null) {
                    productItemAdapter.setData(data.product_list);
                }
            }

            @Override
            public Activity getContext() {
                return getAttachActivity();
            }

            @Override
            public BasePresenter getPresenter() {
                return null;
            }

            @Override
            public void onBackClick() {

            }

            @Override
            public boolean isDestroy() {
                return false;
            }

            @Override
            public void showMessageInfo(MineResult.Data data) {
                int unReadCount = Integer.parseInt(data.unread_num);
                updateUnreadCount(unReadCount);
                BadgeManager.getInstance().updateBadge(unReadCount);
            }

            @Override
            public void showVersion(VersionResult.Data data) {
                VersionManager.getManager().show(getActivity(), data);
            }

            @Override
            public void finishRefresh() {

            }

            @Override
            public void finishLoadMore() {

            }

            @Override
            public void finishAll() {

            }

            @Override
            public void showReportData(ReportDataResult data) {
                updateReportData(data);
            }

            @Override
            public void onData(IndexNewTabInfoResult result) {
                bindIndexTabInfoResult(result);
            }

            @Override
            public void showZjResultData(ZJResult.Data data) {

            }

            @Override
            public void showLoadingDialog() {

            }
        });
        mPresenter = new IndexNewTabPresenter(indexNewTabView);
        mPresenter.requestInfo(true);
        mPresenter.requestVersion();
        mPresenter.requestProductList("");
        if (AccountManager.getInstance().isLoggedIn()) {
            if (TextUtils.equals(AccountManager.getInstance().getUser().work_no, "0000")) {
                mPresenter.requestReportData();
            }
            mPresenter.requestMessageInfo();
        } else {
            setNotLoggedInState();
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        appBarLayout2 = findViewById(R.id.appBarLayout2);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        productList = findViewById(R.id.wrv_product);
        userInfoLayout = findViewById(R.id.rl_userinfo);
        portraitView = findViewById(R.id.fragment_main_mine_portrait_iv);
        rl_marketing_newsletter = findViewById(R.id.rl_marketing_newsletter);
        rl_top = findViewById(R.id.rl_top);
        ll_report_data = findViewById(R.id.ll_report_data);
        backgroundImage = findViewById(R.id.iv_src);
        tv_ysjb = findViewById(R.id.tv_ysjb);
        tv_cbjb = findViewById(R.id.tv_cbjb);
        tvName = findViewById(R.id.tv_name);
        tvUnreadCount = findViewById(R.id.tvUnreadCount);
        tvHello = findViewById(R.id.tv_hellow);
        tvProject = findViewById(R.id.tv_project);
        tvSection = findViewById(R.id.tv_section);
        banner = findViewById(R.id.cybBanner);
        menuRecyclerView = findViewById(R.id.wrv_item); //图标
        hotSellTitleLayout = findViewById(R.id.hot_sell_title);
        customerServiceIcon = findViewById(R.id.iv_customer_service);
        messageIcon = findViewById(R.id.iv_message);

        // 折叠标题栏
        collapsingToolbar = findViewById(R.id.ctl_home_bar);
        mToolbar = findViewById(R.id.tb_home_title);

        // 选项卡标签
        mTabView = findViewById(R.id.rv_home_tab);
        // 选项卡内容
        mViewPager = findViewById(R.id.vp_home_pager);

        pagerAdapter = new FragmentPagerAdapter<>(this);
        friendsFragment = FriendsFragment.newInstance();
        congratulationFragment = CongratulationFragment.newInstance();
        placardFragment = PlacardFragment.newInstance();
        lifeMicrovisionFragment = LifeMicrovisionFragment.newInstance();
        pagerAdapter.addFragment(friendsFragment, "朋友圈展业");
        pagerAdapter.addFragment(congratulationFragment, "贺报");
        pagerAdapter.addFragment(placardFragment, "海报");
        pagerAdapter.addFragment(lifeMicrovisionFragment, "生活微视");
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        tabAdapter = new TabAdapter(getAttachActivity());
        mTabView.setAdapter(tabAdapter);

        // 让 Toolbar 适配沉浸式状态栏
        ImmersionBar.setTitleBar(getAttachActivity(), mToolbar);

        collapsingToolbar.setOnScrimsListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        adapter = new MenuAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (NoDoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                IndexNewTabInfoResult.Icon item = adapter.getItem(position);
                if (32 == item.key) {
                    ProductHomeActivity.launch(getContext());
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(false);
                    return;
                }
                switch (item.key) {
                    case 12:
                        H5Activity.start(getContext(), item.title, item.url + "?zj_BrokerCode=" + AccountManager.getInstance().getUser().work_no + "&mid=" + AccountManager.getInstance().getUser().mid);
                        break;
                    case 10:
                        //增员通道
                        if (AccountManager.getInstance().isLoggedIn()) {
                            if (AccountManager.getInstance().getUser().user_type == 2) {
                                APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_neiqin_jurisdiction, R.string.confirm, true, 1, null);
                            } else if (AccountManager.getInstance().getUser().user_type == 3) {
                                APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
                            } else {
                                IncreaseActivity.start(getContext(), 0);
                            }
                        } else {
                            AccountManager.getInstance().openLogin(true);
                        }
                        break;
                    case 11:
                        if (AccountManager.getInstance().getUser().user_type == 3) {
                            APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
                        } else {
                            BaikeHomeActivity.start(getContext(), item.title);
                        }
                        break;
                    case 9:
                        GiveInsuranceListActivity.start(getContext());
                        break;
                    case 5:
                        CheckWorkActivity.start(getContext());
                        break;
                    case 6:
                        ActInviteListActivity.start(getContext());
                        break;
                    case 1:
                        CustomerHomeActivity.start(getContext());
                        AppMobclickAgent.onEvent(getContext(), "customer_click");
                        break;
                    case 4:
                        ToolHomeActivity.launch(getContext());
                        AppMobclickAgent.onEvent(getContext(), "tool_click");
                        break;
                    case 3:
                        ActListActivity.start(getContext());
                        break;
                    case 7:
                        H5Activity.start(getContext(), item.title, item.url);
                        break;
                    case 8:
                        RankingHomeActivity.startRankingHome(getContext());
                        break;
                    case 0:
                        H5Activity.start(getContext(), item.title, item.url + "?zj_BrokerCode=" + AccountManager.getInstance().getUser().work_no + "&mid=" + AccountManager.getInstance().getUser().mid);
                        break;
                    case 13:
                    case 14:
                    case 15:
                        JsBridgeActivity.startJsBridge(getContext(), item.title, item.url + "?mid=" + AccountManager.getInstance().getUser().mid);
                        break;
                    case 2:
                    case 31:
                        if (!AccountManager.getInstance().isLoggedIn()) {
                            AccountManager.getInstance().openLogin(true);
                        } else {
                            JournalMainActivity.start(getContext());
                            AppMobclickAgent.onEvent(getContext(), "workLog_click");
                        }
                        break;
                    case 32:
                        ProductHomeActivity.launch(getContext());
                        break;
                }
            }
        });
        menuRecyclerView.setAdapter(adapter);
        menuRecyclerView.setHorizontalScrollBarEnabled(true);

        menuRecyclerView.setLayoutManager(manager);

        productItemAdapter = new ProductItemAdapter(getAttachActivity());
        productItemAdapter.setOnItemClickListener(new com.hjq.base.BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (NoDoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(false);
                    return;
                }
                ProductListResult.Product product = productItemAdapter.getItem(position);
                H5Activity.start(getContext(), product.getTitle(), product.getProduct_url() + "&mid=" + AccountManager.getInstance().getUser().mid);
            }
        });
        productList.setAdapter(productItemAdapter);

        setOnClickListener(rl_marketing_newsletter, customerServiceIcon, messageIcon, hotSellTitleLayout, userInfoLayout, rl_top);


        appBarLayout2.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //获取渐变颜色
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if (totalScrollRange == 0) {
                    //防止被除数为零
                    return;
                }
                int scrollRange = totalScrollRange / 20;

                int temp = Math.abs(verticalOffset) / scrollRange;
                int from = Math.min(temp, 20);

                if (from != scrimLevel) {
                    scrimLevel = from;
                    int alpha = (int) (scrimLevel * 4 / 100f * 255);
                    int col = Color.argb(alpha, 255, 255, 255);
                    mToolbar.setBackgroundColor(col);
                }
            }
        });

    }


    public void bindIndexTabInfoResult(IndexNewTabInfoResult data) {
    }


    @Override
    public boolean isSwipeEnabled() {
        return !super.isSwipeEnabled();
    }

    @Override
    public boolean isRefreshEnabled() {
        return !collapsingToolbar.isScrimsShown();
    }

    @Override
    public void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        if (!first && AccountManager.getInstance().isLoggedIn()) {

            if (!TextUtils.isEmpty(AccountManager.getInstance().getUser().member_name)) {
                tvName.setText(AccountManager.getInstance().getUser().member_name);
            } else {
                tvName.setText(AccountManager.getInstance().getUser().nick_name);
            }

        }
    }

    public void updateUnreadCount(int unReadCount) {
        if (tvUnreadCount == null) {
            return;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            tvUnreadCount.setVisibility(View.INVISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.VISIBLE);
            tvUnreadCount.setText(unReadCount + "");
            if (unReadCount > 9) {
                tvUnreadCount.setBackgroundResource(R.drawable.index_message_point_more);
                ViewGroup.LayoutParams layoutParams = tvUnreadCount.getLayoutParams();
                if (null != layoutParams) {
                    layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, tvUnreadCount.getContext().getResources().getDisplayMetrics());
                }
                if (unReadCount > 99) {//大于多少个会展示省略号
                    tvUnreadCount.setText("•••");
                }
            } else {
                tvUnreadCount.setBackgroundResource(R.drawable.index_message_point);
                ViewGroup.LayoutParams layoutParams = tvUnreadCount.getLayoutParams();
                if (null != layoutParams) {
                    layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, tvUnreadCount.getContext().getResources().getDisplayMetrics());
                }
            }
            if (unReadCount > 0) {
                tvUnreadCount.setVisibility(View.VISIBLE);
            } else {
                tvUnreadCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 点击埋点
        ViewClickTracker.trackClick(this, v);
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_marketing_newsletter:
                H5Activity.start(getContext(), "", detail_url);
                break;
            case R.id.iv_customer_service:
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                    return;
                } else {
                    if (!TextUtils.isEmpty(AccountManager.getInstance().getUser().service_tel)) {
                        callPhone(AccountManager.getInstance().getUser().service_tel);
                    }
                }
                break;
            case R.id.iv_message:
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                    return;
                }
                AppMobclickAgent.onEvent(getContext(), "HomeMessage_click");
                intent = new Intent(getAttachActivity(), MessageHomeActivity.class);
                getAttachActivity().startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, int requestCode, @Nullable Intent data) {
                        mPresenter.requestMessageInfo();
                    }
                });
                break;
            case R.id.hot_sell_title:
                getAttachActivity().selectTab(1);
                break;
            case R.id.rl_userinfo:
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                    return;
                }
                break;
            case R.id.rl_top:
                appBarLayout2.setExpanded(true, true);
                break;
        }
    }

    private void setNotLoggedInState() {

        backgroundImage.setImageResource(R.mipmap.home_page_bg);
        tvHello.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
        tvName.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
        tvProject.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_ff949494));
        tvSection.setBackgroundResource(R.drawable.shape_home_position);
        tvSection.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_ff949494));
        customerServiceIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.black));
        messageIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.black));
        tvProject.setVisibility(View.GONE);
        ll_report_data.setVisibility(View.GONE);
        tvSection.setVisibility(View.GONE);
        tvName.setText("请登录");
        portraitView.setImageResource(R.mipmap.not_login_not_login);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除绑定 ViewPager
        mViewPager.setAdapter(null);
        mViewPager.removeOnPageChangeListener(this);
        tabAdapter.setOnTabListener((TabAdapter.OnTabListener) null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (tabAdapter == null) {
            return;
        }
        tabAdapter.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onTabSelected(RecyclerView recyclerView, int position) {
        mViewPager.setCurrentItem(position);
        return true;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        if (TextUtils.equals(AccountManager.getInstance().getUser().work_no, "0000")) {
            if (shown) {
                tvHello.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
                customerServiceIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.black));
                messageIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.black));
            } else {
                tvHello.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.white));
                customerServiceIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.white));
                messageIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.white));
            }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.requestProductList("");
        mPresenter.requestInfo(true);
        if (AccountManager.getInstance().isLoggedIn()) {
            if (TextUtils.equals(AccountManager.getInstance().getUser().work_no, "0000")) {
                mPresenter.requestReportData();
            }
            mPresenter.requestMessageInfo();
        }

        switch (mViewPager.getCurrentItem()) {
            case 0:
                friendsFragment.refresh();
                break;
            case 1:
                congratulationFragment.refresh();
                break;
            case 2:
                placardFragment.refresh();
                break;
            case 3:
                lifeMicrovisionFragment.refresh();
                break;
        }

        postDelayed(() ->
                        HomeFragment.this.refreshLayout.finishRefresh()
                , 1000);
    }

    private void bindUserInfo(IndexNewTabInfoResult.User user) {
        if (!TextUtils.isEmpty(user.getMember_name())) {
            tvName.setText(user.getMember_name());
        } else {
            tvName.setText(user.getNick_name());
        }
        portraitView.setImageURI(user.getAvatar());
        tvSection.setText(user.getCompany());
        tvProject.setVisibility(View.VISIBLE);
        if (TextUtils.equals(AccountManager.getInstance().getUser().work_no, "0000")) {
            tvSection.setVisibility(View.VISIBLE);
            tvProject.setText("内勤");
            tvName.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.white));
            tvProject.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.white));
            tvSection.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.white));
            tvHello.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.white));
            tvSection.setBackgroundResource(R.drawable.shape_home_position_white);
            customerServiceIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.white));
            messageIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.white));
            backgroundImage.setImageResource(R.mipmap.bg_internal_work);
            ll_report_data.setVisibility(View.VISIBLE);

        } else {
            ll_report_data.setVisibility(View.GONE);
            backgroundImage.setImageResource(R.mipmap.home_page_bg);
            tvHello.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tvName.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tvProject.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_ff949494));
            tvSection.setBackgroundResource(R.drawable.shape_home_position);
            tvSection.setTextColor(ContextCompat.getColor(getAttachActivity(), R.color.color_ff949494));
            customerServiceIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.black));
            messageIcon.setColorFilter(ContextCompat.getColor(getAttachActivity(), R.color.black));
            tvProject.setText(user.getMember_position());
            if (TextUtils.isEmpty(AccountManager.getInstance().getUser().work_no)) {
                tvSection.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(user.getMember_name())) {
                    tvName.setText(user.getMember_name());
                } else {
                    tvName.setText(user.getNick_name());
                }
            } else {
                tvSection.setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyBanners(List<IndexNewTabInfoResult.minBanner> banners) {
        bannerAdapter.setDatas(banners);
    }

    private void applyIcons(List<IndexNewTabInfoResult.Icon> data) {
        if (data.size() >= 8) {
            // 两行横向网格按列排布，重排前 8 个图标使其按行显示
            List<IndexNewTabInfoResult.Icon> localData = data.subList(0, 8);
            final List<IndexNewTabInfoResult.Icon> tempData = new ArrayList<>();
            tempData.add(localData.get(0));
            tempData.add(localData.get(4));
            tempData.add(localData.get(1));
            tempData.add(localData.get(5));
            tempData.add(localData.get(2));
            tempData.add(localData.get(6));
            tempData.add(localData.get(3));
            tempData.add(localData.get(7));
            adapter.setData(tempData);
            return;
        }

        adapter.setData(data);
    }

    public void updateReportData(ReportDataResult data) {
        if (data == null) {
            return;
        }
        final ReportDataResult.Data mData = data.data;
        if (mData != null) {
            final ReportDataResult.Total mTotal = mData.total;
            if (mTotal != null) {
                tv_ysjb.setText(TextUtils.isEmpty(mTotal.ysjb) ? "" : mTotal.ysjb);
                tv_cbjb.setText(TextUtils.isEmpty(mTotal.cbjb) ? "" : mTotal.cbjb);
                detail_url = mData.detail_url;
            }
        }
    }
}
