// Stand-in for the SmartRefreshLayout kernel (com.scwang.smart.refresh.layout; its served builds are
// on the old support library): only the members this app calls, shrunk names included.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Told of a pull to load more; the app names the callback onLoadMore or b. */
public interface OnLoadMoreListener {
    default void onLoadMore(RefreshLayout refreshLayout) {
        b(refreshLayout);
    }

    default void b(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
