/*
 * Finds the banner row's tag text, action text, arrow, indicator and divider line by id and stores
 * them in a HuokeBannerAdapter.ViewHolder; unbind sets them back to null.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HuokeBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HuokeBannerAdapter.ViewHolder target;

  @UiThread
  public HuokeBannerAdapter$ViewHolder_ViewBinding(HuokeBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, and the quoted field
    // name goes into the message. viewLine below is taken as a plain View, so for it only presence
    // is checked.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HuokeBannerAdapter.ViewHolder target = this.target;
    // The first unbind clears the reference, so a repeat call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvAction = null;
    target.ivArrow = null;
    target.magicIndicator = null;
    target.viewLine = null;
  }
}
