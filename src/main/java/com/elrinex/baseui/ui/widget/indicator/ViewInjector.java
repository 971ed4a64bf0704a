package com.elrinex.baseui.ui.widget.indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Drawing, touch, measure and current-item calls. isAnimating reports whether an animation is
 * running.
 */
public interface ViewInjector {

    void draw(Canvas c);

    void setCurrentItem(int item);

    boolean onTouch(MotionEvent e);

    boolean dispatchTouchEvent(MotionEvent e);

    boolean onInterceptTouch(MotionEvent e);

    boolean isAnimating();

    void measure(int wms, int hms);
}
