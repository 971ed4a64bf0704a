package com.raldedor.jiebao.modules.main.tab.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.raldedor.jiebao.modules.daka.CheckWorkActivity;
import com.raldedor.jiebao.modules.give_order.GiveOrderListActivity;
import com.raldedor.jiebao.modules.income.IncomeMonthActivity;
import com.raldedor.jiebao.modules.life_order.LifeOrderListActivity;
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
import com.raldedor.jiebao.view.MyScrollView;

public class MineFragment extends ZJBaseFragment implements MainContract.View {

    public static final String MESSAGE_NUM_EXTRA = "message_num";

    public static final int REQUEST_MESSAGE = 0x100;
    public static final int REQUEST_BALANCE = 0x101;
    public static final int REQUEST_REFRESH = 0x102;

    @BindView(R.id.fragment_main_mine_sv)
    public MyScrollView mScrollView;

    @BindView(R.id.fragment_main_mine_portrait_iv)
    public SimpleDraweeView mPortraitIv;//用户头像
    @BindView(R.id.fragment_main_mine_name_tv)
    public TextView mNameTv;//用户姓名
    @BindView(R.id.fragment_main_mine_member_oositioin_iv)
    public TextView mMemberOsition;//用户级别
    @BindView(R.id.fragment_main_mine_apply_iv)
    public ImageView mApplyIv;//对勾icon
    @BindView(R.id.fragment_main_mine_introduct_tv)
    public TextView mIntroductTv;//用户简介
    @BindView(R.id.fragment_main_mine_now_month_money_tv)
    public TextView mMonthMoneyTv;//月收益
    @BindView(R.id.fragment_main_mine_count_money_tv)
    public TextView mCountMoneyTv;//待结算
    @BindView(R.id.fragment_main_mine_balance_tv)
    public TextView mBalanceTv;//账户余额
    @BindView(R.id.fragment_mine_red_msg_iv)
    public ImageView mRedMstIv;//消息红点
    @BindView(R.id.fragment_mine_red_msg_tv)
    public TextView mRedMstTv;//消息条数
    @BindView(R.id.commission_rl)
    public RelativeLayout mCommissionRl;
    @BindView(R.id.commission_tv)
    public TextView mCommissionTv;
    @BindView(R.id.fragment_main_mine_daka_tv)
    public TextView mDakaTv;

    @BindView(R.id.userMessageLayout)
    public RelativeLayout scrollMessageRl;
    @BindView(R.id.scroll_title_tv)
    public TextView scrollTitltTv;

    @BindView(R.id.fragment_mine_title_msg_iv)
    public ImageView mTitleMesIv;//title栏消息图片
    @BindView(R.id.fragment_mine_title_set_iv)
    public ImageView mTitleSetIv;//title栏设置图片
    public int messageRlHeight;
    public int titleTvHeight;

    public MainContract.AbstractPresenter mPresenter;
    public BroadcastReceiver receiver;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(getContext(), R.layout.activity_mine, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so logging in or out elsewhere shows up when the tab is revisited.
        if (AccountManager.getInstance().isLoggedIn()) {
            initData();
        } else {
            // Logged out, the header drops back to placeholder text and hides the level,
            // commission and check-in entries.
            mPortraitIv.setImageURI("");
            mNameTv.setText("未登录");
            mIntroductTv.setText("点击登录，查看更多内容");
            mMemberOsition.setVisibility(View.GONE);
            mCommissionRl.setVisibility(View.GONE);
            mDakaTv.setVisibility(View.GONE);
            scrollMessageRl.setBackgroundResource(R.drawable.pic_background_me);
        }

    }

