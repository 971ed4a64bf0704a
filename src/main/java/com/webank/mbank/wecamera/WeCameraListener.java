/*
 * Fans each camera event out to a list of listeners, letting WeCamera hold one listener while
 * callers add and remove their own. Open, parameter, preview-started and start events go to
 * listeners in the order they were added; stop and close go in reverse order. Events arrive on
 * whatever thread calls them, which for WeCamera is its camera thread.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.preview.PreviewParameter;
import com.webank.mbank.wecamera.view.CameraView;

import java.util.ArrayList;
import java.util.List;

/**
 * A composite listener contains multi listeners of {@link CameraListener}
 */
public class WeCameraListener implements CameraListener {

    private List<CameraListener> listeners;

    public WeCameraListener() {
        listeners = new ArrayList<>();
    }

    /**
     * Null and already-present listeners (by equals) are ignored, so each listener is notified at
     * most once per event.
     */
    public WeCameraListener addListener(CameraListener cameraListener) {
        if (cameraListener != null && !listeners.contains(cameraListener)) {
            listeners.add(cameraListener);
        }
        return this;
    }

    public WeCameraListener removeListener(CameraListener cameraListener) {
        if (cameraListener != null && listeners.contains(cameraListener)) {
            listeners.remove(cameraListener);
        }
        return this;
    }

    @Override
    public void onCameraOpened(CameraDevice cameraDevice, CameraV cameraV,
            CameraConfig ultimateConfig) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onCameraOpened(cameraDevice, cameraV, ultimateConfig);
        }
    }

    @Override
    public void onParameterChanged(PreviewParameter parameter, CameraV cameraV,
            CameraConfig ultimateConfig) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onParameterChanged(parameter, cameraV, ultimateConfig);
        }
    }

    @Override
    public void onPreviewStarted(final CameraView cameraView, CameraConfig ultimateConfig,
            PreviewParameter parameter, CameraV cameraV) {

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPreviewStarted(cameraView, ultimateConfig, parameter, cameraV);
        }
    }

    @Override
    public void onCameraStart(CameraDevice cameraDevice) {
        // Iterating a copy lets a listener remove itself inside onCameraStart, as WeCameraSwitcher
        // does, without shifting the indexes being walked.
        List<CameraListener> snapshot = new ArrayList<>(listeners);
        for (int i = 0; i < snapshot.size(); i++) {
            snapshot.get(i).onCameraStart(cameraDevice);
        }
    }

    @Override
    public void onCameraStop(CameraDevice cameraDevice) {
        // Walking backward lets a listener remove itself during the call without the next listener
        // being skipped; WeCameraSwitcher's adapter removes itself in onCameraClosed.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onCameraStop(cameraDevice);
        }
    }

    @Override
    public void onCameraClosed() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onCameraClosed();
        }
    }
}
