/*
 * Connects an IndexIconAdapter.ViewHolder to its item view by finding the image and title views by
 * id and storing them in the holder's fields, then clears those fields in unbind.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.icon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class IndexIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexIconAdapter.ViewHolder target;

  @UiThread
  public IndexIconAdapter$ViewHolder_ViewBinding(IndexIconAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the icon
    // layout must contain both ids.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexIconAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
  }
}
