/*
 * Connects the team ranking screen to its layout. The constructors find the list and the no-data
 * container by id and store them in the activity's fields, and unbind clears them again.
 */
package com.raldedor.jiebao.modules.rankings.ins_team_rank;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;

public class InsTeamRankActivity_ViewBinding implements Unbinder {
    public InsTeamRankActivity target;

    @UiThread
    public InsTeamRankActivity_ViewBinding(InsTeamRankActivity target) {
        // With no root given, the lookups search the whole decor view of the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsTeamRankActivity_ViewBinding(InsTeamRankActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_ins_team_rank_list_view, "field 'mListView'", PullToRefreshListView.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.activity_ins_team_rank_no_data_view, "field 'mNoDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsTeamRankActivity target = this.target;
        // A second unbind throws, because the first call sets the target reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mNoDataView = null;
    }
}
