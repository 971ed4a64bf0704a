/*
 * Drives one CameraDevice through its lifecycle by queuing most operations as tasks on a single
 * worker thread, so open, configure, preview, focus, zoom, capture and close run one at a time in
 * submission order. start opens the device for the chosen facing, applies the selectors, sets
 * orientation, publishes the support features, registers preview callbacks, attaches the view and
 * starts preview, notifying a composite WeCameraListener at each stage. stop queues the reverse.
 * Results return through listener calls on the worker thread, a WeUI post for focus, or a future
 * for pictures. detectFace and startRecord run on the caller's thread instead.
 */
package com.webank.mbank.wecamera;

import android.content.Context;
import android.text.TextUtils;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraConfigSelectors;
import com.webank.mbank.wecamera.config.CameraSupportFeatures;
import com.webank.mbank.wecamera.config.UpdateRequest;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.error.CameraErrors;
import com.webank.mbank.wecamera.error.CameraException;
import com.webank.mbank.wecamera.face.FaceDetector;
import com.webank.mbank.wecamera.face.WhenDetectFace;
import com.webank.mbank.wecamera.focus.FocusCallback;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraProvider;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.log.WeCameraLogger;
import com.webank.mbank.wecamera.picture.PictureResult;
import com.webank.mbank.wecamera.picture.TakePictureConfig;
import com.webank.mbank.wecamera.picture.TakePictureResult;
import com.webank.mbank.wecamera.preview.PreviewProcessor;
import com.webank.mbank.wecamera.preview.WePreviewCallback;
import com.webank.mbank.wecamera.utils.CameraUtils;
import com.webank.mbank.wecamera.utils.WeUI;
import com.webank.mbank.wecamera.video.CameraRecorder;
import com.webank.mbank.wecamera.video.RecordController;
import com.webank.mbank.wecamera.video.RecordResult;
import com.webank.mbank.wecamera.video.Result;
import com.webank.mbank.wecamera.video.WeRecordController;
import com.webank.mbank.wecamera.video.config.RecordConfig;
import com.webank.mbank.wecamera.view.CameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;

/**
 * Main WeCamera Interface.
 */
@SuppressWarnings("PMD.ExcessiveImports")
public class WeCamera {

    private static final String TAG = "WeCamera";

