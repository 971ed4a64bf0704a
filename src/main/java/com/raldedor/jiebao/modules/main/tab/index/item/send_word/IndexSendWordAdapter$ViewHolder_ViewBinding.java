/*
 * Connects IndexSendWordAdapter.ViewHolder to its layout. The constructor finds the banner view by
 * id in the source view, checks its type and stores it in the holder. unbind releases that
 * reference.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.send_word;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.raldedor.jiebao.R;

public class IndexSendWordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IndexSendWordAdapter.ViewHolder target;

  @UiThread
  public IndexSendWordAdapter$ViewHolder_ViewBinding(IndexSendWordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.cybBanner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSendWordAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
