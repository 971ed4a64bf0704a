/*
 * Ties the invite-detail activity's form fields and click handlers to views found under one root
 * view, and undoes that in unbind. The constructor looks each view up by id, stores the form views
 * in the activity's fields and gives the clickable ones a debounced listener that calls an
 * activity method. The clickable views are also kept in fields of this binding, so unbind can
 * clear the activity's fields and detach those listeners, and it can run only once.
 */
package com.raldedor.jiebao.modules.invite;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class ActInviteDetailActivity_ViewBinding implements Unbinder {
    public ActInviteDetailActivity target;

    /**
     * One field per view that gets a click listener (five in all), kept only so unbind can remove
     * that listener.
     */
    public View etInviteDateView;

    public View etInviteTimeView;

    public View tvInviteGenerateView;

    public View tvInviteDateView;

    public View tvInviteTimeView;

    @UiThread
    public ActInviteDetailActivity_ViewBinding(ActInviteDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActInviteDetailActivity_ViewBinding(final ActInviteDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is not found in the
        // layout.
        target.etInviteName = Utils.findRequiredViewAsType(source, R.id.etInviteName, "field 'etInviteName'", EditText.class);
        // Both etInviteDate and tvInviteDate call onClickInviteDate, so tapping the field or its
        // label does the same thing.
        view = Utils.findRequiredView(source, R.id.etInviteDate, "field 'etInviteDate' and method 'onClickInviteDate'");
        // Casting the view already found lets the same instance serve as the field and carry the
        // listener.
        target.etInviteDate = Utils.castView(view, R.id.etInviteDate, "field 'etInviteDate'", EditText.class);
        etInviteDateView = view;
        // A debouncing listener drops a click that arrives right after another, so a double tap
        // does not run onClickInviteDate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInviteDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.etInviteTime, "field 'etInviteTime' and method 'onClickInviteTime'");
        target.etInviteTime = Utils.castView(view, R.id.etInviteTime, "field 'etInviteTime'", EditText.class);
        etInviteTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInviteTime();
            }
        });
        target.etInviteDuration = Utils.findRequiredViewAsType(source, R.id.etInviteDuration, "field 'etInviteDuration'", EditText.class);
        target.etInviteAddress = Utils.findRequiredViewAsType(source, R.id.etInviteAddress, "field 'etInviteAddress'", EditText.class);
        target.etInviteContent = Utils.findRequiredViewAsType(source, R.id.etInviteContent, "field 'etInviteContent'", EditText.class);
        target.sdInviteImg = Utils.findRequiredViewAsType(source, R.id.sdInviteImg, "field 'sdInviteImg'", SimpleDraweeView.class);
        // The generate view is bound only for its click; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.tvInviteGenerate, "method 'onClickGenerateBtn'");
        tvInviteGenerateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGenerateBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInviteDate, "method 'onClickInviteDate'");
        tvInviteDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInviteDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInviteTime, "method 'onClickInviteTime'");
        tvInviteTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInviteTime();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActInviteDetailActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInviteName = null;
        target.etInviteDate = null;
        target.etInviteTime = null;
        target.etInviteDuration = null;
        target.etInviteAddress = null;
        target.etInviteContent = null;
        target.sdInviteImg = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it reachable.
        etInviteDateView.setOnClickListener(null);
        etInviteDateView = null;
        etInviteTimeView.setOnClickListener(null);
        etInviteTimeView = null;
        tvInviteGenerateView.setOnClickListener(null);
        tvInviteGenerateView = null;
        tvInviteDateView.setOnClickListener(null);
        tvInviteDateView = null;
        tvInviteTimeView.setOnClickListener(null);
        tvInviteTimeView = null;
    }
}
