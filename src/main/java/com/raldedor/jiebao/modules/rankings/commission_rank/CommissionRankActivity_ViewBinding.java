/*
 * Binds the activity's list view and no-data view by id, failing if either is missing or has the
 * wrong type, and clears both fields again on unbind.
 */
package com.raldedor.jiebao.modules.rankings.commission_rank;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;

public class CommissionRankActivity_ViewBinding implements Unbinder {
    public CommissionRankActivity target;

    @UiThread
    public CommissionRankActivity_ViewBinding(CommissionRankActivity target) {
        // With no source view given, lookups run against the window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommissionRankActivity_ViewBinding(CommissionRankActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_commission_list_view, "field 'mListView'", PullToRefreshListView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.activity_commission_rank_no_data_view, "field 'mNoDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommissionRankActivity target = this.target;
        // A second unbind throws instead of passing silently. target is cleared before the fields
        // so the binder keeps no reference to the activity afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoDataView = null;
    }
}
