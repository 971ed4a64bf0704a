/*
 * Binds a nav grid cell's image and title views into its view holder and clears them again. The
 * constructor fills both fields from the item view, and unbind nulls them, throwing if run twice
 * because the first call clears the stored holder.
 */
package com.raldedor.jiebao.modules.main.tab.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class MyNavAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyNavAdapter.ViewHolder target;

  @UiThread
  public MyNavAdapter$ViewHolder_ViewBinding(MyNavAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the item layout.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNavAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
  }
}
