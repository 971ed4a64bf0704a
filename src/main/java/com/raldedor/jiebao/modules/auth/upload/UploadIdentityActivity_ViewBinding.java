/*
 * Binds the upload screen's views by id onto the activity's public fields and routes taps on the
 * front, back and submit views to its handlers. unbind clears those fields and listeners again.
 */
package com.raldedor.jiebao.modules.auth.upload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class UploadIdentityActivity_ViewBinding implements Unbinder {
  public UploadIdentityActivity target;

  public View ivPositiveView;

  public View ivBackView;

  public View submitView;

  @UiThread
  public UploadIdentityActivity_ViewBinding(UploadIdentityActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIdentityActivity_ViewBinding(final UploadIdentityActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.sdPositive = Utils.findRequiredViewAsType(source, R.id.sdPositive, "field 'sdPositive'", SimpleDraweeView.class);
    target.sdBack = Utils.findRequiredViewAsType(source, R.id.sdBack, "field 'sdBack'", SimpleDraweeView.class);
    // findRequiredView fails with this description if the layout lacks the id, so layout and
    // fields must stay in step.
    view = Utils.findRequiredView(source, R.id.ivPositive, "field 'ivPositive' and method 'onIdentityPositive'");
    target.ivPositive = Utils.castView(view, R.id.ivPositive, "field 'ivPositive'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's fields are cleared.
    ivPositiveView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap launches a single scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdentityPositive();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onIdentityBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdentityBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mSubmit' and method 'onSubmit'");
    target.mSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIdentityActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.sdPositive = null;
    target.sdBack = null;
    target.ivPositive = null;
    target.ivBack = null;
    target.mSubmit = null;

    ivPositiveView.setOnClickListener(null);
    ivPositiveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
