/*
 * Wires the cover image, title and view-count views of a course row into
 * ServiceCourseAdapter.ViewHolder by id. On unbind it nulls those three fields so the holder drops
 * its view references.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class ServiceCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceCourseAdapter.ViewHolder target;

  @UiThread
  public ServiceCourseAdapter$ViewHolder_ViewBinding(ServiceCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or if the view found has a different
    // type.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPv = Utils.findRequiredViewAsType(source, R.id.tvPv, "field 'tvPv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCourseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
    target.tvPv = null;
  }
}
