/*
 * Joins a map into an encoded query string such as a=x+y&b=, using UTF-8 unless another charset
 * name is given.
 */
package com.elrinex.net.network.tools;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class URLEncode {

    public static final String DEFAULT_CHARSET = "UTF-8";

    public static String buildQueryString(Map<String, String> params, String encodingStr) {
        StringBuilder result = new StringBuilder();
        String charset = DEFAULT_CHARSET;
        if (! TextUtils.isEmpty(encodingStr)) {
            charset = encodingStr;
        }

        try {
            for (Map.Entry<String, String> entry: params.entrySet()) {
                if (entry == null) continue;
                String name = entry.getKey();
                String value = entry.getValue();
                // Null names are skipped, while a null value is encoded as an empty one.
                if(null == name) continue;
                if (value == null) value = "";
                result.append(URLEncoder.encode(name, charset));
                result.append('=');
                result.append(URLEncoder.encode(value, charset));
                result.append('&');
            }

            int len = result.length();
            if (len < 1) return result.toString();
            // Drops the trailing '&' added after the last pair.
            return result.substring(0, len-1);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name surfaces as an unchecked RuntimeException.
            throw new RuntimeException("Encoding not supported: " + charset, e);
        }
    }
}
