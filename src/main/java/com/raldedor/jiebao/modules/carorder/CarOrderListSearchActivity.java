/*
 * Searches car orders by keyword: each time the keyboard's Done, Search or Go key is pressed, the
 * single list page is replaced with a fresh CarOrderListFragment that carries the trimmed keyword.
 * The old fragment is removed from the fragment manager at once, and a new one goes into the
 * shared list. The adapter returns POSITION_NONE, so notifyDataSetChanged makes the pager ask for
 * the new fragment. A first page with an empty keyword is set up in initView, and the keyboard
 * opens shortly after start.
 */
package com.raldedor.jiebao.modules.carorder;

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
import com.raldedor.jiebao.view.edit.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 车险订单列表搜索界面
 */

public class CarOrderListSearchActivity extends ZJBaseFragmentActivity {

    @BindView(R.id.activity_life_order_list_pager)
    public ViewPager pager;
    @BindView(R.id.activity_life_order_page_title_tab)
    public PagerSlidingTabStrip tabs;
    @BindView(R.id.activity_life_order_search_layout)
    public RelativeLayout mSearchRl;
    @BindView(R.id.activity_life_order_search_et)
    public ClearEditText mInputEt;

    public String tag = "[CarOrderListSearchActivity]";
    public String keyword = "";
    /**
     * Holds the replace-the-page sequence. fragments and adapter must be set by initView before
     * any editor action arrives.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Only these three IME actions start a search. Others pass through with no effect.
            if (i == EditorInfo.IME_ACTION_DONE||i == EditorInfo.IME_ACTION_SEARCH||i == EditorInfo.IME_ACTION_GO
                   ) {

                // Trimmed, so "  abc " is searched as "abc" and whitespace alone becomes an empty
                // keyword.
                keyword = mInputEt.getText().toString().trim();
                pager.setCurrentItem(0);
                //每次移除添加返回实际
                getSupportFragmentManager().beginTransaction().remove(fragments.get(0)).commitNowAllowingStateLoss();
                // This is the same list object the adapter reads, so clearing it here changes what
                // getItem returns.
                fragments.clear();
                // The new fragment carries the keyword in its arguments. The old page is gone from
                // the fragment manager, so the adapter (POSITION_NONE) shows the new one instead.
                fragments.add(CarOrderListFragment.newInstance(0, keyword, false));
                adapter.notifyDataSetChanged();
                // Closes the keyboard once the query is sent, so the results are not hidden.
                SoftInputUtils.hideSoftInput(CarOrderListSearchActivity.this, mInputEt);
                if(!pager.isShown()){
                    pager.setVisibility(View.VISIBLE);
                }
            }
            // Returning false does not consume the action, so the editor's default handling still
            // runs after the search.
            return false;
        }
    };


    public List<CarOrderListFragment> fragments;
    public FragmPagerAdapter adapter;


    private void setupPager() {
        pager.setAdapter(adapter);
        // With one page, the limit of 6 never keeps more than that single page.
        pager.setOffscreenPageLimit(6);
    }

    private void initView() {
        mInputEt.setOnEditorActionListener(editorActionListener);
        fragments = new ArrayList<>();
        // The first page uses keyword "", so a list loads before anything is typed.
        fragments.add(CarOrderListFragment.newInstance(0, keyword, false));

        adapter = new CarOrderListSearchActivity.FragmPagerAdapter(getSupportFragmentManager(), fragments);
        setupPager();

        // The keyboard opens 300 ms later through the edit text's message queue, not inside
        // initView itself.
        mInputEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInput(CarOrderListSearchActivity.this, mInputEt);
            }
        }, 300);

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CarOrderListSearchActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.activity_life_order_close_tv)
    public void onClicks(View view){
        // The close text in the layout ends the page. It is wired up by the generated binding.
        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order_search);

        ButterKnife.bind(this);
        // Hides the standard title bar: this screen has its own search bar and close button in its
        // layout.
        hideNavigationBar();
        initView();
    }

    /**
     * Same single-page adapter as in CarOrderListActivity: the count comes from titles, and
     * POSITION_NONE makes notifyDataSetChanged re-ask getItem.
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
            return PagerAdapter.POSITION_NONE;
        }
    }

}
