/*
 * One tab of the order list, built from arguments holding a list type, a search keyword and a flag
 * that chooses the empty-page text. handleArguments copies these into fields, passes type and
 * keyword to the presenter and starts a refresh; search repeats this with a new keyword. Results
 * reach showItems, which forwards them to the adapter made in createAdapter.
 */
package com.raldedor.jiebao.modules.give_order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

import java.util.List;

public class GiveOrderListFragment extends ZJBaseListFragment<GiveOrderListContract.AbstractPresenter> implements GiveOrderListContract.View {
    public GiveOrderListAdapter mAdapter;

    public int type;
    public String searchKeyword;

    public boolean inputType;
    /**
     * The values travel as fragment arguments in a Bundle, so they are still available when the
     * system re-creates the fragment.
     */
    public static GiveOrderListFragment newInstance(int type,String searchKeyword,boolean inputType) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_bundle_type",type);
        bundle.putString("extra_bundle_search",searchKeyword);
        bundle.putBoolean("extra_bundle_boolean", inputType);
        GiveOrderListFragment fragment = new GiveOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_self_order, null);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void handleArguments(Bundle arguments) {
        type = arguments.getInt("extra_bundle_type");
        searchKeyword = arguments.getString("extra_bundle_search");
        inputType = arguments.getBoolean("extra_bundle_boolean");
        // The filter is set before startRefresh, so the first request already carries this tab's type
        // and keyword.
        this.mPresenter.setFilter(type,searchKeyword);
        startRefresh();
    }


    @Override
    public View onNoDataPageView() {
        // Both empty pages use the same icon; only the title string differs, and inputType chooses
        // which one.
        if (inputType){
            return new ZJBaseNoDataViewBuilder(getContext())
                    .setTitle(getResources().getString(R.string.activity_order_list_no_data_title))
                    .setIcon(R.drawable.img_lookup_green)
                    .build();
        }
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_order_no_data_title))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    /**
     * The tab keeps its type and only swaps the keyword. For example, a search on the tab created
     * with type 2 still sends state 2, now together with the new keyword.
     */
    public void search(String searchKeyword){
        this.searchKeyword = searchKeyword;
        this.mPresenter.setFilter(type,searchKeyword);
        this.startRefresh();
    }
    @Override
    public int getListViewId() {
        return R.id.fragment_self_order_lv;
    }

    @Override
    public GiveOrderListContract.AbstractPresenter createPresenter() {
        return new GiveOrderListPresenter(this);
    }

    @Override
    public void showItems(List<GiveOrderListResult.Item> items) {
        // mAdapter is assigned only in createAdapter, so that method must have run before results
        // arrive here.
        mAdapter.setItems(items);
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new GiveOrderListAdapter(getContext());
        return mAdapter;
    }
}
