/*
 * DEBUG is read once, from whether the Volley tag is loggable at VERBOSE.
 */
package com.elrinex.net.network.http;

import android.util.Log;

public class VolleyLog {
    public static final String TAG = "Volley";
    public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);
}
