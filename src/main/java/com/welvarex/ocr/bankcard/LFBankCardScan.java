/*
 * Static Java entry points to a native bank card recognizer; no handle is passed, so its state
 * lives behind the native methods. initBankCard reads the licence asset, copies the two model
 * files from assets, and passes the licence and their paths to createInstance. It then sets config
 * id 2 to the SDK version. recognizeBankCard forwards one frame to the native recognize, and
 * release calls destroyInstance.
 */
package com.welvarex.ocr.bankcard;

import android.content.Context;
import android.graphics.Rect;

import com.welvarex.ocr.LFCardScanUtils;

public class LFBankCardScan {

    static {
        // The libraries load when the class is initialized, before any native method here runs; a
        // missing library makes that first use fail with UnsatisfiedLinkError.
        System.loadLibrary("sdk_card");
        System.loadLibrary("lf_bankcard");
    }

    public static final String BANKCARD_MODEL_NAME = "bankcard";
    public static final String BANKCARD_MODEL_VERSION = "2.6";

    public static final String BANKEXTRA_MODEL_NAME = "bankextra";
    public static final String BANKEXTRA_MODEL_VERSION = "1.2";

    /**
     * 读取授权文件，拷贝模型文件并创建识别实例
     *
     * @param context context
     * @param assets  授权文件名称
     * @return 是否初始化成功
     */
    public static boolean initBankCard(Context context, String assets) {
        boolean bankcardReady;
        boolean recognizerReady = false;
        String licence = LFCardScanUtils.readAssetText(context, assets);
        // The path comes from getFilePath with the same name the copy uses, for example
        // bankcard_2.6.model, so it points at the copied file.
        String bankcardPath = LFCardScanUtils.getFilePath(context, LFCardScanUtils.buildModelFileName(BANKCARD_MODEL_NAME, BANKCARD_MODEL_VERSION));
        LFCardScanUtils.copyAssetIfAbsent(context, LFCardScanUtils.buildModelFileName(BANKCARD_MODEL_NAME, BANKCARD_MODEL_VERSION));
        String bankextraPath = LFCardScanUtils.getFilePath(context, LFCardScanUtils.buildModelFileName(BANKEXTRA_MODEL_NAME, BANKEXTRA_MODEL_VERSION));
        LFCardScanUtils.copyAssetIfAbsent(context, LFCardScanUtils.buildModelFileName(BANKEXTRA_MODEL_NAME, BANKEXTRA_MODEL_VERSION));
        // 打开本地识别，并创建相关实例
        bankcardReady = createInstance(licence, bankcardPath, bankextraPath);

        // setConfig runs only after createInstance succeeds, and the method returns true only if
        // both succeed.
        if (bankcardReady) {
            // 设置API版本
            recognizerReady = setConfig(2, LFCardScanUtils.SDK_VERSION);
        }
        return recognizerReady;
    }

    /**
     * 销毁识别实例
     */
    public static void release() {
        destroyInstance();
    }

    /**
     * 识别一帧银行卡数据
     *
     * @param data      视频流
     * @param width     数据宽度
     * @param height    数据高度
     * @return 结果数据，可能为空
     */
    public static BankCard recognizeBankCard(byte[] data, int width, int height
            , Rect faceRoi, boolean disablePowerOn, boolean isDebugMode, boolean isDebugNumber) {
        return recognize(data, width, height, faceRoi, disablePowerOn, isDebugMode, isDebugNumber);
    }

    public static native boolean setConfig(int id, String strValue);

    public static native boolean createInstance(String licence, String bankcardPath, String bankextraPath);

    public static native void destroyInstance();

    public static native BankCard recognize(byte[] data, int width, int height, Rect faceRoi, boolean disablePowerOn, boolean isDebugMode, boolean isDebugNumber);

    public static native byte[] clipNv21Byte(byte[] src, Rect roi, int width, int height);
}
