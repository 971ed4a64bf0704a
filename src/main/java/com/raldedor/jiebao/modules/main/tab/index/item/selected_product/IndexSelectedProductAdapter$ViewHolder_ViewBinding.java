/*
 * Connects the five product tiles of the selected-product ViewHolder to views in an inflated item,
 * and later releases them. The constructor finds each id under source as a SimpleDraweeView and
 * fails at once if one is missing or of another type. unbind nulls the same five fields and the
 * stored target, and a second call throws.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.selected_product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class IndexSelectedProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as released.
   */
  private IndexSelectedProductAdapter.ViewHolder target;

  @UiThread
  public IndexSelectedProductAdapter$ViewHolder_ViewBinding(IndexSelectedProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sdvProduct1 = Utils.findRequiredViewAsType(source, R.id.sdvProduct1, "field 'sdvProduct1'", SimpleDraweeView.class);
    target.sdvProduct2 = Utils.findRequiredViewAsType(source, R.id.sdvProduct2, "field 'sdvProduct2'", SimpleDraweeView.class);
    target.sdvProduct3 = Utils.findRequiredViewAsType(source, R.id.sdvProduct3, "field 'sdvProduct3'", SimpleDraweeView.class);
    target.sdvProduct4 = Utils.findRequiredViewAsType(source, R.id.sdvProduct4, "field 'sdvProduct4'", SimpleDraweeView.class);
    target.sdvProduct5 = Utils.findRequiredViewAsType(source, R.id.sdvProduct5, "field 'sdvProduct5'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSelectedProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvProduct1 = null;
    target.sdvProduct2 = null;
    target.sdvProduct3 = null;
    target.sdvProduct4 = null;
    target.sdvProduct5 = null;
  }
}
