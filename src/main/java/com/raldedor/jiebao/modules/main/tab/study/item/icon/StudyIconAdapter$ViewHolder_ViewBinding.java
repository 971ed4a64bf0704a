/*
 * Binds the two views of a study icon holder: the constructor finds sdvImg and tvTitle inside the
 * source view, checks their types and stores them on the holder. unbind clears both fields and
 * drops the holder, so each binding can be unbound only once.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.icon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class StudyIconAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StudyIconAdapter.ViewHolder target;

    @UiThread
    public StudyIconAdapter$ViewHolder_ViewBinding(StudyIconAdapter.ViewHolder target, View source) {
        this.target = target;

        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyIconAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvImg = null;
        target.tvTitle = null;
    }
}
