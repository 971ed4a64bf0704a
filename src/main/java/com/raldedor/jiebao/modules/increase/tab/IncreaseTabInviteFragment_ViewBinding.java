/*
 * Binds the invite fragment's send button. The constructor looks up the required view in source
 * and installs a debouncing click listener that calls OnClickSendInvite. unbind clears that
 * listener and both references. It may run only once; a second call throws IllegalStateException.
 */
package com.raldedor.jiebao.modules.increase.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class IncreaseTabInviteFragment_ViewBinding implements Unbinder {
  public IncreaseTabInviteFragment target;

  public View sendInviteView;

  @UiThread
  public IncreaseTabInviteFragment_ViewBinding(final IncreaseTabInviteFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is absent from source; the string names the bound method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.activity_set_unlog_tv, "method 'OnClickSendInvite'");
    sendInviteView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers a single
    // share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSendInvite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    target = null;

    sendInviteView.setOnClickListener(null);
    sendInviteView = null;
  }
}
