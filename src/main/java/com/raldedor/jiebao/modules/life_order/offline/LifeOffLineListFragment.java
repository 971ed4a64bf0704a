/*
 * Shows the offline order list with three status tabs and a search entry. createAdapter and
 * createPresenter supply the adapter and presenter to the base list fragment. handleArguments
 * reads the keyword and search flag, sets filter type 1 and starts a refresh. A tab click
 * highlights that tab, sets filter type 1, 2 or 3 with the same keyword and refreshes. Results
 * return through showItems, which fills the adapter and toggles the no-data panel.
 */
package com.raldedor.jiebao.modules.life_order.offline;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.life_order.LifeOrderListResult;
import com.raldedor.jiebao.utils.AppMobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下订单列表的Fragment
 */
public class LifeOffLineListFragment extends ZJBaseListFragment<LifeOffLineListContract.AbstractPresenter>
        implements LifeOffLineListContract.View, View.OnClickListener {
    /**
     * Bundle keys for the search keyword and for the flag that picks which no-data view is built.
     */
    public static final String EXTRA_SEARCH_KEY = "extra_bundle_search";
    public static final String EXTRA_BOOLEAN_KEY = "extra_bundle_boolean";
    public LifeOffLineListAdapter mAdapter;
    public String keyword;
    public boolean inputType;
    public LinearLayout noDataLayout;
    public RelativeLayout titleLayout;
    public RelativeLayout searchRl;
    public RelativeLayout searchLine;
    public List<TextView> titleViews = new ArrayList<>();

    /**
     * Packs both values into the arguments bundle that handleArguments later reads.
     */
    public static LifeOffLineListFragment newInstance(String keyword, boolean inAndSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SEARCH_KEY, keyword);
        bundle.putBoolean(EXTRA_BOOLEAN_KEY, inAndSearch);
        LifeOffLineListFragment fragment = new LifeOffLineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showItems(List<LifeOrderListResult.Item> items, boolean isPublishDataEmpty) {
        mAdapter.setItems(items);
        if (isPublishDataEmpty) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        View rootView = InflaterService.getInstance().inflate(context, R.layout.fragment_life_order, null);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_layout01);
        titleLayout.setVisibility(View.VISIBLE);
        // Cleared before adding so a repeated createView does not double the tabs. List order 0,
        // 1, 2 matches the selectTab indexes and filter types 1, 2, 3.
        titleViews.clear();
        titleViews.add((TextView) rootView.findViewById(R.id.title_all));
        titleViews.add((TextView) rootView.findViewById(R.id.title_issue));
        titleViews.add((TextView) rootView.findViewById(R.id.title_dqs));
        for (TextView titV : titleViews) {
            titV.setOnClickListener(this);
        }
        searchRl = (RelativeLayout) rootView.findViewById(R.id.title_search_rl);
        searchLine = (RelativeLayout) rootView.findViewById(R.id.title_search_line);
        // Opens the search screen and logs a click event.
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LifeOffLineSearchActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineBrokSearch_click");
            }
        });
        return rootView;
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // keyword may be null when none was passed; it is handed to the presenter as it is.
        keyword = bundle.getString(EXTRA_SEARCH_KEY);
        inputType = bundle.getBoolean(EXTRA_BOOLEAN_KEY);
        // The filter is set before startRefresh because the presenter builds the request's state
        // and keyword parameters from these fields.
        mPresenter.setFilter(1, keyword);
        startRefresh();
        // The no-data view is built only here, after inputType is read, because createNoDataView
        // depends on it.
        noDataLayout.addView(createNoDataView());
        noDataLayout.setGravity(Gravity.CENTER);
    }

    @Override
    public void initViews() {

    }

    /**
     * Only the tab at cPosition gets the selected background; an index outside 0 to 2 leaves all
     * three unselected.
     */
    public void selectTab(int cPosition) {
        for (int i = 0; i < titleViews.size(); i++) {
            if (i == cPosition) {
                titleViews.get(i).setBackgroundResource(R.drawable.bg_btn_wx_select);
            } else {
                titleViews.get(i).setBackgroundResource(R.drawable.bg_btn_wx_no_select);
            }
        }
    }

    /**
     * In search mode the empty view shows a title and subtitle; otherwise it shows only a
     * different title.
     */
    public View createNoDataView() {
        if (inputType) {
            return new ZJBaseNoDataViewBuilder(getContext())
                    .setTitle(getResources().getString(R.string.activity_order_list_no_data_title))
                    .setSubTitle(getResources().getString(R.string.activity_order_list_no_data_subtitle))
                    .setIcon(R.drawable.img_lookup_green)
                    .build();
        }
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_order_no_data_title))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_life_order_lv;
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new LifeOffLineListAdapter(getContext());
        return mAdapter;
    }

    /**
     * Does nothing until createAdapter has set mAdapter.
     */
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public LifeOffLineListContract.AbstractPresenter createPresenter() {
        return new LifeOffLineListPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The tab index and the filter type differ by one: tab 1 sends type 2. Every click that
        // reaches here refreshes, even one matching no case.
        switch (v.getId()) {
            case R.id.title_all:
                selectTab(0);
                mPresenter.setFilter(1,keyword);
                break;
            case R.id.title_issue:
                selectTab(1);
                mPresenter.setFilter(2,keyword);
                break;
            case R.id.title_dqs:
                selectTab(2);
                mPresenter.setFilter(3,keyword);
                break;
            default:
                break;
        }
        startRefresh();
    }
}
