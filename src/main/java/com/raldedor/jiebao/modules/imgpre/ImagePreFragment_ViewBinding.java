/*
 * Assigns ImagePreFragment's PhotoView by id from the root view the fragment passes in, and clears
 * it on unbind. A second unbind throws, because target is already null by then.
 */
package com.raldedor.jiebao.modules.imgpre;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.raldedor.jiebao.R;

public class ImagePreFragment_ViewBinding implements Unbinder {
  public ImagePreFragment target;

  @UiThread
  public ImagePreFragment_ViewBinding(ImagePreFragment target, View source) {
    this.target = target;

    target.zoomableDraweeView = Utils.findRequiredViewAsType(source, R.id.zoomableView, "field 'zoomableDraweeView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoomableDraweeView = null;
  }
}
