package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.preview.PreviewParameter;
import com.webank.mbank.wecamera.view.CameraView;

/**
 * Listen the camera work progress.
 */

public interface CameraListener {

	/**
	 * Call on camera device started.
	 */
	void onCameraStart(CameraDevice cameraDevice);

	/**
	 * Call on camera device opened.
	 */
	void onCameraOpened(CameraDevice cameraDevice, CameraV cameraV,
			CameraConfig ultimateConfig);

	/**
	 * Call when camera device configuration parameter has changed.
	 */
	void onParameterChanged(PreviewParameter parameter,
			CameraV cameraV,
			CameraConfig ultimateConfig);

	/**
	 * Call when preview started.
	 * @param cameraView preview view.
	 * @param ultimateConfig camera configuration.
	 * @param parameter camera parameter.
	 * @param cameraV camera handle.
	 */
	void onPreviewStarted(CameraView cameraView, CameraConfig ultimateConfig,
			PreviewParameter parameter, CameraV cameraV);

	/**
	 * Call when camera device closed.
	 */
	void onCameraClosed();

	/**
	 * Call on camera device stopped. It happened before {@link #onCameraClosed()}.
	 */
	void onCameraStop(CameraDevice cameraDevice);
}
