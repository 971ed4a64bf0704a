package com.raldedor.jiebao.modules.main.tab.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.api.ui.dialog.APPDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.bean.entity.AccountV2;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.carorder.CarOrderListActivity;
import com.raldedor.jiebao.modules.commission.CommissionListActivity;
import com.raldedor.jiebao.modules.give_order.GiveOrderListActivity;
import com.raldedor.jiebao.modules.imgpre.ImagePreActivity;
import com.raldedor.jiebao.modules.income.IncomeMonthActivity;
import com.raldedor.jiebao.modules.life_order.LifeOrderListActivity;
import com.raldedor.jiebao.modules.main.MainTabFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.index.item.icon.LinearLayoutPagerManager;
import com.raldedor.jiebao.modules.main.tab.index.item.icon.PagingScrollHelper;
import com.raldedor.jiebao.modules.main.tab.mine.collect.CollectListActivity;
import com.raldedor.jiebao.modules.main.tab.mine.feedback.UserFeedBackActivity;
import com.raldedor.jiebao.modules.main.tab.mine.register.UserRegisterActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.message.MessageHomeActivity;
import com.raldedor.jiebao.modules.self_order.SelfOrderListActivity;
import com.raldedor.jiebao.modules.seting.SetingActivity;
import com.raldedor.jiebao.modules.settlement.InSettlementActivity;
import com.raldedor.jiebao.modules.withdraw.WithdrawActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.MyScrollView;

public class MineV2Fragment extends ZJBaseFragment implements MainContract.View {

    /**
     * 257 is also the result code that onActivityResult expects back from the withdraw page.
     */
    public static final int REQUEST_CODE_WITHDRAW = 257;
    public static final int REQUEST_CODE_MESSAGE = 256;
    public static final int REQUEST_CODE_USER_INFO = 258;
    public static final String EXTRA_MESSAGE_NUM = "message_num";
    public MyNavAdapter navAdapter;

    @BindView(R.id.fragment_main_mine_portrait_iv)
    public SimpleDraweeView mPortraitIv;
    @BindView(R.id.tv_name)
    public TextView mNameTv;
    @BindView(R.id.fragment_main_mine_now_month_money_tv)
    public TextView mMonthMoneyTv;
    @BindView(R.id.fragment_main_mine_count_money_tv)
    public TextView mCountMoneyTv;
    @BindView(R.id.fragment_main_mine_balance_tv)
    public TextView mBalanceTv;
    @BindView(R.id.fragment_main_mine_sv)
    public MyScrollView mScrollView;

    @BindView(R.id.commission_rl)
    public RelativeLayout mCommissionRl;
    @BindView(R.id.commission_rl_un)
    public RelativeLayout commission_rl_un;

    @BindView(R.id.fragment_mine_title_msg_iv)
    public ImageView mTitleMesIv;
    @BindView(R.id.scroll_title_tv)
    public TextView scrollTitltTv;
    @BindView(R.id.tvUnreadCount)
    public TextView tvUnreadCount;
    @BindView(2131297928)
    public RecyclerView rvList;
    /**
     * 滑动范围
     */
    public int scrollRange;
    /**
     * Stays 0 until measureTitleHeight has run.
     */
    public int titleHeight;
    public BroadcastReceiver receiver;

    @BindView(R.id.sdv_image)
    public SimpleDraweeView sdv_image;
    @BindView(R.id.tv_good_at)
    public TextView tv_good_at;
    @BindView(R.id.tv_name_1)
    public TextView tv_name_1;
    @BindView(R.id.tv_rank)
    public TextView tv_rank;
    @BindView(R.id.tv_work_no)
    public TextView tv_work_no;
    @BindView(R.id.tv_mobile)
    public TextView tv_mobile;
    @BindView(R.id.tv_employee_fixed_year)
    public TextView tv_employee_fixed_year;
    @BindView(R.id.tv_service_year)
    public TextView tv_service_year;
    @BindView(R.id.tv_auth_status)
    public TextView tv_auth_status;

    public MainContract.AbstractPresenter mPresenter;
    public PagingScrollHelper pagingScrollHelper = new PagingScrollHelper();

