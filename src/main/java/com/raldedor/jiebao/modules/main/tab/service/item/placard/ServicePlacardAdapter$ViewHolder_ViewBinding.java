/*
 * Attaches the four views of one poster grid cell to the public fields of
 * ServicePlacardAdapter.ViewHolder and detaches them again. The constructor fills the fields from
 * the inflated cell, so it must run before updateView or onClick read them. unbind clears them and
 * may run only once, since a second call finds target already null and throws.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.placard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class ServicePlacardAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServicePlacardAdapter.ViewHolder target;

  @UiThread
  public ServicePlacardAdapter$ViewHolder_ViewBinding(ServicePlacardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs a view with this id in source, of the given class; the quoted text names
    // the field in the error raised when either is missing.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.llCreateHaibao = Utils.findRequiredViewAsType(source, R.id.llCreateHaibao, "field 'llCreateHaibao'", LinearLayout.class);
    target.llHaibao = Utils.findRequiredViewAsType(source, R.id.llHaibao, "field 'llHaibao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePlacardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind hit the guard above.
    this.target = null;

    target.sdvImg = null;
    target.tvName = null;
    target.llCreateHaibao = null;
    target.llHaibao = null;
  }
}
