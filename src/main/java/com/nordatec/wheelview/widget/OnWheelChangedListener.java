/*
 * Notified by WheelView.setCurrentItem with the old and new index after each change.
 */
package com.nordatec.wheelview.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
