/*
 * Static Java entry points to a native ID card recognizer, laid out like the bank card one but
 * with a single model file. initIdCard reads the licence asset, copies idcard_3.0.0.model from
 * assets, and creates the instance with useNetwork false. It then sets config id 2 to the SDK
 * version. recognizeIdCard forwards the mode, frame, region and option flags to the native
 * recognize.
 */
package com.welvarex.ocr.idcard;

import android.content.Context;
import android.graphics.Rect;

import com.welvarex.ocr.LFCardScanUtils;

public class LFIDCardScan {

     static {
        System.loadLibrary("sdk_card");
        System.loadLibrary("lf_idcard");
    }

    public static final String IDCARD_MODEL_NAME = "idcard";
    public static final String IDCARD_MODEL_VERSION = "3.0.0";

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    /**
     * The OPTION_ values are single bits (1, 2, 4 and so on up to 128), so they combine with |;
     * for example, OPTION_2 | OPTION_8 passes 10 as options.
     */
    public static final int OPTION_NONE = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 1 << 1;
    public static final int OPTION_4 = 1 << 2;
    public static final int OPTION_8 = 1 << 3;
    public static final int OPTION_16 = 1 << 4;
    public static final int OPTION_32 = 1 << 5;
    public static final int OPTION_64 = 1 << 6;
    public static final int OPTION_128 = 1 << 7;


    /**
     * 读取授权文件，拷贝模型文件并创建识别实例
     *
     * @param context  context
     * @param assetsId 授权文件名称
     * @return 是否初始化成功
     */
    public static boolean initIdCard(Context context, String assetsId) {
        String licence = LFCardScanUtils.readAssetText(context, assetsId);
        String idcardPath = LFCardScanUtils.getFilePath(context, LFCardScanUtils.buildModelFileName(IDCARD_MODEL_NAME, IDCARD_MODEL_VERSION));
        // The && below skips setConfig when createInstance fails, and the result is true only if
        // both succeed.
        LFCardScanUtils.copyAssetIfAbsent(context, LFCardScanUtils.buildModelFileName(IDCARD_MODEL_NAME, IDCARD_MODEL_VERSION));
        // 打开本地识别，并创建相关实例
        return createInstance(licence, idcardPath, false)
                && setConfig(2, LFCardScanUtils.SDK_VERSION);
    }

    /**
     * 销毁识别实例
     */
    public static void release() {
        destroyInstance();
    }

    /**
     * 识别一帧身份证数据
     *
     * @param mode 调用模式
     * @param data 视频流
     * @param width 数据宽度
     * @param height 数据高度
     * @return 结果数据，可能为空
     */
    public static IDCard recognizeIdCard(int mode, byte[] data, int width, int height, Rect faceRoi, int options, boolean isDebugMode, boolean isDebugNumber) {
        // mode reaches the native side as biometricMode; the other arguments pass through in the
        // same order.
        return recognize(mode, data, width, height, faceRoi, options, isDebugMode, isDebugNumber);
    }


    public static native boolean setConfig(int id, String strValue);

    public static native boolean createInstance(String licence, String idcardPath, boolean useNetwork);

    public static native void destroyInstance();

    public static native IDCard recognize(int biometricMode, byte[] data, int width, int height, Rect faceRoi, int options, boolean isDebugMode, boolean isDebugNumber);

    public static native byte[] clipNv21Byte(byte[] src, Rect roi, int width, int height);
}
