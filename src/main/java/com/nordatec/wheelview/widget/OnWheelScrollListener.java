/*
 * Told by WheelView when a drag first moves a whole row and when that drag ends.
 */
package com.nordatec.wheelview.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
