/*
 * Copies the holder's image and title views, found by id in the item view, into its fields, and
 * sets them back to null on unbind. The constructor must run first. Unbind works only once,
 * because a second call finds the target already cleared and throws.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.infomation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class IndexInformationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexInformationAdapter.ViewHolder target;

  @UiThread
  public IndexInformationAdapter$ViewHolder_ViewBinding(IndexInformationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexInformationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind throw instead of
    // running again.
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
  }
}