    private void initData() {
        // A new presenter is built on every resume, replacing any earlier one.
        mPresenter = new MainPresenter(this);
        mPresenter.requestUserInfo(AccountManager.getInstance().getMid());
        mPresenter.requestWangXiaoIncome();
        // Only user_type 1 loads commission. Other types skip the request.
        if (AccountManager.getInstance().getUser() != null && AccountManager.getInstance().getUser().user_type == 1) {
            mPresenter.requestCommission();
        }
        if (AccountManager.getInstance().isLoggedIn()) {
            mPresenter.requestMessageInfo();
        }
        mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y, int oldx, int oldy) {
                // 标题栏透明度随滑动距离变化，过半后图标换成黑色
                float alpha = (float) y / (messageRlHeight - titleTvHeight);
                // Icons turn black from the halfway point, as the title bar becomes opaque enough
                // to sit over a light background.
                if (alpha >= 0.5) {
                    mTitleMesIv.setImageResource(R.drawable.icon_notice_nav_black);
                    mTitleSetIv.setImageResource(R.drawable.icon_setting_nav_black);
                } else {
                    mTitleMesIv.setImageResource(R.drawable.icon_notice_nav_white);
                    mTitleSetIv.setImageResource(R.drawable.icon_setting_nav_white);
                }
                scrollTitltTv.setAlpha(alpha);
            }
        });
        registerReceivers();
        measureViews();
        // The commission row is hidden here for every user type. showCommission only fills in its
        // text.
        mCommissionRl.setVisibility(View.GONE);
        scrollMessageRl.setBackgroundResource(R.drawable.pic_background_me);
        // The check-in entry shows for user types 1 and 2 only. A null user hides it.
        if (AccountManager.getInstance().getUser() != null
                && (AccountManager.getInstance().getUser().user_type == 1 || AccountManager.getInstance().getUser().user_type == 2)) {
            mDakaTv.setVisibility(View.VISIBLE);
        } else {
            mDakaTv.setVisibility(View.GONE);
        }
    }

    /**
     * 注册广播接收者
     */
    private void registerReceivers() {
        // One receiver instance is created and reused, so onDestroy unregisters the same object
        // that was registered here.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    switch (intent.getAction()) {
                        case "com.raldedor.jiebao.user_updata_message":
                            // Reloads the profile for the cached user's mid when another screen
                            // announces a user change.
                            mPresenter.requestUserInfo(AccountManager.getInstance().getUser().mid);
                            break;
                        case "com.raldedor.jiebao.user_message_show":
                            if (intent.hasExtra("message_num")) {
                                // The count arrives as a string extra, the unread_num text sent by
                                // showMessageInfo. A positive count shows only the dot. Zero or
                                // less hides both the dot and the count text.
                                if (Integer.valueOf(intent.getStringExtra("message_num")) > 0) {
                                    mRedMstIv.setVisibility(View.VISIBLE);
                                } else {
                                    mRedMstIv.setVisibility(View.GONE);
                                    mRedMstTv.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case "withdraw_change_receiver":
                            mPresenter.requestWangXiaoIncome();
                            break;
                    }

                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldedor.jiebao.user_updata_message");
        filter.addAction("com.raldedor.jiebao.user_message_show");
        filter.addAction("withdraw_change_receiver");
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    /**
     * Heights are read 300 ms after posting, once layout has normally measured the views. Before
     * that, getMeasuredHeight returns 0 and the scroll fraction has no real divisor.
     */
    public void measureViews() {
        scrollMessageRl.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the view has gone. A null field skips the read and
                // leaves the previous height.
                if (scrollMessageRl != null) {
                    messageRlHeight = scrollMessageRl.getMeasuredHeight();
                }
            }
        }, 300);
        scrollTitltTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollTitltTv != null) {
                    titleTvHeight = scrollTitltTv.getMeasuredHeight();
                }
            }
        }, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter exists only after a logged-in onResume has run initData. Results arriving
        // before that are ignored.
        if (mPresenter == null) {
            return;
        }
        // The withdraw screen must return REQUEST_BALANCE as its result code to trigger a refresh.
        // REQUEST_REFRESH reloads whatever the result code.
        if ((requestCode == REQUEST_BALANCE && resultCode == REQUEST_BALANCE) || requestCode == REQUEST_REFRESH) {
            mPresenter.requestUserInfo(AccountManager.getInstance().getUser().mid);
        } else if (requestCode == REQUEST_MESSAGE) {
            //获取消息红点
            mPresenter.requestMessageInfo();
        }
    }

    /**
     * 未登录时跳转登录
     */
    @OnClick({2131297032, 2131297021})
    public void onClickUser() {
        // Only acts when logged out. A logged-in tap on these views does nothing here.
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(true);
        }
    }

    /**
     * 月收益
     */
    @OnClick(2131297389)
    public void onClickIncomeMonth() {
        IncomeMonthActivity.start(getContext());
    }

    /**
     * 待结算
     */
    @OnClick(2131297388)
    public void onClickInSettlement() {
        InSettlementActivity.launch(getContext());
    }

    /**
     * 点击余额跳转提现
     */
    @OnClick(2131297372)
    public void onClickBalance() {
        WithdrawActivity.startForResult(getActivity(), REQUEST_BALANCE);
    }

    /**
     * 点击设置
     */
    @OnClick(2131297050)
    public void onClickSetting() {
        SetingActivity.start(getActivity());
        AppMobclickAgent.onEvent(getActivity(), "MineSetting_click");
    }

    /**
     * 需要登录的入口点击跳转
     */
    @OnClick({2131297029, 2131297007, 2131297028, 2131297020, 2131297016, 2131297019, 2131297030, 2131297049,
            2131297013, 2131297008, 2131296818, 2131297014})
    public void onClick(View view) {
        // Every entry in this handler needs a session. A logged-out tap opens login and opens no
        // screen.
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(true);
            return;
        }
        switch (view.getId()) {
            case R.id.commission_rl:
                // User types 2 and 3 get a one-button permission dialog instead of the list. All
                // other types open it.
                if (AccountManager.getInstance().getUser().user_type == 2) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_neiqin_jurisdiction,
                            R.string.confirm, true, 1, null);
                } else if (AccountManager.getInstance().getUser().user_type == 3) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction,
                            R.string.confirm, true, 1, null);
                } else {
                    //佣金列表
                    CommissionListActivity.launch(getActivity());
                }
                break;
            // Same type check as the commission row. The page-view event below is logged whether
            // the list or the dialog was shown.
            case R.id.fragment_main_mine_age_order_tv:
                if (AccountManager.getInstance().getUser().user_type == 2) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_neiqin_jurisdiction,
                            R.string.confirm, true, 2, null);
                } else if (AccountManager.getInstance().getUser().user_type == 3) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction,
                            R.string.confirm, true, 2, null);
                } else {
                    //生活订单
                    LifeOrderListActivity.start(getActivity());
                }
                AppMobclickAgent.onEvent(getActivity(), "MineBrokOrder_click");
                break;
            case R.id.fragment_main_mine_bonus_order_tv:
                if (AccountManager.getInstance().getUser().user_type == 2) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_neiqin_jurisdiction,
                            R.string.confirm, true, 1, null);
                } else if (AccountManager.getInstance().getUser().user_type == 3) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction,
                            R.string.confirm, true, 1, null);
                } else {
                    //佣金列表
                    CommissionListActivity.launch(getActivity());
                }
                break;
            case R.id.fragment_main_mine_car_order_tv:
                //车险订单
                CarOrderListActivity.start(getContext());
                break;
            case R.id.fragment_main_mine_collect_tv:
                //收藏
                CollectListActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineStore_click");
                break;
            case R.id.fragment_main_mine_feed_back_tv:
                //意见反馈
                UserFeedBackActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineFeedback_click");
                break;
            case R.id.fragment_main_mine_give_order_tv:
                //赠送订单
                GiveOrderListActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineFreeOrder_click");
                break;
            case R.id.fragment_main_mine_one_self_order_tv:
                //自有订单
                SelfOrderListActivity.start(getActivity());
                AppMobclickAgent.onEvent(getActivity(), "MineNetOrder_click");
                break;
            case R.id.fragment_main_mine_portrait_iv:
                //编辑个人信息
                H5Activity.start(getContext(), "",
                        NetworkConfig.getH5EditProfile(AccountManager.getInstance().getUser().mid));
                break;
            case R.id.fragment_main_mine_share_application_tv:
                //分享注册
                UserRegisterActivity.start(getActivity());
                break;
            case R.id.fragment_mine_title_msg_iv:
                //消息
                MessageHomeActivity.start(getActivity(), REQUEST_MESSAGE);
                AppMobclickAgent.onEvent(getActivity(), "MineMessage_click");
                break;
            default:
                break;
        }
    }

    /**
     * 点击我要签到跳转
     */
    @OnClick(2131297018)
    public void onClickDaka() {
        CheckWorkActivity.start(getContext());
    }

    //披露服务
    @OnClick(2131297015)
    public void onclickPiLuFuWu() {
        H5Activity.start(getContext(), getString(R.string.chanpin_pilu_fuwu), NetworkConfig.getPiLuFuWu());
    }

    //资质证明
    @OnClick(2131297033)
    public void onclickZiZhi() {
        H5Activity.start(getContext(), "资质证明", NetworkConfig.getZiZhiZhengMing());
    }

    //关于我们
    @OnClick(2131297006)
    public void onClickAboutMe() {
        H5Activity.start(getContext(), "", NetworkConfig.getAboutMeUrl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver instance created in registerReceivers.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void show() {
        super.show();
        // The message count is refreshed on show only once the view exists, a presenter has been
        // built and the user is logged in.
        if (contentView != null && mPresenter != null && AccountManager.getInstance().isLoggedIn()) {
            mPresenter.requestMessageInfo();
        }
    }

    @Override
    public void showUserInfo(Account account) {
        // An empty avatar keeps the image already shown.
        if (!TextUtils.isEmpty(account.data.avatar)) {
            mPortraitIv.setImageURI(account.data.avatar);
        }
        // Falls back to nick_name when member_name is empty.
        mNameTv.setText(TextUtils.isEmpty(account.data.member_name) ? account.data.nick_name : account.data.member_name);
        String level = account.data.level;
        // Level is shown only when non-empty.
        if (!TextUtils.isEmpty(level)) {
            mMemberOsition.setVisibility(View.VISIBLE);
            mMemberOsition.setText(level);
        } else {
            mMemberOsition.setVisibility(View.GONE);
        }
        int userType = account.data.user_type;
        // An empty self_sign gets the fixed default introduction.
        if (TextUtils.isEmpty(account.data.self_sign)) {
            mIntroductTv.setText("我是专业的恒远保险经纪人");
        } else {
            mIntroductTv.setText(account.data.self_sign);
        }
    }

    @Override
    public void showUserInfoV2(AccountV2 account) {

    }

    @Override
    public void showMessageInfo(MineResult.Data data) {
        // The count is not applied to views here. It goes out as a local broadcast that this
        // fragment's own receiver handles, and any other local receiver for the action sees it
        // too. An empty unread_num leaves the red dot as it was.
        if (!TextUtils.isEmpty(data.unread_num)) {
            Intent it = new Intent();
            it.putExtra(MESSAGE_NUM_EXTRA, data.unread_num);
            it.setAction("com.raldedor.jiebao.user_message_show");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(it);
        }
    }

    /**
     * 显示佣金
     */
    @Override
    public void showCommission(MineResult.Data data) {
        // An empty commission leaves the old text in place.
        if (!TextUtils.isEmpty(data.commission)) {
            setCommissionText(mCommissionTv, "￥" + data.commission);
        }
    }

    /**
     * 设置金额字号部分字体
     */
    private void setCommissionText(TextView TextView, String Str) {
        SpannableString SpanStr = new SpannableString(Str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.fontsize32), false);
        // The span runs from the character after the first '.' to the end, so only the decimals
        // get fontsize32. "￥1234.56" enlarges "56". With no '.', indexOf gives -1, the start is 0,
        // and the whole string is resized.
        SpanStr.setSpan(ass, Str.indexOf(".") + 1, Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView.setText(SpanStr);
    }

    @Override
    public void showWangXiaoIncome(MineResult.Data data) {
        // Each empty field keeps its previous value, so a partial response never blanks the
        // others.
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
    public void showMyNav(MyNavResult.Data data) {

    }
}
