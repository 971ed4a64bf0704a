/*
 * Wires the cybBanner view of an inflated banner row into ServiceBannerAdapter.ViewHolder.banner,
 * and clears that field again on unbind.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.raldedor.jiebao.R;

public class ServiceBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceBannerAdapter.ViewHolder target;

  @UiThread
  public ServiceBannerAdapter$ViewHolder_ViewBinding(ServiceBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if cybBanner is absent or is not a Banner; the quoted field
    // name appears in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.cybBanner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBannerAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
