/*
 * Looks up the activity's views by id into its fields and routes clicks on the upload area to
 * onClicks. unbind reverses this: it clears those fields and removes the listener.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.raldedor.jiebao.R;

public class MyPhotoActivity_ViewBinding implements Unbinder {
  public MyPhotoActivity target;

  public View uploadRelView;

  @UiThread
  public MyPhotoActivity_ViewBinding(MyPhotoActivity target) {
    // Binds against the window's decor view, so the views must exist, which means setContentView
    // has to run before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhotoActivity_ViewBinding(final MyPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that the binding library reports if the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.activity_my_photo_upload_rel, "field 'uploadRel' and method 'onClicks'");
    target.uploadRel = Utils.castView(view, R.id.activity_my_photo_upload_rel, "field 'uploadRel'", RelativeLayout.class);
    uploadRelView = view;
    // A DebouncingOnClickListener drops rapid repeated clicks, so one burst of taps reaches
    // onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mUploadIv = Utils.findRequiredViewAsType(source, R.id.activity_my_photo_upload_iv, "field 'mUploadIv'", ImageView.class);
    target.mUploadTv = Utils.findRequiredViewAsType(source, R.id.activity_my_photo_upload_tv, "field 'mUploadTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.activity_my_photo_view, "field 'mGridView'", PullToRefreshGridView.class);
    target.mUploadShowEmpty = Utils.findRequiredViewAsType(source, R.id.activity_my_photo_enpty, "field 'mUploadShowEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadRel = null;
    target.mUploadIv = null;
    target.mUploadTv = null;
    target.mGridView = null;
    target.mUploadShowEmpty = null;

    // Removes the click listener so that it no longer holds the activity.
    uploadRelView.setOnClickListener(null);
    uploadRelView = null;
  }
}
