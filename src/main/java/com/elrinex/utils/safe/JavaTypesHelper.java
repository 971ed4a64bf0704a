/*
 * Converts strings to numbers and booleans, falling back to a caller default instead of throwing.
 * The numeric parsers share one recipe: null, empty or the literal text "null" return the default.
 * Otherwise the text is trimmed, every comma is removed and the result is parsed. A parse failure
 * is logged and also gives the default.
 */
package com.elrinex.utils.safe;

import com.elrinex.utils.log.LogUtils;

import java.math.BigDecimal;

/**
 * 基本类型转换。
 *
 *
 */
public abstract class JavaTypesHelper {


    public static int toIntOrDefault(String text, int defaultValue) {
        // The emptiness check runs before trim, so "  " reaches parseInt as an empty string, fails
        // and still returns the default. For example, " 1,234 " gives 1234, and "3000000000"
        // overflows int and gives the default.
        if ((text == null) || (text.length() == 0) || (text.equals("null"))) {
            return defaultValue;
        }
        try {

            return Integer.parseInt(text.trim().replace(",", ""));
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return defaultValue;
    }

    /**
     * new BigDecimal(float) holds the float's exact binary value and compareTo ignores scale, so
     * 0.0f and -0.0f compare equal. A NaN or an infinity makes the constructor throw
     * NumberFormatException.
     */
    public static int compareFloats(float paramLeft, float paramRight) {
        BigDecimal left = new BigDecimal(paramLeft);
        BigDecimal right = new BigDecimal(paramRight);
        return left.compareTo(right);
    }

    public static float toFloat(String text) {
        return toFloatOrDefault(text, 0.0F);
    }

    public static float toFloatOrDefault(String text, float defaultValue) {
        if ((text == null) || (text.length() == 0) || (text.equals("null"))) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(text.trim().replace(",", ""));
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return defaultValue;
    }

    public static int toIntFlexible(String text) {
        if ((text != null) && (text.contains("."))) {
            // The float result is truncated toward zero: "12.9" gives 12, "-3.7" gives -3, and
            // "1,234.5" gives 1234.
            return (int) toFloat(text);
        }
        return toIntOrDefault(text, 0);
    }

    public static long toLong(String text) {
        return toLongOrDefault(text, 0L);
    }

    public static long toLongOrDefault(String text, long defaultValue) {
        if ((text == null) || (text.length() == 0) || (text.equals("null"))) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim().replace(",", ""));
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return defaultValue;
    }

    public static int toIntWithRadix(String text, int radix) {
        return toIntWithRadixOrDefault(text, radix, 0);
    }

    /**
     * For example, ("ff", 16) gives 255.
     */
    public static int toIntWithRadixOrDefault(String text, int radix, int defaultValue) {
        if ((text == null) || (text.length() == 0) || (text.equals("null"))) {
            return defaultValue;
        }
        try {
            // A radix outside 2 to 36 makes parseInt throw, which also ends in the default.
            return Integer.parseInt(text.trim().replace(",", ""), radix);
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return defaultValue;
    }

    public static boolean toBooleanOrDefault(String text, boolean defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // parseBoolean never throws, and only "true" in any letter case gives true. So the
            // default applies to null alone, and " true" with a leading space gives false.
            return Boolean.parseBoolean(text);
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return defaultValue;
    }

    public static double toDoubleOrDefault(String text, double defaultValue) {

        if ((text == null) || (text.length() == 0) || (text.equals("null"))) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(text.trim().replace(",", ""));
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return defaultValue;
    }

    public static int compareDoubles(double paramLeft, double paramRight) {
        BigDecimal left = new BigDecimal(paramLeft);
        BigDecimal right = new BigDecimal(paramRight);
        return left.compareTo(right);
    }

}
