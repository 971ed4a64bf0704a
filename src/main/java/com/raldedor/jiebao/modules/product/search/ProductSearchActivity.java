/*
 * Provides a product search screen: a search field whose keyboard action runs a query, a result
 * list, and a no-data view. The fee flag and product type arrive as intent extras; they are
 * restored in onInitData and saved in onSaveInstanceData. producedType sets the hint and goes with
 * every presenter search. A search stores the keyword and type on the presenter, then refreshList
 * reloads the list. Results return through showResult, which either shows the no-data view or
 * replaces the adapter's items.
 */
package com.raldedor.jiebao.modules.product.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinex.utils.input.SoftInputUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.product.ProductListAdapter;
import com.raldedor.jiebao.modules.product.ProductListResult;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class ProductSearchActivity
        extends ZJBaseListFragmentActivity<ProductSearchContract.AbstractPresenter>
        implements ProductSearchContract.View {

    public static final String EXTRA_IS_SHOW_FEE = "extra_is_show_fee";

    /**
     * The type key "producted_type" is a literal repeated in onInitData and onSaveInstanceData, so
     * all three places must change together.
     */
    public static void start(Context context,boolean isShowFee, String producedType) {
        Intent intent = new Intent(context, ProductSearchActivity.class);
        intent.putExtra(EXTRA_IS_SHOW_FEE, isShowFee);
        intent.putExtra("producted_type",producedType);
        context.startActivity(intent);
    }

    @BindView(R.id.ceSearch)
    public ClearEditText ceSearch;
    public ProductListAdapter mAdapter;

    /**
     * Defaults to true, and onInitData also falls back to true when the extra is missing.
     */
    public boolean isShowFee = true;
    @BindView(R.id.llNoData)
    public LinearLayout llNoData;
    public String producedType;



    private View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(getContext()).
                setTitle(getResources().getString(R.string.activity_search_no_data_title)).
                setIcon(R.drawable.img_lookup_green).
                build();
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        hideNavigationBar();
        // Only "2", compared case-insensitively, selects the jd hint; any other value, null
        // included, gets the wx hint.
        ceSearch.setHint("2".equalsIgnoreCase(producedType)? getString(R.string.activity_productlist_jd_search_hint):getString(R.string.activity_productlist_wx_search_hint));
        ceSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Search when the keyboard's done, go or search key is pressed
                if (i == EditorInfo.IME_ACTION_DONE ||
                        i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_SEARCH) {
                    // The adapter and presenter receive the new keyword before refreshList, since
                    // the presenter's getExtraParams builds its request parameters from the stored
                    // keyword and type.
                    mAdapter.setKeyword(textView.getText().toString());
                    mPresenter.search(textView.getText().toString(),producedType);
                    refreshList();
                    SoftInputUtils.hideSoftInput(getContext(), ceSearch);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });
        // The no-data view fills llNoData, whose visibility showResult then toggles.
        llNoData.addView(createNoDataView(),new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Stores an empty keyword together with the type, so later requests carry channel_id even
        // before the user searches.
        mPresenter.search("",producedType);
    }
    
    
    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(getContext(), R.layout.activity_product_search, null);
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        isShowFee = bundle.getBoolean(EXTRA_IS_SHOW_FEE, true);
        // Falls back to the current field value, so a missing extra leaves producedType unchanged
        // (null at first).
        producedType=bundle.getString("producted_type",producedType);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putBoolean(EXTRA_IS_SHOW_FEE, isShowFee);
        outState.putString("producted_type", producedType);

    }

    @Override
    public void initData3(Bundle bundle) {
        // Depends on createAdapter having already assigned mAdapter; otherwise this call has no
        // adapter to use.
        mAdapter.setShowCommission(isShowFee);
    }

    @OnClick(R.id.tvCancel)
    public void onClickCancel() {
        exitPage();
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new ProductListAdapter(getContext());
        return mAdapter;
    }

    @Override
    public ProductSearchContract.AbstractPresenter createListPresenter() {
        return new ProductSearchPresenter(this);
    }


    @Override
    public void showResult(ProductListResult result) {
        // On an empty result the adapter's previous items are not cleared; only llNoData is made
        // visible.
        if (result.isPublishDataEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
            mAdapter.setItems(result.getElements());
        }
    }

    @Override
    public int getListViewId() {
        return R.id.act_insurance_list_view;
    }
}
