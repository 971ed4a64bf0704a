/*
 * Binds ProductHomeFragment's two tab views and its image view from a source view, and sends
 * clicks on both tabs to onClickTabView through debouncing listeners. The constructor fills the
 * fragment's fields. unbind nulls those fields, removes the listeners, and may succeed only once.
 */
package com.raldedor.jiebao.modules.product;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class ProductHomeFragment_ViewBinding implements Unbinder {
  public ProductHomeFragment target;

  /**
   * Kept here so unbind can still remove the click listener after the fragment's own field is
   * nulled.
   */
  public View viewJd;

  public View viewWx;

  @UiThread
  public ProductHomeFragment_ViewBinding(final ProductHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.view_jd, "field 'view_jd' and method 'onClickTabView'");
    target.view_jd = view;
    viewJd = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run two
    // switches back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTabView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_wx, "field 'view_wx' and method 'onClickTabView'");
    target.view_wx = view;
    viewWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTabView(v);
      }
    });
    // findRequiredViewAsType also checks that the view is an ImageView and throws otherwise.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductHomeFragment target = this.target;
    // The first call sets target to null, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_jd = null;
    target.view_wx = null;
    target.image_view = null;

    // The listeners capture target, so clearing them drops that reference from the views.
    viewJd.setOnClickListener(null);
    viewJd = null;
    viewWx.setOnClickListener(null);
    viewWx = null;
  }
}
