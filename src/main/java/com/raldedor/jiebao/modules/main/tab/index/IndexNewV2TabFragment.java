package com.raldedor.jiebao.modules.main.tab.index;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.app.api.ui.dialog.APPDialogHelper;
import com.app.model.impl.APPBaseModelCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.uimvp.dialog.CommonDialogListener;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.ConfigManager;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.business.WorkTabInfoResult;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.framework.now.common.BasePresenter;
import com.raldedor.jiebao.framework.now.ui.base.BaseVlayoutListFragment;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.main.tab.index.item.ItemTag;
import com.raldedor.jiebao.modules.main.tab.index.item.banner.IndexBannerAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.bottom.IndexBottomAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.icon.IndexIconBannerAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ProductListResult;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ProductTitleAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ZJAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ZJResult;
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

public class IndexNewV2TabFragment extends BaseVlayoutListFragment<IndexNewTabInfoResult> implements IndexNewTabContract.NewView {

    public SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    public IndexTitleEmptyAdapter titleEmptyAdapter;
    //banner
    public IndexBannerAdapter bannerAdapter;
    //类目
    public IndexIconBannerAdapter iconBannerAdapter;
    //小标题
    public IndexTagAdapter tagAdapter;
    public ProductTitleAdapter productTitleAdapter;
    //顶部
    public IndexTitleAdapter titleAdapter;
    public ZJAdapter productAdapter;
    //底部
    public IndexBottomAdapter bottomAdapter;

    public ZjBannerAdapter zjBannerAdapter;
    //是否登录
    public boolean isLogin = false;
    public boolean mIsReceiveRefreshBroadCast = false;
    public boolean isPageRefreshed = false;
    public boolean isNeedResetOffsetY = false;
    public int offsetY = 0;
    public int offsetBase = 0;
    public int mPageIndex = 1;

    public String current_page = "1";
    public String init_page = "";

    public IndexNewTabPresenter mPresenter;
    public IndexNewTabContractView mIndexNewTabContractView;
    public List<ZJResult.CategoryList> category_list;

    @Override
    public BasePresenter getPresenter() {

        return null;
    }

    @Override
    public void initView() {
        setEnableRefresh(true);
        setEnableLoadMore(true);
        showContent();
        setBackgroundResource(R.color.c_bg_a);
        isLogin = AccountManager.getInstance().isLoggedIn();

        //检测天数
        checkAndShowDialog();
        //检测是不是提示。
        String lastTime = SPUtils.getOldAppVersion();
        String cur_time = AndroidUtils.getVersionName();
        if (TextUtils.isEmpty(lastTime) || !TextUtils.equals(lastTime,cur_time)||SPUtils.isFirstInstall()||!SPUtils.isAgree()){
            showAgreementDialog();
        }
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
    }

    private void checkAndShowDialog() {
        String lastShownDay = SPUtils.getUserSpValue();
        String today = format.format(new Date(System.currentTimeMillis()));

        if (ConfigManager.getInstance().getPopupConfig()==null){
            return ;
        }
        int frequency = ConfigManager.getInstance().getPopupConfig().frequency;
        switch (frequency){
            case 1:
                if (TextUtils.isEmpty(lastShownDay)) {
                    SPUtils.setUserSpValue(today);//填充
                    showDialog();
                }
                break;
            case 2:
                //日期
                if (!TextUtils.equals(lastShownDay, today)) {
                    SPUtils.setUserSpValue(today);//填充
                    showDialog();
                }
                break;
            case 3:
                if (getWeekOfYear("") != getWeekOfYear(lastShownDay)) {
                    SPUtils.setUserSpValue(today);//填充
                    showDialog();
                }
                break;
            case 4:
                showDialog();
                break;
        }
    }

    private int getWeekOfYear(String day) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        if (!TextUtils.isEmpty(day)) {
            try {
                c.setTime(format.parse(day));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            c.setTime(new Date());
        }
        return c.get(Calendar.WEEK_OF_YEAR);
    }

