/*
 * Binds the image view of a HuokeContentOneImgAdapter.ViewHolder from an inflated item layout and
 * releases it again. The constructor fills the holder's field and unbind clears it, so the two
 * calls are meant to pair once per holder.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.huoke;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class HuokeContentOneImgAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HuokeContentOneImgAdapter.ViewHolder target;

    @UiThread
    public HuokeContentOneImgAdapter$ViewHolder_ViewBinding(HuokeContentOneImgAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if R.id.sdvImg is missing or is not a SimpleDraweeView;
        // the quoted field name appears only in that error message.
        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuokeContentOneImgAdapter.ViewHolder target = this.target;
        // Because target is nulled just below, a second unbind on the same binding always throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvImg = null;
    }
}
