/*
 * Wires ForwardConfirmActivity's views and clicks for ButterKnife.bind. The constructor looks up
 * each id under a source view, stores the four views in the activity's public fields and attaches
 * listeners that call onNext and onClose. The two clickable views are kept here so that unbind can
 * detach their listeners. unbind also nulls the activity's fields and may run only once.
 */
package com.raldedor.jiebao.modules.withdraw.confirm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class ForwardConfirmActivity_ViewBinding implements Unbinder {
  public ForwardConfirmActivity target;

  public View viewNext;

  public View viewClose;

  @UiThread
  public ForwardConfirmActivity_ViewBinding(ForwardConfirmActivity target) {
    // The window's decor view is used as the root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardConfirmActivity_ViewBinding(final ForwardConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.sdIcon = Utils.findRequiredViewAsType(source, R.id.sdIcon, "field 'sdIcon'", SimpleDraweeView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNext'");
    viewNext = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a double
    // tap does not start verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardConfirmActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.sdIcon = null;
    target.tvMoney = null;
    target.tvName = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
