/*
 * Looks up SplashActivity's two views by id, stores them in its fields and routes their clicks to
 * onClickSplashImg and onClickJumpView; unbind undoes both. The one-argument constructor binds
 * against the window's decor view, so setContentView must already have run.
 */
package com.raldedor.jiebao.modules.splash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View splashImgClickView;

  public View jumpClickView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.sd_splashImg, "field 'splashImg' and method 'onClickSplashImg'");
    target.splashImg = Utils.castView(view, R.id.sd_splashImg, "field 'splashImg'", SimpleDraweeView.class);
    splashImgClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap triggers the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSplashImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'jumpView' and method 'onClickJumpView'");
    target.jumpView = Utils.castView(view, R.id.tv_jump, "field 'jumpView'", TextView.class);
    jumpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJumpView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again. The listeners
    // are then detached so the views no longer call into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImg = null;
    target.jumpView = null;

    splashImgClickView.setOnClickListener(null);
    splashImgClickView = null;
    jumpClickView.setOnClickListener(null);
    jumpClickView = null;
  }
}
