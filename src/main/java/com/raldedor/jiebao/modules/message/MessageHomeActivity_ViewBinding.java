/*
 * Binds the message home screen's views to the fields of a MessageHomeActivity and routes clicks
 * on five category rows to its onClicks method. The constructor looks up each view under a root
 * view, stores it in the activity's fields, and keeps the clickable rows in this object's own
 * fields. unbind later nulls those activity fields and detaches the row listeners. Construction
 * must happen after the activity's layout is inflated, because each lookup requires its view to
 * exist. unbind may be called only once per binding.
 */
package com.raldedor.jiebao.modules.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.raldedor.jiebao.R;

public class MessageHomeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind, which is how a second unbind call
     * is detected.
     */
    public MessageHomeActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this row; the same holds for the
     * four row fields below.
     */
    public View sysLayoutView;

    public View dealLayoutView;

    public View insuranceLayoutView;

    public View rechargeLayoutView;

    public View xcxLayoutView;

    /**
     * Uses the window's decor view as the search root, so every id must be present somewhere in
     * the activity's full view hierarchy.
     */
    @UiThread
    public MessageHomeActivity_ViewBinding(MessageHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageHomeActivity_ViewBinding(final MessageHomeActivity target, View source) {
        this.target = target;

        // Reused for each of the five clickable rows before being stored in that row's field.
        View view;
        // Each lookup throws when the id is missing or the view has another type; the quoted text
        // names the field in that error, so a layout change fails here rather than later on a null
        // field.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_message_home_sv, "field 'mScrollView'", PullToRefreshScrollView.class);
        target.mSysDotIv = Utils.findRequiredViewAsType(source, R.id.activity_message_sys_dot_iv, "field 'mSysDotIv'", ImageView.class);
        target.mSysDotTv = Utils.findRequiredViewAsType(source, R.id.activity_message_sys_dot_tv, "field 'mSysDotTv'", TextView.class);
        target.mSysTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_message_sys_time_tv, "field 'mSysTimeTv'", TextView.class);
        target.mSysContentTv = Utils.findRequiredViewAsType(source, R.id.activity_message_sys_content_tv, "field 'mSysContentTv'", TextView.class);
        target.mDealDotIv = Utils.findRequiredViewAsType(source, R.id.activity_message_deal_dot_iv, "field 'mDealDotIv'", ImageView.class);
        target.mXcxDotIv = Utils.findRequiredViewAsType(source, R.id.activity_message_xcx_dot_iv, "field 'mXcxDotIv'", ImageView.class);
        target.mDealDotTv = Utils.findRequiredViewAsType(source, R.id.activity_message_deal_dot_tv, "field 'mDealDotTv'", TextView.class);
        target.mXcxDotTv = Utils.findRequiredViewAsType(source, R.id.activity_message_xcx_dot_tv, "field 'mXcxDotTv'", TextView.class);
        target.mDealTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_message_deal_time_tv, "field 'mDealTimeTv'", TextView.class);
        target.mXCXimeTv = Utils.findRequiredViewAsType(source, R.id.activity_message_xcx_time_tv, "field 'mXCXimeTv'", TextView.class);
        target.mDealContentTv = Utils.findRequiredViewAsType(source, R.id.activity_message_deal_content_tv, "field 'mDealContentTv'", TextView.class);
        target.mXCXContentTv = Utils.findRequiredViewAsType(source, R.id.activity_message_xcx_content_tv, "field 'mXCXContentTv'", TextView.class);
        target.mInsuranceDotIv = Utils.findRequiredViewAsType(source, R.id.activity_message_insurance_dot_iv, "field 'mInsuranceDotIv'", ImageView.class);
        target.mInsuranceDotTv = Utils.findRequiredViewAsType(source, R.id.activity_message_insurance_dot_tv, "field 'mInsuranceDotTv'", TextView.class);
        target.mInsuranceTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_message_insurance_time_tv, "field 'mInsuranceTimeTv'", TextView.class);
        target.mInsuranceContentTv = Utils.findRequiredViewAsType(source, R.id.activity_message_insurance_content_tv, "field 'mInsuranceContentTv'", TextView.class);
        target.mRechargeDotIv = Utils.findRequiredViewAsType(source, R.id.activity_message_recharge_dot_iv, "field 'mRechargeDotIv'", ImageView.class);
        target.mRechargeDotTv = Utils.findRequiredViewAsType(source, R.id.activity_message_recharge_dot_tv, "field 'mRechargeDotTv'", TextView.class);
        target.mRechargeTimeTv = Utils.findRequiredViewAsType(source, R.id.activity_message_recharge_time_tv, "field 'mRechargeTimeTv'", TextView.class);
        target.mRechargeContentTv = Utils.findRequiredViewAsType(source, R.id.activity_message_recharge_content_tv, "field 'mRechargeContentTv'", TextView.class);
        // The five rows all call the same onClicks handler, which receives the clicked view and so
        // must tell the rows apart by that view's id.
        view = Utils.findRequiredView(source, R.id.activity_message_sys_layout, "method 'onClicks'");
        sysLayoutView = view;
        // A debouncing listener drops a repeated click that arrives before it re-enables itself,
        // so a quick double tap does not call onClicks twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_message_deal_layout, "method 'onClicks'");
        dealLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_message_insurance_layout, "method 'onClicks'");
        insuranceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_message_recharge_layout, "method 'onClicks'");
        rechargeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_message_xcx_layout, "method 'onClicks'");
        xcxLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    /**
     * Calling this a second time throws IllegalStateException instead of silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        MessageHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call fail at the check above.
        this.target = null;

        target.mScrollView = null;
        target.mSysDotIv = null;
        target.mSysDotTv = null;
        target.mSysTimeTv = null;
        target.mSysContentTv = null;
        target.mDealDotIv = null;
        target.mXcxDotIv = null;
        target.mDealDotTv = null;
        target.mXcxDotTv = null;
        target.mDealTimeTv = null;
        target.mXCXimeTv = null;
        target.mDealContentTv = null;
        target.mXCXContentTv = null;
        target.mInsuranceDotIv = null;
        target.mInsuranceDotTv = null;
        target.mInsuranceTimeTv = null;
        target.mInsuranceContentTv = null;
        target.mRechargeDotIv = null;
        target.mRechargeDotTv = null;
        target.mRechargeTimeTv = null;
        target.mRechargeContentTv = null;

        // Each anonymous listener holds the activity, so detaching it stops the row views from
        // keeping the activity reachable after unbinding.
        sysLayoutView.setOnClickListener(null);
        sysLayoutView = null;
        dealLayoutView.setOnClickListener(null);
        dealLayoutView = null;
        insuranceLayoutView.setOnClickListener(null);
        insuranceLayoutView = null;
        rechargeLayoutView.setOnClickListener(null);
        rechargeLayoutView = null;
        xcxLayoutView.setOnClickListener(null);
        xcxLayoutView = null;
    }
}
