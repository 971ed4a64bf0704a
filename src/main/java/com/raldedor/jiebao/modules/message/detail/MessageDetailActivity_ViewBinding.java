/*
 * Binds the activity's three TextView fields to their views by id, and clears them again on
 * unbind. The one-argument constructor looks the views up from the window's decor view.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind works once: a
 * second call throws IllegalStateException, because target has already been set to null.
 */
package com.raldedor.jiebao.modules.message.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  public MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_message_detail_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_message_detail_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.activity_message_detail_content_tv, "field 'mContentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
