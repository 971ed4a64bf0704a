/*
 * Connects RememberPayPwdActivity's annotated fields to views found under a root view and routes
 * submit-button clicks to onClicks. The constructor fills the four fields and attaches a
 * debouncing click listener. unbind reverses this by clearing the fields and the listener, and it
 * can succeed only once per binding.
 */
package com.raldedor.jiebao.modules.seting.paypwd.remember;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.PasswordEditText;

public class RememberPayPwdActivity_ViewBinding implements Unbinder {
    public RememberPayPwdActivity target;

    /**
     * Kept so that unbind can detach the click listener after the target's fields are cleared.
     */
    public View submitBtnView;

    @UiThread
    public RememberPayPwdActivity_ViewBinding(RememberPayPwdActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RememberPayPwdActivity_ViewBinding(final RememberPayPwdActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTextTv = Utils.findRequiredViewAsType(source, R.id.activity_remember_pay_pwd_title_text_tv, "field 'mTitleTextTv'", TextView.class);
        target.mPwdView = Utils.findRequiredViewAsType(source, R.id.activity_remember_pay_pwd_view, "field 'mPwdView'", PasswordEditText.class);
        // One lookup serves both the typed mSubmitBtn field and the listener. The required lookups
        // throw if an id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.activity_remember_pay_pwd_submit_btn, "field 'mSubmitBtn' and method 'onClicks'");
        target.mSubmitBtn = Utils.castView(view, R.id.activity_remember_pay_pwd_submit_btn, "field 'mSubmitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
        target.mTitle01Tv = Utils.findRequiredViewAsType(source, R.id.activity_remember_pay_pwd_title_text_tv01, "field 'mTitle01Tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RememberPayPwdActivity target = this.target;
        // target is nulled first, so a second unbind throws here instead of touching the already
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextTv = null;
        target.mPwdView = null;
        target.mSubmitBtn = null;
        target.mTitle01Tv = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
