package com.raldedor.jiebao.modules.main.tab.index;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.api.ui.dialog.APPDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elrinex.uimvp.dialog.CommonDialogListener;
import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.safe.InflaterService;
import com.youth.banner.Banner;
import com.raldedor.jiebao.ConfigManager;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.message.MessageHomeActivity;
import com.raldedor.jiebao.modules.rankings.RankingHomeActivity;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdActivity;
import com.raldedor.jiebao.modules.train.information.InformationActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.view.VersionManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IndexTabFragment extends ZJBaseFragment implements
        PullToRefreshBase.OnRefreshListener2, IndexTabContract.View {

    public static final String openZixunKey = "open_zixun";
    @BindView(R.id.sdv_floatBtn)
    SimpleDraweeView floatBtn;

    @BindView(R.id.fragment_main_tab_banner)
    Banner mBanner;

    @BindView(R.id.yeji_banner)
    SimpleDraweeView yejiBanner;

    @BindView(R.id.small_banner)
    SimpleDraweeView mSmallBanner;
    @BindView(R.id.fragment_main_tab_ll)
    LinearLayout mView;

    @BindView(R.id.fragment_main_tab_sv)
    PullToRefreshScrollView mScrollView;

    @BindView(R.id.fragment_main_tab_msg_bg_iv)
    ImageView mMsgBgIv;

    @BindView(R.id.fragment_main_tab_msg_iv)
    ImageView mScrollIv;

    @BindView(R.id.scroll_title_tv)
    TextView mScrollTv;

    @BindView(R.id.fragment_main_red_msg_iv)
    ImageView mMsgIv;

    @BindView(R.id.fragment_main_red_msg_tv)
    TextView mMsgTv;

    @BindView(R.id.fragment_main_tab_news_ll)
    LinearLayout newsView;

    @BindView(R.id.product_ll)
    LinearLayout productView;

    @BindView(R.id.product_view)
    LinearLayout mProductView;
    @BindView(R.id.rank_view)
    LinearLayout mRankView;
    @BindView(R.id.zhanye_ll)
    LinearLayout zhanyeView;

    @BindView(R.id.small_banner_view)
    LinearLayout mSmallBannerView;
    @BindView(R.id.select_product_view)
    LinearLayout selectProductView;
    @BindView(R.id.select_product_ll)
    LinearLayout mSelectProductll;
    @BindView(R.id.select_product_wangxiao_view)
    LinearLayout selectProductWangxiaoView;
    @BindView(R.id.select_product_wangxiao_ll)
    LinearLayout mSelectProductWangxiaoll;

    @BindView(R.id.rank_parent)
    LinearLayout mRanParent;
    @BindView(R.id.Fragment_train_zixun_more_view)
    LinearLayout mZhanYeView;
    @BindView(R.id.fragment_main_tab_goodnews_ll)
    LinearLayout goodnewsView;
    @BindView(R.id.fragment_main_tab_news_msg_vf)
    ViewFlipper mNewsMsgVf;



    @BindView(R.id.fragment_main_tab_icons)
    GridLayout glIconViews;

    @BindView(R.id.thirdBanner)
    SimpleDraweeView thirdBanner;

    private int[] championImages = {R.drawable.pic_champion_home,
            R.drawable.pic_runnerup_home, R.drawable.pic_theseasonarmy_home};

    private int[] rankImages = {R.drawable.pic_one_home,
            R.drawable.pic_two_home, R.drawable.pic_three_home};

    private int[] shangRankImages = {R.drawable.pic_shangone_home,
            R.drawable.pic_shangtwo_home, R.drawable.pic_shangthree_home};

    private int unusedHeight;
    private int bannerHeight;

    private IndexTabContract.AbstractPresenter presenter;
    private View rootView;
    private Dialog dialog;

    private int scrollTitleHeight;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy" + "年" + "MM" + "月" + "dd" + "日");

    @Override
    public View createContentView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        rootView = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_main_tab_index, null);
        presenter = new IndexTabPresenter(this);
        return rootView;
    }

    @Override
    public void showInfo(IndexTabInfoResult result) {
    }

    @Override
    public void showData(IndexTabInfoResult.Data data) {
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the inflated root, which is the view this fragment returned.
        ButterKnife.bind(this, rootView);

        // Message 0 slides the float button back from ds80 to 0 and marks it as in place. It is
        // sent only by the scroll listener, delayed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ObjectAnimator
                        .ofFloat(
                                floatBtn,
                                "translationX",
                                getContext().getResources().getDimensionPixelOffset(
                                        R.dimen.ds80), 0).setDuration(500)
                        .start();
                floatBtn.setTag(false);
            }
        };

        presenter.requestInfo(true);
        presenter.requestVersion();
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(this);
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.requestLayout();
        mView.setVisibility(View.INVISIBLE);
        if (this.mScrollView.getRefreshableView() instanceof PullToRefreshScrollView.InternalScrollViewSDK9) {
            ((PullToRefreshScrollView.InternalScrollViewSDK9) mScrollView.getRefreshableView()).setOnScrollListener(new PullToRefreshScrollView.OnScrollListener() {
                @Override
                public void onScrollChanged(int i, int i1, int i2, int i3) {
                    mHandler.removeMessages(0);
                    // Fades the title in as the page scrolls over the banner. Alpha is scroll
                    // offset over (banner height − title height). For example, a 600 px banner, a
                    // 100 px title and scrollY 250 give 0.5, which switches to the black icon.
                    // Alpha reaches 1 at scrollY 500. Both heights stay 0 until the posted
                    // runnables in measureHeights have run.
                    float alpha = ((float) mScrollView.getRefreshableView().getScrollY() / (bannerHeight - scrollTitleHeight));
                    if (alpha >= 0.5f) {
                        mScrollIv.setImageResource(R.drawable.icon_notice_nav_black);
                    } else {
                        mScrollIv.setImageResource(R.drawable.icon_notice_nav_white);
                    }
                    mScrollTv.setAlpha(alpha);
                    // Past a full fade, alpha exceeds 1, so the background keeps its last value
                    // instead of getting a negative-based value.
                    if (alpha <= 1) {
                        mMsgBgIv.setAlpha(Math.abs(1 - alpha));
                    }
                    if (!(boolean) floatBtn.getTag()) {
                        ObjectAnimator.ofFloat(floatBtn, "translationX", 0,
                                getContext().getResources().getDimensionPixelOffset(R.dimen.ds80))
                                .setDuration(500).start();
                        floatBtn.setTag(true);
                    }
                    mHandler.sendEmptyMessageDelayed(0, 200);
                }
            });
        }
        floatBtn.setTag(false);
        registerReceivers();
        measureHeights();
        maybeShowDialog();

        String agreeVersion = SPUtils.getOldAppVersion();
        String newVersion = AndroidUtils.getVersionName();
        // Shows the privacy dialog on first install, on a version change since the last stored
        // version, or while agreement is not recorded.
        if (TextUtils.isEmpty(agreeVersion) || !TextUtils.equals(agreeVersion, newVersion) ||
                SPUtils.isFirstInstall() || !SPUtils.isAgree()) {
            showAgreementDialog();//首次安装、版本变化或未同意时展示隐私协议弹框
        }
    }

    @Override
    public void show() {
        super.show();
        // show can run before createContentView, when the presenter and views are not yet set.
        if (rootView != null) {
            if (AccountManager.getInstance().isLoggedIn()) {//登录状态下才请求消息红点
                presenter.requestMessageInfo();
            }
        }
    }


    @OnClick({R.id.fragment_main_tab_msg_iv, R.id.rank_more})
    public void onClick(View view) {
        // Both targets need a logged-in account. Otherwise only the login page opens.
        if(!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(false);
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_main_tab_msg_iv:
                // Request code 0x100 makes onActivityResult refresh the unread count when the
                // message page closes.
                MessageHomeActivity.start(getActivity(), 0x100);
                AppMobclickAgent.onEvent(getActivity(), "HomeMessage_click");
                break;
            case R.id.rank_more:
                // Accounts of user_type 3 get a permission prompt instead of the ranking page. The
                // click is still counted.
                if (AccountManager.getInstance().getUser().user_type == 3) {
                    APPDialogHelper.showOneButtonDialog(getActivity(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
                } else {
                    RankingHomeActivity.startRankingHome(getActivity());//排行榜
                }
                AppMobclickAgent.onEvent(getActivity(), "rankMore_click");
                break;
        }
    }

    @OnClick(R.id.fragment_main_tab_news_ll)
    public void onClickNews(View view) {
        if(!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().openLogin(false);
            return;
        }
        InformationActivity.start(getActivity());

    }

    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.DialogFullScreenZoomAnim);
        dialog.setContentView(R.layout.index_tab_dialog);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取窗口属性
        dialogWindow.setAttributes(lp);
        dialogWindow.setDimAmount(0.5f);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  // 设置窗口宽度充满屏幕
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 设置窗口高度充满屏幕
        dialog.setCanceledOnTouchOutside(true);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) dialog.findViewById(R.id.simple_dv);
        ImageView delete_iv = (ImageView) dialog.findViewById(R.id.delete_iv);
        // Without a popup config the dialog is built but never shown. dismissDialog then only sees
        // a non-showing dialog.
        if (ConfigManager.getInstance().getPopupConfig() == null) {
            return;
        }
        simpleDraweeView.setImageURI(ConfigManager.getInstance().getPopupConfig().imgUrl);
        simpleDraweeView.setTag(ConfigManager.getInstance().getPopupConfig().url);
        delete_iv.setOnClickListener(popupClickListener);
        simpleDraweeView.setOnClickListener(popupClickListener);
        dialog.show();
    }

    private void showAgreementDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip_view ,null);
        TextView tipTextview = view.findViewById(R.id.tt);
        String tipText = tipTextview.getText().toString();
        SpannableString spannableString = new SpannableString(tipText);
        // The tip text must contain "您可阅读". The link covers the six characters right after it. If
        // the phrase is missing, indexOf gives -1 and the span starts at offset 3.
        int start = tipText.indexOf("您可阅读") + "您可阅读".length();
        spannableString.setSpan(new CustomerClickableSpan(NetworkConfig.getAgreementUrl()),
                start,start+6,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Starts just after "和", so the second link's six characters begin with "《".
        start = tipText.indexOf("和《") + "和".length();
        spannableString.setSpan(new CustomerClickableSpan(NetworkConfig.getProtocolUrl()),
                start,start+6,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tipTextview.setText(spannableString);
        tipTextview.setMovementMethod(LinkMovementMethod.getInstance());

        // This local dialog shadows the field, so dismissDialog and onDestroy never touch the
        // agreement dialog.
        Dialog dialog = APPDialogHelper.showTwoButtonViewTextDialog(getActivity(), view,
                "暂不使用", "同意", false, 0, new CommonDialogListener() {
            @Override
            public boolean onResult(int type, int which) {
                // type 0, which 0 is the left "暂不使用" button. Declining records the refusal and
                // finishes the activity on a later pass of the view's message queue.
                if (type == 0 && which == 0) {//不同意，然后关闭app
                    SPUtils.setAgree(false);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    });
                } else if (type == 0 && which == 1) {//同意
                    SPUtils.setAgree(true);
                }
                return false;
            }
        });
        dialog.show();
    }

    static public class CustomerClickableSpan extends ClickableSpan {
        private String url;
        public CustomerClickableSpan(String url) {
            this.url = url;
        }
        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Shows the link text without an underline.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Assumes showDialog has already assigned the field. The only caller is popupClickListener,
     * which is attached there.
     */
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    private void maybeShowDialog() {
        String time = SPUtils.getUserSpValue();
        String currentTime = dateFormat.format(new Date(System.currentTimeMillis()));
        if (ConfigManager.getInstance().getPopupConfig() == null) {
            return;
        }
        // frequency 1: once ever, only when no date has been stored. 2: once per day, because the
        // stored "yyyy年MM月dd日" string differs from today's. 3: once per week. 4: every time the
        // view is created. Other values show nothing.
        switch (ConfigManager.getInstance().getPopupConfig().frequency) {
            case 1:
                if (TextUtils.isEmpty(time)) {
                    SPUtils.setUserSpValue(currentTime);
                    showDialog();
                }
                break;
            case 2:
                if (!TextUtils.equals(time, currentTime)) {
                    SPUtils.setUserSpValue(currentTime);
                    showDialog();
                }
                break;
            case 3:
                // Weekly mode compares week-of-year numbers only. The week starts on Monday, and
                // week 1 is the first full Monday–Sunday week.
                if (getWeekOfYear("") != getWeekOfYear(time)) {
                    SPUtils.setUserSpValue(currentTime);
                    showDialog();
                }
                break;
            case 4:
                showDialog();
                break;
        }
    }

    private int getWeekOfYear(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        // If parsing fails, the calendar keeps the current time. The stored date then counts as
        // this week, and the weekly popup is not shown.
        if (!TextUtils.isEmpty(date)) {
            try {
                calendar.setTime(dateFormat.parse(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            calendar.setTime(new Date());
        }
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public void showGoodNews(List<IndexTabInfoResult.GoodNews> list) {
        // Clears the old rows first, so each refresh replaces the list instead of appending to it.
        goodnewsView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_tab_goodnews_msg_view, null);
            ((TextView) view.findViewById(R.id.fv_name)).setText(list.get(i).name);
            ((TextView) view.findViewById(R.id.fv_companyName)).setText(list.get(i).company);
            ((TextView) view.findViewById(R.id.fv_productName)).setText(list.get(i).product);
            setPremiumText(((TextView) view.findViewById(R.id.fv_premium)), "保费：" + list.get(i).premium + "元");
            goodnewsView.addView(view);
        }
    }

    private void setPremiumText(TextView textView, String value) {
        SpannableString spannableString = new SpannableString(value);
        // Enlarges only the amount between "：" and the trailing "元". For "保费：1200元" the span is
        // indices 3 to 7, "1200". The size is in pixels, because dip is false.
        spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.fontsize30), false),
                value.indexOf("：") + 1, value.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private Handler mHandler = null;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        presenter.requestInfo(false);
        // Ends the pull indicator at once instead of waiting for the reload request to finish.
        mScrollView.onRefreshComplete();
    }

    public View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the image opens the H5 page with its tagged URL. The image and the close icon
            // both dismiss the popup.
            if (v.getId() == R.id.simple_dv) {//跳转h5
                if (v.getTag() != null) {
                    AppMobclickAgent.onEvent(getContext(), "popup_click");
                    H5Activity.start(getActivity(), "", (String) v.getTag());
                }
            }
            dismissDialog();
        }
    };

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (AccountManager.getInstance().getUser() != null &&
                AccountManager.getInstance().getUser().has_password != 1
                && SPUtils.isFirstLogNoPwd()) {
            SPUtils.setFirstLogNoPwd(false);
            APPDialogHelper.showTwoButtonTextContentDialog(getActivity(),
                    getResources().getString(R.string.prompt),  "您暂时没有设置登录密码，是否进行设置？",
                    "稍后再说", "去设置", true, 1, new CommonDialogListener() {
                        @Override
                        public boolean onResult(int type, int which) {
                            // which 1 is the "去设置" button.
                            if (which == 1) {
                                SetPwdActivity.launch(getActivity());
                            }
                            return false;
                        }
                    });
        }
    }

    private BroadcastReceiver receiver;

    private void registerReceivers() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context,
                                      Intent intent) {
                    if (intent.hasExtra("message_num")) {
                        // message_num must be a decimal integer string, or Integer.valueOf throws.
                        // A positive count shows the red dot. Zero or less hides both the dot and
                        // the count text.
                        if (Integer.valueOf(intent.getStringExtra("message_num")) > 0) {
                            mMsgIv.setVisibility(View.VISIBLE);
                        } else {
                            mMsgIv.setVisibility(View.GONE);
                            mMsgTv.setVisibility(View.GONE);
                        }
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.raldedor.jiebao.user_message_show");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void showMessageInfo(MineResult.Data data) { //发送广播
        // An empty count sends no broadcast, so the red dot keeps its previous state.
        if (TextUtils.isEmpty(data.unread_num)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("message_num", data.unread_num);
        intent.setAction("com.raldedor.jiebao.user_message_show");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void showVersion(VersionResult.Data data) {
        VersionManager.getManager().show(getActivity(), data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in registerReceivers.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        if (dialog != null
                && dialog.isShowing()) {
            dialog.cancel();
        }
        // Drops any pending slide-back so the animator never targets the float button after
        // destroy.
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x100) {
            presenter.requestMessageInfo();
        } else if (requestCode == 0x1) {
            presenter.requestInfo(false);
        }
    }

    public void measureHeights() {
        // Posted so the heights are read after layout, when measured sizes are set. The null
        // checks cover a run after the views are gone.
        mBanner.post(new Runnable() {
            @Override
            public void run() {
                if (mBanner != null) {
                    bannerHeight = mBanner.getMeasuredHeight();
                }
            }
        });

        mScrollTv.post(new Runnable() {
            @Override
            public void run() {
                if (mScrollTv != null) {
                    scrollTitleHeight = mScrollTv.getMeasuredHeight();
                }
            }
        });
    }

}
