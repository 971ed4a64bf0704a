// Stand-in for the SmartRefreshLayout kernel (com.scwang.smart.refresh.layout; its served builds are
// on the old support library): only the members this app calls.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/** A layout that refreshes when pulled down and loads more when pulled up. */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    /** Turns loading more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Starts a refresh as if pulled: shows the header and tells the listener. */
    boolean autoRefresh();

    /** Ends the refresh. */
    RefreshLayout finishRefresh();

    /** Ends the loading of more. */
    RefreshLayout finishLoadMore();
}
