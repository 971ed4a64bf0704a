package com.zxing.support.library.camera;

import android.hardware.Camera;

/**
 * 自动对焦完成回调接口
 */
public interface AutoFucesListener {

    /**
     * Completion callback for continuous autofocus
     */
    void onAutoFocus(boolean success, Camera camera);
}
