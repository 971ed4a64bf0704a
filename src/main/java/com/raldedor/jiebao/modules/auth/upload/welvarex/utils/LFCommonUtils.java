/*
 * Holds user-facing Chinese message strings for algorithm-SDK init failure, camera permission
 * denial, scan cancellation and network errors.
 */
package com.raldedor.jiebao.modules.auth.upload.welvarex.utils;

public class LFCommonUtils {

    public static final String MSG_SDK_INIT_FAILED = "算法SDK初始化失败：可能是模型路径错误，SDK权限过期，包名绑定错误";
    public static final String MSG_CAMERA_PERMISSION_DENIED = "相机权限获取失败或权限被拒绝";
    public static final String MSG_SCAN_CANCELED = "扫描被取消";
    public static final String MSG_NETWORK_ERROR = "网络异常, 请稍后重试";
}
