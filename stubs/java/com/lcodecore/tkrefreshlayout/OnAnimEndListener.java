// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served): only the members
// this app calls.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
