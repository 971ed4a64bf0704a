/*
 * Binds the side bar and the pull-to-refresh list by id into the activity's fields, and nulls both
 * again on unbind.
 */
package com.raldedor.jiebao.modules.customer.all;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.SideBar;

public class CustomerAllActivity_ViewBinding implements Unbinder {
  public CustomerAllActivity target;

  @UiThread
  public CustomerAllActivity_ViewBinding(CustomerAllActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAllActivity_ViewBinding(CustomerAllActivity target, View source) {
    this.target = target;

    // A required lookup, so a missing view or one of a different type fails at bind time instead
    // of leaving the field null.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.fragment_message_bar, "field 'mSideBar'", SideBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.allList, "field 'mList'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAllActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSideBar = null;
    target.mList = null;
  }
}
