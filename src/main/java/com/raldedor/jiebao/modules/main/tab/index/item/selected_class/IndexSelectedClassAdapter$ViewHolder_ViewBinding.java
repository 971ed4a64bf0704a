/*
 * Fills the seven view fields of the selected-class ViewHolder from an inflated item view, and
 * later clears them. The constructor looks up each id under source and stores the view on the
 * holder. unbind nulls the same fields and the stored target, so it can run only once per binding.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.selected_class;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class IndexSelectedClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private IndexSelectedClassAdapter.ViewHolder target;

  @UiThread
  public IndexSelectedClassAdapter$ViewHolder_ViewBinding(IndexSelectedClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent under source or, for typed lookups,
    // if the view is of another class. viewLine is kept as a plain View.
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rlLive, "field 'rlLive'", RelativeLayout.class);
    target.sdv1 = Utils.findRequiredViewAsType(source, R.id.sdv1, "field 'sdv1'", SimpleDraweeView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.sdv2 = Utils.findRequiredViewAsType(source, R.id.sdv2, "field 'sdv2'", SimpleDraweeView.class);
    target.sdv3 = Utils.findRequiredViewAsType(source, R.id.sdv3, "field 'sdv3'", SimpleDraweeView.class);
    target.sdv4 = Utils.findRequiredViewAsType(source, R.id.sdv4, "field 'sdv4'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSelectedClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLive = null;
    target.sdv1 = null;
    target.ivStatus = null;
    target.viewLine = null;
    target.sdv2 = null;
    target.sdv3 = null;
    target.sdv4 = null;
  }
}
