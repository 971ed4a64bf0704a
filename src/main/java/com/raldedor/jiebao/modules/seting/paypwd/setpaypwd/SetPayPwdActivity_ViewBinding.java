/*
 * Connects SetPayPwdActivity's three annotated fields to views under a root view and sends
 * debounced submit clicks to onClicks. unbind clears the fields and the listener, and it can
 * succeed only once per binding.
 */
package com.raldedor.jiebao.modules.seting.paypwd.setpaypwd;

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

public class SetPayPwdActivity_ViewBinding implements Unbinder {
    public SetPayPwdActivity target;

    /**
     * Kept so that unbind can remove the click listener after the target's fields are cleared.
     */
    public View submitBtnView;

    @UiThread
    public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
        // Binds against the window's decor view, so the content view has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_pwd_title_text_tv, "field 'mTitleTv'", TextView.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.activity_pay_pwd_view, "field 'mPwdEt'", PasswordEditText.class);
        // One lookup serves both the mSubmitBtn field and the click listener. The required lookups
        // throw when an id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.activity_pay_pwd_submit_btn, "field 'mSubmitBtn' and method 'onClicks'");
        target.mSubmitBtn = Utils.castView(view, R.id.activity_pay_pwd_submit_btn, "field 'mSubmitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPayPwdActivity target = this.target;
        // target is nulled before the fields, so a repeated unbind fails at once with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mPwdEt = null;
        target.mSubmitBtn = null;

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
