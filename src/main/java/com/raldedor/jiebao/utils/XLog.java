package com.raldedor.jiebao.utils;

import android.text.TextUtils;
import android.util.Log;

import com.elrinex.utils.context.ApplicationProxy;

/**
 * Wrap the android native Log; only logs in debug mode.
 */
public class XLog {
    public static final String TAG = "wqx_log";
    public static final String PREFIX = "";

    /**
     * Send a debug log message.
     *
     * @param msg
     */
    public static void d(String msg) {
        // Single-argument variants log only in debug mode and skip null or empty messages; the
        // tag-taking variants check debug mode only.
        if (ApplicationProxy.getInstance().isDebugMode() && !TextUtils.isEmpty(msg))
            Log.d("wqx_log", msg);
    }

    /**
     * Send an error log message.
     *
     * @param msg
     */
    public static void e(String msg) {
        if (ApplicationProxy.getInstance().isDebugMode() && !TextUtils.isEmpty(msg))
            Log.e("wqx_log", msg);
    }

    /*
    * 打印http相关日志
    * */
    public  static  void debugHttp(String msg) {
        if (ApplicationProxy.getInstance().isDebugMode() && !TextUtils.isEmpty(msg))
            Log.d("wqx_log-http", msg);
    }

    /*
    * 打印http相关日志
    * */
    public static void i(String msg) {
        // Logs at info level under the same tag as debugHttp.
        if (ApplicationProxy.getInstance().isDebugMode() && !TextUtils.isEmpty(msg))
            Log.i("wqx_log-http", msg);
    }

    /**
     * Send a debug log message with the object's string form.
     *
     * @param object
     */
    public static void debugObject(String tag, Object object) {
        // object must be non-null; its toString runs even when debug mode is off, because the
        // check happens inside d.
        XLog.d(tag, object.toString());
    }

    /**
     * Send an error log message with the object's string form.
     *
     * @param object
     */
    public static void errorObject(String tag, Object object) {
        // Same as debugObject: object must be non-null and is converted before the debug-mode
        // check.
        XLog.e(tag, object.toString());

    }

    /**
     * Send a verbose log message with the object's string form.
     *
     * @param object
     */
    public static void traceObject(String tag, Object object) {
        if (ApplicationProxy.getInstance().isDebugMode())
            Log.v(tag, PREFIX + object.toString());
    }

    /**
     * Send a verbose log message.
     *
     * @param msg
     */
    public static void v(String msg) {
        if (ApplicationProxy.getInstance().isDebugMode() && !TextUtils.isEmpty(msg))
            Log.v("wqx_log", msg);
    }

    /**
     * Send a warning log message.
     *
     * @param tag
     * @param warn
     */
    public static void w(String tag, String warn) {
        // Unlike the single-argument methods, empty messages are still logged here.
        if (ApplicationProxy.getInstance().isDebugMode())
            Log.w(tag, PREFIX + warn);
    }


    /**
     * Log with custom tag.
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (ApplicationProxy.getInstance().isDebugMode())
            Log.d(tag, PREFIX + msg);
    }

    /**
     * Error log with custom tag.
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (ApplicationProxy.getInstance().isDebugMode()) {
            Log.e(tag, PREFIX + msg);
        }
    }
}
