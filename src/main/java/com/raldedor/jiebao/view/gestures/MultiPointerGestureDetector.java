/*
 * Follows up to two touch pointers and turns raw MotionEvents into a begin/update/end stream for
 * one Listener. Each down or up event ends any running gesture and re-snapshots start positions
 * from the pointers still down, skipping the one being lifted. A down then begins a new gesture at
 * once, while after an up the next move resumes it with the remaining pointers. Start and current
 * coordinates live in parallel arrays indexed by slot, and the getters hand out those arrays
 * themselves, so their contents change on later events.
 */
package com.raldedor.jiebao.view.gestures;

import android.view.MotionEvent;

public class MultiPointerGestureDetector {

    public interface Listener {
        void onGestureBegin(MultiPointerGestureDetector detector);

        void onGestureUpdate(MultiPointerGestureDetector detector);

        void onGestureEnd(MultiPointerGestureDetector detector);
    }

    /**
     * Only the first two pointers in index order are tracked; extra fingers are left out of the
     * positions but still counted in lastPointerCount.
     */
    private static final int MAX_POINTERS = 2;

    /**
     * Maps each slot to a pointer id, with INVALID_POINTER_ID marking an empty slot; filled slots
     * are always contiguous from slot 0, since the slot-to-index mapping only grows.
     */
    private final int[] pointerIds = new int[MAX_POINTERS];

    private final float[] startXs = new float[MAX_POINTERS];

    private final float[] startYs = new float[MAX_POINTERS];

    private final float[] currentXs = new float[MAX_POINTERS];

    private final float[] currentYs = new float[MAX_POINTERS];

    private Listener listener = null;

    private boolean active;

    /**
     * The number of pointers still down after the last down or up event, not capped at
     * MAX_POINTERS; it is set to zero on cancel.
     */
    private int lastPointerCount;

    /**
     * The number of filled slots, from 0 to 2; the transform math averages over exactly this many.
     */
    private int activePointers;

    public static MultiPointerGestureDetector create() {
        return new MultiPointerGestureDetector();
    }


    public MultiPointerGestureDetector() {

        reset();
    }

    public void setListener(Listener listener) {

        this.listener = listener;
    }

    public void reset() {

        active = false;
        activePointers = 0;
        for (int i = 0; i < MAX_POINTERS; i++) {
            pointerIds[i] = MotionEvent.INVALID_POINTER_ID;
        }
    }

    /**
     * Hook that lets subclasses veto starting; here it always allows it.
     */
    protected boolean canStart() {

        return true;
    }

    private void startGesture() {

        if (active) {
            return;
        }

        if (listener != null) {
            // The listener is told before active is set, so isGesturing() reads false inside
            // onGestureBegin; endGesture clears the flag first, so it is false inside onGestureEnd
            // too.
            listener.onGestureBegin(this);
        }
        active = true;
    }

    private void endGesture() {

        if (!active) {
            return;
        }

        active = false;
        if (listener != null) {
            listener.onGestureEnd(this);
        }
    }

    /**
     * Maps a slot number to a pointer index in this event, skipping the index that is lifting.
     * E.g. POINTER_UP with 2 pointers at action index 0: slot 0 maps to index 1, and slot 1 maps
     * to 2, which is past the count and yields -1.
     */
    private int getValidPointerIndex(MotionEvent event, int element) {

        final int pointerCount = event.getPointerCount();

        final int action = event.getActionMasked();
        final int pointerUpIndex = event.getActionIndex();

        int pointerIndex = element;

        // Skip the pointer that is going up.
        if (action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP) {
            if (pointerIndex >= pointerUpIndex) {
                pointerIndex++;
            }
        }

        // Avoid unavailable pointers.
        if (pointerIndex >= pointerCount) {
            return -1;
        } else {
            return pointerIndex;
        }
    }

    /**
     * Counts the pointers that stay down; on an up event the lifting one is excluded, so ACTION_UP
     * with one pointer gives 0.
     */
    private static int countActivePointers(MotionEvent event) {

        int pointers = event.getPointerCount();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP) {
            pointers--;
        }
        return pointers;
    }

    private void storeStartPositions(MotionEvent event) {

        // Recomputed from scratch, so lifting a finger can drop the count to 1, and the remaining
        // finger becomes slot 0 with fresh start coordinates.
        activePointers = 0;

        for (int i = 0; i < MAX_POINTERS; i++) {

            final int pointerIndex = getValidPointerIndex(event, i);

            if (pointerIndex == -1) {
                pointerIds[i] = MotionEvent.INVALID_POINTER_ID;
            } else {
                pointerIds[i] = event.getPointerId(pointerIndex);
                startXs[i] = event.getX(pointerIndex);
                startYs[i] = event.getY(pointerIndex);
                currentXs[i] = startXs[i];
                currentYs[i] = startYs[i];

                activePointers++;
            }
        }
    }

    private void updateCurrentPositions(MotionEvent event) {

        for (int i = 0; i < MAX_POINTERS; i++) {

            // Pointers are looked up by id because indexes shift as fingers go down and up; slots
            // whose id is not found keep their last values.
            final int pointerIndex = event.findPointerIndex(pointerIds[i]);

            if (pointerIndex != -1) {
                currentXs[i] = event.getX(pointerIndex);
                currentYs[i] = event.getY(pointerIndex);
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {

        final boolean handled = true;
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Rebasing start on the current positions keeps translation from jumping when the
                // set of fingers changes.
                endGesture();
                lastPointerCount = countActivePointers(event);
                storeStartPositions(event);
                break;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                endGesture();
                lastPointerCount = countActivePointers(event);
                storeStartPositions(event);
                if (activePointers > 0 && canStart()) {
                    startGesture();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                updateCurrentPositions(event);
                // Resumes a gesture paused by an up event once the remaining pointers move.
                if (!active && activePointers > 0 && canStart()) {
                    startGesture();
                }
                if (active && listener != null) {
                    listener.onGestureUpdate(this);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                endGesture();
                reset();
                break;
        }

        // Always true, so the caller keeps receiving every event of the stream.
        return handled;
    }

    /**
     * Rebases start positions on current ones between an end and a begin callback, so later deltas
     * are measured from this moment; does nothing when no gesture is running.
     */
    public void restartGesture() {

        if (!active) {
            return;
        }
        endGesture();

        for (int i = 0; i < MAX_POINTERS; i++) {
            startXs[i] = currentXs[i];
            startYs[i] = currentYs[i];
        }
        startGesture();
    }

    public boolean isGesturing() {

        return active;
    }

    public int getLastPointerCount() {

        return lastPointerCount;
    }

    public int getPointerCount() {

        return activePointers;
    }

    public float[] getStartXs() {

        return startXs;
    }

    public float[] getStartYs() {

        return startYs;
    }

    public float[] getCurrentXs() {

        return currentXs;
    }

    public float[] getCurrentYs() {

        return currentYs;
    }
}
