/*
 * Binds the two views of a WorkIconAdapter.ViewHolder from its item view and clears them again.
 * The constructor looks up sdvImg and tvTitle by id with a type check, and unbind drops the holder
 * reference before nulling both fields.
 */
package com.raldedor.jiebao.modules.main.tab.work.item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class WorkIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkIconAdapter.ViewHolder target;

  @UiThread
  public WorkIconAdapter$ViewHolder_ViewBinding(WorkIconAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, quoting the field name
    // in the message.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkIconAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
  }
}
