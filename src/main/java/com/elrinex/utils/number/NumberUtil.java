/*
 * Turns double amounts into display text. It offers two-decimal and integer patterns, an automatic
 * choice between them, scaling into 万, 亿 and 万亿 units, percentages, and a threshold rule that
 * combines these. formatPattern builds a DecimalFormat from a pattern and the caller's rounding
 * mode, and the other methods choose the pattern and scale. The convenience wrappers fix the mode
 * to DOWN.
 */
package com.elrinex.utils.number;

import com.elrinex.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Description: 金额
 */
public class NumberUtil {

    public static final int levelOne = 1;
    public static final int levelTwo = 2;
    public static final int levelThree = 3;
    public static final int levelFour = 4;
    public static final int levelFive = 5;


    //金额
    public static final double tenThousand = 10000f;
    /**
     * These are the unit boundaries for formatUnits and formatByThreshold, compared as doubles.
     */
    public static final double hundredMillion = 100000000f;
    public static final double trillion = 1000000000000d;

    /**
     * 格式化
     */
    public static class FORMAT {
        /**
         * optionalOneDecimalFormat shows a decimal only when it is nonzero, so 5.0 gives 5.
         * integerFormat drops the fraction entirely.
         */
        public static final String twoDecimalFormat = "###,##0.00";
        public static final String oneDecimalFormat = "###,##0.0";
        public static final String optionalOneDecimalFormat = "###,##0.#";
        public static final String integerFormat = "###,###";
    }


    //格式化数量
    public static String formatDefault(final double amount) {
        return formatTwoDecimal(RoundingMode.DOWN, amount);
    }

    //自动格式化
    public static String formatAutoDown(final double amount) {
        return formatAuto(RoundingMode.DOWN, amount);
    }

    //以万、亿为单位格式化
    public static String formatUnitsDown(final double amount) {
        return formatUnits(RoundingMode.DOWN, amount);
    }

    public static String formatPercentDown(final double amount) {
        return formatPercent(RoundingMode.DOWN, amount, true);
    }

    public static String formatPattern(RoundingMode roundingMode, String number,
                                       double amount) {
        DecimalFormat df = new DecimalFormat(number);
        df.setRoundingMode(roundingMode);
        return df.format(amount);
    }

    /**
     * 自动格式化，有小数则保留2位小数，否则格式为###,###
     *
     * @param roundingMode 处理规则
     * @param amount       格式化的金额
     * @return 返回格式化数据
     */
    public static String formatAuto(final RoundingMode roundingMode, final double amount) {
        // BigDecimal(double) writes out the exact binary value, and the digits after the point are
        // read as a whole number, so any nonzero fraction passes the 0.01 test. So 1.5 gives 1.50,
        // 3.0 has no point and gives 3, and even 0.001 takes the two-decimal path and shows 0.00
        // with DOWN.
        String numStr = new BigDecimal(amount).toPlainString();
        String[] split = numStr.split("\\.");
        if (split.length > 1 && new BigDecimal(split[1]).compareTo(new BigDecimal("0.01")) >= 0) {
            //有小数部分
            return formatPattern(roundingMode, FORMAT.twoDecimalFormat, amount);
        } else {
            return formatPattern(roundingMode, FORMAT.integerFormat, amount);
        }
    }

    /**
     * 将金额类型的数字转换成以万,亿为单位的数字
     *
     * @param amount
     * @return
     */
    public static String formatUnits(final RoundingMode roundingMode, final double amount) {
        String unit = "";
        double dealValue;

        //判断number是否已经是以万和以亿为单位了
        if (amount < tenThousand) {
            // Below 10000 the value is formatted by formatAuto with the given roundingMode.
            // Negative amounts also land here.
            return formatAuto(roundingMode, amount) + "";
        } else if (amount < hundredMillion) {
            // Example: 123456 divided by 10000 is 12.3456, shown as 12.3万 with DOWN. 1e12 reaches
            // the last branch and gives 1万亿.
            dealValue = tenThousand;
            unit = "万";
        } else if (amount < trillion) {
            dealValue = hundredMillion;
            unit = "亿";
        } else {
            dealValue = trillion;
            unit = "万亿";
        }
        String result = formatPattern(roundingMode, FORMAT.oneDecimalFormat, amount / dealValue);
        return result + unit;
    }

    /**
     * This builds its own DecimalFormat with DOWN and skips the empty-pattern check that
     * formatWithPattern applies.
     */
    public static String formatWithPatternDown(String number, double amount) {
        DecimalFormat df = new DecimalFormat(number);
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(amount);
    }

    public static String formatWithPattern(String number, double amount) {
        return formatWithPatternChecked(RoundingMode.DOWN, number, amount);
    }

    /**
     * 保留两位小数法
     *
     * @param roundingMode
     * @param amount
     * @return
     */
    public static String formatTwoDecimal(final RoundingMode roundingMode, final double amount) {
        return formatPattern(roundingMode, FORMAT.twoDecimalFormat, amount);
    }

    public static String formatPercent(final RoundingMode roundingMode, final double amount, boolean unit) {

        String strUnit = unit ? "%" : "";
        // BigDecimal compareTo ignores scale, so any zero amount, -0.0 included, shows as 0 plus
        // the optional %. Other values use one optional decimal, so 12.35 gives 12.3% with DOWN.
        if (new BigDecimal("0").compareTo(new BigDecimal(amount)) == 0) {
            //为零时显示0%
            return "0" + strUnit;
        }
        return formatPattern(roundingMode, FORMAT.optionalOneDecimalFormat, amount) + strUnit;
    }


    /**
     * 格式化阀值限制<br/>
     * 当数值小于设置的阀值时自动格式化（有小数时显示2位小数）;<br/>
     * 当大于等于设置的阀值且小于1万时，显示为：0位小数;<br/>
     * 当数值大于等于1万时，显示为：1位小数+单位;<br/>
     *
     * @param threshold
     * @param amount
     * @return
     */
    public static String formatWithThreshold(final int threshold, final double amount) {
        return formatByThreshold(RoundingMode.DOWN, threshold, amount);
    }

    public static String formatWithPatternChecked(RoundingMode mode, String startNumber, double amount) {
        if (StringUtils.isEmpty(startNumber)) {
            // An empty pattern fails at once with a RuntimeException instead of reaching
            // DecimalFormat.
            throw new RuntimeException("未设置金额格式");
        }
        return formatPattern(mode, startNumber, amount);
    }

    //阀值限制
    public static String formatByThreshold(final RoundingMode roundingMode, final int threshold, final double amount) {
        // Both comparisons use exact BigDecimal values. Example with threshold 1000: 999.5 gives
        // 999.50, 1234.56 gives 1,234, and 56789 gives 5.6万.
        if (new BigDecimal(amount).compareTo(new BigDecimal(tenThousand)) < 0) {
            if (new BigDecimal(amount).compareTo(new BigDecimal(threshold)) < 0) {
                //小于阀值时自动格式化
                return formatAuto(roundingMode, amount);
            } else {
                //大于等于阀值且小于1万时，小数点显示0位
                return formatPattern(roundingMode, NumberUtil.FORMAT.integerFormat, amount);
            }
        } else {
            //大于等于1万时以万、亿为单位
            return formatUnits(roundingMode, amount);
        }
    }
}
