/*
 * Connects IndexSendWordContentAdapter.ViewHolder to its layout. The constructor looks up the
 * image view and the two text views by id in the source view, checks their types and stores them
 * in the holder. unbind clears all three fields.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.send_word;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class IndexSendWordContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexSendWordContentAdapter.ViewHolder target;

  @UiThread
  public IndexSendWordContentAdapter$ViewHolder_ViewBinding(
      IndexSendWordContentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSendWordContentAdapter.ViewHolder target = this.target;
    // Unbinding works once. The target is nulled before the fields are cleared, so a repeated call
    // throws instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
    target.tv_sub_title = null;
  }
}
