/*
 * Shows a search box above three tabbed order lists. Pressing the keyboard's search, go or done
 * key trims the typed text into mKeyword and pushes it to each of the three GiveOrderListFragment
 * pages, then hides the keyboard and makes the tabs and pager visible. The pager is built once in
 * initView with an empty keyword, so the fragments exist before any search. Later searches reuse
 * those same instances through mFragments, the same list the adapter holds. The close button
 * leaves through exitPage.
 */
package com.raldedor.jiebao.modules.give_order;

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

public class GiveOrderListSearchActivity extends ZJBaseFragmentActivity {
    @BindView(R.id.activity_life_order_list_pager)
    public ViewPager pager;
    @BindView(R.id.activity_life_order_page_title_tab)
    public PagerSlidingTabStrip tabs;
    @BindView(R.id.activity_life_order_search_layout)
    public RelativeLayout mSearchRl;
    @BindView(R.id.activity_life_order_search_et)
    public ClearEditText mInputEt;

    public FragmPagerAdapter mAdapter;

    public String TAG = "["+GiveOrderListSearchActivity.class.getSimpleName()+"]";

    public List<GiveOrderListFragment> mFragments;

    /**
     * Starts empty, so the three pages are first created with an empty keyword; it changes only
     * when a search key is pressed.
     */
    public String mKeyword = "";

    public static void start(Context context){
        context.startActivity(new Intent(context,GiveOrderListSearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_order_search);
        ButterKnife.bind(this);
        hideNavigationBar();
        initView();
    }

    private void initView() {
        mInputEt.setOnEditorActionListener(editorActionListener);
        setupPager();
        // The keyboard is raised 300 ms after setup through the field's own message queue, so the
        // search box takes input as soon as the page opens.
        mInputEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInput(GiveOrderListSearchActivity.this,mInputEt);
            }
        },300);
    }

    private void setupPager() {
        mFragments = new ArrayList<>();
        // The first argument 1, 2, 3 pairs with adapter title index 0, 1, 2, so page position
        // equals the argument minus one.
        mFragments.add(GiveOrderListFragment.newInstance(1,mKeyword,false));
        mFragments.add(GiveOrderListFragment.newInstance(2,mKeyword,false));
        mFragments.add(GiveOrderListFragment.newInstance(3,mKeyword,false));

        mAdapter = new FragmPagerAdapter(getSupportFragmentManager(), mFragments);

        pager.setAdapter(mAdapter);
        // A limit of 6 is more than the three pages, so no page is destroyed when the user
        // switches tabs.
        pager.setOffscreenPageLimit(6);
        tabs.setViewPager(pager);
        tabs.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.ds54));
        PagerSlidingTabStripHelper.applyViewPagerStyle(this,tabs, pager);
    }

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any of these three IME actions counts as submitting; any other action id skips the
            // whole block.
            if(actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                mKeyword = mInputEt.getText().toString().trim();
                // Jumps back to the first tab before reloading, so results are shown starting from
                // the first list.
                pager.setCurrentItem(0);
                // mFragments is normally set by setupPager in initView; the null branch builds the
                // pager afresh, passing the new keyword into newInstance instead of calling
                // search.
                if(mFragments == null){
                    setupPager();
                }else{
                    for(GiveOrderListFragment mFragment:mFragments){
                        mFragment.search(mKeyword);
                    }
                }
                SoftInputUtils.hideSoftInput(GiveOrderListSearchActivity.this,mInputEt);
                if(!tabs.isShown()){
                    tabs.setVisibility(View.VISIBLE);
                }
                if(!pager.isShown()){
                    pager.setVisibility(View.VISIBLE);
                }
            }
            // Returning false leaves the action unconsumed, so the framework's default handling of
            // the key still runs.
            return false;
        }
    };

    @OnClick({R.id.activity_life_order_close_tv})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.activity_life_order_close_tv:
                exitPage();
                break;
        }
    }

    /**
     * Serves the shared fragment list. The page count comes from mTitles, so the list must hold at
     * least three fragments or getItem throws IndexOutOfBoundsException.
     */
    private class FragmPagerAdapter extends FragmentPagerAdapter {

        public String[] mTitles = new String[]{"全部", "处理中", "已完成"};
        public List<GiveOrderListFragment> mFragments;

        public FragmPagerAdapter(FragmentManager fm, List<GiveOrderListFragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            //remove All fragment
            return POSITION_NONE;
        }
    }
}
