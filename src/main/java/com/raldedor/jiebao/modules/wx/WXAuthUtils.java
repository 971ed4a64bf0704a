/*
 * Reads HTTP response bodies into strings for the sign-in calls in WXHelper. fetchUrl opens a URL,
 * reads its body and reports failure as text instead of throwing.
 */
package com.raldedor.jiebao.modules.wx;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class WXAuthUtils {
    /**
     * Joins lines with no separator, so "a", "b" becomes "ab". An IOException propagates, but the
     * stream is closed in either case.
     */
    public static String readLinesConcatenated(InputStream stream) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(stream));
        StringBuilder total = new StringBuilder();
        try {
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line);
            }
        } finally {
            stream.close();
        }
        return total.toString();
    }

    /**
     * Appends a newline after every line, including the last one, so a one-line body "{}" comes
     * back as "{}\n". A read error is printed, and the text read so far is returned.
     */
    public static String readStreamContent(InputStream stream) {
        BufferedReader reader;
        String line;
        StringBuilder builder;
        reader = new BufferedReader(new InputStreamReader(stream));
        line = null;
        builder = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    public static String fetchUrl(String uri) {
        try {
            URL url = new URL(uri);
            URLConnection urlconn = url.openConnection();
            if (urlconn == null) {
                return "";
            }
            urlconn.connect();
            InputStream is = urlconn.getInputStream();
            if (is != null) {
                return readStreamContent(is);
            }
            return "";
        } catch (Exception e) {
            // Any failure comes back as "##" followed by the exception message. fetchUserInfo
            // checks for that prefix instead of catching an exception.
            return "##" + e.getMessage();
        }
    }
}
