/*
 * Connects ProductSearchActivity's annotated fields and its cancel handler to views in the layout.
 * The constructor looks up ceSearch, llNoData and tvCancel, and routes tvCancel clicks through a
 * debouncing listener to onClickCancel. unbind reverses this by nulling the activity's fields and
 * removing the listener. It can succeed only once.
 */
package com.raldedor.jiebao.modules.product.search;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class ProductSearchActivity_ViewBinding implements Unbinder {
  public ProductSearchActivity target;

  public View cancelView;

  @UiThread
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    // Uses the window's decor view as the source, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSearchActivity_ViewBinding(final ProductSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ceSearch = Utils.findRequiredViewAsType(source, R.id.ceSearch, "field 'ceSearch'", ClearEditText.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ProductSearchActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceSearch = null;
    target.llNoData = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
