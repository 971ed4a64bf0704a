/*
 * Shows a search box whose submitted keyword drives three tabbed order lists. Pressing done, go or
 * search on the keyboard stores the trimmed text in searchKeyword. The first submission builds the
 * pager, its adapter and the tab strip, passing the keyword to each new fragment; later
 * submissions reuse the same three fragments and call search on each one. The keyboard opens
 * shortly after creation and is hidden after each search, when the tabs and pager are also made
 * visible.
 */
package com.raldedor.jiebao.modules.self_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinex.utils.input.SoftInputUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.PagerSlidingTabStripHelper;
import com.raldedor.jiebao.view.edit.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SelfOrderListSearchActivity extends ZJBaseFragmentActivity {
    public String tag = "[SelfOrderListSearchActivity]";
    @BindView(R.id.activity_life_order_list_pager)
    public ViewPager pager;
    @BindView(R.id.activity_life_order_page_title_tab)
    public PagerSlidingTabStrip tabs;

    @BindView(R.id.activity_life_order_search_layout)
    public RelativeLayout mSearchRl;
    @BindView(R.id.activity_life_order_search_et)
    public ClearEditText mInputEt;

    /**
     * Created in initPager, which first sets fragments, so a search never reaches it before that.
     */
    public FragmPagerAdapter adapter;
    /**
     * Stays null until the first search, so the editor listener uses it to tell whether the pager
     * has been built yet.
     */
    public List<SelfOrderListFragment> fragments;
    /**
     * Latest trimmed input, read by initPager when the fragments are first created; an empty box
     * gives "" and still runs a search.
     */
    public String searchKeyword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_order_search);
        // Must follow setContentView so the bound views exist before initSearchInput touches
        // mInputEt.
        ButterKnife.bind(this);

        hideNavigationBar();
        initSearchInput();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SelfOrderListSearchActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.activity_life_order_close_tv})
    public void onClicks(View v) {
        exitPage();
    }


    /**
     * Page count comes from titles, so the fragments list must hold at least three entries, or
     * getItem fails on a missing index.
     */
    private class FragmPagerAdapter extends FragmentPagerAdapter {
        public List<SelfOrderListFragment> fragments;
        /**
         * Position i shows the fragment that initPager built with type i + 1, so this order must
         * match the order of the adds there.
         */
        public String[] titles = new String[]{"全部", "待支付", "已出单"};

        public FragmPagerAdapter(FragmentManager fm, List<SelfOrderListFragment> fragments) {
            super(fm);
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
         * Returning POSITION_NONE makes ViewPager treat every page as changed whenever the adapter
         * reports a dataset change.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    private void initSearchInput() {
        mInputEt.setOnEditorActionListener(editorActionListener);
        // Posted on the view's queue, so the keyboard request runs on the main thread 300 ms after
        // this call rather than at once.
        mInputEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInput(SelfOrderListSearchActivity.this, mInputEt);
            }
        }, 300);
    }

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any other action id is ignored, and the method returns false in every case, so the
            // action is never marked as consumed.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword = mInputEt.getText().toString().trim();
                // 显示查询
                pager.setCurrentItem(0);
                // Example: searching "abc" builds three fragments with "abc"; searching "xyz" next
                // calls search("xyz") on those same three.
                if (fragments == null) {
                    initPager();
                } else {
                    for (SelfOrderListFragment fragment : fragments) {
                        fragment.search(searchKeyword);
                    }
                }
                SoftInputUtils.hideSoftInput(SelfOrderListSearchActivity.this, mInputEt);
                if (!tabs.isShown()) {
                    tabs.setVisibility(View.VISIBLE);
                }
                if (!pager.isShown()) {
                    pager.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    };

    /**
     * Runs once, on the first search; after that fragments is non-null and the listener searches
     * the existing fragments instead.
     */
    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(SelfOrderListFragment.newInstance(1, searchKeyword,false));
        fragments.add(SelfOrderListFragment.newInstance(2,searchKeyword, false));
        fragments.add(SelfOrderListFragment.newInstance(3, searchKeyword,false));

        adapter = new FragmPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // With only three pages, a limit of 6 keeps every page attached rather than destroying
        // ones that scroll off screen.
        pager.setOffscreenPageLimit(6);

        // The tab strip is linked only after the pager has its adapter, and the style is applied
        // last.
        tabs.setViewPager(pager);
        tabs.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.ds54));
        PagerSlidingTabStripHelper.applyDefaultStyle(SelfOrderListSearchActivity.this, tabs);
    }
}
