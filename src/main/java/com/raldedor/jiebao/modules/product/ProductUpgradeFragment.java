/*
 * Shows a two-pane product browser, with categories on the left and a paged product list on the
 * right, narrowed by a company picker, a search box and optional sub-category labels.
 * onViewCreated reads the type argument, wires both adapters and asks the presenter for the filter
 * data. showScreenData then fills the categories and company choices, and auto-refresh starts the
 * first product load. Every filter change stores its value in this fragment's fields, resets the
 * presenter's page and calls loadProducts. showProducts then replaces or appends rows depending on
 * the presenter's current page.
 */
package com.raldedor.jiebao.modules.product;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.elrinex.utils.input.SoftInputUtils;
import com.elrinex.utils.safe.InflaterService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.product.adapter.LeftAdapter;
import com.raldedor.jiebao.modules.product.adapter.RightAdapter;
import com.raldedor.jiebao.modules.product.upgrade.ProductContract;
import com.raldedor.jiebao.modules.product.upgrade.ProductPresenter;
import com.raldedor.jiebao.modules.product.upgrade.ProductResult;
import com.hjq.widget.layout.WrapRecyclerView;
import com.raldedor.jiebao.newversion.dialog.MenuDialog;
import com.raldedor.jiebao.view.LabelsView;
import com.raldedor.jiebao.view.edit.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ProductUpgradeFragment extends ZJBaseFragment implements ProductContract.View, OnRefreshLoadMoreListener {
    public WrapRecyclerView leftRecyclerView, rightRecyclerView;
    public TextView tv_company;
    public ClearEditText ceSearch;
    public SmartRefreshLayout rl_status_refresh;
    public LinearLayout nodata_ll;
    public LabelsView labes;

    public ProductPresenter presenter;
    public String type;
    public String defaultType = "2";
    /**
     * Category sent with each product request. It is set from the left list, from a selected
     * label, or from lastCategoryId when a label is cleared.
     */
    public String categoryId;
    public String lastCategoryId = ""; // 左侧列表选中的分类，取消子标签选择时恢复为它

    /**
     * Sub-categories of the selected left item, shown as labels when the list is not empty.
     */
    public List<ScreenChildItem> childItems;
    /**
     * Company choices for the picker, replaced by showScreenData; until then the dialog opens with
     * no entries.
     */
    public List<ScreenChildItem> companyItems = new ArrayList<>();

    /**
     * Stays null until a company is picked, and is passed on as null before that.
     */
    public String companyId;
    public String searchKeyword = "";
    public String tag;
    public int sortType;

    public LeftAdapter leftAdapter;
    public RightAdapter rightAdapter;
    public static final String TYPE_ARG = "type";
    /**
     * Puts type into the arguments bundle. onViewCreated reads it back through getArguments, so
     * the fragment must be created with these arguments.
     */
    public static Fragment newInstance(Context context, String type) {
        Bundle args = new Bundle();
        args.putString(TYPE_ARG, type);
        return Fragment.instantiate(context, ProductUpgradeFragment.class.getName(), args);
    }

    private void setupLabels(List<ScreenChildItem> labels){
        labes.setSelectType(LabelsView.SelectType.SINGLE);
        labes.setLabels(labels, new LabelsView.LabelTextProvider<ScreenChildItem>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, ScreenChildItem data) {
                return data.name;
            }
        });
        labes.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {

            @Override
            public void onLabelClick(TextView textView, Object o, int i) {
            }
        });
        labes.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView tv, Object data, boolean selected, int position) {
                // Selecting a label narrows the query to that sub-category, and clearing it falls
                // back to the left-list category. Either way the page is reset first, so the
                // result replaces the rows instead of being appended.
                presenter.resetPage();
                if (selected) {
                    // position indexes the list passed to setupLabels, which is the same list the
                    // labels were built from.
                    ProductUpgradeFragment.this.categoryId = labels.get(position).id;
                    loadProducts(categoryId, companyId, type, searchKeyword, tag, sortType);
                } else {
                    ProductUpgradeFragment.this.categoryId = lastCategoryId;
                    loadProducts(categoryId, companyId, type, searchKeyword, tag, sortType);
                }
            }
        });
    }
    /**
     * 初始化左侧分类列表和右侧产品列表
     */
    private void setupAdapters() {
        leftAdapter = new LeftAdapter(getZJBaseFragmentActivity(), type);
        leftAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Tapping the category that is already selected does nothing, so it never triggers
                // a repeat load.
                if (leftAdapter.getSelectedPosition() == position) {
                    return;
                }
                ProductScreenResult.ScreenItem item = leftAdapter.getItem(position);
                categoryId = item.id;
                childItems = item.list;
                // Remembered so that clearing a label later returns the query to this category.
                lastCategoryId = categoryId;
                presenter.resetPage();//重置当前页
                loadProducts(categoryId, companyId, type, searchKeyword, tag, sortType);
                leftAdapter.setSelectedPosition(position);

                // The labels are rebuilt from the new category's children; a category with none
                // hides the label row.
                if (childItems != null && childItems.size() > 0) {
                    labes.setVisibility(View.VISIBLE);
                    setupLabels(childItems);
                } else {
                    labes.setVisibility(View.GONE);
                }
            }
        });
        leftRecyclerView.setAdapter(leftAdapter);
        //展示产品列表-------------
        rightAdapter = new RightAdapter(getZJBaseFragmentActivity(), type);
        // The commission tap opens the product description when type is "2" and the commission
        // page otherwise, titled with the product title.
        rightAdapter.setOnChildClickListener(R.id.rl_commission, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                ProductResult.ProductData item = rightAdapter.getItem(position);
                //点击佣金
                H5Activity.start(getZJBaseFragmentActivity(), item.title, TextUtils.equals(type, "2") ? item.productDesc : item.commission_url);
            }
        });
        rightAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The checks run in order. Items whose company name contains the fixed text open
                // in the JS bridge page, items without a share link open the plain product page,
                // and all others open a shareable page or the login screen.
                ProductResult.ProductData item = rightAdapter.getItem(position);
                //信泰的产品用 JsBridge 页面打开
                if (item.company_name.contains("信泰")) {
                    XTJsBridgeActivity.start(getZJBaseFragmentActivity(), item.title, item.product_url);
                    return;
                }
                //推广链接为空，直接打开产品url
                if(TextUtils.isEmpty(item.share_url)){
                    H5Activity.start(getZJBaseFragmentActivity(), "", item.product_url);
                    return;
                }
                //用户未登陆，直接跳登录页
                if (AccountManager.getInstance().isLoggedIn()) {
                    // A logged-in user gets a shareable page whose product URL and share URL both
                    // carry the user's mid as param1, via buildParamUrl.
                    H5Activity.startWithShare(getZJBaseFragmentActivity(), "",
                            buildParamUrl(item.product_url, "param1", AccountManager.getInstance().getMid()),
                            buildParamUrl(item.share_url, "param1", AccountManager.getInstance().getMid()),
                            item.title, item.sub_title, item.cover_img);
                } else {
                    AccountManager.getInstance().openLogin(false);
                }
            }
        });
        rightRecyclerView.setAdapter(rightAdapter);
    }
    /**
     * appendQueryParameter encodes the value and keeps any existing query. For example, "p?a=1"
     * with param1=42 gives "p?a=1&param1=42". An existing param1 is not replaced; a second one is
     * added.
     */
    private String buildParamUrl(String url, String key, String value) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter(key, value);
        return builder.toString();
    }
    private void setupListeners(){
        tv_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 公司选择
                new MenuDialog.Builder(getContext())
                        .setList(companyItems)
                        .setListener(new MenuDialog.OnListener<ScreenChildItem>() {

                            @Override
                            public void onItemSelected(BaseDialog dialog, int position, ScreenChildItem item) {
                                // Picking a company updates the shown name and the filter, then
                                // reloads from page one. Cancelling leaves all state unchanged.
                                tv_company.setText(item.name);
                                companyId = item.id;
                                presenter.resetPage();
                                loadProducts(categoryId, companyId, type, searchKeyword, tag, sortType);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
            }
        });
        ceSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go and Search all submit. Returning false leaves the action unconsumed, so
                // the editor still runs its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Unlike applySearchText, this path reloads even when the text has not
                    // changed.
                    searchKeyword = v.getText().toString();
                    presenter.resetPage();
                    loadProducts(categoryId, companyId, type, searchKeyword, tag, sortType);
                    SoftInputUtils.hideSoftInput(getContext(), ceSearch);
                }
                return false;
            }
        });
        // This fragment handles both pull-to-refresh and load-more through onRefresh and
        // onLoadMore.
        rl_status_refresh.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Commits the search box from outside the editor action: it hides the keyboard and reloads
     * only when the text differs from the last searched keyword, so repeated calls with the same
     * text send no request. It returns early when the views do not exist yet.
     */
    public void applySearchText() {
        if (ceSearch == null) {
            return;
        }
        SoftInputUtils.hideSoftInput(getContext(), ceSearch);
        String text = "";
        if (ceSearch.getText() != null) {
            text = ceSearch.getText().toString();
        }
        if (!TextUtils.equals(text, searchKeyword)) {
            searchKeyword = text;
            presenter.resetPage();
            loadProducts(categoryId, companyId, type, searchKeyword, tag, sortType);
        }
    }

    private void initPresenter(){
        // Created after setupAdapters, because showScreenData, reached from loadScreenList, writes
        // into leftAdapter.
        presenter = new ProductPresenter(this);
        presenter.loadScreenList(type);
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState){
        super.onActivityCreated(saveInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read first, because setupAdapters and initPresenter both pass type on.
        type = getArguments().getString(TYPE_ARG);
        setupAdapters();
        initPresenter();
        setupListeners();
        // Type "2" uses the alternate label background and text colours; every other type uses the
        // default pair.
        if (TextUtils.equals(type, "2")) {
            labes.setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.label_shape_jd));
            labes.setLabelTextColor(getResources().getColorStateList(R.color.label_text_jd));
        } else {
            labes.setLabelTextColor(getResources().getColorStateList(R.color.label_text));
            labes.setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.label_shape));
        }
    }

    @Override
    public void showScreenData(List<ProductScreenResult.ScreenData> screenData) {
        // Top-level categories (pid "0") fill the left list, each holding its sub-categories as
        // labels; the first one starts selected, as the left list shows it.
        ProductScreenResult.ScreenData screen = screenData.get(0);
        // For example, items {id 1, pid 0}, {id 5, pid 1} and {id 2, pid 0} give category 1 with
        // child 5 and category 2 with no children, in input order.
        List<ProductScreenResult.ScreenItem> categories = toScreenItems(screen.category_id.list, "0");
        companyItems = screen.company_id.list;
        leftAdapter.setData(categories);
        if (!categories.isEmpty()) {
            // The current category and the fallback category both start at the first category, so
            // the first load and any cleared label use it.
            categoryId = lastCategoryId = categories.get(0).id;
            childItems = categories.get(0).list;
        }
        // autoRefresh runs onRefresh, which sends the first product request with these filters.
        rl_status_refresh.autoRefresh();
        // Labels for the first category are set up only when the left list has more than one
        // entry; otherwise the label row keeps its layout visibility.
        if(leftAdapter.getCount()>1){
            if (childItems != null && childItems.size() > 0) {
                labes.setVisibility(View.VISIBLE);
                setupLabels(childItems);
            } else {
                labes.setVisibility(View.GONE);
            }
        }
    }
