/*
 * Connects RegisterActivity's fields and its click handler to the views of its layout, following
 * the usual ButterKnife pattern. The constructor looks up each view by id under a root view, casts
 * it to the field's type and assigns it to the activity. Five of these views also get a
 * DebouncingOnClickListener that forwards to onClicks, and references to those five are kept so
 * unbind can detach their listeners. unbind then nulls every field, so activity code that runs
 * afterwards must expect null views.
 */
package com.raldedor.jiebao.modules.login.register;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.jiebao.view.edit.NumberSeparateEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    public RegisterActivity target;

    /**
     * The five view references are kept only so unbind can remove their click listeners. Views
     * bound without a listener need no such reference.
     */
    public View sendCodeView;
    public View registerAgreeView;
    public View submitBtnView;
    public View goLogView;
    public View registerSuccessView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Binds against the window's decor view, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent or the view has another type. The quoted text names the
        // field in that error.
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", NumberSeparateEditText.class);
        target.phoneLine = Utils.findRequiredViewAsType(source, R.id.phone_line, "field 'phoneLine'", TextView.class);
        // A clickable view is found once, cast into the field and also stored here, so unbind
        // later unhooks the same instance.
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCode' and method 'onClicks'");
        target.sendCode = Utils.castView(view, R.id.send_code_tv, "field 'sendCode'", TextView.class);
        sendCodeView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap reaches onClicks once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", ClearEditText.class);
        target.codeLine = Utils.findRequiredViewAsType(source, R.id.code_line, "field 'codeLine'", TextView.class);
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", ClearEditText.class);
        target.pwdLine = Utils.findRequiredViewAsType(source, R.id.pwd_line, "field 'pwdLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_agree, "field 'registerAgree' and method 'onClicks'");
        target.registerAgree = Utils.castView(view, R.id.register_agree, "field 'registerAgree'", TextView.class);
        registerAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_submit_btn, "field 'submitBtn' and method 'onClicks'");
        target.submitBtn = Utils.castView(view, R.id.register_submit_btn, "field 'submitBtn'", Button.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_log, "field 'goLog' and method 'onClicks'");
        target.goLog = Utils.castView(view, R.id.go_log, "field 'goLog'", TextView.class);
        goLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
        target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_success, "field 'registerSuccess' and method 'onClicks'");
        target.registerSuccess = Utils.castView(view, R.id.register_success, "field 'registerSuccess'", LinearLayout.class);
        registerSuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicks(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before the listeners are removed. Nothing in between can deliver a
        // click, since this runs on the UI thread.
        target.phoneEt = null;
        target.phoneLine = null;
        target.sendCode = null;
        target.codeEt = null;
        target.codeLine = null;
        target.pwdEt = null;
        target.pwdLine = null;
        target.registerAgree = null;
        target.submitBtn = null;
        target.goLog = null;
        target.countDown = null;
        target.registerSuccess = null;

        // Each listener holds target, so removing it lets the views stop referencing the activity.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        registerAgreeView.setOnClickListener(null);
        registerAgreeView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        goLogView.setOnClickListener(null);
        goLogView = null;
        registerSuccessView.setOnClickListener(null);
        registerSuccessView = null;
    }
}
