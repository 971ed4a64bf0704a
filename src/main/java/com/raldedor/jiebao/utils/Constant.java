package com.raldedor.jiebao.utils;

import android.os.Environment;

import com.raldedor.jiebao.framework.network.NetworkConfig;

import java.text.DecimalFormat;

/**
 * Shared constants: the app's folders on external storage (each ending with "/", so a file name
 * can be appended) and the money format.
 */
public class Constant {

    public static final String externalStorageRoot =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/jiebao/";
    public static final String cacheDir = externalStorageRoot + "cache/";
    public static final String apkDir = externalStorageRoot + "apk/";
    public static final String photoDir = externalStorageRoot + "photo/";
    public static final String iconDir = externalStorageRoot + "icon/";
    public static final String imagesDir = externalStorageRoot + "images/";

    public static final String FILE_DIR = externalStorageRoot + "file/";
    public static final String DOWNLOAD_DIR = externalStorageRoot + "download/";
    public static final String DOWNLOAD_PATH = DOWNLOAD_DIR;
    public static final String IMAGE_SAVE_DIR = FILE_DIR + "image/";
    public static final String SHARE_IMAGE_DIR = FILE_DIR + "share/";

    /**
     * Money shown with two decimals, e.g. 1234.5 as "1234.50".
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * The car insurance detail page; the web page is left for the previous one unless it is this
     * one (the user's mid is appended by the callers).
     */
    public static final String carInsDetailSecureUrl = NetworkConfig.WEB_HOME_PATH + "car/detail?mid=";
    public static final String carInsDetailUrl = carInsDetailSecureUrl.replace("https://", "http://");
}
