/*
 * Finds LifeOrderListActivity's pager and tab strip in its layout and assigns them to the
 * activity's fields; unbind clears them and may run only once.
 */
package com.raldedor.jiebao.modules.life_order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;

public class LifeOrderListActivity_ViewBinding implements Unbinder {
  public LifeOrderListActivity target;

  @UiThread
  public LifeOrderListActivity_ViewBinding(LifeOrderListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeOrderListActivity_ViewBinding(LifeOrderListActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.activity_life_order_list_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_life_order_page_title_tab, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeOrderListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
  }
}
