/*
 * Binds the five list-page views into ActInviteListActivity's fields by id and clears them again
 * on unbind. These are the empty-state container, the two section containers and the two grids. No
 * listeners are attached, so only the target is kept.
 */
package com.raldedor.jiebao.modules.invite;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.train.classroom.ClassRoomVideoGridView;

public class ActInviteListActivity_ViewBinding implements Unbinder {
    public ActInviteListActivity target;

    @UiThread
    public ActInviteListActivity_ViewBinding(ActInviteListActivity target) {
        // Searches the window's decor view, so any id in the activity layout resolves.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActInviteListActivity_ViewBinding(ActInviteListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type. A layout change
        // therefore fails at binding time rather than later as a null field.
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.llInvite = Utils.findRequiredViewAsType(source, R.id.llInvite, "field 'llInvite'", LinearLayout.class);
        target.gvInvite = Utils.findRequiredViewAsType(source, R.id.gvInvite, "field 'gvInvite'", ClassRoomVideoGridView.class);
        target.llGoodNews = Utils.findRequiredViewAsType(source, R.id.llGoodNews, "field 'llGoodNews'", LinearLayout.class);
        target.gvGoodNews = Utils.findRequiredViewAsType(source, R.id.gvGoodNews, "field 'gvGoodNews'", ClassRoomVideoGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActInviteListActivity target = this.target;
        // A second unbind throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNoData = null;
        target.llInvite = null;
        target.gvInvite = null;
        target.llGoodNews = null;
        target.gvGoodNews = null;
    }
}
