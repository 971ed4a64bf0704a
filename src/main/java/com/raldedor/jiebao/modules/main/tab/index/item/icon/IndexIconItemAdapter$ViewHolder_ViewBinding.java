/*
 * Connects an IndexIconItemAdapter.ViewHolder to its item view by finding the image and title
 * views by id and storing them in the holder's fields, then clears them in unbind.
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

public class IndexIconItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexIconItemAdapter.ViewHolder target;

  @UiThread
  public IndexIconItemAdapter$ViewHolder_ViewBinding(IndexIconItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when either id is missing from the inflated cell or the view
    // has another type.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexIconItemAdapter.ViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
  }
}
