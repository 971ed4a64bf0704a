/*
 * Fills ForgetPayPwdActivity's nine view fields from the layout and routes submit clicks to
 * onClicks. Each lookup is required, so a missing id or a view of the wrong type throws during
 * construction. unbind nulls those fields, removes the click listener and may run only once.
 */
package com.raldedor.jiebao.modules.seting.paypwd.forget;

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
import com.raldedor.jiebao.utils.PasswordEditText;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class ForgetPayPwdActivity_ViewBinding implements Unbinder {
  public ForgetPayPwdActivity target;

  public View submitView;

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(final ForgetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextTv = Utils.findRequiredViewAsType(source, R.id.activity_forget_pay_pwd_title_text_tv, "field 'mTitleTextTv'", TextView.class);
    target.mPwdView = Utils.findRequiredViewAsType(source, R.id.activity_forget_pay_pwd_view, "field 'mPwdView'", PasswordEditText.class);
    // The submit view is looked up once. It is kept as submitView for unbind and also cast into
    // mSubmitBtn as a Button.
    view = Utils.findRequiredView(source, R.id.activity_forget_pay_pwd_submit_btn, "field 'mSubmitBtn' and method 'onClicks'");
    target.mSubmitBtn = Utils.castView(view, R.id.activity_forget_pay_pwd_submit_btn, "field 'mSubmitBtn'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, which
    // keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.mPwdRl = Utils.findRequiredViewAsType(source, R.id.activity_forget_pay_pwd_rl, "field 'mPwdRl'", RelativeLayout.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.activity_forget_pay_pwd_code_tv, "field 'mCodeTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_forget_pay_pwd_code_et, "field 'mCodeEt'", ClearEditText.class);
    target.mIdCardRl = Utils.findRequiredViewAsType(source, R.id.activity_forget_pay_id_card_rl, "field 'mIdCardRl'", RelativeLayout.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.activity_forget_pay_id_card_et, "field 'mIdCardEt'", ClearEditText.class);
    target.mTitle01Tv = Utils.findRequiredViewAsType(source, R.id.activity_forget_pay_pwd_title_text_tv01, "field 'mTitle01Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind throw IllegalStateException at the check
    // above.
    this.target = null;

    target.mTitleTextTv = null;
    target.mPwdView = null;
    target.mSubmitBtn = null;
    target.mPwdRl = null;
    target.mCodeTv = null;
    target.mCodeEt = null;
    target.mIdCardRl = null;
    target.mIdCardEt = null;
    target.mTitle01Tv = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
