/*
 * Reads the charset out of reply headers, and wraps a reply's body and headers into a cache entry
 * that holds no other data.
 */
package com.elrinex.net.network.http.toolbox;

import com.elrinex.net.network.http.Cache;
import com.elrinex.net.network.http.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {
    private static final String DEFAULT_CONTENT_CHARSET = "UTF-8";

    /** The charset named in the Content-Type header, else UTF-8. */
    public static String parseCharset(Map<String, String> headers) {
        // The lookup is case-sensitive unless the map is, as the maps built by BasicNetwork and
        // DiskBasedCache are.
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                // For example, "text/html; charset=ISO-8859-1" yields the parameter
                // "charset=ISO-8859-1" and returns "ISO-8859-1". Segment 0, the media type, is
                // skipped.
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return DEFAULT_CONTENT_CHARSET;
    }

    /** A cache entry holding the reply's body and headers. */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        if (response.headers != null) {
            entry.responseHeaders = response.headers;
        }
        return entry;
    }
}
