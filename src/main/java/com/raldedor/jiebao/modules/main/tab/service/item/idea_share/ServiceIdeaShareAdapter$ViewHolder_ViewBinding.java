/*
 * Wires the seven views of an idea-share row into ServiceIdeaShareAdapter.ViewHolder by id: the
 * cover, title, time, reader and comment counts, the tag row and the divider line. On unbind it
 * nulls all seven fields. The holder's fields stay null until this constructor has run.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.idea_share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class ServiceIdeaShareAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServiceIdeaShareAdapter.ViewHolder target;

  @UiThread
  public ServiceIdeaShareAdapter$ViewHolder_ViewBinding(ServiceIdeaShareAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong type, and
    // names the field in its message.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tv_reader_number = Utils.findRequiredViewAsType(source, R.id.tv_reader_number, "field 'tv_reader_number'", TextView.class);
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    target.llTagLayout = Utils.findRequiredViewAsType(source, R.id.llTagLayout, "field 'llTagLayout'", LinearLayout.class);
    // line is bound as a plain View, so a view of any type with that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceIdeaShareAdapter.ViewHolder target = this.target;
    // target is null after the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tv_reader_number = null;
    target.tv_comment_number = null;
    target.llTagLayout = null;
    target.line = null;
  }
}
