package com.welvarex.utils;

import android.util.Log;

/**
 * Log of the card-capture screens.
 */
public class LFLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * One debug line: where, then the values, e.g. d(TAG, "onSensorChanged", "px", px).
     */
    public static void d(String tag, String where, Object... values) {
        StringBuilder line = new StringBuilder(where);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        Log.d(tag, line.toString());
    }
}
