/*
 * Binds the icon, title and time views of an IndexMessageAdapter.ViewHolder from an inflated row
 * and releases them again. The constructor sets all three holder fields and unbind nulls them,
 * once per binding.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class IndexMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IndexMessageAdapter.ViewHolder target;

    @UiThread
    public IndexMessageAdapter$ViewHolder_ViewBinding(IndexMessageAdapter.ViewHolder target, View source) {
        this.target = target;

        // The view id is sdvIcon while the holder field is sdbIcon; the quoted name is only used
        // in the error thrown when the view is missing or of another type.
        target.sdbIcon = Utils.findRequiredViewAsType(source, R.id.sdvIcon, "field 'sdbIcon'", SimpleDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexMessageAdapter.ViewHolder target = this.target;
        // target is cleared right after this check, so calling unbind twice always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All three fields are nulled so the holder no longer holds references to the row's views.
        target.sdbIcon = null;
        target.tvTitle = null;
        target.tvTime = null;
    }
}
