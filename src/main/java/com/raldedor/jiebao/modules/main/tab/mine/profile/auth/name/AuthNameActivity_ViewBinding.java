/*
 * Sets the activity's two edit-text fields by id and routes the submit button's clicks to
 * onClicks. unbind reverses all of this.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth.name;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class AuthNameActivity_ViewBinding implements Unbinder {
  public AuthNameActivity target;

  public View submitView;

  @UiThread
  public AuthNameActivity_ViewBinding(AuthNameActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthNameActivity_ViewBinding(final AuthNameActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_auth_account_true_name_et, "field 'mNameEt'", EditText.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.activity_auth_account_id_card_et, "field 'mIdCardEt'", EditText.class);
    // The lookup fails if the layout has no submit button; the view is kept so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.activity_auth_name_submit_btn, "method 'onClicks'");
    submitView = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate submissions.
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
    AuthNameActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mIdCardEt = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
