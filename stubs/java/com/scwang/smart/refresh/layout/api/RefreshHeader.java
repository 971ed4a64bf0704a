// Stand-in for the SmartRefreshLayout kernel (com.scwang.smart.refresh.layout; its served builds are
// on the old support library): only the members this app calls.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/** A view shown above the content while it is pulled down and refreshing. */
public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Let go far enough: the refresh begins. */
    void onReleased(RefreshLayout layout, int height, int maxDragHeight);

    /** The refreshing animation should start. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh is over; returns how many ms to wait before the header goes away. */
    int onFinish(RefreshLayout layout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
