/*
 * Binds ImagePreActivity's view fields by id and clears them again. Each lookup names its field,
 * so a missing or wrongly typed view fails with that name. unbind nulls the fields and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.raldedor.jiebao.modules.imgpre;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class ImagePreActivity_ViewBinding implements Unbinder {
  public ImagePreActivity target;

  @UiThread
  public ImagePreActivity_ViewBinding(ImagePreActivity target) {
    // The window's decor view is the root, so ids are looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreActivity_ViewBinding(ImagePreActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_guide_view_pager, "field 'viewPager'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.activity_guide_indicator_layout, "field 'indicatorView'", LinearLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicatorView = null;
    target.btnClose = null;
  }
}
