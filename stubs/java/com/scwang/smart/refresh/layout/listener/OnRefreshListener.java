// Stand-in for the SmartRefreshLayout kernel (com.scwang.smart.refresh.layout; its served builds are
// on the old support library): only the members this app calls.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Told of a pull to refresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
