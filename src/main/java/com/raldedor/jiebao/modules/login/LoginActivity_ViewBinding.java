/*
 * Binds the login screen's widgets into a LoginActivity and routes clicks on twelve of them to its
 * single onClicks handler. The constructor looks up every id under one root view, assigns the
 * typed widgets to the activity's fields and attaches a debouncing listener wherever a click is
 * wanted. It keeps those clickable views in its own fields so that unbind can later detach their
 * listeners. Construction must happen before the activity reads any bound field, and unbind may
 * run only once per instance.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call
   * and reject it.
   */
  public LoginActivity target;

  /**
   * Only views that get a click listener are stored here, so unbind can remove the listener; views
   * bound purely as fields are not kept.
   */
  public View pwdSubmitBtnView;
  public View pwdRegisterView;
  public View codeCodeTvView;
  public View codeSubmitBtnView;
  public View codeRegisterView;
  public View verificationCodeView;
  public View verificationCodeSmsView;
  public View codeLoginTvView;
  public View pwdForgetTvView;
  public View pwdTabView;
  public View pwdCloseView;
  public View codeCloseView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window content; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listed id must exist under source: Butter Knife's required lookups throw
   * IllegalStateException carrying the quoted field description when an id is missing, and the
   * typed variants also throw when the view is not of the requested class.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused scratch reference: each click-bound view passes through it so the same object can be
    // cast into the activity field, saved here and given a listener.
    View view;
    target.mCodeRl = Utils.findRequiredViewAsType(source, R.id.activity_log_code_rl, "field 'mCodeRl'", RelativeLayout.class);
    target.phonePwdEt = Utils.findRequiredViewAsType(source, R.id.activity_login_pwd_phone_et, "field 'phonePwdEt'", ClearEditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.activity_login_pwd_et, "field 'mPwdEt'", ClearEditText.class);
    // Lookup and cast are split, unlike the one-step fields above, because the untyped View is
    // also needed for the listener and for pwdSubmitBtnView.
    view = Utils.findRequiredView(source, R.id.activity_login_pwd_submit_btn, "field 'mPwdSubmitBtn' and method 'onClicks'");
    target.mPwdSubmitBtn = Utils.castView(view, R.id.activity_login_pwd_submit_btn, "field 'mPwdSubmitBtn'", Button.class);
    pwdSubmitBtnView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the current one
    // has finished dispatching, so a quick double tap reaches onClicks once; onClicks gets the
    // tapped view and must tell the sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.mPwdLine01Tv = Utils.findRequiredViewAsType(source, R.id.activity_login_pwd_line_01_tv, "field 'mPwdLine01Tv'", TextView.class);
    target.mPwdLine02Tv = Utils.findRequiredViewAsType(source, R.id.activity_login_pwd_line_02_tv, "field 'mPwdLine02Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pwd_register, "field 'mPwdRegister' and method 'onClicks'");
    target.mPwdRegister = Utils.castView(view, R.id.pwd_register, "field 'mPwdRegister'", TextView.class);
    pwdRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.phoneCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_login_code_phone_et, "field 'phoneCodeEt'", NumberSeparateEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_code_code_tv, "field 'mCodeCodeTv' and method 'onClicks'");
    target.mCodeCodeTv = Utils.castView(view, R.id.activity_login_code_code_tv, "field 'mCodeCodeTv'", TextView.class);
    codeCodeTvView = view;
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
    view = Utils.findRequiredView(source, R.id.activity_login_code_submit_btn, "field 'mCodeSubmitBtn' and method 'onClicks'");
    target.mCodeSubmitBtn = Utils.castView(view, R.id.activity_login_code_submit_btn, "field 'mCodeSubmitBtn'", Button.class);
    codeSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_register, "field 'mCodeRegister' and method 'onClicks'");
    target.mCodeRegister = Utils.castView(view, R.id.code_register, "field 'mCodeRegister'", TextView.class);
    codeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verification_code, "field 'verification_code' and method 'onClicks'");
    target.verification_code = Utils.castView(view, R.id.iv_verification_code, "field 'verification_code'", ImageView.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verification_code_sms, "field 'verification_code_sms' and method 'onClicks'");
    target.verification_code_sms = Utils.castView(view, R.id.iv_verification_code_sms, "field 'verification_code_sms'", ImageView.class);
    verificationCodeSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.rlCodeSms = Utils.findRequiredViewAsType(source, R.id.rl_code_sms, "field 'rlCodeSms'", RelativeLayout.class);
    // From here on the views only need clicks, so nothing is assigned to the activity; the sole
    // reference kept is the field used by unbind.
    view = Utils.findRequiredView(source, R.id.activity_login_code_log_tv, "method 'onClicks'");
    codeLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_pwd_forget_pwd_tv, "method 'onClicks'");
    pwdForgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_pwd_tv, "method 'onClicks'");
    pwdTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // The ids pwd_clost and code_clost are used exactly as the layout names them; renaming either
    // in the layout breaks this required lookup at bind time.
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

  /**
   * Subclasses that override must call through, since this method releases the target and every
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before any other work, so a second call throws at
    // the check instead of clearing fields twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each widget field so the activity holds no view references after unbinding; any
    // activity code reading these fields afterwards gets null.
    target.mCodeRl = null;
    target.phonePwdEt = null;
    target.mPwdEt = null;
    target.mPwdSubmitBtn = null;
    target.mPwdLine01Tv = null;
    target.mPwdLine02Tv = null;
    target.mPwdRegister = null;
    target.phoneCodeEt = null;
    target.mCodeCodeTv = null;
    target.mCodeCodeEt = null;
    target.cet_code = null;
    target.cet_code_sms = null;
    target.mCodeLine01Tv = null;
    target.mCodeLine02Tv = null;
    target.mCodeSubmitBtn = null;
    target.mCodeRegister = null;
    target.verification_code = null;
    target.verification_code_sms = null;
    target.rlCode = null;
    target.rlCodeSms = null;

    // These fields are always non-null here because the constructor sets every one of them or
    // throws; removing the listeners stops the anonymous classes from keeping the activity
    // reachable through the views.
    pwdSubmitBtnView.setOnClickListener(null);
    pwdSubmitBtnView = null;
    pwdRegisterView.setOnClickListener(null);
    pwdRegisterView = null;
    codeCodeTvView.setOnClickListener(null);
    codeCodeTvView = null;
    codeSubmitBtnView.setOnClickListener(null);
    codeSubmitBtnView = null;
    codeRegisterView.setOnClickListener(null);
    codeRegisterView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    verificationCodeSmsView.setOnClickListener(null);
    verificationCodeSmsView = null;
    codeLoginTvView.setOnClickListener(null);
    codeLoginTvView = null;
    pwdForgetTvView.setOnClickListener(null);
    pwdForgetTvView = null;
    pwdTabView.setOnClickListener(null);
    pwdTabView = null;
    pwdCloseView.setOnClickListener(null);
    pwdCloseView = null;
    codeCloseView.setOnClickListener(null);
    codeCloseView = null;
  }
}
