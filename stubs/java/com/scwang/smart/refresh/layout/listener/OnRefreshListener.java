// Stand-in for the SmartRefreshLayout kernel (com.scwang.smart.refresh.layout; its served builds are
// on the old support library): only the members this app calls, shrunk names included.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Told of a pull to refresh; the app names the callback onRefresh or a. */
public interface OnRefreshListener {
    default void onRefresh(RefreshLayout refreshLayout) {
        a(refreshLayout);
    }

    default void a(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }
}
