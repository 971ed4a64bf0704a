/*
 * Hosts a two-page tabbed screen built from a view pager and a sliding tab strip. Page 0 shows the
 * invite-sending fragment and page 1 shows the list of invited people. Callers open it through
 * start with the page index to show first. onInitData reads that index from the bundle it is
 * given, onSaveInstanceData writes it back, and initViewPager applies it once the adapter and tab
 * strip are wired. The two page fragments are cached in fields, so the adapter hands back the same
 * instances on repeated getItem calls.
 */
package com.raldedor.jiebao.modules.increase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.increase.tab.IncreaseTabFragment;
import com.raldedor.jiebao.modules.increase.tab.IncreaseTabInviteFragment;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.PagerSlidingTabStripHelper;

public class IncreaseActivity extends ZJBaseFragmentActivity {
    public static final String EXTRA_CURR_ITEM_KEY = "EXTRA_CURR_ITEM";

    public int mCurrentItem;

    private IncreaseTabFragment tabFragment;
    private IncreaseTabInviteFragment inviteFragment;

    private String tag = "[IncreaseActivity]";

    /**
     * Packs the starting tab index under EXTRA_CURR_ITEM_KEY: 0 opens the invite page and 1 opens
     * the invited-people list.
     */
    public static void start(Context context, int currItem) {
        Intent intent = new Intent(context, IncreaseActivity.class);
        intent.putExtra(EXTRA_CURR_ITEM_KEY, currItem);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // Falls back to page 0, the invite page, when the key is absent; initViewPager later reads
        // this field, so it must be set before onCreate reaches that call.
        mCurrentItem = bundle.getInt(EXTRA_CURR_ITEM_KEY, 0);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        // Uses the same key that onInitData reads, so a restored bundle yields the same starting
        // page.
        outState.putInt(EXTRA_CURR_ITEM_KEY, mCurrentItem);
    }

    public ViewPager pager;
    public PagerSlidingTabStrip tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_increase);
        setTitleTextRes(R.string.activity_increase_title);
        addBackButton();

        pager = findViewById(R.id.act_new_list_pager);
        tabs = findViewById(R.id.act_new_page_title_tab);
        initViewPager();
    }

    private void initViewPager() {
        FragmPagerAdapter pagerAdapter = new FragmPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // destroy the list page.
        pager.setOffscreenPageLimit(2);

        tabs.setViewPager(pager);
        tabs.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.ds86));

        PagerSlidingTabStripHelper.applyDefaultStyle(this, tabs);
        // Applies the index read in onInitData; ViewPager clamps values outside 0..1 to the
        // nearest valid page.
        pager.setCurrentItem(mCurrentItem);
    }

    /**
     * Maps pager positions to the activity's cached fragments; the titles are resolved from string
     * resources when the adapter is built, and their count fixes getCount at 2.
     */
    private class FragmPagerAdapter extends FragmentPagerAdapter {
        public String[] pageTitles = {
                getString(R.string.activity_increase_send_invite),
                getString(R.string.activity_increase_my_invite)};

        public FragmPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            XLog.debugObject(tag, position);
            switch (position) {
                case 0:
                    // Creates each fragment at most once and keeps it in the outer activity's
                    // field; FragmentPagerAdapter only asks getItem for a position that has no
                    // fragment already attached.
                    if (inviteFragment == null) {
                        inviteFragment = IncreaseTabInviteFragment.newInstance();
                    }
                    return inviteFragment;
                case 1:
                    if (tabFragment == null) {
                        tabFragment = IncreaseTabFragment.newInstance("2");
                    }
                    return tabFragment;
            }
            // Cannot be reached through the pager, because getCount limits positions to 0 and 1.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }

}
