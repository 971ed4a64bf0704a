/*
 * Looks up the two MagicIndicator views by id under the given root and stores them in the holder's
 * fields. unbind() nulls those fields and the target, so a second unbind() throws
 * IllegalStateException.
 */
package com.raldedor.jiebao.modules.main.tab.service.item;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceTitleAdapter.ViewHolder target;

  @UiThread
  public ServiceTitleAdapter$ViewHolder_ViewBinding(ServiceTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicatorDes = Utils.findRequiredViewAsType(source, R.id.magicIndicator_des, "field 'magicIndicatorDes'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.magicIndicatorDes = null;
  }
}
