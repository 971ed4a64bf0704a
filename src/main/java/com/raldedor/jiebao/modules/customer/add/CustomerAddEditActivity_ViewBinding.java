/*
 * Binds the activity's list view by id when constructed, and nulls that field on unbind.
 */
package com.raldedor.jiebao.modules.customer.add;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class CustomerAddEditActivity_ViewBinding implements Unbinder {
  public CustomerAddEditActivity target;

  @UiThread
  public CustomerAddEditActivity_ViewBinding(CustomerAddEditActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddEditActivity_ViewBinding(CustomerAddEditActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.act_edit_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddEditActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
