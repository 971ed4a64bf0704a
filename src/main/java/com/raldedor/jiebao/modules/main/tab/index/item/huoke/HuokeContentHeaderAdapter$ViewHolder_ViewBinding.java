/*
 * Assigns the nine view fields of the header view holder, three of them drawee image views, from
 * views found by id in the header layout, and sets them back to null on unbind.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class HuokeContentHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and uses that to detect a repeated call.
   */
  public HuokeContentHeaderAdapter.ViewHolder target;

  @UiThread
  public HuokeContentHeaderAdapter$ViewHolder_ViewBinding(HuokeContentHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the found view is not of the stated
    // class, naming the field in the message; a layout lacking any of these nine ids fails at bind
    // time.
    target.sdbCopy = Utils.findRequiredViewAsType(source, R.id.sdbCopy, "field 'sdbCopy'", SimpleDraweeView.class);
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.tvShowAll, "field 'tvShowAll'", TextView.class);
    target.rlUrlContent = Utils.findRequiredViewAsType(source, R.id.rlUrlContent, "field 'rlUrlContent'", RelativeLayout.class);
    target.sdvThumb = Utils.findRequiredViewAsType(source, R.id.sdvThumb, "field 'sdvThumb'", SimpleDraweeView.class);
    target.tvUrlContent = Utils.findRequiredViewAsType(source, R.id.tvUrlContent, "field 'tvUrlContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuokeContentHeaderAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdbCopy = null;
    target.sdvImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvShowAll = null;
    target.rlUrlContent = null;
    target.sdvThumb = null;
    target.tvUrlContent = null;
  }
}
