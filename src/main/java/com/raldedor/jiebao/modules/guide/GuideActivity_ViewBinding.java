/*
 * Binds GuideActivity's pager and indicator layout to views found by id and clears both on unbind;
 * each lookup throws if the view is absent or of another type.
 */
package com.raldedor.jiebao.modules.guide;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class GuideActivity_ViewBinding implements Unbinder {
    public GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // The decor view as root covers the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_guide_view_pager, "field 'viewPager'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.activity_guide_indicator_layout, "field 'indicatorView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // Guards against a second unbind after target has been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.indicatorView = null;
    }
}
