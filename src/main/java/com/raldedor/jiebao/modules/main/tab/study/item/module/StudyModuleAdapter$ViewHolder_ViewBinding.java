/*
 * Binds the sdvImg image view and tvTitle text view of a StudyModuleAdapter.ViewHolder from its
 * item view, and clears both on unbind under ButterKnife's Unbinder contract.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.module;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class StudyModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyModuleAdapter.ViewHolder target;

  @UiThread
  public StudyModuleAdapter$ViewHolder_ViewBinding(StudyModuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or has the wrong view type.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyModuleAdapter.ViewHolder target = this.target;
    // The target is nulled just after this check, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
  }
}
