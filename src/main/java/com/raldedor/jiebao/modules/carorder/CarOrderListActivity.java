/*
 * Shows the car insurance order list as a one-tab ViewPager that holds a single
 * CarOrderListFragment with an empty keyword and state 0. onCreate inflates the layout and binds
 * the views with ButterKnife, then initView builds the fragment list and the adapter. Binding has
 * to come first, because setupPager uses the bound pager. The search icon in the title bar opens
 * CarOrderListSearchActivity and logs an analytics event.
 */
package com.raldedor.jiebao.modules.carorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 车险订单页面
 */
public class CarOrderListActivity extends ZJBaseFragmentActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so nothing may touch it
     * earlier.
     */
    @BindView(R.id.activity_self_order_list_pager)
    public ViewPager pager;
    @BindView(R.id.activity_self_order_page_title_tab)
    public PagerSlidingTabStrip tabs;

    public String tag = "[SelfOrderListActivity]";
    public String keyword = "";
    /**
     * The adapter holds this same list object by reference, so changes made to it show up in the
     * pager after a notifyDataSetChanged.
     */
    public List<CarOrderListFragment> fragments;
    public FragmPagerAdapter adapter;

    private void setupPager() {
        pager.setAdapter(adapter);
        // The adapter reports one page, so a limit of 2 never keeps more than that single page
        // alive.
        pager.setOffscreenPageLimit(2);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CarOrderListActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        addBackButton();
        setTitleTextRes(R.string.activity_car_order_title);
        addRightImageButton(R.drawable.icon_search_nav_black);
        fragments = new ArrayList<>();
        // Type 0 with an empty keyword sends state "0" and searchKey "" to the server; false picks
        // the plain no-data view, which has no button.
        fragments.add(CarOrderListFragment.newInstance(0, keyword, false));
        adapter = new FragmPagerAdapter(getSupportFragmentManager(), fragments);
        setupPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order);

        // Must run before initView, since setupPager dereferences the bound pager.
        ButterKnife.bind(this);

        initView();
    }


    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);

        CarOrderListSearchActivity.start(getContext());

        AppMobclickAgent.onEvent(this, "MineNetSerach_click");
    }

    /**
     * The page count comes from titles, not from fragmentList, so fragmentList needs at least
     * titles.length entries (one here), or getItem fails with an index error.
     */
    private class FragmPagerAdapter extends FragmentPagerAdapter {

        public String titles[] = {"全部"};
        public List<CarOrderListFragment> fragmentList;

        public FragmPagerAdapter(FragmentManager fm, List<CarOrderListFragment> list) {
            super(fm);
            this.fragmentList = list;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed on
            // notifyDataSetChanged, so it drops that page and asks getItem again.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
