/*
 * Connects MyCompanyActivity to its layout. The constructor finds the four list rows by id, casts
 * each to ListOneC, stores it in the matching field of the activity, and routes each row's clicks
 * to onClicks. It keeps its own reference to each row so unbind can detach the click listeners and
 * null every field it set. Binding must run after setContentView, since a required lookup throws
 * when the view is not in the hierarchy.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListOneC;

public class MyCompanyActivity_ViewBinding implements Unbinder {
    public MyCompanyActivity target;

    public View companyView;
    public View locationView;
    public View rankView;
    public View timeView;
    @UiThread
    public MyCompanyActivity_ViewBinding(MyCompanyActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCompanyActivity_ViewBinding(final MyCompanyActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the text names the field and method for the error message.
        view = Utils.findRequiredView(source, R.id.activity_my_company_company_tv, "field 'mCompanyTv' and method 'onClicks'");
        target.mCompanyTv = Utils.castView(view, R.id.activity_my_company_company_tv, "field 'mCompanyTv'", ListOneC.class);
        companyView = view;
        // The debouncing listener drops a click that follows another too closely and passes the
        // rest to doClick, which forwards to onClicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_my_company_location_tv, "field 'mLocationTv' and method 'onClicks'");
        target.mLocationTv = Utils.castView(view, R.id.activity_my_company_location_tv, "field 'mLocationTv'", ListOneC.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_my_company_rank_tv, "field 'mRankTv' and method 'onClicks'");
        target.mRankTv = Utils.castView(view, R.id.activity_my_company_rank_tv, "field 'mRankTv'", ListOneC.class);
        rankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_my_company_time_tv, "field 'mTimeTv' and method 'onClicks'");
        target.mTimeTv = Utils.castView(view, R.id.activity_my_company_time_tv, "field 'mTimeTv'", ListOneC.class);
        timeView = view;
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
        MyCompanyActivity target = this.target;
        // A second call throws, so unbind runs at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCompanyTv = null;
        target.mLocationTv = null;
        target.mRankTv = null;
        target.mTimeTv = null;

        // Each listener is removed before its reference is dropped, so the rows no longer call
        // back into the activity.
        companyView.setOnClickListener(null);
        companyView = null;

        locationView.setOnClickListener(null);
        locationView = null;

        rankView.setOnClickListener(null);
        rankView = null;

        timeView.setOnClickListener(null);
        timeView = null;

    }
}
