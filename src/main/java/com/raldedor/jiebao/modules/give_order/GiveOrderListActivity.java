/*
 * Hosts three order-list tabs, each a GiveOrderListFragment created with list type 1, 2 or 3,
 * inside a ViewPager joined to a sliding tab strip. onCreate sets the layout and binds the views,
 * then initViews builds the fragments and adapter before setupViewPager attaches them. The adapter
 * must therefore exist before setAdapter runs. Page changes and the search button report analytics
 * events, and the search button also opens the search screen.
 */
package com.raldedor.jiebao.modules.give_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.PagerSlidingTabStripHelper;

import java.util.ArrayList;
import java.util.List;

public class GiveOrderListActivity extends ZJBaseFragmentActivity {
    public String TAG = "[SelfOrderListActivity]";


    @BindView(R.id.activity_give_order_list_pager)
    public ViewPager pager;
    @BindView(R.id.activity_give_order_page_title_tab)
    public PagerSlidingTabStrip tabs;

    public FragmPagerAdapter adapter;
    public List<GiveOrderListFragment> fragments;
    /**
     * Always empty when the fragments are created in initViews, so every tab starts without a
     * keyword.
     */
    public String searchKeyword = "";

    private void setupViewPager() {
        pager.setAdapter(adapter);
        // A limit of 6 exceeds the three pages, so every tab fragment stays alive once created and
        // none is destroyed while swiping.
        pager.setOffscreenPageLimit(6);
        tabs.setViewPager(pager);
        tabs.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.ds54));
        PagerSlidingTabStripHelper.applyDefaultStyle(this, tabs);
        tabs.setSelectedTextColorResource(R.color.c_main_blue_n);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions 0 to 2 follow the order of the fragments and page titles. A new tab
                // needs its own case here, or selecting it reports no event.
                switch (i) {
                    case 0:
                        {
                            AppMobclickAgent.onEvent(GiveOrderListActivity.this, "MineFreeAll_click");
                        }
                        break;
                    case 1:
                        {
                            AppMobclickAgent.onEvent(GiveOrderListActivity.this, "MineFreeIng_click");
                        }
                        break;
                    case 2:
                        {
                            AppMobclickAgent.onEvent(GiveOrderListActivity.this, "MineFreeValid_click");
                        }
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GiveOrderListActivity.class));
    }

    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_give_order_title);
        addRightImageButton(R.drawable.icon_search_nav_black);

        // The order of this list must match pageTitles: position 0 gets type 1, position 1 gets
        // type 2, and position 2 gets type 3. The final true makes each fragment use the
        // list-style empty-page title.
        fragments = new ArrayList<>();
        fragments.add(GiveOrderListFragment.newInstance(1, searchKeyword, true));
        fragments.add(GiveOrderListFragment.newInstance(2, searchKeyword, true));
        fragments.add(GiveOrderListFragment.newInstance(3, searchKeyword, true));
        adapter = new FragmPagerAdapter(getSupportFragmentManager(), fragments);

        setupViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_order);
        ButterKnife.bind(this);

        initViews();

    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        GiveOrderListSearchActivity.start(this);
        AppMobclickAgent.onEvent(this, "MineFreeSearch_click");
    }

    private class FragmPagerAdapter extends FragmentPagerAdapter {
        public List<GiveOrderListFragment> fragments;
        public String[] pageTitles = new String[]{"全部", "处理中", "已完成"};

        public FragmPagerAdapter(FragmentManager fm, List<GiveOrderListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // The count comes from the titles, not from the fragment list, so both must hold three
            // entries or getItem indexes out of range.
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed whenever notifyDataSetChanged
         * runs, so it asks getItem again for each position.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
