/*
 * Opens HttpURLConnections that carry headers held in static fields shared across the process. The
 * setters change these values for every later openConnection3 call. Caller headers are applied
 * last and can override them.
 */
package com.elrinex.net.network.ssl;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpConnectionFactory{
    /**
     * An empty string here means openConnection3 does not send the header.
     */
    public static String userAgent = "";
    public static String cookie = "";
    public static String uid = "";

    public static void setCookie(String cookie) {
        HttpConnectionFactory.cookie = cookie;
    }

    public static void setUserAgent(String userAgent) {
        HttpConnectionFactory.userAgent = userAgent;
    }

    public static void setUid(String uid) {
        HttpConnectionFactory.uid = uid;
    }

    public static HttpURLConnection openConnection3(String urlBase, LinkedHashMap<String, String> params) throws IOException {
        URL url = new URL(urlBase);
        // openConnection only creates the connection object; the caller sets the method and
        // connects.
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        if (!TextUtils.isEmpty(cookie))
            urlConnection.setRequestProperty("Cookie", cookie);
        if (!TextUtils.isEmpty(userAgent))
            urlConnection.setRequestProperty("User-Agent", userAgent);
        if (!TextUtils.isEmpty(uid))
            urlConnection.setRequestProperty("client_user_token", uid);
        urlConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
        // These headers are set after the defaults, and setRequestProperty replaces an earlier
        // value of the same name.
        setHeaders(urlConnection, params);
        return urlConnection;
    }

    private static void setHeaders(HttpURLConnection httpConnection, LinkedHashMap<String, String> headers) {
        if (httpConnection == null || headers == null)
            return;
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Entries with an empty or null key or value are skipped rather than sent.
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    httpConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
    }
}
