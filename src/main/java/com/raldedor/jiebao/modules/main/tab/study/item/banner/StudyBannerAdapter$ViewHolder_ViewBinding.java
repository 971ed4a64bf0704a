/*
 * Assigns StudyBannerAdapter.ViewHolder's banner field from the cybBanner view of the inflated
 * item and clears it again on unbind.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.raldedor.jiebao.R;

public class StudyBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StudyBannerAdapter.ViewHolder target;

  @UiThread
  public StudyBannerAdapter$ViewHolder_ViewBinding(StudyBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the source has no cybBanner view or it is not a Banner, so the layout must contain
    // one.
    target.banner = Utils.findRequiredViewAsType(source, R.id.cybBanner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyBannerAdapter.ViewHolder target = this.target;
    // target is set to null before the field is cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
