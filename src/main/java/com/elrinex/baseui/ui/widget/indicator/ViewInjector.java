/*
 * Declares drawing, measuring, touch dispatch and interception hooks, plus current-position and
 * animation-state methods that implementers must supply.
 */
package com.elrinex.baseui.ui.widget.indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface ViewInjector {

    void draw(Canvas c);

    void setCurrentPosition(int item);

    boolean onTouchEvent2(MotionEvent e);

    boolean dispatchTouchEvent(MotionEvent e);

    boolean onInterceptTouchEvent2(MotionEvent e);

    boolean isAnimating();

    void measure(int wms, int hms);
}
