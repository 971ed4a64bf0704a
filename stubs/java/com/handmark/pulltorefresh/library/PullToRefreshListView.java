// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh, not served as a jar or aar):
// only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/** A pull-to-refresh ListView; the layout's list attributes (divider, ...) go to the list. */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        // the library's pull-down loading view sits in a header of its own (hidden until pulled)
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }

    /** Scrolls the list to the given position. */
    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }
}
