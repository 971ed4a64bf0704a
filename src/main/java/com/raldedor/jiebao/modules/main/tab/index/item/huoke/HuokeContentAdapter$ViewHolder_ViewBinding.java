/*
 * Finds the nine image cells of the grid item by id, sdvImg1 to sdvImg9, and stores them in the
 * matching sdv1 to sdv9 fields of a HuokeContentAdapter.ViewHolder; unbind sets all nine back to
 * null.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class HuokeContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HuokeContentAdapter.ViewHolder target;

  @UiThread
  public HuokeContentAdapter$ViewHolder_ViewBinding(HuokeContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view is not a SimpleDraweeView, and names
    // the field in the message, so the inflated layout must contain all nine ids.
    target.sdv1 = Utils.findRequiredViewAsType(source, R.id.sdvImg1, "field 'sdv1'", SimpleDraweeView.class);
    target.sdv2 = Utils.findRequiredViewAsType(source, R.id.sdvImg2, "field 'sdv2'", SimpleDraweeView.class);
    target.sdv3 = Utils.findRequiredViewAsType(source, R.id.sdvImg3, "field 'sdv3'", SimpleDraweeView.class);
    target.sdv4 = Utils.findRequiredViewAsType(source, R.id.sdvImg4, "field 'sdv4'", SimpleDraweeView.class);
    target.sdv5 = Utils.findRequiredViewAsType(source, R.id.sdvImg5, "field 'sdv5'", SimpleDraweeView.class);
    target.sdv6 = Utils.findRequiredViewAsType(source, R.id.sdvImg6, "field 'sdv6'", SimpleDraweeView.class);
    target.sdv7 = Utils.findRequiredViewAsType(source, R.id.sdvImg7, "field 'sdv7'", SimpleDraweeView.class);
    target.sdv8 = Utils.findRequiredViewAsType(source, R.id.sdvImg8, "field 'sdv8'", SimpleDraweeView.class);
    target.sdv9 = Utils.findRequiredViewAsType(source, R.id.sdvImg9, "field 'sdv9'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuokeContentAdapter.ViewHolder target = this.target;
    // The first unbind clears the reference, so any later call fails here rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv1 = null;
    target.sdv2 = null;
    target.sdv3 = null;
    target.sdv4 = null;
    target.sdv5 = null;
    target.sdv6 = null;
    target.sdv7 = null;
    target.sdv8 = null;
    target.sdv9 = null;
  }
}
