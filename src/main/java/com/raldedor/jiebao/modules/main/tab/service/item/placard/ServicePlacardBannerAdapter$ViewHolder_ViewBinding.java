/*
 * Attaches the banner cell's MagicIndicator to ServicePlacardBannerAdapter.ViewHolder and detaches
 * it. The constructor must run before updateView reads the field, and unbind may run only once,
 * because a second call throws.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.placard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServicePlacardBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServicePlacardBannerAdapter.ViewHolder target;

  @UiThread
  public ServicePlacardBannerAdapter$ViewHolder_ViewBinding(ServicePlacardBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The id must exist in source as a MagicIndicator, or binding fails here.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePlacardBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing again.
    this.target = null;

    target.magicIndicator = null;
  }
}
