/*
 * Connects StudySearchAdapter.ViewHolder to its layout through ButterKnife. The constructor looks
 * up the avatar image and search text views by id and stores them in the holder, and unbind clears
 * them again.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class StudySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StudySearchAdapter.ViewHolder target;

  @UiThread
  public StudySearchAdapter$ViewHolder_ViewBinding(StudySearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
    // there has another type.
    target.sdvIcon = Utils.findRequiredViewAsType(source, R.id.sdvIcon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudySearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvIcon = null;
    target.etSearchContent = null;
  }
}
