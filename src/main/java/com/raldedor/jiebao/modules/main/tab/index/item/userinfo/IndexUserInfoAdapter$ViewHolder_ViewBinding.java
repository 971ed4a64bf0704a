/*
 * Binds the user info row's views to the holder's fields when it is created and clears them on
 * unbind. The constructor and unbind() must cover the same set of fields.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

/**
 * Holds the bound holder only between construction and unbind(). A null target marks a binding
 * that has already been cleared.
 */
public class IndexUserInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    public IndexUserInfoAdapter.ViewHolder target;

    @UiThread
    public IndexUserInfoAdapter$ViewHolder_ViewBinding(IndexUserInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing from the inflated layout or
        // has a different view type. A layout mismatch therefore shows up when the holder is
        // created, not later on first use.
        target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", SimpleDraweeView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_position = Utils.findRequiredViewAsType(source, R.id.tv_user_position, "field 'tv_user_position'", TextView.class);
        target.ll_job_number = Utils.findRequiredViewAsType(source, R.id.ll_job_number, "field 'll_job_number'", LinearLayout.class);
        target.tv_job_number = Utils.findRequiredViewAsType(source, R.id.tv_job_number, "field 'tv_job_number'", TextView.class);
        target.ll_hot_line = Utils.findRequiredViewAsType(source, R.id.ll_hot_line, "field 'll_hot_line'", LinearLayout.class);
        target.tv_hot_line = Utils.findRequiredViewAsType(source, R.id.tv_hot_line, "field 'tv_hot_line'", TextView.class);
        target.ll_company = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexUserInfoAdapter.ViewHolder target = this.target;
        // A second unbind() call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views so that a repeated call cannot reach the holder
        // again.
        this.target = null;

        // Nulling every bound view lets the holder outlive its layout without keeping those views
        // alive.
        target.iv_user_icon = null;
        target.tv_user_name = null;
        target.tv_user_position = null;
        target.ll_job_number = null;
        target.tv_job_number = null;
        target.ll_hot_line = null;
        target.tv_hot_line = null;
        target.ll_company = null;
        target.tv_company = null;
    }
}
