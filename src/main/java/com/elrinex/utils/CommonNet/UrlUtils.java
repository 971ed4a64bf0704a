package com.elrinex.utils.CommonNet;

import java.util.regex.Pattern;

public class UrlUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /** True when the text is a dotted IPv4 address such as 10.0.0.172. */
    public static boolean isIpAddress(String text) {
        return text != null && IPV4.matcher(text).matches();
    }
}
