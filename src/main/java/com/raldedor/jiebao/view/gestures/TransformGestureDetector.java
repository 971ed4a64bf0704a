/*
 * Derives pan, pinch and twist values from a MultiPointerGestureDetector. It registers itself as
 * that detector's listener, forwards touch events to it and relays begin, update and end to its
 * own Listener. The getters compute their results on each call from the detector's start and
 * current coordinate arrays, over its active pointer count, so they reflect the most recent event.
 */
package com.raldedor.jiebao.view.gestures;

import android.view.MotionEvent;

public class TransformGestureDetector implements MultiPointerGestureDetector.Listener {

    public interface Listener {
        void onTransformBegin(TransformGestureDetector detector);

        void onTransformUpdate(TransformGestureDetector detector);

        void onTransformEnd(TransformGestureDetector detector);
    }

    private final MultiPointerGestureDetector detector;

    private Listener listener = null;

    public static TransformGestureDetector create() {

        return new TransformGestureDetector(MultiPointerGestureDetector.create());
    }

    /**
     * Takes over the detector's single listener slot, replacing any listener set on it before.
     */
    public TransformGestureDetector(final MultiPointerGestureDetector detector) {

        this.detector = detector;
        this.detector.setListener(this);
    }

    public void setListener(Listener listener) {

        this.listener = listener;
    }

    public void reset() {

        detector.reset();
    }

    public boolean onTouchEvent(MotionEvent event) {

        return detector.onTouchEvent(event);
    }

    @Override
    public void onGestureBegin(MultiPointerGestureDetector detector) {

        if (listener != null) {
            listener.onTransformBegin(this);
        }
    }

    @Override
    public void onGestureUpdate(MultiPointerGestureDetector detector) {

        if (listener != null) {
            listener.onTransformUpdate(this);
        }
    }

    @Override
    public void onGestureEnd(MultiPointerGestureDetector detector) {

        if (listener != null) {
            listener.onTransformEnd(this);
        }
    }

    /**
     * Mean of the first count slots; a count of 0 (no pointers) yields 0 instead of dividing by
     * zero.
     */
    private float average(float[] values, int count) {

        float sum = 0.0f;
        for (int i = 0; i < count; i++) {
            sum += values[i];
        }
        return count > 0 ? sum / (float) count : 0.0f;
    }

    public void restartGesture() {

        // Rebases start on current, so until the next move translation reads 0, scale 1 and
        // rotation 0.
        detector.restartGesture();
    }

    public boolean isGesturing() {

        return detector.isGesturing();
    }

    public int getLastPointerCount() {

        return detector.getLastPointerCount();
    }

    public int getPointerCount() {

        return detector.getPointerCount();
    }

    /**
     * Centroid of the start positions, e.g. fingers starting at x 100 and 200 give 150.
     */
    public float getPivotX() {

        return average(detector.getStartXs(), detector.getPointerCount());
    }

    public float getPivotY() {

        return average(detector.getStartYs(), detector.getPointerCount());
    }

    public float getCurrentPivotX() {

        return average(detector.getCurrentXs(), detector.getPointerCount());
    }

    public float getCurrentPivotY() {

        return average(detector.getCurrentYs(), detector.getPointerCount());
    }

    /**
     * Shift of the centroid since the gesture start: start xs 100 and 200 average 150, current 130
     * and 230 average 180, giving 30.
     */
    public float getTranslationX() {

        final float currentAvg = average(detector.getCurrentXs(), detector.getPointerCount());
        final float startAvg = average(detector.getStartXs(), detector.getPointerCount());
        return currentAvg - startAvg;
    }

    public float getTranslationY() {

        final float currentAvg = average(detector.getCurrentYs(), detector.getPointerCount());
        final float startAvg = average(detector.getStartYs(), detector.getPointerCount());
        return currentAvg - startAvg;
    }

    /**
     * Ratio of the current to the start finger distance. For example, start (0,0)-(30,40) is 50
     * apart and current (0,0)-(60,80) is 100 apart, so the result is 2.0; with fewer than two
     * pointers it stays 1.
     */
    public float getScale() {

        if (detector.getPointerCount() < 2) {
            return 1.0f;
        }

        final float startWidth = detector.getStartXs()[1] - detector.getStartXs()[0];
        final float startHeight = detector.getStartYs()[1] - detector.getStartYs()[0];
        final float currentWidth = detector.getCurrentXs()[1] - detector.getCurrentXs()[0];
        final float currentHeight = detector.getCurrentYs()[1] - detector.getCurrentYs()[0];

        final float startDistance = (float) Math.hypot(startWidth, startHeight);
        final float currentDistance = (float) Math.hypot(currentWidth, currentHeight);

        return currentDistance / startDistance;
    }

    /**
     * Angle change, in radians, of the vector from slot 0 to slot 1, e.g. (10,0) to (0,10) gives
     * π/2 ≈ 1.571. It is the raw difference of two atan2 results, each in [-π, π], so it is not
     * wrapped and lies within [-2π, 2π].
     */
    public float getRotation() {

        if (detector.getPointerCount() < 2) {
            return 0.0f;
        }

        final float startWidth = detector.getStartXs()[1] - detector.getStartXs()[0];
        final float startHeight = detector.getStartYs()[1] - detector.getStartYs()[0];
        final float currentWidth = detector.getCurrentXs()[1] - detector.getCurrentXs()[0];
        final float currentHeight = detector.getCurrentYs()[1] - detector.getCurrentYs()[0];

        final float startAngle = (float) Math.atan2(startHeight, startWidth);
        final float currentAngle = (float) Math.atan2(currentHeight, currentWidth);

        return currentAngle - startAngle;
    }
}
