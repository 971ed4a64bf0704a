package com.webank.mbank.wecamera;

import android.content.Context;

import com.webank.mbank.wecamera.config.CameraConfigSelectors;
import com.webank.mbank.wecamera.config.ConfigOperate;
import com.webank.mbank.wecamera.config.DisplayOrientationOperator;
import com.webank.mbank.wecamera.config.FeatureSelector;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Fps;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.config.selector.FlashModeSelectors;
import com.webank.mbank.wecamera.config.selector.FocusModeSelectors;
import com.webank.mbank.wecamera.config.selector.SizeSelectors;
import com.webank.mbank.wecamera.error.CameraErrorCallback;
import com.webank.mbank.wecamera.error.CameraErrors;
import com.webank.mbank.wecamera.hardware.CameraProvider;
import com.webank.mbank.wecamera.hardware.CameraProviders;
import com.webank.mbank.wecamera.log.WeCameraLogger;
import com.webank.mbank.wecamera.preview.WePreviewCallback;
import com.webank.mbank.wecamera.video.config.RecordConfig;
import com.webank.mbank.wecamera.view.CameraView;

import java.util.ArrayList;
import java.util.List;

/**
 * WeCameraBuilder is a role of builder in your application. It provides many properties you can
 * set up, which change actions of WeCamera.
 * <p>Once you set up all the properties, you can call {@link #build()} to get one camera instance.
 * A new {@link CameraConfigSelectors} is created every time build an instance.</p>
 */
@SuppressWarnings("unused")
public class WeCameraBuilder {

    private Context mContext;
    private CameraView cameraView;

    /**
     * Used unless setCameraProvider is given a non-null provider.
     */
    private CameraProvider cameraProvider = CameraProviders.defaultProvider();

    private RecordConfig recordConfig;

    private ScaleType scaleType = ScaleType.CROP_CENTER; //CENTER_CROP

    private CameraFacing facing = CameraFacing.BACK;

    private FeatureSelector<String> flashModeSelector;
    private FeatureSelector<String> focusModeSelector;
    private FeatureSelector<Size> pictureSizeSelector;
    private FeatureSelector<Size> previewSizeSelector;
    private FeatureSelector<Size> videoSizeSelector;
    /**
     * Stays null unless setFpsSelector is called; build() then passes null on.
     */
    private FeatureSelector<Fps> fpsSelector;
    private float zoom;

    private CameraListener listener;
    private WePreviewCallback previewCallback = null;
    private List<ConfigOperate> configOperates;

    private DisplayOrientationOperator orientationOperator;

    public WeCameraBuilder(Context context) {
        this.mContext = context;
        // Flash defaults to the first mode the device supports, in the order off, auto, on, torch.
        flashModeSelector = FlashModeSelectors.firstAvailable(
                FlashModeSelectors.flashOff(),
                FlashModeSelectors.flashAuto(),
                FlashModeSelectors.flashOn(),
                FlashModeSelectors.flashTorch());
        // Focus defaults to the first supported mode of continuous-picture, auto and fixed.
        focusModeSelector = FlashModeSelectors.firstAvailable(
                FocusModeSelectors.continuousPicture(),
                FocusModeSelectors.auto(),
                FocusModeSelectors.fixed());

        // Each size defaults to SizeSelectors.biggestSize().
        pictureSizeSelector = SizeSelectors.biggestSize();
        previewSizeSelector = SizeSelectors.biggestSize();
        videoSizeSelector = SizeSelectors.biggestSize();
        configOperates = new ArrayList<>();
        zoom = 0.0f;
    }

    /**
     * @param recordConfig defaultRecord config.
     */
    public WeCameraBuilder setRecordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
        return this;
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public static WeCameraBuilder create(Context context) {
        return new WeCameraBuilder(context);
    }

    public WeCamera build() {
        WeCameraLogger.d("WeCamera", "wecamera version:v1.0.29");
        // Each build gets a new CameraConfigSelectors holding the builder's current selectors,
        // zoom, operates and orientation operator, so one builder can make several cameras.
        CameraConfigSelectors configSelectors = new CameraConfigSelectors()
                .pictureSize(pictureSizeSelector)
                .previewSize(previewSizeSelector)
                .videoSize(videoSizeSelector)
                .flashMode(flashModeSelector)
                .focusMode(focusModeSelector)
                .fps(fpsSelector)
                .zoom(zoom)
                .configOperates(configOperates)
                .displayOrientationOperator(orientationOperator);
        return new WeCamera(mContext, cameraProvider, cameraView, facing,
                configSelectors, scaleType, listener, previewCallback, recordConfig);
    }

