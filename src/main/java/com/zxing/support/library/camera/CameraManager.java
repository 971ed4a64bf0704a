package com.zxing.support.library.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the scanning helper's camera manager, which did not come with the sources: a plain
 * driver of the device's back camera (android.hardware.Camera) at its default preview size.
 */
public class CameraManager {

    public Camera camera;
    public final AutoFucesManager autoFucesManager = new AutoFucesManager();

    public CameraManager(Context context) {
    }

    public boolean isOpen() {
        return camera != null;
    }

    public void openCamera(SurfaceHolder holder) throws IOException {
        Camera opened = Camera.open();
        if (opened == null) {
            throw new IOException("no back camera");
        }
        camera = opened;
        camera.setPreviewDisplay(holder);
        autoFucesManager.setCamera(camera);
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        autoFucesManager.stop();
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * The next preview frame goes to the callback once; the caller asks again for more.
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public void startAutoFocus(AutoFucesListener listener) {
        autoFucesManager.startAutoFocus(listener);
    }

    public Camera.Size getPreviewSize() {
        return camera.getParameters().getPreviewSize();
    }
}
