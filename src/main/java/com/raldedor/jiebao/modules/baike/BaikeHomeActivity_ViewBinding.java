/*
 * Binds the activity's rootView to the llRootLayout view found in the given source view, which
 * defaults to the window's decor view. unbind clears that reference again.
 */
package com.raldedor.jiebao.modules.baike;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class BaikeHomeActivity_ViewBinding implements Unbinder {
    public BaikeHomeActivity target;

    @UiThread
    public BaikeHomeActivity_ViewBinding(BaikeHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaikeHomeActivity_ViewBinding(BaikeHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or is of a different type.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.llRootLayout, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaikeHomeActivity target = this.target;
        // unbind may run only once, because target is nulled on the first call and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
    }
}
