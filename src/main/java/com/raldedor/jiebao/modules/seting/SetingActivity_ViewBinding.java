/*
 * Connects SetingActivity's five annotated fields and eight clickable views to views under a root
 * view. Views that are both a field and a click target are looked up once, then cast and given a
 * listener. Every click goes to target.onClicks through a debouncing listener. unbind clears the
 * fields and listeners and fails if run twice.
 */
package com.raldedor.jiebao.modules.seting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class SetingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  public SetingActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener it set.
   */
  public View unlogView;

  public View cancellationView;

  public View changePwdView;

  public View payPwdView;

  public View closeCacheView;

  public View aboutView;

  public View protocolView;

  public View protocolFuwuView;

  @UiThread
  public SetingActivity_ViewBinding(SetingActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetingActivity_ViewBinding(final SetingActivity target, View source) {
    this.target = target;

    View view;
    target.mAboutPwdLl = Utils.findRequiredViewAsType(source, R.id.activity_set_pwd_rl, "field 'mAboutPwdLl'", LinearLayout.class);
    target.mIntroductTv = Utils.findRequiredViewAsType(source, R.id.activity_set_introduct_cb, "field 'mIntroductTv'", CheckBox.class);
    target.mCacheTv = Utils.findRequiredViewAsType(source, R.id.activity_set_cache_tv, "field 'mCacheTv'", TextView.class);
    // One lookup serves both the field and the click binding; the description names both in the
    // error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.activity_set_unlog_tv, "field 'mUnLogTv' and method 'onClicks'");
    // castView throws if the found view is not a TextView.
    target.mUnLogTv = Utils.castView(view, R.id.activity_set_unlog_tv, "field 'mUnLogTv'", TextView.class);
    unlogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation, "field 'cancellation' and method 'onClicks'");
    target.cancellation = Utils.castView(view, R.id.cancellation, "field 'cancellation'", RelativeLayout.class);
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // These rows are click targets only, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.activity_set_change_pwd_rl, "method 'onClicks'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_pay_pwd_rl, "method 'onClicks'");
    payPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_close_cache_rl, "method 'onClicks'");
    closeCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_about_rl, "method 'onClicks'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol, "method 'onClicks'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_fuwu, "method 'onClicks'");
    protocolFuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetingActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from using views from a torn-down binding.
    target.mAboutPwdLl = null;
    target.mIntroductTv = null;
    target.mCacheTv = null;
    target.mUnLogTv = null;
    target.cancellation = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    unlogView.setOnClickListener(null);
    unlogView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    closeCacheView.setOnClickListener(null);
    closeCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    protocolFuwuView.setOnClickListener(null);
    protocolFuwuView = null;
  }
}
