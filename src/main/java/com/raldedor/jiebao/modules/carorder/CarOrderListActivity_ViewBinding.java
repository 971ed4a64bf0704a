/*
 * Looks up the two views that CarOrderListActivity declares with BindView inside a root view and
 * assigns them to its fields. unbind clears those fields again.
 */
package com.raldedor.jiebao.modules.carorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;

public class CarOrderListActivity_ViewBinding implements Unbinder {
  public CarOrderListActivity target;

  @UiThread
  public CarOrderListActivity_ViewBinding(CarOrderListActivity target) {
    // Uses the window's decor view as the search root, so the ids can be anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderListActivity_ViewBinding(CarOrderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.activity_self_order_list_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_self_order_page_title_tab, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderListActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
