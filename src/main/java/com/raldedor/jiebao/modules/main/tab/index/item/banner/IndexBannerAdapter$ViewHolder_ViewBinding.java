/*
 * Connects the banner holder's two view fields to views found by id in the source view, and clears
 * them again in unbind. The constructor fails with an exception if either id is missing from
 * source. unbind may run only once per binding object.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.banner;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.raldedor.jiebao.R;

public class IndexBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IndexBannerAdapter.ViewHolder target;

  @UiThread
  public IndexBannerAdapter$ViewHolder_ViewBinding(IndexBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.cybBanner, "field 'banner'", Banner.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexBannerAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ll_bg = null;
  }
}
