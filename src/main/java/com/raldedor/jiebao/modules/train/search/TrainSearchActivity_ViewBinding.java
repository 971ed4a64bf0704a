/*
 * Connects TrainSearchActivity to its views by looking up and casting each bound field in a root
 * view. It also gives the cancel, back and four category views click listeners that forward to the
 * matching onClick methods. The views carrying listeners are kept in fields so unbind can detach
 * those listeners and drop every reference, after which the binding cannot be used again.
 */
package com.raldedor.jiebao.modules.train.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class TrainSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public TrainSearchActivity target;

    /**
     * These six references exist only so unbind can remove the listeners set on these views.
     */
    public View closeView;
    public View backView;
    public View searchZXView;
    public View searchSPView;
    public View searchWJView;
    public View searchKSView;

    @UiThread
    public TrainSearchActivity_ViewBinding(TrainSearchActivity target) {
        // Binds against the window's decor view, so every id must be found somewhere in the
        // activity's current window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainSearchActivity_ViewBinding(final TrainSearchActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing or has the wrong type, and the message
        // names the field or method. A layout change therefore fails at bind time instead of
        // leaving a null field to fail later.
        target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.act_news_search_et, "field 'mClearEditText'", ClearEditText.class);
        target.mSearchTypeLayout = Utils.findRequiredViewAsType(source, R.id.act_news_search_layout, "field 'mSearchTypeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.act_news_close_tv, "field 'tvCancel' and method 'onClickCancel'");
        target.tvCancel = Utils.castView(view, R.id.act_news_close_tv, "field 'tvCancel'", TextView.class);
        closeView = view;
        // DebouncingOnClickListener drops a click that follows another too closely. This keeps a
        // double tap from running onClickCancel twice, which could first reset the page to the
        // grid and then exit it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancel();
            }
        });
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClickBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
        // The four category views get only a click handler and no field, so the activity holds no
        // reference to them.
        view = Utils.findRequiredView(source, R.id.llSearchZX, "method 'onClickZX'");
        searchZXView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickZX();
            }
        });
        view = Utils.findRequiredView(source, R.id.llSearchSP, "method 'onClickSP'");
        searchSPView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSP();
            }
        });
        view = Utils.findRequiredView(source, R.id.llSearchWJ, "method 'onClickWJ'");
        searchWJView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickWJ();
            }
        });
        view = Utils.findRequiredView(source, R.id.llSearchKS, "method 'onClickKS'");
        searchKSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickKS();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrainSearchActivity target = this.target;
        // A second unbind throws instead of doing nothing. The target is cleared before any view
        // reference is released, so the released state is recorded first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClearEditText = null;
        target.mSearchTypeLayout = null;
        target.tvCancel = null;
        target.llNoData = null;
        target.ivBack = null;

        closeView.setOnClickListener(null);
        closeView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchZXView.setOnClickListener(null);
        searchZXView = null;
        searchSPView.setOnClickListener(null);
        searchSPView = null;
        searchWJView.setOnClickListener(null);
        searchWJView = null;
        searchKSView.setOnClickListener(null);
        searchKSView = null;
    }
}
