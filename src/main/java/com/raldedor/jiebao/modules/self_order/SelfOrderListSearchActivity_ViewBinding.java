/*
 * Connects SelfOrderListSearchActivity's annotated fields and close click to views in a given root
 * view. The constructor fills the four view fields and routes clicks on the close view to
 * onClicks. unbind reverses that work and may run only once per binding.
 */
package com.raldedor.jiebao.modules.self_order;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class SelfOrderListSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  public SelfOrderListSearchActivity target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  public View closeView;

  @UiThread
  public SelfOrderListSearchActivity_ViewBinding(SelfOrderListSearchActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfOrderListSearchActivity_ViewBinding(final SelfOrderListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.pager = Utils.findRequiredViewAsType(source, R.id.activity_life_order_list_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_life_order_page_title_tab, "field 'tabs'", PagerSlidingTabStrip.class);
    target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_layout, "field 'mSearchRl'", RelativeLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_et, "field 'mInputEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_life_order_close_tv, "method 'onClicks'");
    closeView = view;
    // ButterKnife's debouncing listener drops further clicks until the next main-loop pass, so a
    // quick double tap reaches onClicks once.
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
    SelfOrderListSearchActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
    target.mSearchRl = null;
    target.mInputEt = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