    private void loadProductList(){
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getIndexProductList());
        request.addParam("category_id","1");
        request.setLoadingStyle(MDFLoadingStyle.None);
        ZJNetworkModel<ProductListResult> networkModel  = new ZJNetworkModel<>(ProductListResult.class);
        networkModel.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, ProductListResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest request, ProductListResult response) {
                super.onSuccess(request, response);
                if(response!=null && response.data!=null && response.data.type_list!=null
                        && response.data.type_list.size()>1){
                    listCategoryId = response.data.type_list.get(0).getType();
                }
                onPageRefresh();
            }

            @Override
            public void onError(ZJNetworkRequest request, ProductListResult response, boolean ret) {
                super.onError(request, response, ret);
                onPageRefresh();
            }
        });
    }
    public TextView tvUnreadCount;

    private void addMessageTipView() {
        View view = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_index_message_tip, null);

        tvUnreadCount = (TextView) view.findViewById(R.id.tvUnreadCount);
        tvUnreadCount.setVisibility(View.INVISIBLE);
        addRightView(view);
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void initData() {
        titleAdapter = new IndexTitleAdapter();
        mIndexNewTabContractView = new IndexNewTabContractView(this);
        mPresenter = new IndexNewTabPresenter(mIndexNewTabContractView);
        initAdapter();
        zjBannerAdapter.setRecyclerView(recyclerView);
        mPresenter.requestVersion();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = getLayoutManager().findFirstVisibleItemPosition();
                if (position == 0) {
                    titleAdapter.setAtTop(true);
                } else {
                    titleAdapter.setAtTop(false);
                }
                if (!zjBannerAdapter.isStickyShown()) {
                    offsetY += dy;
                }
                if (isNeedResetOffsetY) {
                    offsetY -= offsetBase;
                    offsetBase = 0;
                    isNeedResetOffsetY = false;
                }
                zjBannerAdapter.updateStickyView();
            }
        });
        if (!AccountManager.getInstance().isLoggedIn()){
            showEmptyTitle();
        }
        //加载商品类目
        loadProductList();
    }

    public int listCategoryId = 1;//默认1
    public boolean isRefreshList = false;

    @Override
    public void onPageLoadMore() {
        //获取后面的列表
        mPresenter.requestZJList(current_page);
    }


    @Override
    public void onPageRefresh() {
        isRefreshList = true;
        offsetY = 0;
        offsetBase = 0;
        if (bottomAdapter != null) {
            getAdapter().removeAdapter(bottomAdapter);
        }
        selectedIndex = 0;
        if (StringUtils.isNotEmpty(init_page)){
            current_page = init_page;
        }

        mPresenter.resetPageIndex();
        isPageRefreshed = true;
        if (AccountManager.getInstance().isLoggedIn()){
            if (TextUtils.equals(AccountManager.getInstance().getUser().work_no,"0000")){
                mPresenter.requestReportData();
            }
        }
        mPresenter.requestInfo(true);
        mPresenter.requestProductList(listCategoryId+"");
        mPresenter.requestZJList("1");
        productTitleAdapter.setIndex(0);
        if (!AccountManager.getInstance().isLoggedIn()){
            showEmptyTitle();
        }

    }

    @Override
    public void showProductListData(final ProductListResult.Data data){
        if (data.type_list!=null && data.type_list.size()>0){
            tagAdapter.setItemCount(1);
            productTitleAdapter.setItemCount(1);
            productTitleAdapter.clearDataOnly();
            productTitleAdapter.setData(data);
        }else{
            productTitleAdapter.setItemCount(0);
            tagAdapter.setItemCount(0);
            productTitleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLogin != AccountManager.getInstance().isLoggedIn() || mIsReceiveRefreshBroadCast) {//如果当前状态和之前状态不一样,或者状态标识为true,都需要重新请求数据
            mIsReceiveRefreshBroadCast = false;
            onPageRefresh();
        }

        if (null != titleAdapter) {
            titleAdapter.refresh();
        }
        isLogin = AccountManager.getInstance().isLoggedIn();
        //获取消息条数
        mPresenter.requestMessageInfo();

        if (!AccountManager.getInstance().isLoggedIn()){
            showEmptyTitle();
        }

    }

    @Override
    public void onBarRightClick(View view) {
        super.onBarRightClick(view);
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(true);
        } else {
            MessageHomeActivity.start(getContext(), 0x0100);
            AppMobclickAgent.onEvent(getContext(), "HomeMessage_click");
        }
    }


    private void showEmptyTitle() {
        titleEmptyAdapter.showLoggedOut();
    }

    private void initAdapter() {
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        resetRecyclerView();
        titleEmptyAdapter = new IndexTitleEmptyAdapter();
        adapters.add(titleEmptyAdapter);
        adapters.add(titleAdapter);
        bannerAdapter = new IndexBannerAdapter();
        adapters.add(bannerAdapter);
        iconBannerAdapter = new IndexIconBannerAdapter();
        adapters.add(iconBannerAdapter);
        tagAdapter = new IndexTagAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductHomeActivity.launch(getContext());
            }
        });
        ItemTag itemTag = new ItemTag(getString(R.string.rexiaochanp), getString(R.string.more), true);
        tagAdapter.setData(itemTag);
        adapters.add(tagAdapter);


        productTitleAdapter = new ProductTitleAdapter(new ProductTitleAdapter.PlacardOnChangeListener() {
            @Override
            public void onPlacardChanged(int category_id, int position) {
                mPresenter.requestProductList(category_id+"");
                productTitleAdapter.setIndex(position);
            }
        });
        adapters.add(productTitleAdapter);

        zjBannerAdapter = new ZjBannerAdapter(new ZjBannerAdapter.OnChangeListener() {
            @Override
            public void onCategorySelected(String current_page, int position) {
                if (selectedIndex == position) {
                    return;
                }
                showLoadingDialog();
                if (bottomAdapter != null) {
                    getAdapter().removeAdapter(bottomAdapter);
                }
                isRefreshList = true;
                mPresenter.resetPageIndex();
                IndexNewV2TabFragment.this.current_page = current_page;
                selectedIndex = position;
                zjBannerAdapter.setIndex(selectedIndex);//这里是选中位置进行的position的设置回调
                mPresenter.requestZJList(current_page);
            }
        });
        adapters.add(zjBannerAdapter);
        productAdapter = new ZJAdapter();
        adapters.add(productAdapter);
        addAdapters(adapters);
        showContent();
    }


    @Override
    public void showIndexTabData(IndexTabInfoResult.Data data) {
    }

    @Override
    public void showMessageInfo(MineResult.Data data) {
        int num = Integer.parseInt(data.unread_num);
        updateUnreadCount(num);
    }

    @Override
    public void showVersion(VersionResult.Data data) {
        VersionManager.getManager().show(getActivity(), data);
    }

    @Override
    public void showIndexTabInfo(IndexNewTabInfoResult response) {
        finishRefresh();
        onData(response);
    }

    @Override
    public void onData(IndexNewTabInfoResult response) {
        if (response == null) {
            if (!AccountManager.getInstance().isLoggedIn()){
                showEmptyTitle();
            }
            return;
        }
        if (response.data == null) {
            showNetErrorTitle(response.getReturnMessage());
        }
        mPresenter.requestMessageInfo();

        titleEmptyAdapter.clearDataOnly();
        titleEmptyAdapter.setData(response.data);
        if (response.data != null && response.data.banner != null && response.data.banner.size() > 0) {
            bannerAdapter.clearDataOnly();
            bannerAdapter.setData(response.data);
        } else {
            bannerAdapter.clearData();
        }
        iconBannerAdapter.clearDataOnly();
        if (response.data != null) {
            iconBannerAdapter.setData(response.data.icon);
        }
    }


    /**
     * 缺省页的更新
     *
     * @param result
     */
    @Override
    public void showReportData(ReportDataResult result) {
        if (titleEmptyAdapter!=null) {
            titleEmptyAdapter.setReportData(result);
        }
    }

    /**
     * 显示分类数据
     * @param data
     */
    @Override
    public void showZjResultData(ZJResult.Data data) {
        dismissLoadingDialog();
        finishLoadMore();
        zjBannerAdapter.clearDataOnly();
        zjBannerAdapter.setData(data);
        if (data.category_list != null && data.category_list.size() > 0) {
            if (isRefreshList) {
                isRefreshList = false;
                productAdapter.clearDataOnly();
            }
            //设置底部selected位置
            zjBannerAdapter.setIndex(selectedIndex);
            if (data.class_list == null && data.information != null) {
                List<ZJResult.ClassList> classLists = new ArrayList<>();
                List<ZJResult.Information> informations = data.information;
                int i = 0;
                for (; i < informations.size(); i++) {
                    ZJResult.ClassList item = new ZJResult.ClassList();
                    item.setClass_name(informations.get(i).getTitle());
                    item.setClass_cover(informations.get(i).getThumb());
                    item.setModule_name(informations.get(i).getNr_tag());
                    item.setClass_final_number(informations.get(i).getChecks() + "");
                    item.setClass_url(informations.get(i).getUrl() + "");
                    item.setClass_create(informations.get(i).getCreate_date());
                    item.setComment_num(informations.get(i).getComments() + "");
                    item.setAnnouncement(true);
                    classLists.add(item);
                }
                data.class_list = classLists;
            }
            if (data == null || data.class_list == null) {
                productAdapter.setData(new ArrayList<>());
                return;
            }
            if (data.hasMore()) {
                //有更多数据
                if (bottomAdapter != null) {
                    getAdapter().removeAdapter(bottomAdapter);
                }
            } else {
                //没有更多的数据
                if (bottomAdapter == null) {
                    bottomAdapter = new IndexBottomAdapter();
                }
                getAdapter().removeAdapter(bottomAdapter);
            }
            productAdapter.setData(data.class_list);
        } else {
            zjBannerAdapter.clearData();
            productAdapter.clearData();
        }
    }

    private void updateUnreadCount(int num) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        if (null != titleAdapter) {
            titleAdapter.setUnreadCount(num);
        }
        if (null != zjBannerAdapter) {
            zjBannerAdapter.setUnreadCount(num);
        }
    }

    public int selectedIndex = 0;

    //弹窗
    public Dialog dialog;

    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.DialogFullScreenZoomAnim);
        dialog.setContentView(R.layout.index_tab_dialog);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        window.setDimAmount(0.5f);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.setCanceledOnTouchOutside(true);
        SimpleDraweeView imageview = dialog.findViewById(R.id.simple_dv);
        ImageView ivDelet = dialog.findViewById(R.id.delete_iv);
        if (ConfigManager.getInstance().getPopupConfig()==null){
            return ;
        }
        imageview.setImageURI(ConfigManager.getInstance().getPopupConfig().imgUrl);
        imageview.setTag(ConfigManager.getInstance().getPopupConfig().url);
        ivDelet.setOnClickListener(popupClickListener);
        imageview.setOnClickListener(popupClickListener);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();

        }
    }

    public View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.simple_dv:
                    if (v.getTag() != null) {
                        AppMobclickAgent.onEvent(getContext(), "popup_click");
                        String url = (String) v.getTag();
                        if (H5Activity.isOpenModeUrl(url)) {
                            XTJsBridgeActivity.start(getActivity(), "", url);
                        } else {
                            H5Activity.start(getActivity(), "", url);
                        }
                    }
                    break;
            }
            dismissDialog();
        }
    };

    //文字点击
    public class CustomerClickableSpan extends ClickableSpan {

        public String url;

        public CustomerClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            H5Activity.start(getActivity(), "", url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }

    private void showAgreementDialog() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip_view,null);
        TextView tt = view.findViewById(R.id.tt);



        String title = tt.getText().toString();
        SpannableString spannableString = new SpannableString(title);
        //设置点击事件

        int menuIndex = title.indexOf("您可阅读");
        int menuOffset = 4;
        spannableString.setSpan(new CustomerClickableSpan(NetworkConfig.getAgreementUrl()),
                menuIndex + menuOffset
                ,
                (menuIndex + menuOffset + 6), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int protocolIndex = title.indexOf("和《");
        int protocolOffset = 1;
        spannableString.setSpan(new CustomerClickableSpan(NetworkConfig.getProtocolUrl()), protocolIndex + protocolOffset, (protocolIndex + protocolOffset + 6), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tt.setText(spannableString);
        tt.setMovementMethod(LinkMovementMethod.getInstance());
        Dialog dialog = APPDialogHelper.showTwoButtonViewTextDialog(getActivity(), view,"暂不使用","同意",false,0, new CommonDialogListener() {
            @Override
            public boolean onResult(int dialogIndex, int which) {
                if (dialogIndex == 0 && which == 0){//取消
                    SPUtils.setAgree(false);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    });

                }else if(dialogIndex == 0 && which == 1){
                    SPUtils.setAgree(true);
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * The old home tab has no work menu; that result is the business tab's.
     */
    @Override
    public void showWorkTab(WorkTabInfoResult info) {
    }
}
