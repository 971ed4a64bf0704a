/*
 * Shows a paged, filterable product list with a horizontal category tab strip, three bottom-sheet
 * filters (category, insurer, branch) and a search box. initData fetches the filter options, and
 * bindScreenData stores them, putting a "全部" entry first in each list, before it starts the first
 * product load. Tab taps, dialog picks, the search icon, pull-to-refresh and load-more all lead to
 * loadProductList. That method reads the shared filter fields, the search text and pageIndex to
 * build the request, then replaces or appends the adapter data. Item taps and rate taps ask for
 * login before they open an H5 page.
 */
package com.raldedor.jiebao.four.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.auto.track.click.ViewClickTracker;

import com.app.model.APPBaseModel;
import com.app.model.impl.APPBaseModelCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.widget.layout.WrapRecyclerView;
import com.hjq.widget.view.RegexEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.action.StatusAction;
import com.raldedor.jiebao.four.app.TitleBarFragment;
import com.raldedor.jiebao.four.dialog.SelectDialog;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.four.ui.adapter.ProductAdapter;
import com.raldedor.jiebao.four.ui.adapter.ProductTitleAdapter;
import com.raldedor.jiebao.four.widget.StatusLayout;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.product.ProductScreenResult;
import com.raldedor.jiebao.modules.product.ScreenChildItem;
import com.raldedor.jiebao.modules.product.upgrade.ProductResult;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;

