package com.elrinex.utils.number;

import com.elrinex.utils.StringUtils;

/**
 * Unicode 字符串处理工具类
 */
public class UnicodeUtils {

    /**
     * Unicode 编码
     * @param inputString
     * @return
     */
    public static String toUnicodeEscape(String inputString) {
        // Blank input returns null, not an empty string.
        if (StringUtils.isBlank(inputString)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inputString.length(); i++) {
            char c = inputString.charAt(i);
            sb.append("\\u");
            sb.append(Integer.toHexString(c));
        }
        return sb.toString();
    }

    /**
     * Unicode 解码
     * @param inputString
     * @return
     */
    public static String fromUnicodeEscape(String inputString) {
        if (StringUtils.isBlank(inputString)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        String[] hex = inputString.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            int data = Integer.parseInt(hex[i], 16);
            sb.append((char) data);
        }
        return sb.toString();
    }
}
