/*
 * Binds activity_commission_detail_ll from the given root view into the activity's mView field,
 * and unbind clears it again. The one-argument constructor uses the window's decor view as the
 * root. A second unbind throws, because the first one nulls target.
 */
package com.raldedor.jiebao.modules.commission.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class CommissionDetailActivity_ViewBinding implements Unbinder {
  public CommissionDetailActivity target;

  @UiThread
  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target, View source) {
    this.target = target;

    // ButterKnife throws here if the view is missing or has another type, and the quoted field
    // name appears in that error.
    target.mView = Utils.findRequiredViewAsType(source, R.id.activity_commission_detail_ll, "field 'mView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
