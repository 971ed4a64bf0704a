/*
 * Fills JournalDetailActivity's view fields from its layout and clears them again. The
 * one-argument constructor searches the activity's whole window, and the two-argument one searches
 * any given root view. unbind nulls every field it set and can run only once.
 */
package com.raldedor.jiebao.modules.journal.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class JournalDetailActivity_ViewBinding implements Unbinder {
    public JournalDetailActivity target;

    @UiThread
    public JournalDetailActivity_ViewBinding(JournalDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JournalDetailActivity_ViewBinding(JournalDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdImg, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JournalDetailActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvName = null;
        target.tvContent = null;
        target.mSimpleDraweeView = null;
    }
}
