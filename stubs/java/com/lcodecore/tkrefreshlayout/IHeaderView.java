// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served): only the members
// this app calls.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/** The refresh header: told how far it is pulled, when it refreshes and when it is put away. */
public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** The refresh is over; call listener.onAnimEnd() once the header's closing is done. */
    void onFinish(OnAnimEndListener listener);

    void reset();
}
