/*
 * Connects the premium ranking screen to its layout. The constructors find the list and the
 * no-data container by id and assign them to the activity's fields, and unbind clears them again.
 */
package com.raldedor.jiebao.modules.rankings.premium_rank;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;

public class PremiumRankActivity_ViewBinding implements Unbinder {
    public PremiumRankActivity target;

    @UiThread
    public PremiumRankActivity_ViewBinding(PremiumRankActivity target) {
        // Without an explicit root, the ids are looked up in the decor view of the activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PremiumRankActivity_ViewBinding(PremiumRankActivity target, View source) {
        this.target = target;

        // A missing view makes the lookup throw, and the quoted field name is used in that error's
        // message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_commission_list_view, "field 'mListView'", PullToRefreshListView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.activity_premium_rank_no_data_view, "field 'mNoDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PremiumRankActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoDataView = null;
    }
}
