/*
 * Connects GiveOrderListSearchActivity's annotated fields to views found under a root view, sends
 * clicks on the close view to onClicks, and reverses both in unbind. Each lookup uses
 * ButterKnife's required-view helpers, which throw if the id is missing or the view has the wrong
 * type. The layout must therefore contain all five ids.
 */
package com.raldedor.jiebao.modules.give_order;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.PagerSlidingTabStrip;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class GiveOrderListSearchActivity_ViewBinding implements Unbinder {
    public GiveOrderListSearchActivity target;

    public View closeView;

    @UiThread
    public GiveOrderListSearchActivity_ViewBinding(GiveOrderListSearchActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiveOrderListSearchActivity_ViewBinding(final GiveOrderListSearchActivity target, View source) {
        this.target = target;

        View view;
        target.pager = Utils.findRequiredViewAsType(source, R.id.activity_life_order_list_pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_life_order_page_title_tab, "field 'tabs'", PagerSlidingTabStrip.class);
        target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_layout, "field 'mSearchRl'", RelativeLayout.class);
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_et, "field 'mInputEt'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.activity_life_order_close_tv, "method 'onClicks'");
        closeView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a quick double tap runs exitPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicks(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiveOrderListSearchActivity target = this.target;
        // A second unbind throws instead of passing silently, because target was cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.tabs = null;
        target.mSearchRl = null;
        target.mInputEt = null;

        // The listener is detached before the reference is dropped, so the view no longer calls
        // into the activity.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
