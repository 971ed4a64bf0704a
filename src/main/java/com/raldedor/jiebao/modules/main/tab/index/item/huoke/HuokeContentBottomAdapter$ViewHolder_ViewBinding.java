/*
 * Assigns the five view fields of the bottom-bar view holder from views looked up by id in the
 * item layout, and clears them again in unbind.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class HuokeContentBottomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  public HuokeContentBottomAdapter.ViewHolder target;

  @UiThread
  public HuokeContentBottomAdapter$ViewHolder_ViewBinding(HuokeContentBottomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the inflated
    // layout must hold all five views.
    target.tvForwardTip = Utils.findRequiredViewAsType(source, R.id.tvForwardTip, "field 'tvForwardTip'", TextView.class);
    target.llToYou = Utils.findRequiredViewAsType(source, R.id.llToYou, "field 'llToYou'", LinearLayout.class);
    target.llToQuan = Utils.findRequiredViewAsType(source, R.id.llToQuan, "field 'llToQuan'", LinearLayout.class);
    target.llAllDownload = Utils.findRequiredViewAsType(source, R.id.llAllDownload, "field 'llAllDownload'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuokeContentBottomAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForwardTip = null;
    target.llToYou = null;
    target.llToQuan = null;
    target.llAllDownload = null;
    target.llShare = null;
  }
}
