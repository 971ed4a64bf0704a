/*
 * Wires the eleven clickable views of the tool screen to ToolHomeActivity.onClicks and later
 * detaches them. The constructor finds each view by id under the given root, keeps it in a field
 * and installs a debouncing listener that passes the tapped view to onClicks, which switches on
 * its id. unbind undoes this once: it clears target, removes every listener and drops the view
 * references, and a second call throws.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class ToolHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it for null to detect a repeated
     * call.
     */
    public ToolHomeActivity target;

    /**
     * Each view field is kept only so unbind can remove that view's listener.
     */
    public View posterView;
    public View myCardView;
    public View qiQuanView;
    public View actInviteView;
    public View actEvaluatingView;
    public View logView;
    public View bmiJsqView;
    public View flJsqView;
    public View scbView;
    public View diantouView;
    public View customerView;

    @UiThread
    public ToolHomeActivity_ViewBinding(ToolHomeActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public ToolHomeActivity_ViewBinding(final ToolHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is not found under source; the
        // quoted text names the bound method in that error message.
        view = Utils.findRequiredView(source, R.id.activity_tool_home_poster_tv, "method 'onClicks'");
        posterView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before it calls doClick, so a
        // fast double tap does not reach onClicks twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the final target parameter, so the activity
                // stays reachable from the view until unbind clears the listener.
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_tool_home_my_card_tv, "method 'onClicks'");
        myCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_tool_home_qi_quan_tv, "method 'onClicks'");
        qiQuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_tool_home_act_invite_tv, "method 'onClicks'");
        actInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_tool_home_act_evaluating_tv, "method 'onClicks'");
        actEvaluatingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_tool_home_log_tv, "method 'onClicks'");
        logView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bmi_jsq, "method 'onClicks'");
        bmiJsqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fl_jsq, "method 'onClicks'");
        flJsqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scb, "method 'onClicks'");
        scbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_tool_home_diantou_tv, "method 'onClicks'");
        diantouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_tool_home_customer_tv, "method 'onClicks'");
        customerView = view;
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
        // Guards against a second call: target is set to null first, so calling unbind again
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the activity reference it captured, and nulling the
        // field drops this object's hold on the view.
        posterView.setOnClickListener(null);
        posterView = null;
        myCardView.setOnClickListener(null);
        myCardView = null;
        qiQuanView.setOnClickListener(null);
        qiQuanView = null;
        actInviteView.setOnClickListener(null);
        actInviteView = null;
        actEvaluatingView.setOnClickListener(null);
        actEvaluatingView = null;
        logView.setOnClickListener(null);
        logView = null;
        bmiJsqView.setOnClickListener(null);
        bmiJsqView = null;
        flJsqView.setOnClickListener(null);
        flJsqView = null;
        scbView.setOnClickListener(null);
        scbView = null;
        diantouView.setOnClickListener(null);
        diantouView = null;
        customerView.setOnClickListener(null);
        customerView = null;
    }
}
