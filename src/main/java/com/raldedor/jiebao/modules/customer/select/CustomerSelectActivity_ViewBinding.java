/*
 * Assigns CustomerSelectActivity's side bar and pull-to-refresh list from a view tree, and clears
 * both in unbind. The one-argument form searches the window's decor view, so the layout must be
 * set first. A missing or wrongly typed view makes the required-view lookup fail, naming the field
 * in its description.
 */
package com.raldedor.jiebao.modules.customer.select;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.SideBar;

public class CustomerSelectActivity_ViewBinding implements Unbinder {
  public CustomerSelectActivity target;

  @UiThread
  public CustomerSelectActivity_ViewBinding(CustomerSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSelectActivity_ViewBinding(CustomerSelectActivity target, View source) {
    this.target = target;

    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.fragment_message_bar, "field 'mSideBar'", SideBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.allList, "field 'mList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSelectActivity target = this.target;
    // A second unbind throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSideBar = null;
    target.mList = null;
  }
}
