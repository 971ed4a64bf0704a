/*
 * Main screen with five bottom tabs shown through a FragmentTabHost. onCreate inflates the layout,
 * and initViews clears leftover fragments, builds the tabs in TAB_ order and selects currentTab.
 * currentTab is set by onInitData, onNewIntent and onPageSelected, and saved in
 * onSaveInstanceData. While registered between onCreate and onDestroy, the activity receives
 * SwitchTab events on the main thread and switches tabs. A back press shows a toast; a second
 * press within two seconds moves the task to the background instead of finishing it. A dialog
 * built once on first use leads to BrokerApplyActivity.
 */
package com.raldedor.jiebao.modules.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.baseui.tab.FragmentTabHost;
import com.elrinex.baseui.tab.FragmentTabIndicator;
import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.db.DBManager;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.business.BusinessTabFragment;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewV2TabFragment;
import com.raldedor.jiebao.modules.main.tab.mine.MineV2Fragment;
import com.raldedor.jiebao.modules.main.tab.mine.apply.BrokerApplyActivity;
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabFragment;
import com.raldedor.jiebao.modules.main.tab.study.StudyTabFragment;
import com.raldedor.jiebao.utils.AppMobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class MainTabFragmentActivity extends ZJBaseFragmentActivity implements ViewPager.OnPageChangeListener {

    public interface OnSwitchTabListener {
        void onSwitchTab(int type);
    }

    /**
     * Event object posted through EventBus to switch tabs; index is one of the TAB_ constants.
     */
    public static class SwitchTab implements NoProguard {
        public int index;

        public SwitchTab(int index) {
            this.index = index;
        }
    }

    /**
     * These values are both the tab types passed to addTab and the pager positions that
     * onPageSelected compares against, so they must follow the order of the addTab calls.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_BUSINESS = 1;
    public static final int TAB_SERVICES = 2;
    public static final int TAB_STUDY = 3;
    public static final int TAB_MINE = 4;

    public static final String EXTRA_INIT_ITEM_TYPE = "INIT_ITEM_TYPE";

    public static final long BACK_EXIT_INTERVAL_MS = 2000L;

    /**
     * Starts at 0 so the first back press always shows the toast.
     */
    public long lastBackPressTime = 0;

    public FragmentTabHost tabHost;
    public LinearLayout llCenterIcon;
    public SimpleDraweeView sdCenterIcon;
    public TextView tvCenterName;
    public RelativeLayout rl_top;
    public IndexNewV2TabFragment indexFragment;
    public ServicesTabFragment servicesFragment;

    /**
     * A negative value selects no tab and clears the centre icon instead.
     */
    public int currentTab = TAB_HOME;

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        // Stored under the same key that start and onInitData use, so a recreated activity reopens
        // on the tab that was showing.
        outState.putInt(EXTRA_INIT_ITEM_TYPE, currentTab);
    }


    private void setCenterIconSelected(boolean selected) {
        sdCenterIcon.setSelected(selected);
        tvCenterName.setSelected(selected);
    }


    private void initViews() {
        // Removes any fragments the FragmentManager still holds before fresh tab fragments are
        // created below.
        removeAllFragments();

        llCenterIcon = (LinearLayout) findViewById(R.id.llCenterIcon);
        sdCenterIcon = (SimpleDraweeView) findViewById(R.id.sdCenterIcon);
        tvCenterName = (TextView) findViewById(R.id.tvCenterName);
        tvCenterName.setText(R.string.get_customer);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        tabHost = (FragmentTabHost) findViewById(R.id.tbTabHost);
        tabHost.reset();
        tabHost.setup(getSupportFragmentManager());
        tabHost.setShouldDrawIndicatorLine(false);//是否绘制分割线
        tabHost.setTabWidgetViewHeight(getResources().getDimensionPixelSize(R.dimen.ds100));//tab栏的高度
        tabHost.setTabWidgetBackgroundRes(R.color.color_white);//tab栏的背景
        tabHost.setOnPageChangeListener(this);

        indexFragment = new IndexNewV2TabFragment();
        servicesFragment = new ServicesTabFragment();
        // The home and services fragments are kept in fields because taps on rl_top call
        // scrollToTop on them.
        addTab(indexFragment, TAB_HOME, R.string.main_tab_btn_first, R.drawable.selector_main_tab_btn_first);
        addTab(new BusinessTabFragment(), TAB_BUSINESS, R.string.main_tab_btn_second, R.drawable.selector_main_tab_btn_work);
        addTab(servicesFragment, TAB_SERVICES, R.string.huo_ke, R.drawable.selector_main_tab_btn_services);
        addTab(new StudyTabFragment(), TAB_STUDY, R.string.main_tab_btn_three, R.drawable.selector_main_tab_btn_three);
        addTab(new MineV2Fragment(), TAB_MINE, R.string.main_tab_btn_five, R.drawable.selector_main_tab_btn_fourth);
        tabHost.addViewPager(1);
        tabHost.setCanScroll(false);
        // currentTab may already hold a value from onInitData; a negative one leaves no tab
        // selected.
        if (currentTab >= 0) {
            tabHost.setCurrentTab(currentTab);
        } else {
            setCenterIconSelected(false);
        }
        rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rl_top is visible only on the home and services tabs (see onPageSelected), so
                // only those two tabs react to the tap.
                if (getCurrentTab(MainTabFragmentActivity.this) == TAB_HOME) {
                    indexFragment.scrollToTop();
                } else if (getCurrentTab(MainTabFragmentActivity.this) == TAB_SERVICES) {
                    servicesFragment.scrollToTop();
                }
            }
        });
    }

    public static int getCurrentTab(MainTabFragmentActivity mainTabFragmentActivity) {
        return mainTabFragmentActivity.currentTab;
    }

    public static void start(Context context, int index) {
        Intent starter = new Intent(context, MainTabFragmentActivity.class);
        starter.putExtra(EXTRA_INIT_ITEM_TYPE, index);
        // When an instance is already in the back stack, activities above it are cleared, and
        // onNewIntent reads the same extra if that instance receives the intent.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // context must be an Activity; after the start it is cast to turn off the transition
        // animation, and an application context would make the cast throw.
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public void removeAllFragments() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            if (ft != null && fm.getFragments() != null) {
                // The size is read once; removals are only queued in the transaction, so the list
                // does not shrink during the loop.
                int size = fm.getFragments().size();
                for (int i = 0; i < size; i++) {
                    Fragment f = fm.getFragments().get(i);
                    if (f != null) {
                        ft.remove(f);
                    }
                }
                // Allowing state loss keeps the commit from throwing if the state has already been
                // saved.
                ft.commitAllowingStateLoss();
            }
        }
    }

    private void addTab(Fragment fragment, int index, int titleId, int drawableTopId) {
        FragmentTabHost.TabSpec tabSpec = new FragmentTabHost.TabSpec();
        // A negative index or null fragment adds nothing, and the new TabSpec is discarded.
        if (index < 0 || fragment == null) {
            return;
        }
        tabSpec.mType = index;
        tabSpec.content = fragment;
        FragmentTabIndicator indicator = new FragmentTabIndicator(this);
        // -1 means no title; below, -1 for drawableTopId means no top icon.
        if (titleId != -1) {
            indicator.setText(titleId);
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fontsize20));
            indicator.setTextColorResId(R.drawable.selector_indicator_text);
        }
        if (drawableTopId != -1) {
            indicator.setCompoundDrawablesTopResId(drawableTopId, getResources().getDimensionPixelSize(R.dimen.ds36));
            indicator.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.ds6));
        }
        indicator.setContentTvTopMargin(getResources().getDimensionPixelSize(R.dimen.ds4));
        tabSpec.indicator = indicator;

        tabSpec.mMode = FragmentTabHost.TabSpec.Mode.NORMAL;

        tabHost.addTab(tabSpec);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key is intercepted; every other key takes the normal path.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }

        // Example: a press at 10000 ms when the last press was at 0 shows the toast and stores
        // 10000. A press at 11500 ms is only 1500 ms later, so the task goes to the background. A
        // press at 12500 ms would show the toast again. ACTION_UP is also consumed by the return
        // below, so back never finishes the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > BACK_EXIT_INTERVAL_MS) {
                showShortToastRes(R.string.exit_app);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
        }
        return true;
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // A missing key reads as 0, which is TAB_HOME.
        currentTab = bundle.getInt(EXTRA_INIT_ITEM_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every tab fragment whatever the requestCode, so each fragment must
        // filter for its own requests.
        List<FragmentTabHost.TabSpec> tabSpecList = tabHost.getTabSpecs();
        for (FragmentTabHost.TabSpec spec : tabSpecList) {
            spec.content.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        hideNavigationBar();
        initViews();
        DBManager.getInstance().initCityData();

        // Paired with the unregister in onDestroy; without it SwitchTab events would not reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchTab switchTab) {
        tabHost.setCurrentTab(switchTab.index);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra defaults to 0, so the home tab is shown.
        currentTab = intent.getIntExtra(EXTRA_INIT_ITEM_TYPE, 0);
        // tabHost is null until initViews has run.
        if (currentTab >= 0 && tabHost != null) {
            tabHost.setCurrentTab(currentTab);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentTab on the visible page; the rl_top tap handler and onSaveInstanceData read
        // it.
        currentTab = position;
        // The centre icon and its label are highlighted only while the services tab is shown.
        if (TAB_SERVICES == currentTab) {
            setCenterIconSelected(true);
        } else {
            setCenterIconSelected(false);
        }
        if (position == TAB_HOME || position == TAB_SERVICES) {
            rl_top.setVisibility(View.VISIBLE);
        } else {
            rl_top.setVisibility(View.GONE);
        }
        // TAB_BUSINESS and any other position log no event.
        switch (position) {
            case TAB_HOME:
                AppMobclickAgent.onEvent(this.getContext(), "homeTab_click");
                break;
            case TAB_SERVICES:
                AppMobclickAgent.onEvent(this.getContext(), "productTab_click");
                break;
            case TAB_STUDY:
                AppMobclickAgent.onEvent(this.getContext(), "trainingTab_click");
                break;
            case TAB_MINE:
                AppMobclickAgent.onEvent(this.getContext(), "mineTab_click");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Built once by showApplyDialog and reused for every later call.
     */
    public Dialog dialog;

    public static Dialog getDialog(MainTabFragmentActivity mainTabFragmentActivity) {
        return mainTabFragmentActivity.dialog;
    }

    public void showApplyDialog(Context context) {
        if (dialog == null) {
            // The caller's context is stored as the button's tag because clickListener is shared;
            // the tag from the first call stays for every later showing.
            dialog = new Dialog(context, R.style.DialogTopFullScreenAnim);
            dialog.setContentView(R.layout.dialog_main_mine_apply);
            dialog.findViewById(R.id.dialog_main_mine_apply_delete_iv).setOnClickListener(clickListener);
            final Button applyBtn = (Button) dialog.findViewById(R.id.dialog_main_mine_apply_btn);
            applyBtn.setTag(context);
            applyBtn.setOnClickListener(clickListener);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   //设置高度
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * Serves both dialog views and tells them apart by view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_main_mine_apply_delete_iv:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    break;
                case R.id.dialog_main_mine_apply_btn:
                    Context context = (Context) v.getTag();
                    if(context == null) {
                        return;
                    }
                    // BrokerApplyActivity starts only if the dialog was still showing when the
                    // button was clicked.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        BrokerApplyActivity.start(context);
                    }

                    break;
                default:
                    break;
            }
        }
    };
}
