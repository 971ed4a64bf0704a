/*
 * Connects CustomerFeedBackActivity to its layout: the two-argument constructor finds each
 * required view under a root and casts it into the activity's field. For the three list rows it
 * also installs a debounced click listener that calls the matching activity method. The view
 * fields keep those rows so that unbind can later remove the listeners, clear the activity's
 * fields and drop the target; calling unbind twice throws.
 */
package com.raldedor.jiebao.modules.customer.feedback;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListOneE;

public class CustomerFeedBackActivity_ViewBinding implements Unbinder {
    public CustomerFeedBackActivity target;

    /**
     * Kept only so that unbind can detach the click listeners from the same views.
     */
    public View view2131297451;
    public View view2131297455;
    public View view2131297453;

    @UiThread
    public CustomerFeedBackActivity_ViewBinding(CustomerFeedBackActivity target) {
        // With no root given, the window's decor view is searched, so setContentView must have run
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerFeedBackActivity_ViewBinding(final CustomerFeedBackActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.loeNotice, "field 'loeNotice' and method 'onClickNotice'");
        target.loeNotice = Utils.castView(view, R.id.loeNotice, "field 'loeNotice'", ListOneE.class);
        view2131297451 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so one tap
        // cannot open the option dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNotice();
            }
        });
        view = Utils.findRequiredView(source, R.id.loeTime, "field 'loeTime' and method 'onClickTime'");
        target.loeTime = Utils.castView(view, R.id.loeTime, "field 'loeTime'", ListOneE.class);
        view2131297455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTime();
            }
        });
        // The edit box has no click handler, so it is not kept for unbinding.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.loeSaleAction, "field 'loeSaleAction' and method 'onClickSaleAction'");
        target.loeSaleAction = Utils.castView(view, R.id.loeSaleAction, "field 'loeSaleAction'", ListOneE.class);
        view2131297453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSaleAction();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerFeedBackActivity target = this.target;
        // target is nulled right after this check, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loeNotice = null;
        target.loeTime = null;
        target.etInput = null;
        target.loeSaleAction = null;

        view2131297451.setOnClickListener(null);
        view2131297451 = null;
        view2131297455.setOnClickListener(null);
        view2131297455 = null;
        view2131297453.setOnClickListener(null);
        view2131297453 = null;
    }
}
