/*
 * Connects IndexTagAdapter.ViewHolder to its layout. The constructor finds the tag and action text
 * views, the arrow image and the divider view by id and stores them in the holder. unbind clears
 * all four.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.tag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class IndexTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexTagAdapter.ViewHolder target;

  @UiThread
  public IndexTagAdapter$ViewHolder_ViewBinding(IndexTagAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    // The divider is bound as a plain View, so no type check is made.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexTagAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.tvAction = null;
    target.ivArrow = null;
    target.line = null;
  }
}