    @OnClick({R.id.fragment_main_mine_portrait_iv, R.id.fragment_main_mine_bonus_order_tv, R.id.fragment_main_mine_car_order_tv, R.id.fragment_main_mine_age_order_tv, R.id.fragment_main_mine_collect_tv, R.id.fragment_main_mine_feed_back_tv, R.id.fragment_main_mine_give_order_tv, R.id.fragment_main_mine_one_self_order_tv, R.id.fragment_main_mine_share_application_tv, R.id.iv_customer_service, R.id.iv_qr_code,R.id.sdvMessageTip,R.id.ll_shouru,R.id.ll_xuqi,R.id.ll_yeji,R.id.ll_kehe,R.id.commission_rl,R.id.commission_rl_un})
    public void onClick(View v) {
        // Quick repeat taps are dropped so a target page is not opened twice.
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // Every action in this handler needs a logged-in user. Without one, it goes to login and
        // opens nothing.
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(true);
            return;
        }
        switch (v.getId()) {
            case R.id.sdvMessageTip:
                MessageHomeActivity.start(getActivity(), REQUEST_CODE_MESSAGE);
                AppMobclickAgent.onEvent(getActivity(), "MineMessage_click");
                break;
            case R.id.ll_shouru://查看收入
                // The H5 pages are opened with an empty title and identified by the user's mid.
                // The performance and assessment pages also pass work_no.
                H5Activity.start(getActivity(), "", NetworkConfig.getH5Shouru(AccountManager.getInstance().getUser().mid));
                break;
            case R.id.ll_yeji://曾业绩
                H5Activity.start(getActivity(), "", NetworkConfig.getH5Yeji(AccountManager.getInstance().getUser().mid,AccountManager.getInstance().getUser().work_no));
                break;
            case R.id.ll_xuqi://续期
                H5Activity.start(getActivity(), "", NetworkConfig.getH5Xuqi(AccountManager.getInstance().getUser().mid));
                break;
            case R.id.ll_kehe://考核
                H5Activity.start(getActivity(), "", NetworkConfig.getH5Kaohe(AccountManager.getInstance().getUser().mid,AccountManager.getInstance().getUser().work_no));
                break;
            case R.id.iv_qr_code://查看二维码
                ImagePreActivity.launch(getContext(),AccountManager.getInstance().getUser().qr_code,0);
                break;
            case R.id.iv_customer_service://拨打客服电话
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(true);
                    return;
                }
                if(!TextUtils.isEmpty(AccountManager.getInstance().getUser().service_tel)){
                    dialPhone(AccountManager.getInstance().getUser().service_tel);
                }
                break;
            case R.id.commission_rl:
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(false);
                    return;
                }
                H5Activity.start(getContext(), "", NetworkConfig.getH5EditProfile(AccountManager.getInstance().getUser().mid));
                break;
            case R.id.commission_rl_un:
            case R.id.fragment_main_mine_portrait_iv://个人信息
                if (!AccountManager.getInstance().isLoggedIn()) {
                    AccountManager.getInstance().openLogin(false);
                    return;
                }
                String url = NetworkConfig.getH5EditProfile(AccountManager.getInstance().getUser().mid);
                H5Activity.start(getContext(),"",url);
                break;
            case R.id.fragment_main_mine_apply_iv://申请
                ((MainTabFragmentActivity) getActivity()).showApplyDialog(getContext());
                break;
            case R.id.fragment_main_mine_bonus_order_tv://经纪人提成表单
                // user_type 2 and 3 are not allowed into this list and get a notice dialog
                // instead. Every other type opens it.
                if (AccountManager.getInstance().getUser().user_type == 2) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_neiqin_jurisdiction, R.string.confirm, true,
                            1, null);
                } else if (AccountManager.getInstance().getUser().user_type == 3) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true,
                            1, null);
                } else {
                    CommissionListActivity.launch(getActivity());
                }
                break;
            case R.id.fragment_main_mine_car_order_tv://车险表单
                CarOrderListActivity.start(getContext());
                break;
            case R.id.fragment_main_mine_collect_tv://收藏
                CollectListActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineStore_click");
                break;
            case R.id.fragment_main_mine_feed_back_tv://反馈
                UserFeedBackActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineFeedback_click");
                break;
            case R.id.fragment_main_mine_age_order_tv://网点下单
                // The click event is recorded for every user type, including those that only see
                // the notice dialog.
                if (AccountManager.getInstance().getUser().user_type == 2) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_neiqin_jurisdiction, R.string.confirm, true,
                            2, null);
                } else if (AccountManager.getInstance().getUser().user_type == 3) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true,
                            2, null);
                } else {
                    LifeOrderListActivity.start(getActivity());
                }
                AppMobclickAgent.onEvent(getActivity(), "MineBrokOrder_click");
                break;
            case R.id.fragment_main_mine_one_self_order_tv://网点佣金
                SelfOrderListActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineNetOrder_click");
                break;
            case R.id.fragment_main_mine_give_order_tv://保险赠送
                GiveOrderListActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineFreeOrder_click");
                break;
            case R.id.fragment_main_mine_share_application_tv://全员推广
                UserRegisterActivity.start(getActivity());
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.activity_mine_setting})
    public void onClickSetting() {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        SetingActivity.start(getActivity());
        AppMobclickAgent.onEvent(getActivity(), "MineSetting_click");
    }

    @OnClick(R.id.fragment_main_mine_balance_rl)
    public void onClickBalance() {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        WithdrawActivity.startForResult(getActivity(), REQUEST_CODE_WITHDRAW);
    }

    @OnClick(R.id.fragment_main_mine_count_money_rl)
    public void onClickInSettlement() {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        InSettlementActivity.launch(getContext());
    }

    @OnClick(R.id.fragment_main_mine_now_month_money_rl)
    public void onClickIncomeMonth() {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        IncomeMonthActivity.start(getContext());
    }

    @OnClick(R.id.activity_mine_like_tv)
    public void onclickZiZhi() {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        H5Activity.start(getContext(),"资质证明", NetworkConfig.getZiZhiZhengMing());
    }

    @OnClick(R.id.activity_mine_pi_lu_fu_wu)
    public void onclickPiLuFuWu() {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        H5Activity.start(getContext(),getString(R.string.chanpin_pilu_fuwu),NetworkConfig.getPiLuFuWu());
    }

    @OnClick(R.id.activity_mine_about_me)
    public void onClickAboutMe() {
        if (NoDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        H5Activity.start(getContext(),"",NetworkConfig.getAboutMeUrl());
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(getContext(), R.layout.activity_mine_v2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new MainPresenter(this);
        navAdapter = new MyNavAdapter();
        // Horizontal paging layout for the nav list. Both the adapter and this layout manager are
        // set on rvList before any data arrives.
        LinearLayoutPagerManager linearLayoutPagerManager = new LinearLayoutPagerManager(getContext(), LinearLayoutManager.HORIZONTAL, false, 4);
        rvList.setAdapter(navAdapter);
        rvList.setHorizontalScrollBarEnabled(true);
        rvList.setLayoutManager(linearLayoutPagerManager);
    }

    @Override
    public void show() {
        super.show();
        // show() can run before the view and presenter exist, so the unread count is only fetched
        // once both are ready and the user is logged in.
        if (getRootView() != null && mPresenter != null && AccountManager.getInstance().isLoggedIn()) {
            mPresenter.requestMessageInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The nav list is fetched on every resume, logged in or not. The account, income and
        // message requests happen inside initView only when logged in.
        mPresenter.requestMyNav();
        if (AccountManager.getInstance().isLoggedIn()) {
            initView();
            // A work number of "0000" is handled the same as an empty one. Only a real work number
            // shows commission_rl. Both layouts open the same profile page.
            if (TextUtils.equals(AccountManager.getInstance().getUser().work_no, "0000")) {
                mCommissionRl.setVisibility(View.GONE);
                commission_rl_un.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(AccountManager.getInstance().getUser().work_no)) { //工号为空
                mCommissionRl.setVisibility(View.GONE);
                commission_rl_un.setVisibility(View.VISIBLE);
            } else {
                mCommissionRl.setVisibility(View.VISIBLE);
                commission_rl_un.setVisibility(View.GONE);
            }
        } else {
            // When logged out, the badge is hidden and every profile field is reset, so an earlier
            // user's data does not stay on screen.
            setUnreadCount(0);
            //未登录清除显示数据
            sdv_image.setImageResource(R.drawable.ic_default_avatars);
            mCommissionRl.setVisibility(View.GONE);
            commission_rl_un.setVisibility(View.VISIBLE);
            mPortraitIv.setImageURI("");
            mNameTv.setText("未登录");
            tv_name_1.setText("未登录");
            tv_rank.setText("");
            tv_work_no.setText("");
            tv_mobile.setText("");
            tv_employee_fixed_year.setText("");
            tv_good_at.setText("");
            tv_auth_status.setText("");
            tv_service_year.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters whatever receiver registerReceivers attached. It stays null if no
        // logged-in resume ever happened.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }


    /**
     * 初始化
     */
    private void initView() {
        mPresenter.requestUserInfo(AccountManager.getInstance().getMid());
        mPresenter.requestWangXiaoIncome();
        // Outlet info is requested only for user_type 1, and only after the stored user has been
        // checked for null.
        if (null != AccountManager.getInstance().getUser() && AccountManager.getInstance().getUser().user_type == 1) {
            mPresenter.requestCommission();
        }
        if (AccountManager.getInstance().isLoggedIn()) {
            mPresenter.requestMessageInfo();
        }

        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldx, int oldy) {
                // Scroll progress as a fraction of the scrollable height. With scrollRange 400,
                // titleHeight 100 and y 150, fraction is 150 / 300 = 0.5, so the black icon shows
                // and the title is at half opacity. This is float division, so a zero denominator
                // gives Infinity or NaN rather than throwing.
                float fraction = (float) y / (scrollRange - MineV2Fragment.this.titleHeight);
                // The icon switches from white to black once the view has scrolled halfway through
                // the range, so it stays visible against the content behind it.
                if (fraction >= 0.5) {
                    mTitleMesIv.setImageResource(R.drawable.icon_notice_nav_black);
                } else {
                    mTitleMesIv.setImageResource(R.drawable.icon_notice_nav_white);
                }
                scrollTitltTv.setAlpha(fraction);
            }
        });

        registerReceivers();
        measureTitleHeight();
    }

    private void registerReceivers() {
        // The receiver is created once and reused on every logged-in resume. In onDestroy,
        // LocalBroadcastManager removes all registrations of that one instance.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    switch (action) {
                        case "com.raldedor.jiebao.user_message_show":
                            if (intent.hasExtra(MineV2Fragment.EXTRA_MESSAGE_NUM)) {
                                Integer.valueOf(intent.getStringExtra(MineV2Fragment.EXTRA_MESSAGE_NUM));
                            }
                            break;
                        case "com.raldedor.jiebao.user_updata_message":
                            mPresenter.requestUserInfo(AccountManager.getInstance().getUser().mid);
                            break;
                        case "withdraw_change_receiver":
                            mPresenter.requestWangXiaoIncome();
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldedor.jiebao.user_updata_message");
        filter.addAction("com.raldedor.jiebao.user_message_show");
        filter.addAction("withdraw_change_receiver");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    public void setUnreadCount(int unreadCount) {
        // Views are bound only after the content view is created, so calls that arrive before then
        // are ignored.
        if (tvUnreadCount == null) {
            return;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            tvUnreadCount.setVisibility(View.INVISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.VISIBLE);
            tvUnreadCount.setText(unreadCount + "");
            // Badge sizes: 1 to 9 uses the small 16dp dot, 10 to 99 uses the 22dp background, and
            // above 99 the wider badge shows "•••" instead of the number. For example, 5 shows
            // "5", 42 shows "42" and 150 shows "•••".
            if (unreadCount > 9) {
                tvUnreadCount.setBackgroundResource(R.drawable.index_message_point_more);
                ViewGroup.LayoutParams params = tvUnreadCount.getLayoutParams();
                if (params != null) {
                    params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, tvUnreadCount.getContext().getResources().getDisplayMetrics());
                }
                if (unreadCount > 99) {
                    tvUnreadCount.setText("•••");
                }
                tvUnreadCount.setLayoutParams(params);
            } else {
                tvUnreadCount.setBackgroundResource(R.drawable.index_message_point);
                ViewGroup.LayoutParams params = tvUnreadCount.getLayoutParams();
                if (params != null) {
                    params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, tvUnreadCount.getContext().getResources().getDisplayMetrics());
                }
                tvUnreadCount.setLayoutParams(params);
            }
            // This runs after the text and size are set. A count of 0 or less hides the badge even
            // for a logged-in user, and it keeps its space because it is INVISIBLE, not GONE.
            if (unreadCount > 0) {
                tvUnreadCount.setVisibility(View.VISIBLE);
            } else {
                tvUnreadCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void dialPhone(String phone) {
        Intent dialPhoneIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The cast requires this fragment to be hosted by an Activity.
        dialPhoneIntent.setData(Uri.parse("tel:" + phone));
        ((Activity) getContext()).startActivity(dialPhoneIntent);
    }

    public void measureTitleHeight() {
        // The title is measured 300 ms later because its measured height is still 0 before layout.
        // Until this runs, titleHeight is 0 and the fraction above uses the whole scrollRange.
        scrollTitltTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may already be unbound when the delayed task runs, so it only writes
                // titleHeight while the view still exists.
                if (scrollTitltTv != null) {
                    titleHeight = scrollTitltTv.getMeasuredHeight();
                }
            }
        }, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results can arrive before onViewCreated has created the presenter.
        if (null == mPresenter) {
            return;
        }
        // Withdraw only counts when the result code also equals 257, not RESULT_OK. The two
        // request codes above are matched this way.
        if (requestCode == REQUEST_CODE_WITHDRAW && resultCode == REQUEST_CODE_WITHDRAW) {
            mPresenter.requestUserInfo(AccountManager.getInstance().getUser().mid);
        } else if (requestCode == REQUEST_CODE_USER_INFO) {
            mPresenter.requestUserInfo(AccountManager.getInstance().getUser().mid);
        } else if (requestCode == REQUEST_CODE_MESSAGE) {
            mPresenter.requestMessageInfo();
        }
    }


    @Override
    public void showUserInfo(Account data) {
        if (!TextUtils.isEmpty(data.data.avatar)) {
            mPortraitIv.setImageURI( data.data.avatar);
            sdv_image.setImageURI(data.data.avatar);
        }
        Account.Data data1 = data.data;
        if (data1 != null) {
            // The fetched user is stored before work_no is read below, so the check uses the new
            // account and not the one from before.
            AccountManager.getInstance().saveUser(data1);
        }
        tv_service_year.setText(data1.service_year + "年");
        // Concatenating with "" turns a null field into the text "null".
        mNameTv.setText(data1.member_name + "");
        if (TextUtils.isEmpty(AccountManager.getInstance().getUser().work_no)) {
            tv_name_1.setText(data1.nick_name);
        } else {
            tv_name_1.setText(data1.member_name + "（内勤）");
        }
        tv_rank.setText(data1.member_position + "");
        tv_work_no.setText(data1.work_no + "");
        tv_mobile.setText(data1.mobile + "");
        tv_employee_fixed_year.setText(data1.employee_fixed_year + "年");
        tv_good_at.setText(data1.good_at + "");
        tv_auth_status.setText(data1.personal_light + "");
        int userType = data.data.user_type;
    }

    @Override
    public void showUserInfoV2(AccountV2 data) {
        if (!TextUtils.isEmpty(data.data.getAvatar())) {
            mPortraitIv.setImageURI( data.data.getAvatar());
            sdv_image.setImageURI(data.data.getAvatar());
        }
        AccountV2.Data data1 = data.data;
        if (data1 == null) {
            return;
        }
        tv_service_year.setText(data1.getService_year() + "年");
        mNameTv.setText(data1.getName() + "");
        // This reads work_no from the stored user, which this method does not update. The label
        // follows whatever account was stored last.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUser().work_no)) {
            tv_name_1.setText(data1.getNick_name());
        } else {
            tv_name_1.setText(data1.getName() + "（内勤）");
        }
        tv_rank.setText(data1.getRank() + "");
        tv_work_no.setText(data1.getWork_no() + "");
        tv_mobile.setText(data1.getMobile() + "");
        tv_employee_fixed_year.setText(data1.getEmployee_fixed_year() +  "年");
        tv_good_at.setText(data1.getGood_at() + "");
        tv_auth_status.setText(data1.getAuth_status() + "");
    }

    @Override
    public void showWangXiaoIncome(MineResult.Data data) {
        // Each empty field keeps its previous text instead of being blanked.
        if (!TextUtils.isEmpty(data.month_income)) {
            mMonthMoneyTv.setText(data.month_income);
        }
        if (!TextUtils.isEmpty(data.settlement)) {
            mCountMoneyTv.setText(data.settlement);
        }
        if (!TextUtils.isEmpty(data.balance)) {
            mBalanceTv.setText(data.balance);
        }
    }

    @Override
    public void showCommission(MineResult.Data data) {

    }

    @Override
    public void showMyNav(MyNavResult.Data data) {
        if (navAdapter != null) {
            navAdapter.clearDataOnly();
            if (null != data && null != data.list) {
                navAdapter.setData(data.list);
            } else {
                navAdapter.clearData();
            }
        }
    }

    @Override
    public void showMessageInfo(MineResult.Data data) {
        // An empty unread_num leaves the badge as it was. A non-empty value must parse as an
        // integer, or Integer.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(data.unread_num)) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_MESSAGE_NUM, data.unread_num);
            intent.setAction("com.raldedor.jiebao.user_message_show");
            setUnreadCount(Integer.valueOf(data.unread_num));
        }
    }

    private void setDecimalSizeText(TextView tv, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Only the part after the first "." gets the fontsize32 size. For "12.50", "50" is
        // resized. With no ".", indexOf gives -1, so the span starts at 0 and covers the whole
        // text. The text must not be empty, because a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span is
        // rejected.
        spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.fontsize32), false), text.indexOf(".") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }
}
