/*
 * Hosts the app's four-tab home screen: a ViewPager holding four fragments and a RecyclerView
 * navigation bar. The two are paired by position, so item i in the bar and fragment i in the pager
 * must stay in the same order. Launchers can ask for a starting tab, either as a fragment class or
 * as an index. initData and onNewIntent turn that request into a tab through getInitTab and
 * selectTab. The current page is saved in the instance state and selected again on restore.
 */
package com.raldedor.jiebao.four.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.FragmentPagerAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppActivity;
import com.raldedor.jiebao.four.app.AppFragment;
import com.raldedor.jiebao.four.ui.adapter.NavigationAdapter;
import com.raldedor.jiebao.four.ui.fragment.EcologyFragment;
import com.raldedor.jiebao.four.ui.fragment.HomeFragment;
import com.raldedor.jiebao.four.ui.fragment.MyFragment;
import com.raldedor.jiebao.four.ui.fragment.ProductFragment;

public class HomeActivity extends AppActivity implements NavigationAdapter.OnNavigationListener {

    /**
     * Bundle key under which onSaveInstanceState stores the pager's current item, read back in
     * onRestoreInstanceState.
     */
    public static final String FRAGMENT_INDEX_KEY = "fragmentIndex";
    /**
     * startWithFragment stores a fragment Class under FRAGMENT_CLASS_KEY and startWithIndex stores
     * a tab index under INIT_ITEM_TYPE_KEY; initData and onNewIntent read either.
     */
    public static final String FRAGMENT_CLASS_KEY = "fragmentClass";
    public static final String INIT_ITEM_TYPE_KEY = "INIT_ITEM_TYPE";

    public ViewPager mViewPager;
    public RecyclerView navigationView;

    public FragmentPagerAdapter pagerAdapter;
    public NavigationAdapter navigationAdapter;

    /**
     * Starting an activity from a non-Activity context such as an Application needs
     * FLAG_ACTIVITY_NEW_TASK, so the flag is only added in that case.
     */
    public static void startWithFragment(Context context, Class<? extends AppFragment<?>> firstFragment) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(FRAGMENT_CLASS_KEY, firstFragment);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same launch rule as startWithFragment; the index is checked later by selectTab, which
     * accepts only 0 to 3.
     */
    public static void startWithIndex(Context context,int firstIndex){
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(INIT_ITEM_TYPE_KEY, firstIndex);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        startWithFragment(context, HomeFragment.class);
    }

    /**
     * 当前类型Id  不需要的传 -1
     */
    public void selectTab(int tabIndex) {
        // -1 is what getInitTab returns when the intent asks for no tab, so the pager stays where
        // it is.
        if (tabIndex == -1) {
            return;
        }
        // Indexes outside 0–3 are ignored; for example 5 changes nothing. For valid indexes the
        // pager and the navigation highlight are moved together so they agree.
        if (tabIndex == 0 || tabIndex == 1 || tabIndex == 2 || tabIndex == 3) {
            mViewPager.setCurrentItem(tabIndex, false);
            navigationAdapter.setSelectedPosition(tabIndex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.vp_home_pager);
        navigationView = findViewById(R.id.rv_home_navigation);

        navigationAdapter = new NavigationAdapter(this);
        // The menu order (home, product, ecosphere, user) must match the fragment order in
        // initData, because a tapped position is used directly as the pager index.
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.main_tab_btn_first), ContextCompat.getDrawable(this, R.drawable.home_page)));
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.product), ContextCompat.getDrawable(this, R.drawable.home_product)));
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.ecosphere), ContextCompat.getDrawable(this, R.drawable.home_ecosphere)));
        navigationAdapter.addItem(new NavigationAdapter.MenuItem(getString(R.string.main_tab_btn_five), ContextCompat.getDrawable(this, R.drawable.home_userinfo)));

        navigationAdapter.setOnNavigationListener(this);
        navigationView.setAdapter(navigationAdapter);

    }

    @Override
    public void initData() {
        // Fragments are added in tab order 0 to 3, the same order as the navigation items.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        pagerAdapter.addFragment(HomeFragment.newInstance());
        pagerAdapter.addFragment(ProductFragment.newInstance());
        pagerAdapter.addFragment(EcologyFragment.newInstance());
        pagerAdapter.addFragment(MyFragment.newInstance());
        mViewPager.setAdapter(pagerAdapter);
        // getInitTab reads pagerAdapter, so it can only run after the adapter has been built
        // above.
        selectTab(getInitTab());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapters and the listener drops their references to this activity and its
        // fragments.
        mViewPager.setAdapter(null);
        navigationView.setAdapter(null);
        navigationAdapter.setOnNavigationListener(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getInitTab read the new launch's extras instead of the
        // original ones.
        setIntent(intent);
        selectTab(getInitTab());
    }

    /**
     * The tab the intent asks for: its fragment class's tab, else its tab index, else -1.
     */
    @SuppressWarnings("unchecked")
    private int getInitTab() {
        // A fragment class extra takes priority over an index; for example startWithIndex(context,
        // 2) stores no class, so this returns 2.
        Class<? extends AppFragment<?>> fragmentClass = (Class<? extends AppFragment<?>>) getSerializable(FRAGMENT_CLASS_KEY);
        return fragmentClass != null ? pagerAdapter.getFragmentIndex(fragmentClass) : getIntent().getIntExtra(INIT_ITEM_TYPE_KEY, -1);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 when the key is absent, which selects the first tab.
        selectTab(savedInstanceState.getInt(FRAGMENT_INDEX_KEY));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(FRAGMENT_INDEX_KEY, mViewPager.getCurrentItem());
    }

    @Override
    public boolean onNavigationItemSelected(int position) {
        // Returns true only for positions 0–3, telling the navigation adapter that the tap was
        // handled.
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                mViewPager.setCurrentItem(position, false);
                return true;
            default:
                break;
        }
        return false;
    }


}
