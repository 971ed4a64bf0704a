/*
 * Finds the activity's title text, both image and label views, and the submit button by id. Clicks
 * on the two images and the submit button go to onClicks, and unbind clears every field and
 * listener.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class AuthPictureActivity_ViewBinding implements Unbinder {
  public AuthPictureActivity target;

  public View frontView;

  public View backView;

  public View submitView;

  @UiThread
  public AuthPictureActivity_ViewBinding(AuthPictureActivity target) {
    // Uses the decor view as the lookup root so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthPictureActivity_ViewBinding(final AuthPictureActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.activity_auth_name_tv, "field 'mTitleNameTv'", TextView.class);
    // The front image is both a bound field and a click target, so it is found once as a plain
    // view and then cast. One reference then serves the field, the stored listener view and
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.activity_auth_front_iv, "field 'mAuthFrontIv' and method 'onClicks'");
    target.mAuthFrontIv = Utils.castView(view, R.id.activity_auth_front_iv, "field 'mAuthFrontIv'", ImageView.class);
    frontView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps shows the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mAuthFrontTv = Utils.findRequiredViewAsType(source, R.id.activity_auth_front_tv, "field 'mAuthFrontTv'", TextView.class);
    // Bound the same way as the front image; onClicks tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.activity_auth_back_iv, "field 'mAuthBackIv' and method 'onClicks'");
    target.mAuthBackIv = Utils.castView(view, R.id.activity_auth_back_iv, "field 'mAuthBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mAuthBackTv = Utils.findRequiredViewAsType(source, R.id.activity_auth_back_tv, "field 'mAuthBackTv'", TextView.class);
    // The submit button has no field, so it is kept only in submitView for unbind.
    view = Utils.findRequiredView(source, R.id.activity_auth_submit_btn, "method 'onClicks'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthPictureActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mAuthFrontIv = null;
    target.mAuthFrontTv = null;
    target.mAuthBackIv = null;
    target.mAuthBackTv = null;

    // Clearing each of the three listeners releases the anonymous classes' references to the
    // activity.
    frontView.setOnClickListener(null);
    frontView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
