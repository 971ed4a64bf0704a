/*
 * Shows a user's life orders in two swipeable tabs, online first and offline second. The inner
 * pager adapter creates each tab's list fragment on demand and caches it in a field. onCreate
 * binds the views and calls initViews, which adds the back button, the title, a right-side
 * commission toggle and then the pager with its tab strip. The starting tab comes from
 * EXTRA_PAGER_POSITION, read in onInitData and written again in onSaveInstanceData. Tapping the
 * commission toggle flips a shared preference and refreshes the offline list so it can redraw.
 */
package com.raldedor.jiebao.modules.life_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrinex.baseui.ui.widget.NavigationBar;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.life_order.offline.LifeOffLineListFragment;
import com.raldedor.jiebao.modules.life_order.online.LifeOnLineListFragment;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.PagerSlidingTabStripHelper;

public class LifeOrderListActivity extends ZJBaseFragmentActivity {
    public String tag = "[LifeOrderListActivity]";

    public String userId = "";
    public static final String EXTRA_PAGER_POSITION = "PAGER_POSITION";
    public int position = 0;

    public LifeOnLineListFragment onLineFragment;
    public LifeOffLineListFragment offLineFragment;

    /**
     * These static accessors let the anonymous click listener and the inner adapter read the
     * activity's fields through an explicit instance; each returns null until its field is set.
     */
    public static LifeOffLineListFragment getOffLineFragment(LifeOrderListActivity activity) {
        return activity.offLineFragment;
    }

    public static LifeOnLineListFragment getOnLineFragment(LifeOrderListActivity activity) {
        return activity.onLineFragment;
    }

    public static String getUserId(LifeOrderListActivity activity) {
        return activity.userId;
    }

    private void setupNavigationBar() {
        TextView rightView = new TextView(this);
        // The flag is reset to off each time the bar is set up, so the icon always starts in the
        // shut state.
        SPUtils.setShowCommission(false);
        if (SPUtils.isShowCommission()) {
            rightView.setBackgroundResource(R.drawable.icon_commission_nav_open);
        } else {
            rightView.setBackgroundResource(R.drawable.icon_commission_nav_shut);
        }

        getNavigationBar().addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, rightView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the stored flag and then reads it again to pick the icon, which keeps the
                // icon and the preference matched.
                SPUtils.setShowCommission(!SPUtils.isShowCommission());
                if (SPUtils.isShowCommission()) {
                    rightView.setBackgroundResource(R.drawable.icon_commission_nav_open);
                } else {
                    rightView.setBackgroundResource(R.drawable.icon_commission_nav_shut);
                }
                // Only the offline list is refreshed, and only once its fragment exists.
                if (getOffLineFragment(LifeOrderListActivity.this) != null) {
                    getOffLineFragment(LifeOrderListActivity.this).notifyDataSetChanged();
                }
            }
        });
    }

    @BindView(R.id.activity_life_order_page_title_tab)
    public PagerSlidingTabStrip tabs;

    public FragmPagerAdapter adapter;

    @BindView(R.id.activity_life_order_list_pager)
    public ViewPager pager;

    private void setupPager() {
        pager.setAdapter(adapter);
        // With just two pages, a limit of 6 keeps both fragments alive while the other tab is
        // shown.
        pager.setOffscreenPageLimit(6);
        tabs.setViewPager(pager);
        tabs.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.ds58));
        tabs.setIndicatorBottomPadding(23);
        PagerSlidingTabStripHelper.applyDefaultStyle(LifeOrderListActivity.this, tabs);
        tabs.setSelectedTextColorResource(R.color.c_main_blue_n);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs one analytics event per tab; this position is the newly selected page, not
                // the field.
                switch (position) {
                    case 0:
                        //我的所有
                        AppMobclickAgent.onEvent(LifeOrderListActivity.this, "MineBrokAll_click");
                        break;
                    case 1:
                        //我的有效
                        AppMobclickAgent.onEvent(LifeOrderListActivity.this, "MineBrokValid_click");
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter and tab strip are attached, so the requested tab shows first; 0
        // is the online tab.
        pager.setCurrentItem(position);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LifeOrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * A position of 0 selects the online tab and 1 the offline tab.
     */
    public static void startWithPosition(Context context, int position) {
        Intent intent = new Intent(context, LifeOrderListActivity.class);
        intent.putExtra(LifeOrderListActivity.EXTRA_PAGER_POSITION, position);
        context.startActivity(intent);
    }


    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Defaults to 0, the online tab, when the key is absent.
        position = savedInstanceState.getInt(EXTRA_PAGER_POSITION, 0);
    }


    public void initViews() {
        addBackButton();

        setTitleTextRes(R.string.activity_life_order_title);
        getNavigationBar().setBottomLineVisible(View.GONE);
        setupNavigationBar();

        // Must be created before setupPager, which hands this field to the pager.
        adapter = new FragmPagerAdapter(getSupportFragmentManager());
        setupPager();
    }


    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        // Writes back the same key that onInitData reads.
        bundle.putInt(EXTRA_PAGER_POSITION, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_order);
        ButterKnife.bind(this);
        initViews();
    }

    private class FragmPagerAdapter extends FragmentPagerAdapter {

        public String[] titles = {"线上订单", "线下订单"};

        public FragmPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed when
            // notifyDataSetChanged is called on the adapter, so the pages get rebuilt.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * The pager asks for an item only when it holds no fragment for that position; the null
         * check keeps one cached instance per tab, each created with the activity's user id and
         * true.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (getOnLineFragment(LifeOrderListActivity.this) == null)
                        onLineFragment = LifeOnLineListFragment.newInstance(getUserId(LifeOrderListActivity.this), true);
                    return getOnLineFragment(LifeOrderListActivity.this);
                case 1:
                    if (getOffLineFragment(LifeOrderListActivity.this) == null)
                        offLineFragment = LifeOffLineListFragment.newInstance(getUserId(LifeOrderListActivity.this), true);
                    return getOffLineFragment(LifeOrderListActivity.this);
            }
            // Reached only for positions other than 0 and 1, which a count of 2 keeps the pager
            // from requesting.
            return null;
        }
    }
}
