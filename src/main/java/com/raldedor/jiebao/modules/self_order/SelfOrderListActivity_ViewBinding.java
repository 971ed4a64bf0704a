/*
 * ButterKnife binding for SelfOrderListActivity. The constructor finds the pager and tab strip
 * inside the given view, which defaults to the window's decor view, and stores them in the
 * activity's fields; unbind sets them to null again. findRequiredViewAsType throws if either view
 * is missing or has another type.
 */
package com.raldedor.jiebao.modules.self_order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;

public class SelfOrderListActivity_ViewBinding implements Unbinder {
    public SelfOrderListActivity target;

    @UiThread
    public SelfOrderListActivity_ViewBinding(SelfOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfOrderListActivity_ViewBinding(SelfOrderListActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.activity_self_order_list_pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_self_order_page_title_tab, "field 'tabs'", PagerSlidingTabStrip.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfOrderListActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabs = null;
    }
}