    /**
     * Static, so every WeCamera instance shares this one thread; tasks from different instances,
     * such as one camera's stop and another's start, never overlap and run in the order they were
     * submitted.
     */
    private static ExecutorService cameraExecutor = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread wecammeraThread = new Thread(r);
                    wecammeraThread.setName("WeCameraThread");
                    return wecammeraThread;
                }
            });

    private Context mContext;
    private CameraDevice cameraDevice;
    private RecordConfig recordConfig;
    /**
     * Callbacks handed to the preview processor on each start; after construction it is only
     * changed inside tasks on the camera thread.
     */
    private List<WePreviewCallback> previewCallbacks;
    private PreviewProcessor previewProcessor;
    private CameraRecorder recorder;
    private FaceDetector faceDetector;
    private WeCameraListener listener;
    private CameraView cameraView;
    private ScaleType scaleType;
    private CameraConfigSelectors configSelectors;
    private CameraSupportFeatures supportFeatures;
    /**
     * Handle from the last successful open, passed to parameter and preview listeners; it is left
     * unchanged when an open fails.
     */
    private CameraV cameraHandle;
    /**
     * Written on the camera thread and read by isRunning from any thread, hence volatile.
     */
    private volatile boolean running;
    /**
     * True between a processor start and its matching stop, so repeated start or stop preview
     * callback requests do nothing.
     */
    private boolean previewCallbackStarted = false;
    private CameraFacing facing = CameraFacing.BACK;
    /**
     * Count of one, released by the first successful open; later opens do not reset it.
     */
    private CountDownLatch featuresLatch = new CountDownLatch(1);

    WeCamera(Context context, CameraProvider cameraProvider, CameraView cameraView,
             CameraFacing facing,
             CameraConfigSelectors selectors,
             ScaleType scaleType, CameraListener listener, WePreviewCallback previewCallback,
             RecordConfig recordConfig) {
        this.mContext = context;
        // The device is fetched once; every later task of this instance acts on this same object.
        this.cameraDevice = cameraProvider.getCameraDevice();
        this.cameraView = cameraView;
        this.facing = facing;
        this.configSelectors = selectors;
        this.scaleType = scaleType;
        // Caller listeners go into a composite so more can be added or removed later; a null
        // listener is dropped by addListener.
        this.listener = new WeCameraListener();
        this.listener.addListener(listener);
        this.previewCallbacks = new ArrayList<>();
        if (previewCallback != null) {
            previewCallbacks.add(previewCallback);
        }
        this.recordConfig = recordConfig;
        // The start task sets supportFeatures and releases the latch before any listener's
        // onCameraOpened runs.
    }

    /**
     * Builds with builder defaults apart from facing and view but does not open the camera; start
     * must still be called. A null facing becomes FRONT and a null view is ignored by the builder.
     */
    public static WeCamera open(Context context, CameraFacing facing, CameraView view) {
        return new WeCameraBuilder(context).setFacing(facing).setCameraView(view).build();
    }

    /**
     * Add camera work listener.
     *
     * @see CameraListener
     */
    public WeCamera addListener(CameraListener listener) {
        this.listener.addListener(listener);
        return this;
    }

    /**
     * Remove camera work listener.
     *
     * @see CameraListener
     */
    public WeCamera removeListener(CameraListener listener) {
        this.listener.removeListener(listener);
        return this;
    }

    /**
     * Reflects the last finished task, not queued ones: it turns true after an open succeeds and
     * false inside the stop task.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Wait until the camera is opened and return the features it supports.
     */
    public CameraSupportFeatures getSupportFeatures() {
        // Blocks the caller until a start task has opened the camera; if interrupted it prints the
        // trace and returns the field as it stands, null when no open has happened yet.
        try {
            featuresLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return supportFeatures;
    }

    /**
     * Execute one auto focus task.
     */
    public void autoFocus(final FocusCallback focusCallback) {
        // Focus runs on the camera thread; its result is handed to WeUI.post so the callback is
        // not invoked from the camera thread.
        cameraExecutor.submit(new Runnable() {
            @Override
            public void run() {
                WeCameraLogger.d(TAG, "execute auto focus task.");
                final boolean focusResult = cameraDevice.autoFocus();

                WeUI.post(new Runnable() {
                    @Override
                    public void run() {
                        WeCameraLogger.i(TAG, "autoFocus result:" + focusResult);
                        if (focusResult) {
                            focusCallback.onFocusSuccess(WeCamera.this);
                        } else {
                            focusCallback.onFocusFailed();
                        }
                    }
                });
            }
        });
    }

    public void zoom(final float zoomValue) {
        cameraExecutor.submit(new Runnable() {
            @Override
            public void run() {
                WeCameraLogger.d(TAG, "execute zoom task.");
                cameraDevice.zoom(zoomValue);
                // applyConfig is called with null here only to obtain a config to hand to
                // listeners along with the new preview parameter.
                listener.onParameterChanged(cameraDevice.getPreviewParameter(), cameraHandle,
                        cameraDevice.applyConfig(null));
            }
        });
    }

    /**
     * Execute one open camera task.
     */
    public void start() {
        cameraExecutor.submit(new Runnable() {
            @Override
            public void run() {
                WeCameraLogger.d(TAG, "execute start camera task.");

                //step 1.open camera.
                CameraV v = cameraDevice.open(facing);
                // A null handle means the open failed: a fatal error with code 1 is reported and
                // the task ends with running still false and the latch unreleased.
                if (v == null) {
                    CameraErrors.notifyError(CameraException.ofFatal(
                            1,
                            "get camera failed.", null));
                    return;
                }
                cameraHandle = v;
                running = true;

                //step 2.finish all configuration.
                CameraConfig config = cameraDevice.applyConfig(configSelectors);

                //step 3.initial camera view.
                cameraDevice.setDisplayOrientation(configSelectors.getDisplayOrientationOperator(),
                        CameraUtils.getDisplayRotation(mContext));
                supportFeatures = v.getSupportFeatures();
                featuresLatch.countDown();
                listener.onCameraOpened(cameraDevice, v, config);
                // The scale type is applied after listeners learn of the open and before the view
                // is attached in step 5.
                if (cameraView != null) {
                    cameraView.setScaleType(scaleType);
                }

                //step 4.register preview callback.
                previewProcessor = cameraDevice.getPreviewProcessor();
                // The processor starts only if callbacks exist now; with none, it is still fetched
                // so startPreviewCallback or addPreviewCallback can use it later.
                if (previewCallbacks.size() > 0) {
                    for (int i = 0; i < previewCallbacks.size(); i++) {
                        previewProcessor.addPreviewCallback(previewCallbacks.get(i));
                    }
                    previewProcessor.start();
                    previewCallbackStarted = true;
                }

                //step 5.attach camera view and notify preview started.
                if (cameraView != null) {
                    // The view is attached before listeners hear preview started and before
                    // startPreview, so it is ready when frames arrive.
                    cameraView.attachCameraDevice(cameraDevice);
                }
                listener.onPreviewStarted(cameraView, config, cameraDevice.getPreviewParameter(), cameraHandle);

                //step 6.start to show camera view.
                cameraDevice.startPreview();
                // Fired last, after preview is live; WeCameraSwitcher uses this event to report a
                // finished switch.
                listener.onCameraStart(cameraDevice);
            }
        });
    }

    public void stop() {
        // Queued ahead of the stop task on purpose: the preview callback task only stops the
        // processor while isRunning is true, which the stop task sets false.
        stopPreviewCallback();
        cameraExecutor.submit(new Runnable() {
            @Override
            public void run() {
                WeCameraLogger.d(TAG, "execute stop camera task.");
                // Listeners get onCameraStop while the device is still open and onCameraClosed
                // only after close; WeCameraSwitcher starts the next camera from onCameraClosed.
                listener.onCameraStop(cameraDevice);
                cameraDevice.stopPreview();
                // Cleared before close so preview callback tasks queued after this one skip their
                // work.
                running = false;
                cameraDevice.close();
                listener.onCameraClosed();
                // Stops the detector created by detectFace and forgets it, so the next detectFace
                // starts fresh.
                if (faceDetector != null) {
                    faceDetector.stopDetect();
                    faceDetector = null;
                }
            }
        });
    }

    /**
     * Execute one update parameter task.
     */
    public void updateConfig(final UpdateRequest updateRequest) {
        cameraExecutor.submit(new Runnable() {
            @Override
            public void run() {
                WeCameraLogger.d(TAG, "execute update parameter task.");
                // Applies only the request's selectors; listeners receive the resulting config and
                // the current preview parameter.
                final CameraConfig config = cameraDevice.applyConfig(updateRequest.getConfigSelectors());
                listener.onParameterChanged(cameraDevice.getPreviewParameter(), cameraHandle, config);
            }
        });
    }

    public WeCamera addPreviewCallback(final WePreviewCallback previewCallback) {
        if (previewCallback != null) {
            // Kept in the list so every later start() registers it again. If a processor already
            // exists, it is registered as well. Duplicates are not filtered. Runs on the camera
            // thread.
            cameraExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    previewCallbacks.add(previewCallback);
                    if (previewProcessor != null) {
                        previewProcessor.addPreviewCallback(previewCallback);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Queued like the add, so the callback may still get frames until this task runs; List.remove
     * drops only the first occurrence, and duplicates are possible.
     */
    public WeCamera removePreviewCallback(final WePreviewCallback previewCallback) {
        if (previewCallback != null) {
            cameraExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    previewCallbacks.remove(previewCallback);
                    if (previewProcessor != null) {
                        previewProcessor.removePreviewCallback(previewCallback);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Start preview callback.
     */
    public void startPreviewCallback() {
        cameraExecutor.submit(new Runnable() {
            @Override
            public void run() {
                WeCameraLogger.d(TAG, "execute start preview callback task.");
                // All three conditions must hold or the request is dropped, not deferred; before
                // start has run the processor is null, so calling this early does nothing.
                if (isRunning() && !previewCallbackStarted && previewProcessor != null) {
                    WeCameraLogger.i(TAG, "start Preview Callback");
                    previewCallbackStarted = true;
                    previewProcessor.start();
                }
            }
        });
    }

    /**
     * Post task to wecamera thread.
     */
    public WeCamera post(Runnable command) {
        if (command != null) {
            // The command runs on the shared camera thread, ordered with the camera tasks of every
            // instance.
            cameraExecutor.submit(command);
        }
        return this;
    }

    /**
     * Stop preview callback.
     */
    public void stopPreviewCallback() {
        cameraExecutor.submit(new Runnable() {
            @Override
            public void run() {
                WeCameraLogger.d(TAG, "execute stop preview callback task.");
                // Does nothing once stop has cleared running, which is why stop queues this task
                // first.
                if (isRunning() && previewCallbackStarted && previewProcessor != null) {
                    WeCameraLogger.i(TAG, "stop Preview Callback");
                    previewCallbackStarted = false;
                    previewProcessor.stop();
                }
            }
        });
    }

    /**
     * Take a picture simply including capture a still image and preview again.
     */
    public TakePictureResult takePicture() {
        return takePictureWithConfig(null);
    }

    /**
     * Take a picture with some more actions such as auto focus in config.
     *
     * @param captureConfig: custom config for take picture.
     */
    public TakePictureResult takePictureWithConfig(TakePictureConfig captureConfig) {
        // A null config means defaults, whatever TakePictureConfig's no-argument constructor sets.
        final TakePictureConfig config = captureConfig == null ? new TakePictureConfig()
                : captureConfig;

        TakePictureResult result = new TakePictureResult();
        FutureTask<PictureResult> future = new FutureTask<>(new Callable<PictureResult>() {
            @Override
            public PictureResult call() throws Exception {
                WeCameraLogger.d(TAG, "execute take picture task.");
                if (config.isAutoFocus()) {
                    // Tries focus up to getFocusTimes times and stops at the first success; with 3
                    // and results fail, succeed, only two attempts are made. The picture is taken
                    // even if every attempt fails.
                    for (int i = 0; i < config.getFocusTimes(); i++) {
                        WeCameraLogger.d(TAG, "auto focus (" + (i + 1) + ") times.");
                        if (cameraDevice.autoFocus()) {
                            break;
                        }
                    }
                }
                PictureResult pictureResult = cameraDevice.takePicture();
                // Preview is restarted inside the same task, so any task queued after the capture
                // finds preview running.
                cameraDevice.startPreview();
                return pictureResult;
            }
        });

        // The capture waits its turn on the camera thread; the returned result wraps the future so
        // the caller decides when to block for the PictureResult.
        cameraExecutor.submit(future);
        return result.withFuture(future);
    }

    /**
     * Runs on the caller's thread, not queued; the detector is kept in a field so the stop task
     * can stop it.
     */
    public FaceDetector detectFace(WhenDetectFace whenDetectFace) {
        faceDetector = cameraDevice.getFaceDetector();
        faceDetector.setWhenDetectFace(whenDetectFace);
        return faceDetector.startDetect();
    }


    public RecordController startRecord(RecordConfig recordConfig, String recordPath) {
        // Throws only when no path exists anywhere: in the argument, in the given config, or in
        // the builder's config; a null argument with a builder config holding a path passes.
        if (TextUtils.isEmpty(recordPath)
                && (recordConfig == null || TextUtils.isEmpty(recordConfig.getRecordPath()))
                && (this.recordConfig == null || TextUtils
                .isEmpty(this.recordConfig.getRecordPath()))) {
            throw new IllegalArgumentException("you must config record store path");
        }

        // Falls back first to the builder's config, then to a new RecordConfig; the path argument
        // is passed on unchanged, possibly null.
        recordConfig = recordConfig == null ? this.recordConfig : recordConfig;
        recordConfig = recordConfig == null ? new RecordConfig() : recordConfig;
        recorder = cameraDevice.getRecorder();
        Result<RecordResult> result = recorder.startRecord(recordConfig, recordPath);
        // The controller receives the shared executor along with the recorder and the pending
        // result.
        return new WeRecordController(result, recorder, cameraExecutor);
    }

    public RecordController startRecordWithPaths(String... recordPaths) {
        String recordPath = null;
        if (recordPaths != null && recordPaths.length > 0) {
            // Segments are joined with the platform separator, for example "dir" and "a.mp4" give
            // "dir/a.mp4"; with no segments the path stays null and startRecord needs a path from
            // a config.
            recordPath = TextUtils.join(File.separator, recordPaths);
        }
        return startRecord(null, recordPath);
    }
}
