/*
 * Binds the llContent LinearLayout of a StudyLiveAdapter.ViewHolder from its item view and clears
 * it on unbind, following ButterKnife's Unbinder contract.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.live;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class StudyLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyLiveAdapter.ViewHolder target;

  @UiThread
  public StudyLiveAdapter$ViewHolder_ViewBinding(StudyLiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the item layout has no llContent view or the
    // view is not a LinearLayout.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyLiveAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
  }
}
