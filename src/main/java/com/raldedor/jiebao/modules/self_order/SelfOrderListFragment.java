/*
 * One tab of the order list. Its arguments carry the type (1 to 3), a keyword and the inputType
 * flag. handleArguments reads them, gives the type and keyword to the presenter and starts a
 * refresh. Loaded items reach SelfOrderListAdapter through showItems. search swaps the keyword and
 * reloads, and inputType chooses which empty-page view is built.
 */
package com.raldedor.jiebao.modules.self_order;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.product.ProductHomeActivity;

import java.util.List;

public class SelfOrderListFragment extends ZJBaseListFragment<SelfOrderListContract.AbstractPresenter> implements SelfOrderListContract.View {
    public static final String EXTRA_BUNDLE_TYPE = "extra_bundle_type";
    public static final String EXTRA_BUNDLE_KEYWORD = "extra_bundle_keyword";
    public static final String EXTRA_BUNDLE_BOOLEAN = "extra_bundle_boolean";

    public SelfOrderListAdapter mAdapter;

    public int type ;// 1.全部   2.待支付   3.已出单
    public String keyword;
    public boolean inputType;

    /**
     * The values go into the arguments Bundle, which the framework restores when it recreates the
     * fragment, so they are not lost the way constructor fields would be.
     */
    public static SelfOrderListFragment newInstance(int type, String keyword, boolean inputType) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_BUNDLE_TYPE, type);
        args.putString(EXTRA_BUNDLE_KEYWORD, keyword);
        args.putBoolean(EXTRA_BUNDLE_BOOLEAN, inputType);
        SelfOrderListFragment fragment = new SelfOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showItems(List<SelfOrderListResult.Item> list) {
        // The adapter ignores a null list, so a response without data leaves the current rows
        // shown.
        mAdapter.setItems(list);
    }

    @Override
    public void initViews() {
    }

    @Override
    public android.view.View createView(Context context, Bundle bundle) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_self_order, null);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // getInt returns 0 when the key is missing, which is not one of the types 1 to 3.
        type = arguments.getInt(EXTRA_BUNDLE_TYPE);
        keyword = arguments.getString(EXTRA_BUNDLE_KEYWORD);
        inputType = arguments.getBoolean(EXTRA_BUNDLE_BOOLEAN);
        // The filter must be set before startRefresh so that the first load already uses it.
        mPresenter.setFilter(type, keyword);
        startRefresh();
    }

    @Override
    public android.view.View onNoDataPageView() {
        // When true, the empty view has a title, a subtitle and a button that opens the product
        // home. When false, it has only a title and an icon. The activity always passes false.
        if (inputType){
            ZJBaseNoDataViewBuilder builder = new ZJBaseNoDataViewBuilder(getContext());
            builder.setTitle(getResources().getString(R.string.activity_order_list_no_data_title));
            builder.setSubTitle(getResources().getString(R.string.activity_order_list_no_data_subtitle));
            builder.setIcon(R.drawable.img_lookup_green);
            builder.setButtonText(getResources().getString(R.string.activity_order_list_no_data_btn_text));
            builder.setOnButtonClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    ProductHomeActivity.launch(getContext());
                }
            });
            return builder.build();
        } else {
            ZJBaseNoDataViewBuilder builder = new ZJBaseNoDataViewBuilder(getContext());
            builder.setTitle(getResources().getString(R.string.activity_order_no_data_title));
            builder.setIcon(R.drawable.img_lookup_green);

            return builder.build();
        }
    }

    /**
     * Keeps the current type and swaps only the keyword, then reloads with the new filter.
     */
    public void search(String content){
        this.keyword = content;
        mPresenter.setFilter(type, content);
        startRefresh();
    }

    @Override
    public ListAdapter createAdapter() {
        // Kept in a field so that showItems can pass new lists to the adapter.
        mAdapter = new SelfOrderListAdapter(getContext());
        return mAdapter;
    }

    @Override
    public SelfOrderListContract.AbstractPresenter createPresenter() {
        return new SelfOrderListPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_self_order_lv;
    }
}
