// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served): only the members
// this app calls.
package com.lcodecore.tkrefreshlayout;

/** Told of a pull to refresh and of a pull to load more; both do nothing unless overridden. */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
