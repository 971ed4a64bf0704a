/*
 * Connects WithdrawActivity's fields and its withdraw button to views. The constructor finds each
 * id in the source view, checks its type and stores it, and hooks the tvForward view to forward();
 * unbind clears the fields and detaches that click listener. The one-argument form uses the
 * window's decor view, so the content view must already be set.
 */
package com.raldedor.jiebao.modules.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListOneD;
import com.raldedor.uistore.ListTitleB;

public class WithdrawActivity_ViewBinding implements Unbinder {
  public WithdrawActivity target;

  /**
   * Kept so that unbind can remove the click listener; without it the button would keep calling
   * into the activity after unbinding.
   */
  public View forwardView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvPartOne = Utils.findRequiredViewAsType(source, R.id.tvPartOne, "field 'tvPartOne'", TextView.class);
    target.tvPartTwo = Utils.findRequiredViewAsType(source, R.id.tvPartTwo, "field 'tvPartTwo'", TextView.class);
    target.bankItemOne = Utils.findRequiredViewAsType(source, R.id.bankItemOne, "field 'bankItemOne'", ListOneD.class);
    target.bankItemTwo = Utils.findRequiredViewAsType(source, R.id.bankItemTwo, "field 'bankItemTwo'", ListOneD.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", ListTitleB.class);
    view = Utils.findRequiredView(source, R.id.tvForward, "method 'forward'");
    forwardView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls forward() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartOne = null;
    target.tvPartTwo = null;
    target.bankItemOne = null;
    target.bankItemTwo = null;
    target.llAdd = null;
    target.tvAdd = null;
    target.tips = null;

    forwardView.setOnClickListener(null);
    forwardView = null;
  }
}
