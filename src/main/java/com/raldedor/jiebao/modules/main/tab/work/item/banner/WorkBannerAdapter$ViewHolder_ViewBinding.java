/*
 * Binds the banner field of WorkBannerAdapter.ViewHolder to the view with id cybBanner through
 * ButterKnife. unbind sets that field back to null.
 */
package com.raldedor.jiebao.modules.main.tab.work.item.banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.raldedor.jiebao.R;

public class WorkBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WorkBannerAdapter.ViewHolder target;

  @UiThread
  public WorkBannerAdapter$ViewHolder_ViewBinding(WorkBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.cybBanner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBannerAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
