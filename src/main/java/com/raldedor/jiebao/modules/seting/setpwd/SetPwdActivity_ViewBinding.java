/*
 * Connects SetPwdActivity to its layout. The constructor finds the password field and the submit
 * button in the given root view, and unbind releases both so the activity is no longer referenced.
 */
package com.raldedor.jiebao.modules.seting.setpwd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class SetPwdActivity_ViewBinding implements Unbinder {
  public SetPwdActivity target;

  public View viewFirstPwdBtn;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.activity_set_pwd_et, "field 'mPwdEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_set_first_pwd_btn, "method 'onClicks'");
    viewFirstPwdBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClicks.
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
    SetPwdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdEt = null;

    viewFirstPwdBtn.setOnClickListener(null);
    viewFirstPwdBtn = null;
  }
}
