/*
 * Implements each CameraListener callback as an empty method, so a subclass overrides only the
 * events it cares about; WeCameraSwitcher does this to react to just the stop and close of the
 * camera it is replacing.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.hardware.CameraDevice;
import com.webank.mbank.wecamera.hardware.CameraV;
import com.webank.mbank.wecamera.preview.PreviewParameter;
import com.webank.mbank.wecamera.view.CameraView;

public abstract class CameraAdapter implements CameraListener {

	@Override
	public void onCameraStart(CameraDevice cameraDevice) {

	}

	@Override
	public void onCameraOpened(CameraDevice cameraDevice, CameraV cameraV,
			CameraConfig ultimateConfig) {

	}

	@Override
	public void onParameterChanged(PreviewParameter parameter,
			CameraV cameraV,
			CameraConfig ultimateConfig) {

	}

	@Override
	public void onPreviewStarted(CameraView cameraView, CameraConfig ultimateConfig,
			PreviewParameter parameter, CameraV cameraV) {

	}

	@Override
	public void onCameraClosed() {

	}

	@Override
	public void onCameraStop(CameraDevice cameraDevice) {

	}
}
