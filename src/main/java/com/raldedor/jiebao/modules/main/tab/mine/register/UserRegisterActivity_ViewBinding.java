/*
 * Butter Knife binding for UserRegisterActivity. The constructor looks up the QR image view and
 * the invitation button under a root view and writes them into the activity's public fields.
 * unbind clears those fields and drops the stored activity reference.
 */
package com.raldedor.jiebao.modules.main.tab.mine.register;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  public UserRegisterActivity target;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Searches from the window's decor view, so it only finds the views after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name appears in that error.
    target.mInvitationQR = Utils.findRequiredViewAsType(source, R.id.fragment_main_register_QR_iv, "field 'mInvitationQR'", SimpleDraweeView.class);
    target.mInvitation = Utils.findRequiredViewAsType(source, R.id.fragment_user_register_invitation_btn, "field 'mInvitation'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterActivity target = this.target;
    // The first unbind nulls target, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvitationQR = null;
    target.mInvitation = null;
  }
}
