/*
 * Connects the product holder's six view fields to views found by id in the source view, and
 * clears them in unbind. Five fields are looked up with their expected widget type. The divider is
 * fetched as a plain View, matching its field type. Construction throws if any id is missing.
 * unbind throws on a second call because target is already null.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.custom_product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class IndexCustomProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IndexCustomProductAdapter.ViewHolder target;

  @UiThread
  public IndexCustomProductAdapter$ViewHolder_ViewBinding(
      IndexCustomProductAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.llTagLayout = Utils.findRequiredViewAsType(source, R.id.llTagLayout, "field 'llTagLayout'", LinearLayout.class);
    // The divider needs no cast because its field is declared as View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexCustomProductAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so repeating unbind fails here rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
    target.tv_sub_title = null;
    target.tv_price = null;
    target.llTagLayout = null;
    target.line = null;
  }
}
