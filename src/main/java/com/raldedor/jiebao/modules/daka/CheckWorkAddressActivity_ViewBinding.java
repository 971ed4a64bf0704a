/*
 * Wires CheckWorkAddressActivity's list view to its field and clears it again. The one-argument
 * constructor searches the window's decor view; findRequiredViewAsType throws when the listview id
 * is missing or is not a ListView.
 */
package com.raldedor.jiebao.modules.daka;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class CheckWorkAddressActivity_ViewBinding implements Unbinder {
  public CheckWorkAddressActivity target;

  @UiThread
  public CheckWorkAddressActivity_ViewBinding(CheckWorkAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckWorkAddressActivity_ViewBinding(CheckWorkAddressActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckWorkAddressActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
