/*
 * Wires the search activity's fields and its cancel button to views found under a root view, and
 * undoes that wiring in unbind. The one-argument constructor uses the window's decor view as the
 * root, so the content view must already be set.
 */
package com.raldedor.jiebao.modules.customer.select;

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

public class CustomerSelectSearchActivity_ViewBinding implements Unbinder {
  public CustomerSelectSearchActivity target;

  public View cancelView;

  @UiThread
  public CustomerSelectSearchActivity_ViewBinding(CustomerSelectSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSelectSearchActivity_ViewBinding(final CustomerSelectSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.ceSearch = Utils.findRequiredViewAsType(source, R.id.ceSearch, "field 'ceSearch'", ClearEditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.allList, "field 'mList'", PullToRefreshListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClickCancel'");
    cancelView = view;
    // The debouncing listener drops a click that arrives right after another one, so quick
    // repeated taps call onClickCancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSelectSearchActivity target = this.target;
    // A second call to unbind fails, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceSearch = null;
    target.mList = null;
    target.llNoData = null;

    // Removing the listener stops the cancel view from keeping this binding, and through it the
    // activity, reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