// 获取产品列表后调用
    @Override
    public void showProducts(ProductResult result) {
        // Ends both indicators, whichever gesture started the request.
        rl_status_refresh.finishLoadMore();
        rl_status_refresh.finishRefresh();
        if (result != null && result.data != null) {
            // Pages after the first append their rows. Page 1 replaces the list, so a filter
            // change, which resets the page, clears the old rows.
            if (presenter.getCurrentPage() > 1) {
                rightAdapter.addData(result.data.list);
            } else {
                rightAdapter.setData(result.data.list);
            }
        }
        // Load-more stays enabled only while the response reports more data; a null result or null
        // data disables it.
        if (result != null && result.data != null && result.data.hasMore()) {
            rl_status_refresh.setEnableLoadMore(true);
        } else {
            rl_status_refresh.setEnableLoadMore(false);
        }
        // The empty view shows only for a missing or empty first page. An empty later page keeps
        // the rows already on screen and hides it.
        if (presenter.getCurrentPage() == 1) {
            if (result == null || result.data == null || result.data.list == null || result.data.list.size() == 0) {
                nodata_ll.setVisibility(View.VISIBLE);
            } else {
                nodata_ll.setVisibility(View.GONE);
            }
        } else {
            nodata_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Screen items for the given parent id, each holding the items whose pid is its id.
     */
    private List<ProductScreenResult.ScreenItem> toScreenItems(List<ScreenChildItem> items, String pid) {
        List<ProductScreenResult.ScreenItem> out = new ArrayList<>();
        // Each parent walks the whole list again to collect its children. Items with an empty pid
        // are never attached as children, and deeper items appear only under their direct parent.
        for (ScreenChildItem child : items) {
            if (TextUtils.equals(child.pid, pid)) {
                // ScreenItem is an inner class, so a throwaway ProductScreenResult serves as its
                // outer instance.
                ProductScreenResult.ScreenItem item = new ProductScreenResult().new ScreenItem();
                item.id = child.id;
                item.name = child.getName();
                item.list = new ArrayList<>();
                for (ScreenChildItem sub : items) {
                    if (!TextUtils.isEmpty(sub.pid) && TextUtils.equals(sub.pid, child.id)) {
                        item.list.add(sub);
                    }
                }
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Stores every filter as the fragment's current state, so refresh and load-more repeat the
     * same query, then forwards the filters to the presenter. The presenter's own page counter
     * decides which page is fetched.
     */
    public void loadProducts(String categoryId, String companyId, String type, String keyword, String tag, int sortType) {
        this.categoryId = categoryId;
        this.companyId = companyId;
        this.type = type;
        this.searchKeyword = keyword;
        this.tag = tag;
        this.sortType = sortType;
        String keywords;
        if(ceSearch != null && ceSearch.getText() != null){
            keywords = ceSearch.getText().toString();
        }else{
            keywords = "";
        }
        presenter.loadProductList(categoryId, companyId, type, keyword, tag, sortType);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field is assigned here; the setup methods and callbacks use these fields
        // without null checks.
        View view = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_product_list_v2, null);
        leftRecyclerView = (WrapRecyclerView) view.findViewById(R.id.wrv_left);
        rightRecyclerView = (WrapRecyclerView) view.findViewById(R.id.wrv_right);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        ceSearch = (ClearEditText) view.findViewById(R.id.ceSearch);
        rl_status_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_status_refresh);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);
        labes = (LabelsView) view.findViewById(R.id.labes);
        return view;
    }

    // 加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advancing the page first makes showProducts see a page above 1 and append the rows.
        presenter.nextPage();
        loadProducts(categoryId, companyId, type, searchKeyword, tag, sortType);
    }

    // 从第一页重新加载
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes showProducts replace the list and re-check the empty view.
        presenter.resetPage();
        loadProducts(categoryId, companyId, type, searchKeyword, tag, sortType);
    }
}
