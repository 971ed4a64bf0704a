/*
 * Binds ForwardActivity's layout views into the activity's fields through ButterKnife's Utils
 * lookups and attaches debounced click listeners that forward taps to the activity's handler
 * methods. The constructor does every lookup and all listener wiring at once, and unbind reverses
 * it by nulling the activity's view fields and detaching each listener. The seven View fields keep
 * the clickable views so unbind can still reach them after the activity's fields are cleared.
 * unbind can run only once per binding: it clears target first and throws if called again.
 */
package com.raldedor.jiebao.modules.withdraw.forward;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.baseui.ui.widget.MoneyEditText;
import com.raldedor.jiebao.R;

public class ForwardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  public ForwardActivity target;

  /**
   * Each of these seven fields holds a view that received a click listener, kept so unbind can
   * detach it; selectWechatView and changeWXView are the two with no matching field on the
   * activity.
   */
  public View forwardAllView;

  public View changeBankCardView;

  public View submitView;

  public View addBankCardView;

  public View selectBankView;

  public View selectWechatView;

  public View changeWXView;

  @UiThread
  public ForwardActivity_ViewBinding(ForwardActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each one is copied into its keeper field before the
    // variable is reassigned.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // string names the field in that error message.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", MoneyEditText.class);
    // Clickable views are looked up once as a plain View and then cast for the activity's field,
    // so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvForwardAll, "field 'tvForwardAll' and method 'forwardAll'");
    target.tvForwardAll = Utils.castView(view, R.id.tvForwardAll, "field 'tvForwardAll'", TextView.class);
    forwardAllView = view;
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so a fast double tap
    // calls forwardAll once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forwardAll();
      }
    });
    target.llTipsContent = Utils.findRequiredViewAsType(source, R.id.llTipsContent, "field 'llTipsContent'", LinearLayout.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    target.tvTaxation = Utils.findRequiredViewAsType(source, R.id.tvTaxation, "field 'tvTaxation'", TextView.class);
    target.tvMoneyPartOne = Utils.findRequiredViewAsType(source, R.id.tvMoneyPartOne, "field 'tvMoneyPartOne'", TextView.class);
    target.tvMoneyPartTwo = Utils.findRequiredViewAsType(source, R.id.tvMoneyPartTwo, "field 'tvMoneyPartTwo'", TextView.class);
    target.ivSelectWeChat = Utils.findRequiredViewAsType(source, R.id.ivSelectWeChat, "field 'ivSelectWeChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'changeBankCard'");
    target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    changeBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeBankCard();
      }
    });
    target.ivSelectBank = Utils.findRequiredViewAsType(source, R.id.ivSelectBank, "field 'ivSelectBank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitForward'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitForward();
      }
    });
    target.sdBankLogo = Utils.findRequiredViewAsType(source, R.id.sdBankLogo, "field 'sdBankLogo'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAddBankCard, "field 'llAddBankCard' and method 'addBankCard'");
    target.llAddBankCard = Utils.castView(view, R.id.llAddBankCard, "field 'llAddBankCard'", LinearLayout.class);
    addBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectBank, "field 'llSelectBank' and method 'selectBank'");
    target.llSelectBank = Utils.castView(view, R.id.llSelectBank, "field 'llSelectBank'", LinearLayout.class);
    selectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBank();
      }
    });
    target.llOverrun = Utils.findRequiredViewAsType(source, R.id.llOverrun, "field 'llOverrun'", LinearLayout.class);
    target.tvWXTips = Utils.findRequiredViewAsType(source, R.id.tvWXTips, "field 'tvWXTips'", TextView.class);
    // This view and tvChangeWX are looked up only to receive listeners; the activity gets no field
    // for either.
    view = Utils.findRequiredView(source, R.id.llSelectWechat, "method 'selectWechat'");
    selectWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeWX, "method 'changeWXUser'");
    changeWXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeWXUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardActivity target = this.target;
    // target is read into a local and nulled before anything else, so a repeated call reaches this
    // check with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout views even if the
    // activity object itself is kept longer.
    target.etInput = null;
    target.tvForwardAll = null;
    target.llTipsContent = null;
    target.tvServiceCharge = null;
    target.tvTaxation = null;
    target.tvMoneyPartOne = null;
    target.tvMoneyPartTwo = null;
    target.ivSelectWeChat = null;
    target.tvChange = null;
    target.ivSelectBank = null;
    target.btnSubmit = null;
    target.sdBankLogo = null;
    target.tvBankName = null;
    target.llAddBankCard = null;
    target.llSelectBank = null;
    target.llOverrun = null;
    target.tvWXTips = null;

    // Listeners are detached before the keeper fields are nulled; each anonymous listener holds
    // the activity, so removing it also drops the view's reference to the activity.
    forwardAllView.setOnClickListener(null);
    forwardAllView = null;
    changeBankCardView.setOnClickListener(null);
    changeBankCardView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addBankCardView.setOnClickListener(null);
    addBankCardView = null;
    selectBankView.setOnClickListener(null);
    selectBankView = null;
    selectWechatView.setOnClickListener(null);
    selectWechatView = null;
    changeWXView.setOnClickListener(null);
    changeWXView = null;
  }
}
