/*
 * Assigns StudyClassAdapter.ViewHolder's cover image, type badge and title fields from the
 * inflated cell and clears all three on unbind.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.classlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class StudyClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StudyClassAdapter.ViewHolder target;

  @UiThread
  public StudyClassAdapter$ViewHolder_ViewBinding(StudyClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the cell layout or the view has the wrong type.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyClassAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.ivType = null;
    target.tvTitle = null;
  }
}
