/*
 * Binds the views of a CanaleActivity layout to the activity's fields and sends clicks from nine
 * views to the activity's single onClicks method. The constructor looks up each view by resource
 * id under a source root and casts it when the activity field is typed. For each clickable view it
 * also keeps the untyped reference here and attaches a debouncing listener. unbind reverses all of
 * this by clearing the activity's fields, removing every listener and dropping the kept
 * references. It works only once per binding, and a second call throws.
 */
package com.raldedor.jiebao.modules.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.jiebao.view.edit.NumberSeparateEditText;

public class CanaleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null here marks the binding as already cleared.
   */
  public CanaleActivity target;

  /**
   * Each of these clickable-view fields exists only so that unbind can detach the listener. Some
   * views, such as the log, tip and close views, have no activity field and are reachable only
   * through these.
   */
  public View pwdSubmitView;

  public View codeCodeView;

  public View codeSubmitView;
  public View verificationCodeView;
  public View verificationCodeSmsView;

  public View codeLogView;

  public View pwdTipView;
  public View pwdCloseView;
  public View codeCloseView;


  @UiThread
  public CanaleActivity_ViewBinding(CanaleActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanaleActivity_ViewBinding(final CanaleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view is not of the
    // given class. The quoted description names the field so that the error message points to it.
    target.mCodeRl = Utils.findRequiredViewAsType(source, R.id.activity_log_code_rl, "field 'mCodeRl'", RelativeLayout.class);
    target.phonePwdEt = Utils.findRequiredViewAsType(source, R.id.activity_login_pwd_phone_et, "field 'phonePwdEt'", ClearEditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.activity_login_pwd_et, "field 'mPwdEt'", ClearEditText.class);
    // Clickable views are fetched untyped first. The same view then goes into both the typed
    // activity field and the kept reference that unbind needs. The description names the field and
    // the method because a failure affects both.
    View view =
        Utils.findRequiredView(source, R.id.activity_login_pwd_submit_btn, "field 'mPwdSubmitBtn' and method 'onClicks'");
    target.mPwdSubmitBtn = Utils.castView(view, R.id.activity_login_pwd_submit_btn, "field 'mPwdSubmitBtn'", Button.class);
    pwdSubmitView = view;
    // The debouncing listener drops a click that arrives too soon after one it has already
    // handled. Every listener here calls the same onClicks, so that method must tell the views
    // apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mPwdLine01Tv = Utils.findRequiredViewAsType(source, R.id.activity_login_pwd_line_01_tv, "field 'mPwdLine01Tv'", TextView.class);
    target.mPwdLine02Tv = Utils.findRequiredViewAsType(source, R.id.activity_login_pwd_line_02_tv, "field 'mPwdLine02Tv'", TextView.class);
    target.phoneCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_login_code_phone_et, "field 'phoneCodeEt'", NumberSeparateEditText.class);
    // The element that requests a code is bound as a TextView yet still gets a click handler.
    view =
        Utils.findRequiredView(source, R.id.activity_login_code_code_tv, "field 'mCodeCodeTv' and method 'onClicks'");
    target.mCodeCodeTv = Utils.castView(view, R.id.activity_login_code_code_tv, "field 'mCodeCodeTv'", TextView.class);
    codeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mCodeCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_login_code_code_et, "field 'mCodeCodeEt'", ClearEditText.class);
    target.cet_code = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'cet_code'", ClearEditText.class);
    target.cet_code_sms = Utils.findRequiredViewAsType(source, R.id.cet_code_sms, "field 'cet_code_sms'", ClearEditText.class);
    target.mCodeLine01Tv = Utils.findRequiredViewAsType(source, R.id.activity_login_code_line_01_tv, "field 'mCodeLine01Tv'", TextView.class);
    target.mCodeLine02Tv = Utils.findRequiredViewAsType(source, R.id.activity_login_code_line_02_tv, "field 'mCodeLine02Tv'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.activity_login_code_submit_btn, "field 'mCodeSubmitBtn' and method 'onClicks'");
    target.mCodeSubmitBtn = Utils.castView(view, R.id.activity_login_code_submit_btn, "field 'mCodeSubmitBtn'", Button.class);
    codeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });

    // The two image views get both a typed field and a click handler, like the buttons above.
    view = Utils.findRequiredView(source, R.id.iv_verification_code, "field 'verification_code' and method 'onClicks'");
    target.verification_code=Utils.castView(view, R.id.iv_verification_code, "field 'verification_code'", ImageView.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verification_code_sms, "field 'verification_code_sms' and method 'onClicks'");
    target.verification_code_sms=Utils.castView(view, R.id.iv_verification_code_sms, "field 'verification_code_sms'", ImageView.class);
    verificationCodeSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });

    // These two layouts are bound for field access only and have no listener.
    target.rlCode=Utils.findRequiredViewAsType(source,R.id.rl_code,"field 'rlCode'",RelativeLayout.class);
    target.rlCodeSms=Utils.findRequiredViewAsType(source,R.id.rl_code_sms,"field 'rlCodeSms'",RelativeLayout.class);

    // From here on, the views are wired for clicks alone and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.activity_login_code_log_tv, "method 'onClicks'");
    codeLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_pwd_tv, "method 'onClicks'");
    pwdTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_clost, "method 'onClicks'");
    pwdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_clost, "method 'onClicks'");
    codeCloseView = view;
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
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled below.
    final CanaleActivity target = this.target;
    // Guards against a double unbind. Without it, the listener removal below would also fail on
    // the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes any later call hit the guard above.
    this.target = null;

    // Clearing the activity's fields releases its references to the views once the binding is
    // dropped.
    target.mCodeRl = null;
    target.phonePwdEt = null;
    target.mPwdEt = null;
    target.mPwdSubmitBtn = null;
    target.mPwdLine01Tv = null;
    target.mPwdLine02Tv = null;
    target.phoneCodeEt = null;
    target.mCodeCodeTv = null;
    target.mCodeCodeEt = null;
    target.cet_code = null;
    target.cet_code_sms = null;
    target.mCodeLine01Tv = null;
    target.mCodeLine02Tv = null;
    target.mCodeSubmitBtn = null;
    target.verification_code = null;
    target.verification_code_sms=null;
    target.rlCode=null;
    target.rlCodeSms=null;

    // Each anonymous listener captures the activity, so removing it breaks the view-to-activity
    // reference before the view reference here is dropped.
    pwdSubmitView.setOnClickListener(null);
    pwdSubmitView = null;
    codeCodeView.setOnClickListener(null);
    codeCodeView = null;
    codeSubmitView.setOnClickListener(null);
    codeSubmitView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    verificationCodeSmsView.setOnClickListener(null);
    verificationCodeSmsView=null;

    // The click-only views are detached the same way, even though no activity field pointed at
    // them.
    codeLogView.setOnClickListener(null);
    codeLogView = null;
    pwdTipView.setOnClickListener(null);
    pwdTipView = null;

    pwdCloseView.setOnClickListener(null);
    pwdCloseView = null;

    codeCloseView.setOnClickListener(null);
    codeCloseView = null;
  }
}
