/*
 * Shows four training sections (news, classroom, materials, exams) as pages of a ViewPager under a
 * sliding tab strip, with a search icon in the navigation bar. onViewCreated finds the pager and
 * strip, and setupPager attaches the adapter, styles the strip and jumps to currentItem. The page
 * listener keeps currentItem in step with the visible page, and saveState and onRestoreArguments
 * carry it across recreation under CURRENT_ITEM_KEY. A local broadcast with action open_zixun
 * switches to the first page; the receiver is registered after the views are built and
 * unregistered in onDestroy.
 */
package com.raldedor.jiebao.modules.train;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.elrinex.utils.devices.PhoneUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.modules.train.classroom.ClassRoomFragment;
import com.raldedor.jiebao.modules.train.document.DocumentFragment;
import com.raldedor.jiebao.modules.train.examination.ExaminationFragment;
import com.raldedor.jiebao.modules.train.information.InformationFragment;
import com.raldedor.jiebao.modules.train.search.TrainSearchActivity;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.PagerSlidingTabStripHelper;

public class TrainFragment extends ZJBaseFragment {

    /**
     * Bundle key under which the selected page index is saved and restored.
     */
    public static final String CURRENT_ITEM_KEY = "currentItem";
    public View rootView;
    public String TAG = "[NewsAct]";
    public PagerSlidingTabStrip tabs;
    public ViewPager pager;
    /**
     * Read by setupPager when the pager is built and updated on every page selection, so saveState
     * writes the page last shown.
     */
    public int currentItem = 0;//当前是哪个
    /**
     * Created lazily in registerReceivers and reused if it already exists; onDestroy unregisters
     * it only when it is non-null.
     */
    public BroadcastReceiver receiver;
    /**
     * getItem fills these page fields once and returns the same instance on later calls for that
     * position.
     */
    public InformationFragment informationFragment;//资讯
    public ClassRoomFragment classRoomFragment;//课堂
    public DocumentFragment documentFragment;//资料
    public ExaminationFragment examinationFragment;//考试

    private void setupPager() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new FragmPagerAdapter(getChildFragmentManager()));
        // A limit of 6 exceeds the four pages, so all pages are kept alive together and none is
        // destroyed when swiping between them.
        pager.setOffscreenPageLimit(6);
        tabs.setViewPager(pager);
        tabs.setIndicatorWidth(getResources().getDimensionPixelOffset(R.dimen.ds26));
        PagerSlidingTabStripHelper.applyDefaultStyle(getContext(), tabs);
        tabs.setSelectedTabTextSize(getResources().getDimensionPixelOffset(R.dimen.fontsize46));//设置字体大小
        tabs.setTextColor(ContextCompat.getColor(getActivity(), R.color.c_font_a));//字体颜色
        tabs.setIndicatorLineBottomPadding(getResources().getDimensionPixelOffset(R.dimen.ds14));//设置线的底部间距
        //设置底部间距
        String manufacturer = PhoneUtils.getManufacturer();
        // The manufacturer match is a case-sensitive substring check; an empty or null value takes
        // the default padding in the else branch.
        if (!TextUtils.isEmpty(manufacturer) && (manufacturer.contains("Coolpad") || manufacturer.contains("YuLong"))) {
            tabs.setIndicatorBottomPadding(getResources().getDimensionPixelOffset(R.dimen.ds10));//酷派适配,设置底部间距
        } else {
            tabs.setIndicatorBottomPadding(getResources().getDimensionPixelOffset(R.dimen.ds26));//设置底部间距
        }
        pager.addOnPageChangeListener(mOnPageChangeListener);
        // Applies the saved page; without saved state currentItem is still 0, the first page.
        pager.setCurrentItem(currentItem);
    }

    public ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            // Keeps currentItem equal to the selected page so saveState persists it.
            currentItem = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private void registerReceivers() {
        // An existing receiver object is reused rather than replaced; a new filter is still built
        // and registered on each call.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    switch (action) {
                        case "open_zixun":
                            // Guarded because the pager field is only assigned in initViews.
                            if (pager != null) {
                                // Position 0 is the first entry of the adapter's titles and
                                // getItem's news fragment.
                                pager.setCurrentItem(0);
                            }
                            break;
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("open_zixun");
        // LocalBroadcastManager only delivers intents sent through it inside this app's process.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = InflaterService.getInstance().inflate(getZJBaseFragmentActivity(), R.layout.fragment_train, null);
        return rootView;
    }

    private class FragmPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.IconTabUnderLineProvider {
        /**
         * The array length sets the page count, and its order must match the positions used in
         * getItem and getPageIconResId.
         */
        public String[] titles = {"资讯", "课堂", "资料", "考试"};

        public FragmPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getPageIconResId(int position) {
            // Maps positions 0 to 3 to their tab icons; any other position falls back to the
            // classroom icon.
            if (position == 0) {
                return R.drawable.icon_zixun_tab;
            } else if (position == 1) {
                return R.drawable.icon_ketang_tab;
            } else if (position == 2) {
                return R.drawable.icon_ziliao_tab;
            } else if (position == 3) {
                return R.drawable.icon_kaoshi_tab;
            }
            return R.drawable.icon_ketang_tab;
        }


        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            XLog.debugObject(TAG, position);
            // Called by FragmentPagerAdapter when it needs a page's fragment; each case creates
            // its fragment only when the field is still null. A position outside 0 to 3 returns
            // null.
            switch (position) {
                case 0:
                    if (informationFragment == null) {
                        informationFragment = new InformationFragment();
                    }
                    return informationFragment;
                case 1:
                    if (classRoomFragment == null) {
                        classRoomFragment = new ClassRoomFragment();
                    }
                    return classRoomFragment;
                case 2:
                    if (documentFragment == null) {
                        documentFragment = new DocumentFragment();
                    }
                    return documentFragment;
                case 3:
                    if (examinationFragment == null) {
                        examinationFragment = new ExaminationFragment();
                    }
                    return examinationFragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position must lie between 0 and 3, or the array access throws.
            return titles[position];
        }

    }

    /**
     * Depends on rootView, which createContentView sets before onViewCreated calls this.
     */
    public void initViews() {
        pager = (ViewPager) rootView.findViewById(R.id.act_new_list_pager);
        tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.act_new_page_title_tab);
        setupPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Undoes the registration made in onViewCreated through registerReceivers.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the navigation bar with a search icon on the right and no bottom line.
        getNavigationBar().setVisibility(View.VISIBLE);
        addRightIcon(R.drawable.icon_search_nav_black);
        getNavigationBar().setBottomLineVisible(View.GONE);
        initViews();
        registerReceivers();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // Handles the search icon added in onViewCreated by opening the training search screen.
        TrainSearchActivity.start(getZJBaseFragmentActivity());

    }

    @Override
    public void onRestoreArguments(Bundle bundle) {
        super.onRestoreArguments(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a bundle with no saved index selects
        // the first page.
        currentItem = bundle.getInt(CURRENT_ITEM_KEY);
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        // Read back by onRestoreArguments under the same key.
        outState.putInt(CURRENT_ITEM_KEY, currentItem);
    }
}
