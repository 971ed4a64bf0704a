/*
 * Connects GiveOrderListActivity's pager and tab strip fields to views in a layout. The
 * one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. unbind clears both fields and drops the target.
 */
package com.raldedor.jiebao.modules.give_order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;

public class GiveOrderListActivity_ViewBinding implements Unbinder {
  public GiveOrderListActivity target;

  @UiThread
  public GiveOrderListActivity_ViewBinding(GiveOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveOrderListActivity_ViewBinding(GiveOrderListActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id, or a view of another type, fails here at bind time
    // rather than later.
    target.pager = Utils.findRequiredViewAsType(source, R.id.activity_give_order_list_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_give_order_page_title_tab, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveOrderListActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
