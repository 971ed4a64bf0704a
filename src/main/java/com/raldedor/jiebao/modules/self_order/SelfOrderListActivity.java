/*
 * Shows self orders as three tabs. initViews builds one SelfOrderListFragment for each filter type
 * 1, 2 and 3, each with an empty keyword and inputType false. It hands them to a
 * FragmentPagerAdapter, and setupPager joins the pager to the tab strip. onCreate must bind views
 * with ButterKnife before initViews, because setupPager uses the bound pager and tabs. The right
 * button opens SelfOrderListSearchActivity, and both that click and each tab selection send an
 * analytics event.
 */
package com.raldedor.jiebao.modules.self_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.PagerSlidingTabStripHelper;

import java.util.ArrayList;
import java.util.List;

public class SelfOrderListActivity extends ZJBaseFragmentActivity {
    public String tag = "[SelfOrderListActivity]";

    @BindView(R.id.activity_self_order_list_pager)
    public ViewPager pager;
    @BindView(R.id.activity_self_order_page_title_tab)
    public PagerSlidingTabStrip tabs;

    public FragmPagerAdapter adapter;
    /**
     * List order is tab order: index 0 holds type 1, index 1 type 2 and index 2 type 3. The
     * adapter's titles array labels the tabs in this same order.
     */
    public List<SelfOrderListFragment> fragments;
    /**
     * Passed unchanged to all three fragments, and nothing in this class ever changes it, so every
     * tab starts with an empty keyword.
     */
    public String keyword = "";

    public static void start(Context context) {
        Intent it = new Intent(context, SelfOrderListActivity.class);
        context.startActivity(it);
    }

    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_self_order_title);
        addRightImageButton(R.drawable.icon_search_nav_black);

        fragments = new ArrayList<>();

        fragments.add(SelfOrderListFragment.newInstance(1, keyword, false));
        fragments.add(SelfOrderListFragment.newInstance(2, keyword, false));
        fragments.add(SelfOrderListFragment.newInstance(3, keyword, false));
        // The adapter holds this same list instance and reads it by position in getItem.
        adapter = new FragmPagerAdapter(getSupportFragmentManager(), fragments);
        setupPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_order);
        // Must run before initViews: pager and tabs stay null until they are bound, and setupPager
        // dereferences both.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        SelfOrderListSearchActivity.start(getContext());
        AppMobclickAgent.onEvent(this, "MineNetSerach_click");
    }

    private void setupPager() {
        pager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every tab's fragment alive from any selected tab,
        // so switching tabs does not rebuild their lists.
        pager.setOffscreenPageLimit(2);
        // The strip takes its tab labels from the adapter's getPageTitle, so the adapter must be
        // set on the pager first.
        tabs.setViewPager(pager);
        tabs.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.ds54));
        PagerSlidingTabStripHelper.applyDefaultStyle(this, tabs);
        tabs.setSelectedTextColorResource(R.color.c_main_blue_n);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 are the three tabs; any other position sends no event.
                switch (position) {
                    case 0:
                        AppMobclickAgent.onEvent(SelfOrderListActivity.this, "MineNetALl_click");
                        break;
                    case 1:
                        AppMobclickAgent.onEvent(SelfOrderListActivity.this, "MineNet2Pay_click");
                        break;
                    case 2:
                        AppMobclickAgent.onEvent(SelfOrderListActivity.this, "MineNetValid_click");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class FragmPagerAdapter extends FragmentPagerAdapter {

        private static final String ITEM_TITLE_ONE = "全部";
        private static final String ITEM_TITLE_TOW = "待支付";
        private static final String ITEM_TITLE_THREE = "已出单";
        /**
         * Its length is what getCount reports, so it must match the fragments list size, or
         * getItem will index past the list. titles[i] labels fragments.get(i).
         */
        public String[] titles = new String[]{ITEM_TITLE_ONE, ITEM_TITLE_TOW, ITEM_TITLE_THREE};
        public List<SelfOrderListFragment> fragments;

        public FragmPagerAdapter(FragmentManager fm, List<SelfOrderListFragment> fragments) {
            super(fm);
            // Keeps the caller's list reference rather than a copy.
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Returning POSITION_NONE makes ViewPager treat every item as removed on
         * notifyDataSetChanged, so it asks for the items again instead of keeping the existing
         * pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

}
