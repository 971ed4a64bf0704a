/*
 * Wires the preview screen's views to its fields and click handlers, and undoes the wiring in
 * unbind. The constructor looks up ivInviteImg, flShare and flSave under the given root, which is
 * the window's decor view in the one-argument form. It assigns the image view to the activity and
 * sets debouncing listeners that call onClickShare and onClickSave. unbind clears the activity
 * reference, the image field and both listeners.
 */
package com.raldedor.jiebao.modules.invite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class ActInvitePreviewActivity_ViewBinding implements Unbinder {
  public ActInvitePreviewActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  public View shareView;

  public View saveView;

  @UiThread
  public ActInvitePreviewActivity_ViewBinding(ActInvitePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActInvitePreviewActivity_ViewBinding(final ActInvitePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.ivInviteImg = Utils.findRequiredViewAsType(source, R.id.ivInviteImg, "field 'ivInviteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flShare, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.flSave, "method 'onClickSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActInvitePreviewActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInviteImg = null;

    shareView.setOnClickListener(null);
    shareView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
