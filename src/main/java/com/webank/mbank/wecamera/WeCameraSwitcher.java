/*
 * Replaces the active WeCamera with a new one: the old camera is stopped, the new one is started
 * only after the old reports closed, and the caller's callback is posted to the main looper once
 * the new camera reports start. It also holds the facing toggle, the current face detector and the
 * record controller, forwarding those operations to whichever camera is current.
 */
package com.webank.mbank.wecamera;

import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.face.FaceDetector;
import com.webank.mbank.wecamera.face.WhenDetectFace;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.video.RecordController;
import com.webank.mbank.wecamera.video.config.RecordConfig;

public class WeCameraSwitcher {

	private WeCamera camera;
	private CameraFacing facing;
	private Handler handler = new Handler(Looper.getMainLooper());
	private RecordController recordController;
	private FaceDetector faceDetector;

	public WeCameraSwitcher(final CameraFacing facing, final WeCamera camera) {
		this.facing = facing;
		this.camera = camera;
	}

	public void switchCamera(final WeCamera newCamera, final SwitchCallback switchCallback) {

		if (newCamera == null) {
			return;
		}

		// The old camera is captured before any swap; the camera field changes only in
		// onCameraClosed or in the branch with no old camera.
		final WeCamera oldCamera = this.camera;
		// A one-shot listener: it removes itself on the first start event so later restarts of
		// this camera do not call switchCallback again.
		newCamera.addListener(new WeCameraListener() {
			@Override
			public void onCameraStart(final CameraDevice cameraDevice) {
				super.onCameraStart(cameraDevice);
				newCamera.removeListener(this);
				// onCameraStart arrives on the camera thread, so the finish callback is moved to
				// the main looper.
				handler.post(new Runnable() {
					@Override
					public void run() {
						switchCallback.onFinish();
					}
				});
			}
		});

		if (oldCamera != null) {
			oldCamera.addListener(new CameraAdapter() {
				@Override
				public void onCameraStop(final CameraDevice cameraDevice) {
					faceDetector = null; //the stopping camera stops its own face detector
					// The recording is released at stop, while the old device is still open.
					releaseRecording();
				}

				@Override
				public void onCameraClosed() {
					camera = newCamera;
					oldCamera.removeListener(this);
					// The new start is queued from the old camera's close event; the shared
					// executor runs it after the old stop task completes.
					newCamera.start();
				}
			});
			oldCamera.stop();
		} else {
			camera = newCamera;
			newCamera.start();
		}
	}

	public interface SwitchCallback {

		void onFinish();
	}

	/**
	 * Only flips the stored facing; the caller builds a camera with the returned value and passes
	 * it to switchCamera.
	 */
	public CameraFacing toggleFacing() {
		facing = facing == CameraFacing.FRONT ? CameraFacing.BACK : CameraFacing.FRONT;
		return facing;
	}

	public void enableFaceDetection(final WhenDetectFace whenDetectFace) {
		faceDetector = camera.detectFace(whenDetectFace);
	}

	public void disableFaceDetection() {
		if (faceDetector != null) {
			faceDetector.stopDetect();
			faceDetector = null;
		}
	}

	/**
	 * Preview callbacks are stopped before recording and restarted by stopRecording; with no path
	 * segments, a record path must come from the camera's builder config or startRecord throws.
	 */
	public RecordController startRecording() {
		camera.stopPreviewCallback();
		recordController = camera.startRecordWithPaths();
		return recordController;
	}

	public RecordController startRecording(RecordConfig recordConfig, String recordFile) {
		recordController = camera.startRecord(recordConfig, recordFile);
		return recordController;
	}

	public boolean isRecording() {
		return recordController != null && recordController.isRecording();
	}

	public void stopRecording() {
		if (recordController != null) {
			recordController.stop();
			camera.startPreviewCallback();
			recordController = null;
		}
	}

	public void releaseRecording() {
		if (recordController != null) {
			recordController.release();
			recordController = null;
		}
	}
}
