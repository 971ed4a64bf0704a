/*
 * Thin wrapper over android.util.Log: debugLog and log write only in debug mode as reported by
 * ApplicationProxy, while error always writes.
 */
package com.elrinex.utils.log;

import android.util.Log;

import com.elrinex.utils.StringUtils;
import com.elrinex.utils.context.ApplicationProxy;

/************************************
 * 日志工具类
 *
 ************************************/
public class LogUtils {
    public static void debugLog(String tag, String content) {
        // A null or empty tag throws in debug mode and is dropped silently otherwise; empty
        // content is dropped in both.
        if (StringUtils.isNullOrEmpty(tag)) {
            if (ApplicationProxy.getInstance().isDebugMode())
                throw new RuntimeException("log tag can not be null!");
            return;
        }
        if (StringUtils.isNullOrEmpty(content))
            return;
        if (!ApplicationProxy.getInstance().isDebugMode())
            return;
        Log.d(tag, content);
    }

    /** Logs like debugLog: debug builds only. */
    public static void log(String tag, String content) {
        debugLog(tag, content);
    }

    /** Logs an error, in every build. */
    public static void error(String tag, String content) {
        // String.valueOf turns null content into the text "null".
        Log.e(tag, String.valueOf(content));
    }
}
