/*
 * Finds the four views that CarOrderListSearchActivity declares with BindView and assigns them to
 * its fields. It also attaches a click listener on the close view that calls onClicks. unbind
 * clears the fields and detaches that listener, and can only run once.
 */
package com.raldedor.jiebao.modules.carorder;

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

public class CarOrderListSearchActivity_ViewBinding implements Unbinder {
  public CarOrderListSearchActivity target;

  /**
   * Kept so unbind can remove the click listener. The activity has no field for this view.
   */
  public View closeView;

  @UiThread
  public CarOrderListSearchActivity_ViewBinding(CarOrderListSearchActivity target) {
    // Searches from the decor view, so the ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOrderListSearchActivity_ViewBinding(final CarOrderListSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.activity_life_order_list_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_life_order_page_title_tab, "field 'tabs'", PagerSlidingTabStrip.class);
    target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_layout, "field 'mSearchRl'", RelativeLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_et, "field 'mInputEt'", ClearEditText.class);
    // findRequiredView throws if the layout lacks the close view, and names onClicks as its user
    // in the message.
    view = Utils.findRequiredView(source, R.id.activity_life_order_close_tv, "method 'onClicks'");
    closeView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first one's handling
    // has finished, so a double tap does not call onClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the constructor's final parameter, so the listener keeps working with the
        // activity even after this.target is cleared.
        target.onClicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderListSearchActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabs = null;
    target.mSearchRl = null;
    target.mInputEt = null;

    // Detaches the listener so the close view no longer refers back to the activity through this
    // binding.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
