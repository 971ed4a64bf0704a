/*
 * ButterKnife binding for the identity edit screen. The constructor looks up the two inputs and
 * the submit button in the given root, failing if any is absent, and routes debounced clicks to
 * onSubmit. unbind clears those fields and the listener, and it may run only once.
 */
package com.raldedor.jiebao.modules.auth.edit;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListOneH;

public class IdentityEditInfoActivity_ViewBinding implements Unbinder {
  public IdentityEditInfoActivity target;

  public View submitView;

  @UiThread
  public IdentityEditInfoActivity_ViewBinding(IdentityEditInfoActivity target) {
    // Without an explicit root, the activity's decor view is searched, which covers the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityEditInfoActivity_ViewBinding(final IdentityEditInfoActivity target, View source) {
    this.target = target;

    View view;
    target.lohInputName = Utils.findRequiredViewAsType(source, R.id.lohInputName, "field 'lohInputName'", ListOneH.class);
    target.lohInputID = Utils.findRequiredViewAsType(source, R.id.lohInputID, "field 'lohInputID'", ListOneH.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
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
    IdentityEditInfoActivity target = this.target;
    // A second call finds target already null and throws, which enforces the single unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lohInputName = null;
    target.lohInputID = null;
    target.btnSubmit = null;

    // submitView keeps its own reference to the button, so the listener can still be removed after
    // target's fields are nulled.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
