/*
 * Butter Knife binding for AuthActivity. The constructor finds eight views under a root view. It
 * wires both row layouts to AuthActivity.onClicks through debouncing click listeners. It also
 * keeps its own references to those two layouts, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind throws if it has already run.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class AuthActivity_ViewBinding implements Unbinder {
  public AuthActivity target;

  /**
   * Held here because unbind sets the activity's field to null before it removes this listener.
   */
  public View itemLayout01View;

  public View itemLayout02View;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    target.mAuthTitleNameTv = Utils.findRequiredViewAsType(source, R.id.activity_auth_name_title_tv, "field 'mAuthTitleNameTv'", TextView.class);
    target.mAuthTitleIdCardTv = Utils.findRequiredViewAsType(source, R.id.activity_auth_idcard_title_tv, "field 'mAuthTitleIdCardTv'", TextView.class);
    // Each row view is found once as a plain View, which gets the click listener. A cast copy goes
    // into the RelativeLayout field. The quoted descriptions are used in the exception thrown when
    // the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.activity_auth_item_layout_01, "field 'mAuthLayout01' and method 'onClicks'");
    target.mAuthLayout01 = Utils.castView(view, R.id.activity_auth_item_layout_01, "field 'mAuthLayout01'", RelativeLayout.class);
    itemLayout01View = view;
    // The debouncing listener drops a click that arrives before its reset runs on the main thread,
    // so a double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mAuthNameStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_auth_name_state_tv, "field 'mAuthNameStatusTv'", TextView.class);
    target.mAuthNameTv = Utils.findRequiredViewAsType(source, R.id.activity_auth_name_tv, "field 'mAuthNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_auth_item_layout_02, "field 'mAuthLayout02' and method 'onClicks'");
    target.mAuthLayout02 = Utils.castView(view, R.id.activity_auth_item_layout_02, "field 'mAuthLayout02'", RelativeLayout.class);
    itemLayout02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mAuthPapersStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_auth_papers_state_tv, "field 'mAuthPapersStatusTv'", TextView.class);
    target.mAuthPapersTv = Utils.findRequiredViewAsType(source, R.id.activity_auth_papers_tv, "field 'mAuthPapersTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null first, so a second unbind throws instead of clearing the fields
    // again.
    this.target = null;

    target.mAuthTitleNameTv = null;
    target.mAuthTitleIdCardTv = null;
    target.mAuthLayout01 = null;
    target.mAuthNameStatusTv = null;
    target.mAuthNameTv = null;
    target.mAuthLayout02 = null;
    target.mAuthPapersStatusTv = null;
    target.mAuthPapersTv = null;

    // Uses the saved references because the matching activity fields were already set to null
    // above.
    itemLayout01View.setOnClickListener(null);
    itemLayout01View = null;
    itemLayout02View.setOnClickListener(null);
    itemLayout02View = null;
  }
}
