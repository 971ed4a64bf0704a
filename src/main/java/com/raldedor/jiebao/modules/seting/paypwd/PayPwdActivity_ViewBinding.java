/*
 * Attaches PayPwdActivity.onClicks to the two pay-password rows and detaches it again. Both rows
 * are required lookups, so a layout without either id throws while binding. unbind clears the
 * listeners and references and works only once.
 */
package com.raldedor.jiebao.modules.seting.paypwd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class PayPwdActivity_ViewBinding implements Unbinder {
  public PayPwdActivity target;

  public View rememberPayView;
  public View forgetPayView;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(final PayPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_pay_pwd_remember_rl, "method 'onClicks'");
    rememberPayView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after an earlier one, so a
    // quick double tap forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.activity_pay_pwd_forget_rl, "method 'onClicks'");
    forgetPayView = view;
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
    PayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the null check above.
    this.target = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    rememberPayView.setOnClickListener(null);
    rememberPayView = null;
    forgetPayView.setOnClickListener(null);
    forgetPayView = null;
  }
}
