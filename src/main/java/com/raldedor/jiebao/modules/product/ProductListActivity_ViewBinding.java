/*
 * Looks up ProductListActivity's four bound views by id and casts each one to its field type. The
 * one-argument constructor uses the window's decor view as the search root. unbind clears the
 * fields and throws on a second call. No click listeners are set here, because the activity
 * attaches its own in initViews.
 */
package com.raldedor.jiebao.modules.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  public ProductListActivity target;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Using the decor view as the source lets the lookup reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected class.
    target.llScreenContent = Utils.findRequiredViewAsType(source, R.id.llScreenContent, "field 'llScreenContent'", LinearLayout.class);
    target.cbShow = Utils.findRequiredViewAsType(source, R.id.cbShow, "field 'cbShow'", CheckBox.class);
    target.flShowLayout = Utils.findRequiredViewAsType(source, R.id.flShowLayout, "field 'flShowLayout'", FrameLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScreenContent = null;
    target.cbShow = null;
    target.flShowLayout = null;
    target.tvSearch = null;
  }
}
