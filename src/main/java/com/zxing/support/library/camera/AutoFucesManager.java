/*
 * Keeps autofocus repeating: startAutoFocus triggers the first focus, and each completion forwards
 * the outcome to the listener and, while autoFocusing is true, schedules the next attempt 1500 ms
 * later. stop clears the flag, drops the camera and cancels any pending attempt, so setCamera is
 * needed again before restarting.
 */
package com.zxing.support.library.camera;

import android.hardware.Camera;
import android.os.Handler;

public class AutoFucesManager implements Camera.AutoFocusCallback {

    public static final long AUTO_FOCUS_INTERVAL = 1500l;
    /**
     * Bound to the looper of the constructing thread, where the delayed attempts run.
     */
    public Handler mHandler = new Handler();
    public Camera mCamera;

    public boolean autoFocusing = false;
    public AutoFucesListener autoFocusListener;

    public Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCamera != null) {
                mCamera.autoFocus(AutoFucesManager.this);
            }
        }
    };

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (autoFocusListener != null) {
            autoFocusListener.onAutoFocus(success, camera);
        }
        if (autoFocusing) {
            mHandler.postDelayed(autoFocusRunnable, AUTO_FOCUS_INTERVAL);
        }
    }

    public void setCamera(Camera camera) {
        mCamera = camera;
    }

    public void stop() {
        autoFocusing = false;
        mCamera = null;
        mHandler.removeCallbacks(autoFocusRunnable);
    }

    public void startAutoFocus(AutoFucesListener autoFocucesListener) {
        autoFocusListener=autoFocucesListener;
        if (mCamera != null && !autoFocusing) {
            mCamera.autoFocus(AutoFucesManager.this);
            autoFocusing = true;
        }
    }

}
