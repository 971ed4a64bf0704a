/*
 * Connects an ActGoodNewsDetailActivity to its layout by finding each required view in the given
 * root, storing it in the matching public field, and routing taps on the generate button to
 * onClickGenerateBtn. unbind reverses this by clearing every field and the click listener, and can
 * run only once.
 */
package com.raldedor.jiebao.modules.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class ActGoodNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  public ActGoodNewsDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View inviteGenerateView;

  @UiThread
  public ActGoodNewsDetailActivity_ViewBinding(ActGoodNewsDetailActivity target) {
    // Uses the activity window's decor view as the root, so views anywhere in the content layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActGoodNewsDetailActivity_ViewBinding(final ActGoodNewsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or has the wrong type, so a layout that lacks
    // a field is found at bind time rather than at first use.
    target.etGoodNewsCompanyName = Utils.findRequiredViewAsType(source, R.id.etGoodNewsCompanyName, "field 'etGoodNewsCompanyName'", EditText.class);
    target.etGoodNewsName = Utils.findRequiredViewAsType(source, R.id.etGoodNewsName, "field 'etGoodNewsName'", EditText.class);
    target.etGoodNewsProductName = Utils.findRequiredViewAsType(source, R.id.etGoodNewsProductName, "field 'etGoodNewsProductName'", EditText.class);
    target.etGoodNewsPremium = Utils.findRequiredViewAsType(source, R.id.etGoodNewsPremium, "field 'etGoodNewsPremium'", EditText.class);
    target.sdInviteImg = Utils.findRequiredViewAsType(source, R.id.sdInviteImg, "field 'sdInviteImg'", SimpleDraweeView.class);
    target.llGoodNewsDC = Utils.findRequiredViewAsType(source, R.id.llGoodNewsDC, "field 'llGoodNewsDC'", LinearLayout.class);
    target.llGoodNewsNQ = Utils.findRequiredViewAsType(source, R.id.llGoodNewsNQ, "field 'llGoodNewsNQ'", LinearLayout.class);
    target.llGoodNewsBB = Utils.findRequiredViewAsType(source, R.id.llGoodNewsBB, "field 'llGoodNewsBB'", LinearLayout.class);
    target.etGoodNewsDC = Utils.findRequiredViewAsType(source, R.id.etGoodNewsDC, "field 'etGoodNewsDC'", EditText.class);
    target.etGoodNewsNQ = Utils.findRequiredViewAsType(source, R.id.etGoodNewsNQ, "field 'etGoodNewsNQ'", EditText.class);
    target.etGoodNewsBB = Utils.findRequiredViewAsType(source, R.id.etGoodNewsBB, "field 'etGoodNewsBB'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvInviteGenerate, "method 'onClickGenerateBtn'");
    inviteGenerateView = view;
    // The debouncing listener drops a second tap that arrives straight after the first, so a
    // double tap does not start the preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGenerateBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActGoodNewsDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGoodNewsCompanyName = null;
    target.etGoodNewsName = null;
    target.etGoodNewsProductName = null;
    target.etGoodNewsPremium = null;
    target.sdInviteImg = null;
    target.llGoodNewsDC = null;
    target.llGoodNewsNQ = null;
    target.llGoodNewsBB = null;
    target.etGoodNewsDC = null;
    target.etGoodNewsNQ = null;
    target.etGoodNewsBB = null;

    // The listener is removed as well, so the button no longer holds a reference back to the
    // activity.
    inviteGenerateView.setOnClickListener(null);
    inviteGenerateView = null;
  }
}
