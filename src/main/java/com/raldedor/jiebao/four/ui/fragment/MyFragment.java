/*
 * Builds the profile tab of the home screen from a MainPresenter created in initData. Each time
 * the fragment resumes, it asks for the nav grid. For a signed-in user it paints the cached
 * account at once, then requests fresh user info, income figures and the unread count; a guest
 * gets blank fields. The presenter answers through the show methods, which fill the views and
 * store fresh user data in AccountManager. Taps open the matching screen after a sign-in check,
 * and three screens are started for a result so that their return refetches just the part they may
 * have changed.
 */
package com.raldedor.jiebao.four.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.bean.entity.AccountV2;
import com.raldedor.jiebao.four.app.TitleBarFragment;
import com.raldedor.jiebao.four.ui.activity.CallingCardActivity;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.carorder.CarOrderListActivity;
import com.raldedor.jiebao.modules.commission.CommissionListActivity;
import com.raldedor.jiebao.modules.give_order.GiveOrderListActivity;
import com.raldedor.jiebao.modules.income.IncomeMonthActivity;
import com.raldedor.jiebao.modules.life_order.LifeOrderListActivity;
import com.raldedor.jiebao.modules.main.tab.mine.MainContract;
import com.raldedor.jiebao.modules.main.tab.mine.MainPresenter;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;
import com.raldedor.jiebao.modules.main.tab.mine.MyNavAdapter;
import com.raldedor.jiebao.modules.main.tab.mine.MyNavResult;
import com.raldedor.jiebao.modules.main.tab.mine.collect.CollectListActivity;
import com.raldedor.jiebao.modules.main.tab.mine.feedback.UserFeedBackActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.MyProfileActivity;
import com.raldedor.jiebao.modules.main.tab.mine.register.UserRegisterActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.message.MessageHomeActivity;
import com.raldedor.jiebao.modules.self_order.SelfOrderListActivity;
import com.raldedor.jiebao.modules.seting.SetingActivity;
import com.raldedor.jiebao.modules.settlement.InSettlementActivity;
import com.raldedor.jiebao.modules.withdraw.WithdrawActivity;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;

/**
 * 我的: the signed-in agent's card, unread messages, income figures and the entries to the wallet,
 * orders, favourites, feedback, invitation and settings; the nav grid comes from the server.
 */
public final class MyFragment extends TitleBarFragment<HomeActivity> implements MainContract.View {

    /**
     * Three distinct request codes let onActivityResult tell the message, withdraw and profile
     * screens apart.
     */
    public static final int REQUEST_CODE_MESSAGE = 256;
    public static final int REQUEST_CODE_WITHDRAW = 257;
    public static final int REQUEST_CODE_USER_INFO = 258;