import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ProductFragment extends TitleBarFragment<HomeActivity> implements OnRefreshLoadMoreListener, StatusAction {
    public RegexEditText searchEdit;
    public WrapRecyclerView productList;
    public ProductAdapter productAdapter;
    public String categoryId;
    public String subsidiaryCode;
    public String riskPeriodKey;
    public TextView tv_subsidiary_company;
    public TextView tv_hoji, tv_category;
    public RecyclerView mTabView;
    /**
     * Options for the "类别" dialog. After bindScreenData, index 0 is the inserted "全部" entry and
     * each server item sits one position later.
     */
    public List<ScreenChildItem> riskPeriod;
    /**
     * Position picked in the riskPeriod dialog, used to preselect it the next time the dialog
     * opens. The tab strip sets categoryId instead and does not touch this index.
     */
    public int categoryIndex;
    public List<ScreenChildItem> subsidiaryItems;

    public ProductTitleAdapter titleAdapter;

    public RelativeLayout titleBarLayout;
    public StatusLayout status_layout;
    public SmartRefreshLayout rl_status_refresh;
    /**
     * 1-based page number. Refresh and search reset it to 1, and load-more increments it. The
     * success callback of loadProductList reads it to choose between replacing and appending rows.
     */
    public int pageIndex = 1;
    public int subsidiaryIndex;
    public int insurerIndex;
    public String insuranceCompanyId;
    /**
     * Options for the insurer dialog. The id of the chosen entry becomes insuranceCompanyId, and
     * index 0 is the inserted "全部" entry.
     */
    public List<ScreenChildItem> companyId;

    @Override
    public int getLayoutId() {
        return R.layout.product_fragment;
    }

    /**
     * Inverts whatever the parent class reports.
     */
    @Override
    public boolean isTitleBarHidden() {
        return !super.isTitleBarHidden();
    }

    public static ProductFragment newInstance() {
        return new ProductFragment();
    }

    @Override
    public void initData() {

        if (AccountManager.getInstance().isLoggedIn()) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUser().company)) {
                tv_subsidiary_company.setText(AccountManager.getInstance().getUser().company);
            } else {
                tv_subsidiary_company.setText("全部");
            }
        }
        requestScreenList();

    }

    /**
     * Fetches the filter option lists. On success with a body, bindScreenData takes over and
     * starts the first product load. On error, an unfiltered load is sent instead, so the list
     * still fills.
     */
    public void requestScreenList() {
        ZJNetworkModel<ProductScreenResult> model = new ZJNetworkModel<>(ProductScreenResult.class);
        model.sendRequest(ZJNetworkRequest.create(NetworkConfig.getTrainScreenListUrl()), new APPBaseModelCallback<ZJNetworkRequest, ProductScreenResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest request, ProductScreenResult data) {
                super.onSuccess(request, data);
                if (data != null && data.data != null) {
                    bindScreenData(data);
                }
            }

            @Override
            public void onError(ZJNetworkRequest request, ProductScreenResult data, boolean isConnected) {
                super.onError(request, data, isConnected);
                loadProductList("", "", "", "");
            }
        });
    }


    /**
     * Takes the option lists from the response and inserts a "全部" entry at index 0 of each list in
     * place. The tab strip gets category_id without such an entry. For a logged-in user, the first
     * branch whose name equals the user's company sets subsidiaryCode and subsidiaryIndex. It then
     * loads with only that branch filter and returns early. Example: a match at server position 2
     * ends at index 3 after the insert, so subsidiaryIndex becomes 3 and the dialog preselects it.
     * With no match, the label is reset and an unfiltered load follows.
     */
    private void bindScreenData(ProductScreenResult data) {
        ProductScreenResult.ScreenData screenData = data.data.list;
        companyId = screenData.company_id.list;
        riskPeriod = screenData.riskPeriod.list;
        subsidiaryItems = screenData.Zj_ComCode.list;
        //首部标签
        titleAdapter.setData(screenData.category_id.list);
        riskPeriod.add(0, new ScreenChildItem("", "全部", ""));
        companyId.add(0, new ScreenChildItem("", "全部", ""));

        subsidiaryItems.add(0, new ScreenChildItem("", "全部"));

        if (AccountManager.getInstance().isLoggedIn()) {
            if (subsidiaryItems != null && subsidiaryItems.size() > 0) {
                for (int i = 0; i < subsidiaryItems.size(); i++) {
                    String company = AccountManager.getInstance().getUser().company;
                    if (!TextUtils.isEmpty(company) && company.equals(subsidiaryItems.get(i).getName())) {
                        subsidiaryCode = subsidiaryItems.get(i).zj_ComCode;
                        subsidiaryIndex = i;
                        loadProductList("", "", subsidiaryCode, "");
                        return;
                    }
                }
            }
            tv_subsidiary_company.setText("全部");
        }
        loadProductList("", "", "", "");
    }


    /**
     * Binds the views and wires every listener. It must run before initData, because the screen
     * and list callbacks use titleAdapter, productAdapter and the views set here.
     */
    @Override
    public void initView() {
        status_layout = findViewById(R.id.status_layout);
        titleBarLayout = findViewById(R.id.rl_title);
        searchEdit = findViewById(R.id.ret_search);
        mTabView = findViewById(R.id.rv_product_tab);
        productList = findViewById(R.id.wrv_product);
        tv_category = findViewById(R.id.tv_category);
        tv_hoji = findViewById(R.id.tv_hoji);
        tv_subsidiary_company = findViewById(R.id.tv_subsidiary_company);
        rl_status_refresh = findViewById(R.id.rl_status_refresh);
        LinearLayoutManager manager = new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false);
        mTabView.setLayoutManager(manager);
        OverScrollDecoratorHelper.setUpOverScroll(mTabView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        ImmersionBar.setTitleBar(getAttachActivity(), titleBarLayout);
        searchEdit.setOnDrawableClickListener(new RegexEditText.OnDrawableClickListener() {

            @Override
            public void onDrawableClick() {
                // Debounced, so a quick second tap sends no duplicate request. Search restarts at
                // page 1 with the current filters. loadProductList reads the search text itself.
                if (!NoDoubleClickUtils.isFastDoubleClick()) {
                    pageIndex = 1;
                    loadProductList(categoryId, insuranceCompanyId, subsidiaryCode, riskPeriodKey);
                }
            }
        });


        titleAdapter = new ProductTitleAdapter(getAttachActivity());
        titleAdapter.setOnTabListener(new ProductTitleAdapter.OnTabListener() {
            @Override
            public boolean onTabSelected(RecyclerView recyclerView, int position) {
                categoryId = titleAdapter.getItem(position).id;
                onRefresh(rl_status_refresh);
                if (position >= titleAdapter.getCount() - 4) {
                    if (position + 2 <= titleAdapter.getCount()) {
                        mTabView.smoothScrollToPosition(position + 2);
                    }
                } else if (position <= 4) {
                    if (position - 2 >= 0) {
                        mTabView.smoothScrollToPosition(position - 2);
                    }
                }
                return true;
            }
        });
        mTabView.setAdapter(titleAdapter);

        productAdapter = new ProductAdapter(getAttachActivity());
        productAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                    return;
                }
                ProductResult.ProductData item = productAdapter.getItem(position);
                if (item.saleFlag == 2) {
                    toast("您没有该产品的销售权限");
                    return;
                }
                if (!NoDoubleClickUtils.isFastDoubleClick()) {
                    H5Activity.start(getAttachActivity(), item.title, item.product_url + "&mid=" + AccountManager.getInstance().getUser().mid);

                }
            }
        });
        productAdapter.setOnChildClickListener(R.id.tv_rate, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                    return;
                }
                ProductResult.ProductData item = productAdapter.getItem(position);
                String url;
                if (item.salesCategory == 1) {
                    url = item.productDesc;
                } else {
                    url = item.commission_url;
                }
                if (!TextUtils.isEmpty(url)) {
                    H5Activity.start(getAttachActivity(), item.title, url);
                } else {
                    toast("暂无费率信息");
                }

            }
        });
        productList.setAdapter(productAdapter);
        // This fragment's onRefresh and onLoadMore handle the pull gestures. The three filter
        // labels route their taps to onClick.
        rl_status_refresh.setOnRefreshLoadMoreListener(this);
        setOnClickListener(tv_category, tv_hoji, tv_subsidiary_company);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return status_layout;
    }

    /**
     * The three filter labels open the same single-select bottom dialog. Each preselects its
     * stored index and does nothing until bindScreenData has filled its list.
     */
    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(this, v);
        int id = v.getId();
        if (id == R.id.tv_category) {//类别
            if (riskPeriod == null || riskPeriod.size() == 0) {
                return;
            }
            new SelectDialog.Builder(getAttachActivity())
                    .setTitle("请选择类别")
                    .setList(riskPeriod)
                    .setSingleSelect()
                    .setGravity(Gravity.BOTTOM)
                    .setSelect(categoryIndex)
                    .setListener(new SelectDialog.OnListener<ScreenChildItem>() {
                        @Override
                        public void onSelected(BaseDialog dialog, HashMap<Integer, ScreenChildItem> data) {
                            // Each loop copies the selected entry, so if the map held several
                            // entries, the last one iterated would win. Choosing index 0 ("全部")
                            // brings back the default caption "类别" instead of the entry name.
                            String text = "";
                            for (ScreenChildItem item : data.values()) {
                                text= item.name;
                                riskPeriodKey = item.key;
                            }
                            for (Integer position : data.keySet()) {
                                categoryIndex = position;
                            }
                            if (categoryIndex == 0) {
                                text = "类别";
                            }

                            tv_category.setText(text);
                            //refresh
                            onRefresh(rl_status_refresh);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
        } else if (id == R.id.tv_hoji) {//保司
            if (companyId == null || companyId.size() == 0) {
                return;
            }
            new SelectDialog.Builder(getAttachActivity())
                    .setTitle("请选择保司")
                    .setList(companyId)
                    .setSingleSelect()
                    .setGravity(Gravity.BOTTOM)
                    .setSelect(insurerIndex)
                    .setListener(new SelectDialog.OnListener<ScreenChildItem>() {
                        @Override
                        public void onSelected(BaseDialog dialog, HashMap<Integer, ScreenChildItem> data) {
                            // Works like the category dialog: the entry's id becomes the insurer
                            // filter, and index 0 brings back the caption "保司".
                            String text = "";
                            for (ScreenChildItem item : data.values()) {
                                text = item.name;
                                insuranceCompanyId = item.id;
                            }
                            for (Integer position : data.keySet()) {
                                insurerIndex = position;
                            }
                            if (insurerIndex == 0) {
                                text = "保司";
                            }

                            tv_hoji.setText(text);
                            //refresh
                            onRefresh(rl_status_refresh);

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
        } else if (id == R.id.tv_subsidiary_company) {//分公司代码
            if (subsidiaryItems == null || subsidiaryItems.size() == 0) {
                return;
            }
            new SelectDialog.Builder(getAttachActivity())
                    .setTitle("请选择分公司")
                    .setList(subsidiaryItems)
                    .setSingleSelect()
                    .setGravity(Gravity.BOTTOM)
                    .setSelect(subsidiaryIndex)
                    .setListener(new SelectDialog.OnListener<ScreenChildItem>() {
                        @Override
                        public void onSelected(BaseDialog dialog, HashMap<Integer, ScreenChildItem> data) {
                            // Unlike the other two dialogs, this one reads zj_Name and zj_ComCode,
                            // the fields that bindScreenData matches against. Index 0 shows "全部"
                            // again.
                            String text = "";
                            for (ScreenChildItem item : data.values()) {
                                text = item.zj_Name;
                                subsidiaryCode = item.zj_ComCode;
                            }
                            for (Integer position : data.keySet()) {
                                subsidiaryIndex = position;
                            }
                            if (subsidiaryIndex == 0) {
                                text = "全部";
                            }

                            tv_subsidiary_company.setText(text);
                            //refresh
                            onRefresh(rl_status_refresh);

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadProductList(categoryId, insuranceCompanyId, subsidiaryCode, riskPeriodKey);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        showDialog();
        pageIndex = 1;
        loadProductList(categoryId, insuranceCompanyId, subsidiaryCode, riskPeriodKey);
    }

    /**
     * Builds the list request from its arguments, leaving out any empty filter. Most callers pass
     * the current fields, while bindScreenData passes explicit values. The search text is read
     * from searchEdit on every call, and page is always sent.
     */
    public void loadProductList(String categoryId, String insuranceCompanyId, String subsidiaryCode, String riskPeriodKey) {
        APPBaseModel baseModel = new ZJNetworkModel<>(ProductResult.class);
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getProductList());
        if (!TextUtils.isEmpty(categoryId)) {
            request.addParam("category_id", categoryId);
        }
        if (!TextUtils.isEmpty(insuranceCompanyId)) {
            request.addParam("company_id", insuranceCompanyId);
        }
        if (!TextUtils.isEmpty(subsidiaryCode)) {
            request.addParam("Zj_ComCode", subsidiaryCode);
        }
        Editable text = searchEdit.getText();
        if (text != null) {
            String searchKey = text.toString();
            if (!TextUtils.isEmpty(searchKey)) {
                request.addParam("search_key", searchKey);
            }
        }
        if (!TextUtils.isEmpty(riskPeriodKey)) {
            request.addParam("riskPeriod", "" + riskPeriodKey);
        }
        request.addParam("page", "" + pageIndex);
        baseModel.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, ProductResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest request, ProductResult data) {
                super.onSuccess(request, data);
                hideDialog();
                if (data != null && data.data != null) {
                    // The first page replaces the rows and shows the empty state when the list is
                    // empty. Later pages append and show the content. The server's hasMore flag
                    // switches load-more on or off, so the last page stops further paging.
                    if (pageIndex == 1) {
                        productAdapter.setData(data.data.list);
                        if (data.data.list.size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    } else {
                        productAdapter.addData(data.data.list);
                        showComplete();
                    }
                    rl_status_refresh.setEnableLoadMore(data.data.hasMore());
                } else {
                    // A success without a body keeps the rows already loaded and clears any
                    // loading or error state.
                    showComplete();
                }
                // Both finish calls run, so whichever gesture started the request, refresh or
                // load-more, stops its indicator.
                rl_status_refresh.finishRefresh();
                rl_status_refresh.finishLoadMore();
            }

            @Override
            public void onError(ZJNetworkRequest request, ProductResult data, boolean isConnected) {
                super.onError(request, data, isConnected);
                hideDialog();
                // Retry calls autoRefresh, which reaches onRefresh through the listener set in
                // initView and restarts from page 1 with the current filters.
                showRetryState(new StatusLayout.OnRetryListener() {
                    @Override
                    public void onRetry(StatusLayout layout) {
                        rl_status_refresh.autoRefresh();
                    }
                });
                rl_status_refresh.finishRefresh();
                rl_status_refresh.finishLoadMore();
            }
        });
    }
}
