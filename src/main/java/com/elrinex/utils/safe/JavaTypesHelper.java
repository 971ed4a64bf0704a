package com.elrinex.utils.safe;

import com.elrinex.utils.log.LogUtils;

import java.math.BigDecimal;

/**
 * 基本类型转换。
 *
 *
 */
public abstract class JavaTypesHelper {


    /**
     * Returns the default for null, empty or the literal text "null". Otherwise it trims, strips
     * every comma and parses. For example, " 1,234 " gives 1234, while "12.5" or a blank string
     * gives the default.
     */
    public static int toIntOrDefault(String paramString, int paramInt) {
        if ((paramString == null) || (paramString.length() == 0) || (paramString.equals("null"))) {
            return paramInt;
        }
        try {

            return Integer.parseInt(paramString.trim().replace(",", ""));
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return paramInt;
    }

    /**
     * new BigDecimal keeps the exact binary value, so there is no tolerance. Precondition: both
     * values are finite, because NaN or infinity makes the constructor throw
     * NumberFormatException.
     */
    public static int compareFloats(float paramLeft, float paramRight) {
        BigDecimal left = new BigDecimal(paramLeft);
        BigDecimal right = new BigDecimal(paramRight);
        return left.compareTo(right);
    }

    public static float toFloat(String paramString) {
        return toFloatOrDefault(paramString, 0.0F);
    }

    public static float toFloatOrDefault(String paramString, float paramFloat) {
        if ((paramString == null) || (paramString.length() == 0) || (paramString.equals("null"))) {
            return paramFloat;
        }
        try {
            return Float.parseFloat(paramString.trim().replace(",", ""));
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return paramFloat;
    }

    /**
     * Any text containing '.' is parsed as a float and truncated toward zero: "3.9" gives 3 and
     * "-3.9" gives -3. Float precision applies, so "16777217.0" gives 16777216. Unparseable text
     * gives 0.
     */
    public static int toIntFlexible(String paramString) {
        if ((paramString != null) && (paramString.contains("."))) {
            return (int) toFloat(paramString);
        }
        return toIntOrDefault(paramString, 0);
    }

    public static long toLong(String paramString) {
        return toLongOrDefault(paramString, 0L);
    }

    public static long toLongOrDefault(String paramString, long paramLong) {
        if ((paramString == null) || (paramString.length() == 0) || (paramString.equals("null"))) {
            return paramLong;
        }
        try {
            return Long.parseLong(paramString.trim().replace(",", ""));
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return paramLong;
    }

    public static int toIntWithRadix(String paramString, int paramInt) {
        return toIntWithRadixOrDefault(paramString, paramInt, 0);
    }

    /**
     * paramInt1 is the radix and paramInt2 the default. For example, ("ff", 16) gives 255.
     */
    public static int toIntWithRadixOrDefault(String paramString, int paramInt1, int paramInt2) {
        if ((paramString == null) || (paramString.length() == 0) || (paramString.equals("null"))) {
            return paramInt2;
        }
        try {
            return Integer.parseInt(paramString.trim().replace(",", ""), paramInt1);
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return paramInt2;
    }

    /**
     * Only a case-insensitive "true" yields true. Any other non-null text, including "null" and
     * "", yields false rather than the default.
     */
    public static boolean toBooleanOrDefault(String paramString, boolean paramBoolean) {
        if (paramString == null) {
            return paramBoolean;
        }
        try {
            return Boolean.parseBoolean(paramString);
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return paramBoolean;
    }

    public static double toDoubleOrDefault(String paramString, double paramDouble) {

        if ((paramString == null) || (paramString.length() == 0) || (paramString.equals("null"))) {
            return paramDouble;
        }
        try {
            return Double.parseDouble(paramString.trim().replace(",", ""));
        } catch (Exception e) {
            LogUtils.debugLog("JavaTypesHelper", e.getMessage());
        }
        return paramDouble;
    }

    /**
     * Same exact comparison as compareFloats. Non-finite values throw.
     */
    public static int compareDoubles(double paramLeft, double paramRight) {
        BigDecimal left = new BigDecimal(paramLeft);
        BigDecimal right = new BigDecimal(paramRight);
        return left.compareTo(right);
    }

}
