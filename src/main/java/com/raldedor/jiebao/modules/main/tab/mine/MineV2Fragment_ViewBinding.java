/*
 * Wires the views of the fragment's inflated layout to the fragment's fields and click handlers,
 * and tears that wiring down again. The constructor looks up each view by id in the source view
 * and assigns the typed views into the fragment's fields. It attaches a debouncing click listener
 * to every clickable view and also keeps that raw view in its own field here. unbind is the
 * counterpart: it nulls the fragment's fields, then uses the kept views to remove each listener.
 * The constructor must run before unbind, and unbind may run only once per instance because it
 * clears the stored target.
 */
package com.raldedor.jiebao.modules.main.tab.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.MyScrollView;

public class MineV2Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared by unbind, which treats
   * null here as a sign that unbind already ran.
   */
  private MineV2Fragment target;

  /**
   * Each view* field keeps a view that got a click listener, so unbind can remove that listener
   * later. This includes views the fragment holds no field for, such as those that only trigger a
   * method.
   */
  private View viewPortraitIv;

  private View viewCommissionRl;

  private View viewCommissionRlUn;

  private View viewZiZhi;

  private View viewPiLuFuWu;

  private View viewAboutMe;

  private View viewSetting;

  private View viewAgeOrder;

  private View viewOneSelfOrder;

  private View viewGiveOrder;

  private View viewCollect;

  private View viewFeedBack;

  private View viewShareApplication;

  private View viewMessageTip;

  private View viewBonusOrder;

  private View viewQrCode;

  private View viewCarOrder;

  private View viewShouru;

  private View viewCustomerService;

  private View viewYeji;

  private View viewXuqi;

  private View viewKehe;

  private View viewIncomeMonth;

  private View viewInSettlement;

  private View viewBalance;

  /**
   * Must run on the main thread. Every lookup uses a required-view helper that throws if the id is
   * absent from source, so a layout missing any of these ids fails here at bind time rather than
   * later with a null field. The quoted strings name the field or method for that error message.
   */
  @UiThread
  public MineV2Fragment_ViewBinding(final MineV2Fragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_sv, "field 'mScrollView'", MyScrollView.class);
    // The portrait is both a field and a click target. It is fetched as a plain View first and
    // cast to its type separately, and the plain reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_portrait_iv, "field 'mPortraitIv' and method 'onClick'");
    target.mPortraitIv = Utils.castView(view, R.id.fragment_main_mine_portrait_iv, "field 'mPortraitIv'", SimpleDraweeView.class);
    viewPortraitIv = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // processed, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and it is the only way the shared onClick can tell
        // which of its many sources fired.
        target.onClick(p0);
      }
    });
    // Display-only views need no listener, so each is found and cast in one call and is not kept
    // in this class.
    target.sdv_image = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'sdv_image'", SimpleDraweeView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.tv_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tv_name_1'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_work_no = Utils.findRequiredViewAsType(source, R.id.tv_work_no, "field 'tv_work_no'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_employee_fixed_year = Utils.findRequiredViewAsType(source, R.id.tv_employee_fixed_year, "field 'tv_employee_fixed_year'", TextView.class);
    target.tv_good_at = Utils.findRequiredViewAsType(source, R.id.tv_good_at, "field 'tv_good_at'", TextView.class);
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    target.tv_service_year = Utils.findRequiredViewAsType(source, R.id.tv_service_year, "field 'tv_service_year'", TextView.class);
    target.mMonthMoneyTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_now_month_money_tv, "field 'mMonthMoneyTv'", TextView.class);
    target.mCountMoneyTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_count_money_tv, "field 'mCountMoneyTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_balance_tv, "field 'mBalanceTv'", TextView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tvUnreadCount, "field 'tvUnreadCount'", TextView.class);
    target.scrollTitltTv = Utils.findRequiredViewAsType(source, R.id.scroll_title_tv, "field 'scrollTitltTv'", TextView.class);
    target.mTitleMesIv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_title_msg_iv, "field 'mTitleMesIv'", ImageView.class);
    // Commission has two variants, mCommissionRl and commission_rl_un, and both are bound and
    // routed to onClick the same way.
    view = Utils.findRequiredView(source, R.id.commission_rl, "field 'mCommissionRl' and method 'onClick'");
    target.mCommissionRl = Utils.castView(view, R.id.commission_rl, "field 'mCommissionRl'", RelativeLayout.class);
    viewCommissionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commission_rl_un, "field 'commission_rl_un' and method 'onClick'");
    target.commission_rl_un = Utils.castView(view, R.id.commission_rl_un, "field 'commission_rl_un'", RelativeLayout.class);
    viewCommissionRlUn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_main_list, "field 'rvList'", RecyclerView.class);
    // From here on, views are bound only by method and are not assigned into the fragment, so this
    // class's view* field is the sole reference kept to each.
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_zizhizhengming, "method 'onclickZiZhi'");
    viewZiZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These handlers take no argument, so the clicked view is not passed on.
        target.onclickZiZhi();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_chanpinpilufuwu, "method 'onclickPiLuFuWu'");
    viewPiLuFuWu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPiLuFuWu();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_about_me, "method 'onClickAboutMe'");
    viewAboutMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutMe();
      }
    });
    // The settings icon in the title area calls its own handler instead of the shared onClick.
    view = Utils.findRequiredView(source, R.id.fragment_mine_title_set_iv, "method 'onClickSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    // Each view from here up to the monthly income row routes to the shared onClick(View).
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_age_order_tv, "method 'onClick'");
    viewAgeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_one_self_order_tv, "method 'onClick'");
    viewOneSelfOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_give_order_tv, "method 'onClick'");
    viewGiveOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_collect_tv, "method 'onClick'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_feed_back_tv, "method 'onClick'");
    viewFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_share_application_tv, "method 'onClick'");
    viewShareApplication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdvMessageTip, "method 'onClick'");
    viewMessageTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_bonus_order_tv, "method 'onClick'");
    viewBonusOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onClick'");
    viewQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_mine_car_order_tv, "method 'onClick'");
    viewCarOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouru, "method 'onClick'");
    viewShouru = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'onClick'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yeji, "method 'onClick'");
    viewYeji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xuqi, "method 'onClick'");
    viewXuqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kehe, "method 'onClick'");
    viewKehe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three rows each call their own no-argument handler.
    view = Utils.findRequiredView(source, R.id.llIncomeMonth, "method 'onClickIncomeMonth'");
    viewIncomeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIncomeMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.llInSettlement, "method 'onClickInSettlement'");
    viewInSettlement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInSettlement();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBalance, "method 'onClickBalance'");
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBalance();
      }
    });
  }

  /**
   * Overriding subclasses must call this through super. Target is read into a local and cleared
   * first, so a repeat call throws at the null check before touching any view.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields set in the constructor are nulled, so the fragment keeps no view references
    // once its views are gone.
    target.mScrollView = null;
    target.mPortraitIv = null;
    target.sdv_image = null;
    target.mNameTv = null;
    target.tv_name_1 = null;
    target.tv_rank = null;
    target.tv_work_no = null;
    target.tv_mobile = null;
    target.tv_employee_fixed_year = null;
    target.tv_good_at = null;
    target.tv_auth_status = null;
    target.tv_service_year = null;
    target.mMonthMoneyTv = null;
    target.mCountMoneyTv = null;
    target.mBalanceTv = null;
    target.tvUnreadCount = null;
    target.scrollTitltTv = null;
    target.mTitleMesIv = null;
    target.mCommissionRl = null;
    target.commission_rl_un = null;
    target.rvList = null;

    // Each anonymous listener captures the fragment, so detaching it stops the view from holding
    // the fragment alive. The view reference is then dropped as well.
    viewPortraitIv.setOnClickListener(null);
    viewPortraitIv = null;
    viewCommissionRl.setOnClickListener(null);
    viewCommissionRl = null;
    viewCommissionRlUn.setOnClickListener(null);
    viewCommissionRlUn = null;
    viewZiZhi.setOnClickListener(null);
    viewZiZhi = null;
    viewPiLuFuWu.setOnClickListener(null);
    viewPiLuFuWu = null;
    viewAboutMe.setOnClickListener(null);
    viewAboutMe = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAgeOrder.setOnClickListener(null);
    viewAgeOrder = null;
    viewOneSelfOrder.setOnClickListener(null);
    viewOneSelfOrder = null;
    viewGiveOrder.setOnClickListener(null);
    viewGiveOrder = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewFeedBack.setOnClickListener(null);
    viewFeedBack = null;
    viewShareApplication.setOnClickListener(null);
    viewShareApplication = null;
    viewMessageTip.setOnClickListener(null);
    viewMessageTip = null;
    viewBonusOrder.setOnClickListener(null);
    viewBonusOrder = null;
    viewQrCode.setOnClickListener(null);
    viewQrCode = null;
    viewCarOrder.setOnClickListener(null);
    viewCarOrder = null;
    viewShouru.setOnClickListener(null);
    viewShouru = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewYeji.setOnClickListener(null);
    viewYeji = null;
    viewXuqi.setOnClickListener(null);
    viewXuqi = null;
    viewKehe.setOnClickListener(null);
    viewKehe = null;
    viewIncomeMonth.setOnClickListener(null);
    viewIncomeMonth = null;
    viewInSettlement.setOnClickListener(null);
    viewInSettlement = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
  }
}
