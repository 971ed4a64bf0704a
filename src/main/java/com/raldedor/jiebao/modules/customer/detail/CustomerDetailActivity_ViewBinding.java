/*
 * Connects CustomerDetailActivity to its layout. It looks up each required view under a root view,
 * casts it into the activity's field, and puts debouncing click listeners on the seven clickable
 * views, which call the matching activity methods. The views that get listeners are kept in fields
 * of their own, so unbind can remove the listeners and clear every reference. The three record and
 * info views get only a listener and no activity field.
 */
package com.raldedor.jiebao.modules.customer.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView;
import com.raldedor.uistore.ListOneC;

public class CustomerDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound. unbind clears it and uses it to detect a second call.
     */
    public CustomerDetailActivity target;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run.
     * CustomerDetailActivity calls ButterKnife.bind after it.
     */
    @UiThread
    public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // text names the field in that error message.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CustomerHeadPortraitView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameTv'", TextView.class);
        target.ageAndSexTv = Utils.findRequiredViewAsType(source, R.id.tvAgeAndSex, "field 'ageAndSexTv'", TextView.class);
        target.fromTv = Utils.findRequiredViewAsType(source, R.id.tvFrom, "field 'fromTv'", TextView.class);
        View view;
        // One lookup serves both the field and the listener. castView then checks that the view is
        // a Button.
        view = Utils.findRequiredView(source, R.id.btnCall, "field 'callBtn' and method 'callPhone'");
        target.callBtn = Utils.castView(view, R.id.btnCall, "field 'callBtn'", Button.class);
        // Keeps the view so unbind can remove its listener even after the activity field has been
        // cleared.
        callBtnView = view;
        // DebouncingOnClickListener drops further taps that arrive right after one that was
        // accepted, so a double tap calls callPhone only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSendMessage, "field 'sendMessageBtn' and method 'sendMessage'");
        target.sendMessageBtn = Utils.castView(view, R.id.btnSendMessage, "field 'sendMessageBtn'", Button.class);
        sendMessageBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        // The view must be a ListOneC, the type that the groupView field declares.
        view = Utils.findRequiredView(source, R.id.listOneC, "field 'groupView' and method 'onClickGroupView'");
        target.groupView = Utils.castView(view, R.id.listOneC, "field 'groupView'", ListOneC.class);
        groupViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGroupView();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Bottom, "field 'bottomBtn' and method 'onClickBottomBtn'");
        target.bottomBtn = Utils.castView(view, R.id.btn_Bottom, "field 'bottomBtn'", Button.class);
        bottomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBottomBtn();
            }
        });
        // Only a click method is bound here. The activity has no field for this view, so only
        // policiesRecordView keeps it.
        view = Utils.findRequiredView(source, R.id.fl_policiesRecord, "method 'onClickPoliciesRecord'");
        policiesRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPoliciesRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_prospectusRecord, "method 'onClickProspectusRecord'");
        prospectusRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickProspectusRecord();
            }
        });
        // The customer info area opens the edit screen through onClickCustomerInfo.
        view = Utils.findRequiredView(source, R.id.rl_customerInfo, "method 'onClickCustomerInfo'");
        customerInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCustomerInfo();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Clearing the fields and removing the
     * listeners breaks the links between the views and the activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        CustomerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.avatar = null;
        target.nameTv = null;
        target.ageAndSexTv = null;
        target.fromTv = null;
        target.callBtn = null;
        target.sendMessageBtn = null;
        target.groupView = null;
        target.bottomBtn = null;
        // The listeners are removed with the views kept here, since the activity fields were
        // already set to null above.
        callBtnView.setOnClickListener(null);
        callBtnView = null;
        sendMessageBtnView.setOnClickListener(null);
        sendMessageBtnView = null;
        groupViewView.setOnClickListener(null);
        groupViewView = null;
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;
        policiesRecordView.setOnClickListener(null);
        policiesRecordView = null;
        prospectusRecordView.setOnClickListener(null);
        prospectusRecordView = null;
        customerInfoView.setOnClickListener(null);
        customerInfoView = null;
    }

    /**
     * Hold each view that has a click listener, only so that unbind can remove it.
     */
    public View callBtnView;
    public View sendMessageBtnView;
    public View groupViewView;
    public View bottomBtnView;
    public View policiesRecordView;
    public View prospectusRecordView;
    public View customerInfoView;
}
