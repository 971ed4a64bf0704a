/*
 * Draws a Fresco image through a transform matrix that is driven by touch gestures. Every touch
 * event goes to a pinch detector and a scroll/fling detector. Pinches scale the matrix around the
 * fingers, scrolls translate it only while zoomed, and flings at 1x may call the swipe-down
 * listener. The scale field and the matrix are shared state: the scale decides whether panning,
 * fling handling and touch-interception blocking apply, and onDraw concatenates the matrix before
 * the base drawing.
 */
package com.raldedor.jiebao.view.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * Fresco image view that zooms with two fingers (1x to 4x) and pans while zoomed; a fling down
 * at 1x goes to the swipe-down listener.
 */
public class ZoomableDraweeView extends GenericDraweeView {

    public interface SwipeDownListener {
        void onSwipeDown();
    }

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private boolean allowTouchInterceptionWhileZoomed = true;
    private SwipeDownListener swipeDownListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so the running scale stays within 1 to MAX_SCALE. At scale 3, a
                // pinch factor of 2 gives min(2, 4/3) = 1.333, which lands the scale on 4. At
                // scale 2, a factor of 0.4 is raised to max(0.5, 0.4) = 0.5, which lands it on 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // When the view is back at 1x, the reset also discards any pan offsets left from
                // scrolling, so the image returns to its unzoomed place.
                if (scale <= 1f) {
                    matrix.reset();
                }
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are last-minus-current positions, so they are negated to make
                // the image follow the finger.
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Fires only unzoomed, and only when the fling is mostly vertical and downward
                // (positive screen Y is down). Horizontal or upward flings are consumed and do
                // nothing.
                if (scale <= 1f && swipeDownListener != null && velocityY > Math.abs(velocityX)) {
                    swipeDownListener.onSwipeDown();
                }
                return true;
            }
        });
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        this.allowTouchInterceptionWhileZoomed = allow;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        gestureDetector.setIsLongpressEnabled(enabled);
    }

    public void setSwipeDownListener(SwipeDownListener listener) {
        this.swipeDownListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, and with interception disallowed, this asks the parent on every event not
        // to take the gesture, so pans are not stolen by a scrolling container.
        if (scale > 1f && !allowTouchInterceptionWhileZoomed && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event is consumed, so the detectors receive the whole gesture from down to up.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        // The canvas state is saved before the matrix is applied and restored afterwards, so the
        // zoom affects only this view's image drawing.
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
