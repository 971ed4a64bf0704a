/*
 * Wires ForwardSuccessActivity's views. The constructor looks up the four text views and the
 * Complete button under the given root, stores them in the activity's public fields and routes
 * button clicks to onComplete. unbind undoes all of this.
 */
package com.raldedor.jiebao.modules.withdraw.success;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class ForwardSuccessActivity_ViewBinding implements Unbinder {
  public ForwardSuccessActivity target;

  public View btnCompleteView;

  @UiThread
  public ForwardSuccessActivity_ViewBinding(ForwardSuccessActivity target) {
    // Searches from the window's decor view, so the content view must already be set, which
    // onCreate does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardSuccessActivity_ViewBinding(final ForwardSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvForwardType = Utils.findRequiredViewAsType(source, R.id.tvForwardType, "field 'tvForwardType'", TextView.class);
    target.tvForwardDetail = Utils.findRequiredViewAsType(source, R.id.tvForwardDetail, "field 'tvForwardDetail'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onComplete'");
    btnCompleteView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onComplete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardSuccessActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvForwardType = null;
    target.tvForwardDetail = null;
    target.tvTips = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
