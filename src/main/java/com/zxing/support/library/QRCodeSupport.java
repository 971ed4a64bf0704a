/*
 * Runs a QR-code scan loop over a camera preview shown in a SurfaceView. onResume registers a
 * surface callback; when the surface is created the camera opens, one preview frame is requested
 * and autofocus starts. Each frame is decoded in an AsyncTask, and a failed decode asks for the
 * next frame only while scanning is true, so frames are pulled one at a time. Non-empty decoded
 * text goes to the listener and ends the loop, as no further frame is requested; onPause or
 * surface destruction clears scanning, and onPause also closes the camera.
 */
package com.zxing.support.library;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zxing.support.library.camera.AutoFucesListener;
import com.zxing.support.library.camera.CameraManager;
import com.zxing.support.library.qrcode.QRCodeCameraDecode;
import com.zxing.support.library.view.QRCodeFindView;

import java.io.IOException;

public class QRCodeSupport {
    public static final String TAG = "QRCodeSupport";


    public SurfaceView surfaceView;
    public CameraManager cameraManager;
    public QRCodeFindView findView;
    public OnScanResultListener scanResultListener;

    public QRCodeCameraDecode decoder;
    /**
     * True from startCamera until onPause or surface destruction; the decode loop checks it before
     * asking for another frame.
     */
    public boolean scanning;

    /**
     * Focus results are ignored here.
     */
    public AutoFucesListener autoFocusListener = new AutoFucesListener() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
        }
    };


    private class CameraDecodeTask extends AsyncTask<byte[], Void, QRCodeCameraDecode.CameraDecodeResult> {
        @Override
        public void onPostExecute(QRCodeCameraDecode.CameraDecodeResult result) {
            super.onPostExecute(result);
            if (result.getResult() == null) {
                // no result: request another frame while still scanning
                if (scanning) {
                    QRCodeSupport.this.cameraManager.requestPreviewFrame(previewCallback);
                }
            } else {
                String scanResult = result.getResult().getText();
                // A result with empty text is dropped without requesting another frame, so the
                // loop stops here as well.
                if (!TextUtils.isEmpty(scanResult) && scanResultListener != null) {
                    scanResultListener.onScanResult(scanResult, result.getImageBytes());
                }
            }
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created lazily on the UI thread by the first task and reused by every later decode.
            if(decoder == null) {
                decoder = new QRCodeCameraDecode(cameraManager,findView);
            }
        }

        @Override
        public QRCodeCameraDecode.CameraDecodeResult doInBackground(byte[]... params) {
            return decoder.decode(params[0]);
        }
    }

    public interface OnScanResultListener {
        void onScanResult(String uri, byte[] bundle);
    }

    public void setScanResultListener(OnScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
    }

    public final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // A fresh task per frame, since an AsyncTask instance can be executed only once.
            new CameraDecodeTask().execute(data);
        }
    };

    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            startCamera(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            scanning = false;
        }
    };

    public QRCodeSupport(SurfaceView surfaceView, QRCodeFindView findView) {
        this.surfaceView = surfaceView;
        this.findView = findView;
        this.cameraManager = new CameraManager(surfaceView.getContext().getApplicationContext());
        this.findView.setCamanerManager(cameraManager);
    }


    public void onPause() {
        scanning = false;
        // Removing the callback keeps a later surfaceCreated from reopening the camera until
        // onResume adds it again.
        surfaceView.getHolder().removeCallback(surfaceCallback);
        cameraManager.stopPreview();
        cameraManager.closeCamera();
    }

    public void onResume() {
        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    private void startCamera(SurfaceHolder surfaceHolder) {
        // Prevents reopening when the surface is created again while the camera is still open.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            // Set before the first frame is requested so the decode loop keeps going; reset below
            // if opening fails.
            scanning = true;
            cameraManager.openCamera(surfaceHolder);
            cameraManager.requestPreviewFrame(previewCallback);
            cameraManager.startPreview();
            cameraManager.startAutoFocus(autoFocusListener);
        } catch (IOException e) {
            e.printStackTrace();
            scanning = false;
        }
    }

}
