/*
 * Drives a product picker that lets the user search products and select up to three, then returns
 * their market ids to the calling activity. initData3 sends an empty keyword and reloads the list;
 * the presenter's result arrives in showProducts, which fills the adapter. The adapter owns the
 * selection map and hands it back through UpdataIdData, so dataMap here ends up as the same map
 * object. The right-hand text button turns that map into the "ins" result extra, and the search
 * box feeds its text to both the presenter and the adapter before reloading.
 */
package com.raldedor.jiebao.modules.selectproduct;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.view.edit.ClearEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields without BindView are assigned by hand in createContentView; the two BindView fields are
 * filled by ButterKnife.bind there.
 */
public class SelectProductActivity extends ZJBaseListFragmentActivity<SelectProductContract.AbstractPresenter> implements SelectProductContract.View {
    @BindView(R.id.act_news_search_et)
    public ClearEditText mClearEditText;
    @BindView(R.id.act_news_search_no_data_view)
    public LinearLayout mNoDataView;

    public SelectProductAdapter mAdapter;
    /**
     * Starts as an empty map and is replaced by the adapter's own map on the first selection
     * change, so it reflects the adapter's live selection afterwards.
     */
    public Map<String, SelectProductResult.Item> dataMap = new HashMap<>();
    /**
     * Reused buffer that is reset each time the result string is built.
     */
    public StringBuilder selectedIds = new StringBuilder();
    public String searchKey = "";
    public PullToRefreshListView listView;
    public RelativeLayout searchLayout;

    /**
     * The picked ids come back in onActivityResult of the given activity under requestCode.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectProductActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
        addBackButton();
        getNavigationBar().setBottomLineVisible(View.GONE);
        setTitleTextRes(R.string.activity_select_product_title);
        TextView tvRight = addRightTextButton(R.string.activity_select_product_right_title);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty selection returns ids; an empty one asks the user to confirm sharing
                // without a product.
                if (dataMap.size() > 0) {
                    Intent intent = new Intent();
                    selectedIds.setLength(0);
                    // Builds "&ins=" followed by comma-joined market ids, e.g. ids 12 and 34 give
                    // "&ins=12,34," before trimming; order follows HashMap iteration, not the
                    // order of selection.
                    selectedIds.append("&ins=");
                    for (SelectProductResult.Item item : dataMap.values()) {
                        selectedIds.append(item.market_id);
                        selectedIds.append(",");
                    }
                    // Drops the trailing comma, so the extra becomes "&ins=12,34"; the loop has
                    // run at least once because the map is non-empty.
                    intent.putExtra("ins", selectedIds.substring(0, selectedIds.length() - 1));
                    setResult(Activity.RESULT_OK, intent);
                    exitPage();
                } else {
                    showConfirmDialog("您未选择一款产品，确认现在分享资讯吗？",
                            R.string.activity_select_product_share,
                            R.string.activity_select_product_share_select,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Returns RESULT_OK with no intent, so the caller gets no
                                    // "ins" extra in this path.
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }, null);
                }
            }
        });
        mClearEditText.setOnEditorActionListener(editorActionListener);
        // Any change in scroll state shows the search bar again if it has been hidden.
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (!searchLayout.isShown()) {
                    searchLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                    totalItemCount) {
            }
        });

        // Placeholder shown by showProducts when a load returns no items.
        mNoDataView.addView(new ZJBaseNoDataViewBuilder(this).setTitle("没有相关产品")
                .setIcon(R.drawable.img_lookup_green).build());

    }

    @Override
    public View createContentView() {
        // listView and searchLayout are looked up here because initViews uses them along with the
        // bound fields, so this view must exist first.
        View contentView = InflaterService.getInstance().inflate(getContext(), R.layout.activity_select_product, null);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.act_news_search_list_view);
        searchLayout = (RelativeLayout) contentView.findViewById(R.id.act_insurance_search_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // Starts with an empty keyword so the first request sends an empty search_key rather than
        // the presenter's initial null.
        mPresenter.setKeyword("");
        refreshList();
    }

    /**
     * Search, Go and Done all trigger a search: the presenter gets the keyword as a request
     * parameter, the adapter gets it for title highlighting, then the list reloads. Returning
     * false leaves the action unconsumed so the editor's default handling still runs.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                searchKey = mClearEditText.getText().toString();
                mPresenter.setKeyword(searchKey);
                // createAdapter may not have run yet, in which case only the presenter is updated.
                if (mAdapter != null) {
                    mAdapter.setKeyword(searchKey);
                }
                refreshList();
            }
            return false;
        }
    };

    @Override
    public int getListViewId() {
        return R.id.act_news_search_list_view;
    }

    @Override
    public void showProducts(List<SelectProductResult.Item> items) {
        // An empty list swaps the list for the no-data view; any other result shows the list.
        if (items.size() > 0) {
            mNoDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            mNoDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // Replacing the items keeps the adapter's selection map, so picks made under one keyword
        // survive a new search.
        mAdapter.setItems(items);
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new SelectProductAdapter(getContext());
        // The adapter passes its own map, so after the first toggle this activity and the adapter
        // share one map object.
        mAdapter.setSelectionListener(new UpdataIdData() {
            @Override
            public void onSelectionChanged(Map<String, SelectProductResult.Item> selectedMap) {
                dataMap = selectedMap;
            }
        });
        return mAdapter;
    }

    /**
     * Callback through which the adapter reports the current selection map, keyed by market_id.
     */
    public interface UpdataIdData {
        void onSelectionChanged(Map<String, SelectProductResult.Item> selectedMap);
    }

    @Override
    public SelectProductContract.AbstractPresenter createListPresenter() {
        return new SelectProductPresenter(this);
    }
}