    public SimpleDraweeView avatarView;
    public TextView nameView;
    public TextView rankView;
    public TextView workNoView;
    public TextView mobileView;
    public TextView tvUnreadCount;
    public TextView monthIncomeView;
    public TextView settlementView;
    public TextView balanceView;
    public RecyclerView navList;
    public MyNavAdapter navAdapter;
    public MainContract.AbstractPresenter mPresenter;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.sdv_my_avatar);
        nameView = findViewById(R.id.tv_my_name);
        rankView = findViewById(R.id.tv_my_rank);
        workNoView = findViewById(R.id.tv_my_work_no);
        mobileView = findViewById(R.id.tv_my_mobile);
        tvUnreadCount = findViewById(R.id.tvUnreadCount);
        monthIncomeView = findViewById(R.id.fragment_main_mine_now_month_money_tv);
        settlementView = findViewById(R.id.fragment_main_mine_count_money_tv);
        balanceView = findViewById(R.id.fragment_main_mine_balance_tv);
        navList = findViewById(R.id.rv_my_nav);
        navAdapter = new MyNavAdapter();
        // Four nav entries per row.
        navList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        navList.setAdapter(navAdapter);
        // Every view listed here goes to onClick, which picks the screen by view id.
        setOnClickListener(findViewById(R.id.rl_my_userinfo), findViewById(R.id.iv_message),
                findViewById(R.id.fragment_main_mine_now_month_money_rl), findViewById(R.id.fragment_main_mine_count_money_rl),
                findViewById(R.id.fragment_main_mine_balance_rl), findViewById(R.id.fragment_main_mine_bonus_order_tv),
                findViewById(R.id.fragment_main_mine_car_order_tv), findViewById(R.id.fragment_main_mine_age_order_tv),
                findViewById(R.id.fragment_main_mine_one_self_order_tv), findViewById(R.id.fragment_main_mine_give_order_tv),
                findViewById(R.id.tv_my_calling_card), findViewById(R.id.fragment_main_mine_collect_tv),
                findViewById(R.id.fragment_main_mine_feed_back_tv), findViewById(R.id.fragment_main_mine_share_application_tv),
                findViewById(R.id.iv_customer_service), findViewById(R.id.activity_mine_setting));
    }

    @Override
    public void initData() {
        mPresenter = new MainPresenter(this);
    }

    @Override
    public void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        // The nav grid is requested even for guests.
        mPresenter.requestMyNav();
        if (AccountManager.getInstance().isLoggedIn()) {
            // The cached account fills the card at once, and requestUserInfo replaces it when the
            // server answers.
            showUser(AccountManager.getInstance().getUser());
            mPresenter.requestUserInfo(AccountManager.getInstance().getMid());
            mPresenter.requestWangXiaoIncome();
            mPresenter.requestMessageInfo();
        } else {
            // Clearing every field means that signing out between visits leaves none of an earlier
            // user's data on the card.
            avatarView.setImageURI("");
            nameView.setText("未登录");
            rankView.setText("");
            workNoView.setText("");
            mobileView.setText("");
            monthIncomeView.setText("");
            settlementView.setText("");
            balanceView.setText("");
            // Zero hides the unread badge.
            setUnreadCount(0);
        }
    }

    @Override
    public void onClick(View v) {
        // A second tap soon after the first is dropped, so each screen opens only once.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // Settings is the one entry open to guests; every other tap needs a signed-in user.
        if (v.getId() == R.id.activity_mine_setting) {
            SetingActivity.start(getContext());
            return;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(true);
            return;
        }
        // Read here only for the customer service number.
        Account.Data user = AccountManager.getInstance().getUser();
        int id = v.getId();
        if (id == R.id.rl_my_userinfo) {
            MyProfileActivity.startForResult(getActivity(), REQUEST_CODE_USER_INFO);
        } else if (id == R.id.iv_message) {
            MessageHomeActivity.start(getActivity(), REQUEST_CODE_MESSAGE);
        } else if (id == R.id.fragment_main_mine_now_month_money_rl) {
            IncomeMonthActivity.start(getContext());
        } else if (id == R.id.fragment_main_mine_count_money_rl) {
            InSettlementActivity.launch(getContext());
        } else if (id == R.id.fragment_main_mine_balance_rl) {
            WithdrawActivity.startForResult(getActivity(), REQUEST_CODE_WITHDRAW);
        } else if (id == R.id.fragment_main_mine_bonus_order_tv) {
            CommissionListActivity.launch(getContext());
        } else if (id == R.id.fragment_main_mine_car_order_tv) {
            CarOrderListActivity.start(getContext());
        } else if (id == R.id.fragment_main_mine_age_order_tv) {
            LifeOrderListActivity.start(getContext());
        } else if (id == R.id.fragment_main_mine_one_self_order_tv) {
            SelfOrderListActivity.start(getContext());
        } else if (id == R.id.fragment_main_mine_give_order_tv) {
            GiveOrderListActivity.start(getContext());
        } else if (id == R.id.tv_my_calling_card) {
            // Opened with an explicit intent, while the other screens use their own start helpers.
            startActivity(new Intent(getContext(), CallingCardActivity.class));
        } else if (id == R.id.fragment_main_mine_collect_tv) {
            CollectListActivity.start(getContext());
        } else if (id == R.id.fragment_main_mine_feed_back_tv) {
            UserFeedBackActivity.start(getContext());
        } else if (id == R.id.fragment_main_mine_share_application_tv) {
            UserRegisterActivity.start(getContext());
        } else if (id == R.id.iv_customer_service && !TextUtils.isEmpty(user.service_tel)) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + user.service_tel)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored before the presenter exists or after sign-out.
        if (mPresenter == null || !AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        if (requestCode == REQUEST_CODE_MESSAGE) {
            // For example, coming back from the message screen refetches only the unread count,
            // since messages may have been read there.
            mPresenter.requestMessageInfo();
        } else if (requestCode == REQUEST_CODE_WITHDRAW) {
            // The withdraw screen may change the balance, so the income figures are refetched.
            mPresenter.requestWangXiaoIncome();
        } else if (requestCode == REQUEST_CODE_USER_INFO) {
            // Profile edits are picked up by refetching the user info for the current member id.
            mPresenter.requestUserInfo(AccountManager.getInstance().getMid());
        }
    }

    private void showUser(Account.Data user) {
        // A null user leaves the card as it is.
        if (user == null) {
            return;
        }
        avatarView.setImageURI(user.avatar);
        // Falls back to the nickname when no member name is set.
        nameView.setText(TextUtils.isEmpty(user.member_name) ? user.nick_name : user.member_name);
        rankView.setText(user.member_position);
        workNoView.setText(user.work_no);
        mobileView.setText(user.mobile);
    }

    public void setUnreadCount(int unreadCount) {
        // Counts above 99 show as dots, so 120 gives "•••" and 7 gives "7"; zero or less hides the
        // badge but keeps its space, as INVISIBLE does.
        tvUnreadCount.setText(unreadCount > 99 ? "•••" : unreadCount + "");
        tvUnreadCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showUserInfo(Account userInfo) {
        if (userInfo != null && userInfo.data != null) {
            // Saving first keeps the cached copy current, so the next resume paints fresh data
            // before its own request returns.
            AccountManager.getInstance().saveUser(userInfo.data);
            showUser(userInfo.data);
        }
    }

    /**
     * The V2 user info is not used on this screen.
     */
    @Override
    public void showUserInfoV2(AccountV2 userInfo) {
    }

    @Override
    public void showWangXiaoIncome(MineResult.Data data) {
        if (data == null) {
            return;
        }
        // The figures are shown as the server formats them, with no parsing.
        monthIncomeView.setText(data.month_income);
        settlementView.setText(data.settlement);
        balanceView.setText(data.balance);
    }

    @Override
    public void showMyNav(MyNavResult.Data data) {
        // A missing list empties the grid rather than leaving old entries in it.
        if (data != null && data.list != null) {
            navAdapter.setData(data.list);
        } else {
            navAdapter.clearData();
        }
    }

    /**
     * Commission figures are not shown on this screen.
     */
    @Override
    public void showCommission(MineResult.Data data) {
    }

    @Override
    public void showMessageInfo(MineResult.Data data) {
        // An empty count leaves the badge as it was; the value must be a decimal integer, since
        // Integer.parseInt throws NumberFormatException otherwise.
        if (data != null && !TextUtils.isEmpty(data.unread_num)) {
            setUnreadCount(Integer.parseInt(data.unread_num));
        }
    }

    // The ZJBaseView calls of the presenter; the screen shows no page states of its own.

    @Override
    public View getRootView() {
        // The fragment's own root view serves as the contract's root.
        return getView();
    }

    @Override
    public ZJBaseFragmentActivity getZJBaseFragmentActivity() {
        return null;
    }

    @Override
    public String getViewID() {
        // The class name serves as the view's id.
        return getClass().getName();
    }

    @Override
    public Context getContext() {
        // The hosting activity, which is null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void showLoadingDialog() {
        showDialog();
    }

    @Override
    public void closeLoadingDialog() {
        hideDialog();
    }

    @Override
    public void showModalLoadingDialog() {
        // The modal and the plain loading calls both map to the same dialog.
        showDialog();
    }

    @Override
    public void closeModalLoadingDialog() {
        hideDialog();
    }

    @Override
    public void showWarningToast(int errorCode, String errorMessage) {
        // An error without a message shows nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            toast(errorMessage);
        }
    }

    /**
     * There is no custom no-data view, and the page-state calls below are left empty.
     */
    @Override
    public View onNoDataPageView() {
        return null;
    }

    @Override
    public void openNoDataPage() {
    }

    @Override
    public void openDataErrorPage(String message) {
    }

    @Override
    public void openNoNetworkErrorPage(String message) {
    }

    @Override
    public void openNetworkErrorPage(String message) {
    }

    @Override
    public void openInitialPage() {
    }

    @Override
    public void openBusinessPage() {
    }

    @Override
    public void startNavigationBarLoading() {
    }

    @Override
    public void stopNavigationBarLoading() {
    }

    @Override
    public void stopPullRefresh() {
    }

    @Override
    public boolean isDestroy() {
        // Reports the view as gone once the fragment has lost its activity or been detached.
        return getActivity() == null || isDetached();
    }
}
