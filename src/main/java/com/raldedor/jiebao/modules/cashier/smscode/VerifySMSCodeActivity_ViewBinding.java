/*
 * Connects VerifySMSCodeActivity's views and clicks to its fields and methods, and removes those
 * links in unbind. The constructor finds each required view under the source view, which defaults
 * to the window's decor view. It assigns the text, button and input fields and gives submit and
 * close debouncing click listeners that call onClickSubmit and onClose. unbind nulls the fields
 * and listeners and may run only once per binding.
 */
package com.raldedor.jiebao.modules.cashier.smscode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class VerifySMSCodeActivity_ViewBinding implements Unbinder {
  public VerifySMSCodeActivity target;

  public View btnSubmitView;

  public View ivCloseView;

  @UiThread
  public VerifySMSCodeActivity_ViewBinding(VerifySMSCodeActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifySMSCodeActivity_ViewBinding(final VerifySMSCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvVerifyCode, "field 'tvVerifyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    // The close view has a click handler but no field, so it is kept only in ivCloseView so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClose'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VerifySMSCodeActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyCode = null;
    target.btnSubmit = null;
    target.etInput = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
