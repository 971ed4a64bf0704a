/*
 * Connects ProductListFragment to its layout. The constructor looks up flShowLayout and the cbShow
 * checkbox in the source view. Clicks on cbShow go through a debouncing listener to
 * onClickSupportDiantouView, with the clicked view cast to CheckBox. unbind drops these references
 * and may run only once.
 */
package com.raldedor.jiebao.modules.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  public ProductListFragment target;

  public View cbShowView;

  @UiThread
  public ProductListFragment_ViewBinding(final ProductListFragment target, View source) {
    this.target = target;

    target.flShowLayout = Utils.findRequiredViewAsType(source, R.id.flShowLayout, "field 'flShowLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cbShow, "method 'onClickSupportDiantouView'");
    cbShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSupportDiantouView(Utils.castParam(p0, "doClick", 0, "onClickSupportDiantouView", 0, CheckBox.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flShowLayout = null;

    cbShowView.setOnClickListener(null);
    cbShowView = null;
  }
}