    /**
     * add a config operate, ignored if null or already added.
     */
    public WeCameraBuilder addConfigOperate(ConfigOperate configOperate) {
        // contains() compares with equals, so an equal operate is added only once.
        if (configOperate != null && !this.configOperates.contains(configOperate)) {
            this.configOperates.add(configOperate);
        }
        return this;
    }

    /**
     * set preview callback.
     */
    public WeCameraBuilder setPreviewCallback(WePreviewCallback previewCallback) {
        // Unlike most setters, null is accepted and clears the value; WeCamera then starts with no
        // preview callback.
        this.previewCallback = previewCallback;
        return this;
    }

    /**
     * change display orientation by set the operator.
     */
    public WeCameraBuilder setOrientationOperator(DisplayOrientationOperator operator) {
        // Null is accepted and clears the operator.
        this.orientationOperator = operator;
        return this;
    }

    /**
     * If you need render your custom view, please set the implementation of {@link CameraView}.
     *
     * @param cameraView custom view.
     */
    public WeCameraBuilder setCameraView(CameraView cameraView) {
        // Null is ignored and keeps the view set before.
        if (cameraView != null) {
            this.cameraView = cameraView;
        }
        return this;
    }

    /**
     * set camera event listener.
     */
    public WeCameraBuilder setListener(CameraListener listener) {
        // Null is accepted; WeCameraListener ignores a null listener.
        this.listener = listener;
        return this;
    }

    /**
     * set scale type of preview screen.
     */
    public WeCameraBuilder setScaleType(ScaleType scaleType) {
        if (scaleType != null) {
            this.scaleType = scaleType;
        }
        return this;
    }

    /**
     * set preview zoom, values outside [0, 1] become 0.
     */
    public WeCameraBuilder setZoom(float zoom) {
        // For example 1.5 and -0.2 both become 0.0, while 0.5 is kept.
        this.zoom = zoom > 1.0f || zoom < 0.0f ? 0.0f : zoom;
        return this;
    }

    /**
     * set flash mode.
     */
    public WeCameraBuilder setFlashModeSelector(FeatureSelector<String> selector) {
        if (selector != null) {
            this.flashModeSelector = selector;
        }
        return this;
    }

    /**
     * set focus mode.
     */
    public WeCameraBuilder setFocusModeSelector(FeatureSelector<String> selector) {
        if (selector != null) {
            this.focusModeSelector = selector;
        }
        return this;
    }

    /**
     * set picture size and change picture ratio.
     */
    public WeCameraBuilder setPictureSizeSelector(FeatureSelector<Size> selector) {
        if (selector != null) {
            this.pictureSizeSelector = selector;
        }
        return this;
    }

    /**
     * set preview size and change preview size.
     */
    public WeCameraBuilder setPreviewSizeSelector(FeatureSelector<Size> selector) {
        if (selector != null) {
            this.previewSizeSelector = selector;
        }
        return this;
    }

    /**
     * set preview fps and change actual fps.
     */
    public WeCameraBuilder setFpsSelector(FeatureSelector<Fps> selector) {
        if (selector != null) {
            this.fpsSelector = selector;
        }
        return this;
    }

    /**
     * set camera facing, front if null.
     */
    public WeCameraBuilder setFacing(CameraFacing facing) {
        // Null selects FRONT, not the BACK default.
        this.facing = facing == null ? CameraFacing.FRONT : facing;
        return this;
    }

    /**
     * set camera device provider.
     */
    public WeCameraBuilder setCameraProvider(CameraProvider cameraProvider) {
        if (cameraProvider != null) {
            this.cameraProvider = cameraProvider;
        }
        return this;
    }

    /**
     * set logger implementation.
     */
    public WeCameraBuilder setLogger(WeCameraLogger.ILog logger) {
        if (logger != null) {
            // WeCameraLogger.setLogger is static, so the logger is not scoped to the camera built
            // here.
            WeCameraLogger.setLogger(logger);
        }
        return this;
    }

    /**
     * set custom error callback.
     */
    public WeCameraBuilder setErrorCallback(CameraErrorCallback errorCallback) {
        if (errorCallback != null) {
            // CameraErrors.setErrorCallback is static, so the callback is not scoped to the camera
            // built here.
            CameraErrors.setErrorCallback(errorCallback);
        }
        return this;
    }

}
