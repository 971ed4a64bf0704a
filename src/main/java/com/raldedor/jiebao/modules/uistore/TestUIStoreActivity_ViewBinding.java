/*
 * Wires TestUIStoreActivity's eight list-row fields to views. The constructor looks up each id in
 * a source view, checks its type and stores it in the activity, and unbind later clears those
 * fields. The one-argument constructor uses the activity window's decor view as the source, so the
 * content view must already be set, and unbind may run only once.
 */
package com.raldedor.jiebao.modules.uistore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListOneD;
import com.raldedor.uistore.ListOneE;
import com.raldedor.uistore.ListTwoE;
import com.raldedor.uistore.ListTwoF;

public class TestUIStoreActivity_ViewBinding implements Unbinder {
  public TestUIStoreActivity target;

  @UiThread
  public TestUIStoreActivity_ViewBinding(TestUIStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestUIStoreActivity_ViewBinding(TestUIStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.mListOneD1 = Utils.findRequiredViewAsType(source, R.id.listD1, "field 'mListOneD1'", ListOneD.class);
    target.mListOneD2 = Utils.findRequiredViewAsType(source, R.id.listD2, "field 'mListOneD2'", ListOneD.class);
    target.mListOneE1 = Utils.findRequiredViewAsType(source, R.id.listE1, "field 'mListOneE1'", ListOneE.class);
    target.mListOneE2 = Utils.findRequiredViewAsType(source, R.id.listE2, "field 'mListOneE2'", ListOneE.class);
    target.mListOneTE1 = Utils.findRequiredViewAsType(source, R.id.listTE1, "field 'mListOneTE1'", ListTwoE.class);
    target.mListOneTE2 = Utils.findRequiredViewAsType(source, R.id.listTE2, "field 'mListOneTE2'", ListTwoE.class);
    target.mListOneTF1 = Utils.findRequiredViewAsType(source, R.id.listTF1, "field 'mListOneTF1'", ListTwoF.class);
    target.mListOneTF2 = Utils.findRequiredViewAsType(source, R.id.listTF2, "field 'mListOneTF2'", ListTwoF.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestUIStoreActivity target = this.target;
    // Because target is cleared before the fields, a second unbind hits this null check and throws
    // rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListOneD1 = null;
    target.mListOneD2 = null;
    target.mListOneE1 = null;
    target.mListOneE2 = null;
    target.mListOneTE1 = null;
    target.mListOneTE2 = null;
    target.mListOneTF1 = null;
    target.mListOneTF2 = null;
  }
}
