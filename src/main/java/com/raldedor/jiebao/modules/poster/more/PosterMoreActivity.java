/*
 * Hosts the poster browser: a ViewPager of four PosterTabFragment pages, each built for one type
 * string, with a sliding tab strip above it. launch passes a starting page index in the intent,
 * and onInitData and onSaveInstanceData keep that index in the saved bundle. onCreate inflates the
 * layout and finds the pager and strip, then setupViewPager wires the adapter, the strip and the
 * start page in that order. Activity results are forwarded to the fourth page's fragment, which is
 * the one that starts image capture and poster creation.
 */
package com.raldedor.jiebao.modules.poster.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.poster.tab.PosterTabFragment;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.PagerSlidingTabStripHelper;

public class PosterMoreActivity extends ZJBaseFragmentActivity {

    private static final String EXTRA_CURR_ITEM_KEY = "EXTRA_CURR_ITEM";

    private String tag = "[NewsAct]";

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private int mCurrentItem;

    private PosterTabFragment firstTabFragment;
    private PosterTabFragment secondTabFragment;
    private PosterTabFragment thirdTabFragment;
    private PosterTabFragment fourthTabFragment;

    /**
     * Creates tab fragments lazily and caches them in the activity's fields, so a second getItem
     * for the same position returns the same instance. Positions outside 0 to 3 yield null, but
     * getCount keeps the pager within the four titles.
     */
    private class FragmPagerAdapter extends FragmentPagerAdapter {

        private String[] titles = new String[]{"节日", "理念", "产品", "DIY"};

        public FragmPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            XLog.d(tag, String.valueOf(position));
            switch (position) {
                case 0:
                    if (null == firstTabFragment) {
                        firstTabFragment = PosterTabFragment.newInstance(PosterTabFragment.TYPE_FIRST);
                    }
                    return firstTabFragment;
                case 1:
                    if (null == secondTabFragment) {
                        secondTabFragment = PosterTabFragment.newInstance(PosterTabFragment.TYPE_SECOND);
                    }
                    return secondTabFragment;
                case 2:
                    if (null == thirdTabFragment) {
                        thirdTabFragment = PosterTabFragment.newInstance(PosterTabFragment.TYPE_THIRD);
                    }
                    return thirdTabFragment;
                case 3:
                    if (null == fourthTabFragment) {
                        fourthTabFragment = PosterTabFragment.newInstance(PosterTabFragment.TYPE_FOURTH);
                    }
                    return fourthTabFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * After recreation, FragmentPagerAdapter reuses the fragment the FragmentManager restored
         * and does not call getItem, which would leave fourthTabFragment null. Capturing the
         * instance here keeps onActivityResult forwarding to the live fourth page.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 3 && item instanceof PosterTabFragment) {
                fourthTabFragment = (PosterTabFragment) item;
            }
            return item;
        }


    }

    private void setupViewPager() {

        FragmPagerAdapter adapter = new FragmPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Keeps two pages on each side alive, so from page 0 pages 1 and 2 stay built and only
        // page 3 is created on demand.
        pager.setOffscreenPageLimit(2);

        // The strip reads its titles and count from the pager's adapter, so the adapter must be
        // set first.
        tabs.setViewPager(pager);
        tabs.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.ds26));
        PagerSlidingTabStripHelper.applyCompactStyle(this, tabs);

        // Selecting the page last lets the strip, which is already bound, follow the jump.
        pager.setCurrentItem(mCurrentItem);
    }

    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, PosterMoreActivity.class);
        intent.putExtra(EXTRA_CURR_ITEM_KEY, position);
        context.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Reads the index under the same key that onSaveInstanceData writes and that launch uses
        // for its extra; when it is missing, page 0 is shown.
        mCurrentItem = savedInstanceState.getInt(EXTRA_CURR_ITEM_KEY, 0);
    }

    @Override
    public void onSaveInstanceData(Bundle savedInstanceState) {
        super.onSaveInstanceData(savedInstanceState);
        savedInstanceState.putInt(EXTRA_CURR_ITEM_KEY, mCurrentItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the fourth tab is given results; it passes them to its image manager and reloads
        // after a create or detail result.
        if (fourthTabFragment != null) {
            fourthTabFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_more);

        setTitleTextRes(R.string.poster_main_title);
        addBackButton();

        pager = (ViewPager) findViewById(R.id.act_new_list_pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.act_new_page_title_tab);
        // Must run after both views are found above, since setupViewPager uses pager and tabs
        // directly.
        setupViewPager();

    }

}
