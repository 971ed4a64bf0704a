/*
 * Connects ForgetPwdActivity's @BindView fields and its onClicks method to the views of the
 * inflated layout, following the ButterKnife binding pattern. The constructor looks up each view
 * by id, casts it to the field's type and assigns it on the target. The three clickable views also
 * get a debouncing click listener that forwards to onClicks, and they are kept in fields so that
 * unbind can detach those listeners later. unbind nulls the target reference, every bound field
 * and the stored views, and it can succeed only once.
 */
package com.raldedor.jiebao.modules.login.forgetpwd;

import android.view.View;
import android.widget.Button;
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  public ForgetPwdActivity target;

  /**
   * These three references exist only so unbind can remove the click listeners set on these views.
   */
  public View codeTvView;
  public View submitBtnView;
  public View pwdSubmitView;
  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired or castView call throws with the field name in its message if the id is
   * missing or the view has a different type, so a mismatch between layout and fields fails here
   * instead of leaving a null field.
   */
  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    target.mCodeRl = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_code_rl, "field 'mCodeRl'", RelativeLayout.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_code_phone_et, "field 'mPhoneEt'", NumberSeparateEditText.class);
    target.mLine01Tv = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_code_line_01_tv, "field 'mLine01Tv'", TextView.class);
    target.mLine02Tv = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_code_line_02_tv, "field 'mLine02Tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_forget_pwd_code_code_tv, "field 'mCodeTv' and method 'onClicks'");
    target.mCodeTv = Utils.castView(view, R.id.activity_forget_pwd_code_code_tv, "field 'mCodeTv'", TextView.class);
    codeTvView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run onClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_code_code_et, "field 'mCodeEt'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_forget_pwd_code_code_submit_btn, "field 'mSubmitBtn' and method 'onClicks'");
    target.mSubmitBtn = Utils.castView(view, R.id.activity_forget_pwd_code_code_submit_btn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mPwdRl = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_pwd_rl, "field 'mPwdRl'", RelativeLayout.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_pwd_et, "field 'mPwdEt'", ClearEditText.class);
    target.mPwdLineTv = Utils.findRequiredViewAsType(source, R.id.activity_forget_pwd_pwd_line_tv, "field 'mPwdLineTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_forget_pwd_code_pwd_submit_btn, "field 'mPwdSubmit' and method 'onClicks'");
    target.mPwdSubmit = Utils.castView(view, R.id.activity_forget_pwd_code_pwd_submit_btn, "field 'mPwdSubmit'", Button.class);
    pwdSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call has already set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeRl = null;
    target.mPhoneEt = null;
    target.mLine01Tv = null;
    target.mLine02Tv = null;
    target.mCodeTv = null;
    target.mCodeEt = null;
    target.mSubmitBtn = null;
    target.mPwdRl = null;
    target.mPwdEt = null;
    target.mPwdLineTv = null;
    target.mPwdSubmit = null;

    // Listeners are removed through the stored views, because the target's own fields were already
    // nulled above.
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    pwdSubmitView.setOnClickListener(null);
    pwdSubmitView = null;
  }
}
