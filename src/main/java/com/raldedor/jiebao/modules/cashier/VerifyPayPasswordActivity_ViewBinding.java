/*
 * Connects VerifyPayPasswordActivity to its layout. The constructor looks up three views by id and
 * assigns them to the activity's fields. It also attaches debounced click listeners to ivClose and
 * tvForget that call onClickClose and onClickForget. unbind reverses all of this and may be called
 * only once.
 */
package com.raldedor.jiebao.modules.cashier;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.gridpasswordview.GridPasswordView;
import com.raldedor.jiebao.view.ProgressWheel;

public class VerifyPayPasswordActivity_ViewBinding implements Unbinder {
  public VerifyPayPasswordActivity target;

  public View ivCloseView;

  public View tvForgetView;

  @UiThread
  public VerifyPayPasswordActivity_ViewBinding(VerifyPayPasswordActivity target) {
    // Uses the window's decor view as the root so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPayPasswordActivity_ViewBinding(final VerifyPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or of another type; the quoted string
    // names the field in that error.
    target.mGridPasswordView = Utils.findRequiredViewAsType(source, R.id.gpvPwd, "field 'mGridPasswordView'", GridPasswordView.class);
    target.loddingProgress = Utils.findRequiredViewAsType(source, R.id.progressWheel, "field 'loddingProgress'", ProgressWheel.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onClickForget'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPayPasswordActivity target = this.target;
    // A second call throws, because the line below nulls target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridPasswordView = null;
    target.loddingProgress = null;
    target.rlContent = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
