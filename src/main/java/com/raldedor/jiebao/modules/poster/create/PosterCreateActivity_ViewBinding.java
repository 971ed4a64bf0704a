/*
 * Binds PosterCreateActivity's two annotated view fields to views found by id in a source view, by
 * default the window's decor view, and clears them again in unbind.
 */
package com.raldedor.jiebao.modules.poster.create;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class PosterCreateActivity_ViewBinding implements Unbinder {
    public PosterCreateActivity target;

    @UiThread
    public PosterCreateActivity_ViewBinding(PosterCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterCreateActivity_ViewBinding(PosterCreateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type.
        target.uploadImage = Utils.findRequiredViewAsType(source, R.id.act_poster_upload_icon, "field 'uploadImage'", SimpleDraweeView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.act_poster_upload_input_et, "field 'etName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterCreateActivity target = this.target;
        // unbind works only once: a second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uploadImage = null;
        target.etName = null;
    }
}
