/*
 * Connects MineFragment to the views in its layout and routes taps on those views to the
 * fragment's handler methods. The constructor looks up each view by id under source and stores it
 * in a field of target. For every clickable view it also keeps the view in a field of this object
 * and attaches a listener that calls one fragment method. Each of these listeners is a ButterKnife
 * DebouncingOnClickListener, which drops a tap that arrives while another is still being
 * delivered. The constructor must run on the UI thread once the layout exists, and unbind() must
 * run exactly once after it, because a second call throws and the fields it clears are assumed
 * non-null.
 */
package com.raldedor.jiebao.modules.main.tab.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.MyScrollView;

/**
 * Holds the fragment and every view that has a listener, so that unbind() can undo all the wiring
 * the constructor did.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value is how a repeated unbind() is
     * detected.
     */
    public MineFragment target;
    
    /**
     * These fields each hold a view that received a click listener in the constructor; unbind()
     * reads them to detach those listeners, so all must be assigned before unbind() runs.
     */
    public View portraitView;
    public View applyView;
    public View titleMesView;
    public View titleSetView;
    public View introductView;
    public View commissionView;
    public View dakaView;
    public View zizhiView;
    public View piLuFuWuView;
    public View userView;
    public View aboutMeView;
    public View ageOrderView;
    public View oneSelfOrderView;
    public View giveOrderView;
    public View collectView;
    public View feedBackView;
    public View shareApplicationView;
    public View bonusOrderView;
    public View carOrderView;
    public View incomeMonthView;
    public View inSettlementView;
    public View balanceView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped view long enough to cast it into
        // the fragment field, keep it here and attach the listener.
        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_sv, "field 'mScrollView'", MyScrollView.class);
        // The view is found untyped and then cast separately because the same object is needed
        // both as the typed fragment field and as the listener holder kept below.
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_portrait_iv, "field 'mPortraitIv' and method 'onClick'");
        target.mPortraitIv = Utils.castView(view, R.id.fragment_main_mine_portrait_iv, "field 'mPortraitIv'", SimpleDraweeView.class);
        portraitView = view;
        // The tapped view is passed through to onClick, so a single handler serves many views and
        // must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_name_tv, "field 'mNameTv'", TextView.class);
        target.mMonthMoneyTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_now_month_money_tv, "field 'mMonthMoneyTv'", TextView.class);
        target.mCountMoneyTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_count_money_tv, "field 'mCountMoneyTv'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_balance_tv, "field 'mBalanceTv'", TextView.class);
        target.mRedMstIv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_red_msg_iv, "field 'mRedMstIv'", ImageView.class);
        target.mRedMstTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_red_msg_tv, "field 'mRedMstTv'", TextView.class);
        target.mMemberOsition = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_member_oositioin_iv, "field 'mMemberOsition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_apply_iv, "field 'mApplyIv' and method 'onClick'");
        target.mApplyIv = Utils.castView(view, R.id.fragment_main_mine_apply_iv, "field 'mApplyIv'", ImageView.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.scrollTitltTv = Utils.findRequiredViewAsType(source, R.id.scroll_title_tv, "field 'scrollTitltTv'", TextView.class);
        target.scrollMessageRl = Utils.findRequiredViewAsType(source, R.id.userMessageLayout, "field 'scrollMessageRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_mine_title_msg_iv, "field 'mTitleMesIv' and method 'onClick'");
        target.mTitleMesIv = Utils.castView(view, R.id.fragment_mine_title_msg_iv, "field 'mTitleMesIv'", ImageView.class);
        titleMesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The settings icon goes to onClickSetting, which takes no argument, so the tapped view is
        // not passed on.
        view = Utils.findRequiredView(source, R.id.fragment_mine_title_set_iv, "field 'mTitleSetIv' and method 'onClickSetting'");
        target.mTitleSetIv = Utils.castView(view, R.id.fragment_mine_title_set_iv, "field 'mTitleSetIv'", ImageView.class);
        titleSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSetting();
            }
        });
        // The intro text and the user area bound further down both call onClickUser, so a change
        // to that handler affects taps on either view.
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_introduct_tv, "field 'mIntroductTv' and method 'onClickUser'");
        target.mIntroductTv = Utils.castView(view, R.id.fragment_main_mine_introduct_tv, "field 'mIntroductTv'", TextView.class);
        introductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.commission_rl, "field 'mCommissionRl' and method 'onClick'");
        target.mCommissionRl = Utils.castView(view, R.id.commission_rl, "field 'mCommissionRl'", RelativeLayout.class);
        commissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the commission text is kept as a field; its enclosing layout above is the part that
        // handles taps.
        target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'mCommissionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_daka_tv, "field 'mDakaTv' and method 'onClickDaka'");
        target.mDakaTv = Utils.castView(view, R.id.fragment_main_mine_daka_tv, "field 'mDakaTv'", TextView.class);
        dakaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDaka();
            }
        });
        // Views bound only to a method have no field in the fragment, so this object's field is
        // the only reference unbind() can use to detach the listener.
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_zizhizhengming, "method 'onclickZiZhi'");
        zizhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickZiZhi();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_chanpinpilufuwu, "method 'onclickPiLuFuWu'");
        piLuFuWuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickPiLuFuWu();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_user_ll, "method 'onClickUser'");
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUser();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_about_me, "method 'onClickAboutMe'");
        aboutMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAboutMe();
            }
        });
        // The order, collect, feedback and share views from here down all reach the shared
        // onClick, so each id must be handled inside that method.
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_age_order_tv, "method 'onClick'");
        ageOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_one_self_order_tv, "method 'onClick'");
        oneSelfOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_give_order_tv, "method 'onClick'");
        giveOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_collect_tv, "method 'onClick'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_feed_back_tv, "method 'onClick'");
        feedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_share_application_tv, "method 'onClick'");
        shareApplicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_bonus_order_tv, "method 'onClick'");
        bonusOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_main_mine_car_order_tv, "method 'onClick'");
        carOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The income, settlement and balance areas each have their own handler that takes no
        // argument, unlike the shared onClick above.
        view = Utils.findRequiredView(source, R.id.llIncomeMonth, "method 'onClickIncomeMonth'");
        incomeMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIncomeMonth();
            }
        });
        view = Utils.findRequiredView(source, R.id.llInSettlement, "method 'onClickInSettlement'");
        inSettlementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInSettlement();
            }
        });
        view = Utils.findRequiredView(source, R.id.llBalance, "method 'onClickBalance'");
        balanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBalance();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and then the field is cleared before any other work, so
        // a second call finds null and throws instead of clearing the fields twice.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment fields stops the fragment from keeping the old view hierarchy
        // alive after its view is destroyed.
        target.mScrollView = null;
        target.mPortraitIv = null;
        target.mNameTv = null;
        target.mMonthMoneyTv = null;
        target.mCountMoneyTv = null;
        target.mBalanceTv = null;
        target.mRedMstIv = null;
        target.mRedMstTv = null;
        target.mMemberOsition = null;
        target.mApplyIv = null;
        target.scrollTitltTv = null;
        target.scrollMessageRl = null;
        target.mTitleMesIv = null;
        target.mTitleSetIv = null;
        target.mIntroductTv = null;
        target.mCommissionRl = null;
        target.mCommissionTv = null;
        target.mDakaTv = null;

        // Each anonymous listener captures target, so removing the listener cuts the link from the
        // view back to the fragment before the reference held here is dropped.
        portraitView.setOnClickListener(null);
        portraitView = null;
        applyView.setOnClickListener(null);
        applyView = null;
        titleMesView.setOnClickListener(null);
        titleMesView = null;
        titleSetView.setOnClickListener(null);
        titleSetView = null;
        introductView.setOnClickListener(null);
        introductView = null;
        commissionView.setOnClickListener(null);
        commissionView = null;
        dakaView.setOnClickListener(null);
        dakaView = null;
        zizhiView.setOnClickListener(null);
        zizhiView = null;
        piLuFuWuView.setOnClickListener(null);
        piLuFuWuView = null;
        userView.setOnClickListener(null);
        userView = null;
        aboutMeView.setOnClickListener(null);
        aboutMeView = null;
        ageOrderView.setOnClickListener(null);
        ageOrderView = null;
        oneSelfOrderView.setOnClickListener(null);
        oneSelfOrderView = null;
        giveOrderView.setOnClickListener(null);
        giveOrderView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        feedBackView.setOnClickListener(null);
        feedBackView = null;
        shareApplicationView.setOnClickListener(null);
        shareApplicationView = null;
        bonusOrderView.setOnClickListener(null);
        bonusOrderView = null;
        carOrderView.setOnClickListener(null);
        carOrderView = null;
        incomeMonthView.setOnClickListener(null);
        incomeMonthView = null;
        inSettlementView.setOnClickListener(null);
        inSettlementView = null;
        balanceView.setOnClickListener(null);
        balanceView = null;
    }
}
