/*
 * Connects CustomerAllSearchActivity's annotated fields to views in its layout and forwards clicks
 * on the cancel view to onClickCancel through a debouncing listener. The one-argument constructor
 * looks views up from the window's decor view. unbind clears the fields and the click listener,
 * and calling it again throws IllegalStateException.
 */
package com.raldedor.jiebao.modules.customer.all;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class CustomerAllSearchActivity_ViewBinding implements Unbinder {
  private CustomerAllSearchActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields are cleared.
   */
  private View cancelView;

  @UiThread
  public CustomerAllSearchActivity_ViewBinding(CustomerAllSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAllSearchActivity_ViewBinding(final CustomerAllSearchActivity target,
                                               View source) {
    this.target = target;

    View view;
    target.ceSearch = Utils.findRequiredViewAsType(source, R.id.ceSearch, "field 'ceSearch'", ClearEditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.allList, "field 'mList'", PullToRefreshListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAllSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above instead
    // of running twice.
    this.target = null;

    target.ceSearch = null;
    target.mList = null;
    target.llNoData = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
