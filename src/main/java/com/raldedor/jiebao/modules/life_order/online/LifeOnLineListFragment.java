/*
 * Hosts the online order list with four filter tabs, a search entry and a no-data panel.
 * createView inflates the layout and wires up the tabs and search box. handleArguments reads the
 * keyword and input type, sets the first filter and starts loading. Each tab tap selects that tab,
 * sets a new filter on the presenter and reloads. Loaded results come back through showOrders,
 * which feeds the adapter and shows or hides the no-data panel.
 */
package com.raldedor.jiebao.modules.life_order.online;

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

public class LifeOnLineListFragment extends ZJBaseListFragment<LifeOnLineListContract.AbstractPresenter> implements LifeOnLineListContract.View,  View.OnClickListener {

    public static final String EXTRA_BUNDLE_SEARCH = "extra_bundle_search";
    public static final String EXTRA_BUNDLE_BOOLEAN = "extra_bundle_boolean";

    public static final String EXTRA_BUNDLE_TYPE = "extra_bundle_type";

    /**
     * The search keyword from the arguments. It is passed along with every filter change, so
     * switching tabs keeps the search.
     */
    public String keyword;
    public LifeOnLineListAdapter mAdapter;

    public LinearLayout noDataLayout;
    public LinearLayout titleLayout;

    public RelativeLayout searchLine;
    public RelativeLayout searchRl;

    /**
     * Chooses the wording of the no-data panel: true gives the title with a subtitle, false gives
     * a different title with no subtitle.
     */
    public boolean inputType;
    /**
     * Holds the tab views in order from title_01 to title_04. Position i in this list is the index
     * that selectTitle expects.
     */
    public List<TextView> titleViews = new ArrayList<>();

    @Override
    public LifeOnLineListContract.AbstractPresenter createPresenter() {
        return new LifeOnLineListPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_life_order_lv;
    }

    @Override
    public ListAdapter createAdapter() {
        // Kept in mAdapter so that showOrders can push each loaded list into it.
        mAdapter = new LifeOnLineListAdapter(getContext());
        return mAdapter;
    }

    @Override
    public void showOrders(List<LifeOrderListResult.Item> orders, boolean noData) {
        // setItems ignores a null list, so the old rows stay visible while the noData flag alone
        // decides the panel.
        mAdapter.setItems(orders);

        if (noData) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        else {
            noDataLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public View createView(Context context, Bundle savedInstanceState) {
        View contentView = InflaterService.getInstance().inflate(context, R.layout.fragment_life_order, null);

        noDataLayout = (LinearLayout) contentView.findViewById(R.id.no_data);
        titleLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.VISIBLE);

        // Cleared before adding so that a recreated view does not keep the old tab views in the
        // list.
        titleViews.clear();
        titleViews.add((TextView)contentView.findViewById(R.id.title_01));
        titleViews.add((TextView)contentView.findViewById(R.id.title_02));
        titleViews.add((TextView)contentView.findViewById(R.id.title_03));
        titleViews.add((TextView)contentView.findViewById(R.id.title_04));
        for(TextView textView:titleViews) {
            textView.setOnClickListener(this);
        }

        searchLine = (RelativeLayout) contentView.findViewById(R.id.search_line);

        searchRl = (RelativeLayout) contentView.findViewById(R.id.searce_rl);
        
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LifeOnLineSearchActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineBrokSearch_click");
            }
        });
        
        return contentView;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // If the key is absent, Bundle.getString returns null, and that null keyword is passed to
        // the presenter.
        keyword = arguments.getString(EXTRA_BUNDLE_SEARCH);
        inputType = arguments.getBoolean(EXTRA_BUNDLE_BOOLEAN);

        // The filter is set before startRefresh(), so the first load uses state 1, the same as the
        // first tab.
        mPresenter.setFilter(1, keyword);
        startRefresh();

        // The no-data view is built from inputType, so this must come after inputType is read
        // above.
        noDataLayout.addView(noDataView());
        noDataLayout.setGravity(Gravity.CENTER);
    }

    @Override
    public void initViews() {

    }

    /**
     * Both values travel in the arguments bundle so that handleArguments can read them back.
     */
    public static LifeOnLineListFragment newInstance(String keyword, boolean type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_BUNDLE_SEARCH, keyword);
        args.putBoolean(EXTRA_BUNDLE_BOOLEAN, type);
        LifeOnLineListFragment fragment = new LifeOnLineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks only the tab at index as selected and resets all the others. An index outside 0 to 3
     * leaves every tab unselected.
     */
    public void selectTitle(int index) {
        for (int i = 0; i < titleViews.size(); i++) {
            if (i == index)
                titleViews.get(i).setBackgroundResource(R.drawable.bg_btn_wx_select);
            else
                titleViews.get(i).setBackgroundResource(R.drawable.bg_btn_wx_no_select);
        }
    }

    public View noDataView() {
        if (inputType) {
            return new ZJBaseNoDataViewBuilder(getContext())
                    .setTitle(getResources().getString(R.string.activity_order_list_no_data_title))
                    .setSubTitle(getResources().getString(R.string.activity_order_list_no_data_subtitle))
                    .setIcon(R.drawable.img_lookup_green)
                    .build();
        } else {
            return new ZJBaseNoDataViewBuilder(getContext())
                    .setTitle(getResources().getString(R.string.activity_order_no_data_title))
                    .setIcon(R.drawable.img_lookup_green)
                    .build();
        }
    }

    @Override
    public void onClick(View v) {
        // Tab order does not match the state numbers: tabs 1 to 4 send states 1, 4, 2 and 3. For
        // example, tapping title_03 selects index 2 and sets state 2.
        switch (v.getId()) {
            case R.id.title_01:
                selectTitle(0);
                mPresenter.setFilter(1, keyword);
                break;

            case R.id.title_02:
                selectTitle(1);
                mPresenter.setFilter(4, keyword);
                break;
            case R.id.title_03:
                selectTitle(2);
                mPresenter.setFilter(2, keyword);
                break;
            case R.id.title_04:
                selectTitle(3);
                mPresenter.setFilter(3, keyword);
                break;
            default:
                break;
        }
        // Runs after the switch for any click, so every tab tap reloads the list with the filter
        // just set.
        startRefresh();
    }
}
