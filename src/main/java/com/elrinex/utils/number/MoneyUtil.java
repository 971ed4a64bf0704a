/*
 * Formats and computes money values given as strings or doubles. It scales amounts into 万, 亿 or 万亿
 * units, groups digits with commas, converts yuan to cents and cents to yuan, and builds
 * SpannableStrings whose last character is drawn smaller. Several interest helpers parse their
 * inputs through JavaTypesHelper and use simple interest up to 365 days and compound interest
 * beyond. They pass the result to formatDown, which calls formatPattern with RoundingMode.DOWN, so
 * the value is truncated rather than rounded.
 */
package com.elrinex.utils.number;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.JavaTypesHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额处理
 */
public class MoneyUtil {


    //金额
    public static final float tenThousand = 10000;
    /**
     * These unit thresholds are shared by formatUnitsWithMode, formatLargeAmount and the spannable
     * helpers. Once an amount reaches one of these values, it is divided by it and tagged 万, 亿 or
     * 万亿.
     */
    public static final float hundredMillion = 100000000;
    public static final float trillion = 1000000000000f;
    /**
     * In these DecimalFormat patterns, commas group the integer digits in threes, '0' forces a
     * digit and '#' shows one only when needed. So twoDecimalFormat shows 1234.5 as 1,234.50 and
     * integerFormat drops the fraction.
     */
    public static final String twoDecimalFormat = "###,##0.00";
    public static final String oneDecimalFormat = "###,##0.0";
    public static final String optionalOneDecimalFormat = "###,##0.#";
    public static final String integerFormat = "###,###";
    public static final String anyDecimalFormat = "###,###.##";
    //一年的天数
    public static final double daysOfYear = 365.0;


    /**
     * 计算天数，当不足1天时按一天计算
     *
     * @param second 秒数
     * @return
     */
    public static int secondsToDays(final String second) {
        // Any partial day rounds up: 90000 seconds is 1.04 days and gives 2, exactly 86400 gives
        // 1, and 0 gives 0. The parsed long is narrowed to int and divided in float. Any exception
        // leaves the result at 0.
        int result = 0;
        try {
            result = (int) Math.ceil(((int) StringUtils.parseLong(second) * 1.0f / (24 * 60 * 60)));
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 金额元转分
     *
     * @param amount
     * @return
     */
    public static String toCents(String amount) {
        // BigDecimal keeps the decimal text exact, so 12.34 becomes 1234 with no binary error.
        // toBigInteger then cuts off anything past the cent toward zero: 12.345 gives 1234 and
        // -0.015 gives -1. Null or non-numeric text throws.
        BigDecimal d = new BigDecimal(amount);
        BigDecimal cent = d.multiply(new BigDecimal(100));
        return String.valueOf(cent.toBigInteger());
    }

    /**
     * 将金额类型的数字转换成以万,亿为单位的数字
     *
     * @param numericType      大于等于1万时使用的格式
     * @param numericSmallType 小于1万时使用的格式
     * @param number
     * @return
     */
    public static String formatUnits(final String numericType, final String numericSmallType, final double number) {
        // This is the truncating variant: 12345.67 with oneDecimalFormat gives 1.2万, not 1.3万.
        return formatUnitsWithMode(numericType, numericSmallType, number, RoundingMode.DOWN);
    }


    public static String differenceOneDecimal(String string1, String string2) {
        // If either input is empty, the method returns 0.0 without parsing. Otherwise the float
        // difference goes through text and then String.format, which rounds half-up in the default
        // locale, unlike formatDown's truncation.
        if (StringUtils.isEmpty(string1) || StringUtils.isEmpty(string2))
            return "0.0";
        float v1 = JavaTypesHelper.toFloat(string1);
        float v2 = JavaTypesHelper.toFloat(string2);
        String v = String.valueOf(v1 - v2);
        return String.format("%.1f", JavaTypesHelper.toFloatOrDefault(v, 0f));
    }

    public static String formatUnitsOneDecimal(final String number, RoundingMode down) {
        // Unparseable text counts as 0. Below 10000 the amount is shown as a grouped integer; from
        // 10000 up it gets one decimal and a unit, using the given rounding mode.
        return formatUnitsWithMode(oneDecimalFormat, integerFormat, JavaTypesHelper.toDoubleOrDefault(number, 0), down);
    }

    /**
     * 格式化
     *
     * @param number
     * @return
     */
    public static String formatDown(String format, String number) {
        // The pattern is the first argument and the numeric text is the second. Text that does not
        // parse formats as 0.
        return formatPattern(format, number, RoundingMode.DOWN);
    }

    /**
     * 两位小数
     *
     * @param number
     * @param roundingMode
     * @return
     */
    public static String formatTwoDecimal(String number, RoundingMode roundingMode) {
        return formatPattern(twoDecimalFormat, number, roundingMode);
    }

    /**
     * 整数
     *
     * @param number
     * @param roundingMode
     * @return
     */
    public static String formatInteger(String number, RoundingMode roundingMode) {
        return formatPattern(integerFormat, number, roundingMode);
    }

    /**
     * 收益率计算
     *
     * @param v               秒数，换算为天数
     * @param v1              秒数，换算为天数
     * @param benjin          本金
     * @param nianhuashouyilv 年化收益率（百分数）
     * @param daoqishouyilv   到期收益率（百分数）
     * @return
     */
    public static String calculateYieldRate(String v, String v1, String benjin, String nianhuashouyilv, String daoqishouyilv) {
        // Both terms are rounded up to whole days. The principal grows by m1 over days1 (m7
        // simple, m8 compound) and is discounted by m2 over days2 (m3 simple, m4 compound).
        double days1 = MoneyUtil.secondsToDays(v);
        double days2 = MoneyUtil.secondsToDays(v1);
        double b = JavaTypesHelper.toDoubleOrDefault(benjin, 0);
        double m1 = JavaTypesHelper.toDoubleOrDefault(nianhuashouyilv, 0.00d) / 100;
        double m2 = JavaTypesHelper.toDoubleOrDefault(daoqishouyilv, 0.00d) / 100;
        double m7 = b * (1 + m1 * days1 / 365);//(1+m1*n1)*本金
        double m8 = b * Math.pow((1 + m1), (days1 / 365));//本金*(1+m1)^n1
        double m3 = (1 + m2 * (days2 / 365));
        double m4 = Math.pow((1 + m2), (days2 / 365));
        double m5 = 0;
        // Which term passes a year decides between simple and compound factors. Example: principal
        // 10000 at m1 3.65% over 100 days gives m7 10100, and m2 7.3% over 50 days gives m3 1.01,
        // so m5 is about 10000. If days1 is at most 365 but days2 is longer, no branch applies and
        // m5 stays 0.
        if (days1 <= 365 && days2 <= 365) {
            //都在一年内
            if (m3 != 0) {
                m5 = (m7 / m3);
            }
        } else if (days1 > 365 && days2 > 365) {
            //都超过一年
            if (m4 != 0) {
                m5 = (m8) / m4;
            }

        } else if (days1 > 365 && days2 <= 365) {
            if (m3 != 0) {
                m5 = (m8) / m3;
            }
        }

        // The result keeps two truncated decimals and uses no thousands grouping.
        return formatDown("##0.00", String.valueOf(m5));
    }

    /**
     * 计算，利率相减
     *
     * @param v                         本金
     * @param validInterestAccrualDays  相差天数【到期时间-购买时间】，为秒
     * @param investorAnnualizedRate    历史约定利率
     * @param p2pLatestAnnualizedProfit 新约定利率
     * @return
     */
    public static String calculateDifferenceFromSeconds(String v, String validInterestAccrualDays, String investorAnnualizedRate, String p2pLatestAnnualizedProfit) {
        // Seconds round up to whole days as in secondsToDays, so 172801 seconds, just over 2 days,
        // becomes 3. Unparseable text counts as 0 seconds, which calculateDifferenceForDays
        // answers with 0.
        int days = (int) Math.ceil((JavaTypesHelper.toLongOrDefault(validInterestAccrualDays, 0L) * 1.0f / (24 * 60 * 60)));
        return calculateDifferenceForDays(v, days, investorAnnualizedRate, p2pLatestAnnualizedProfit);
    }


    /**
     * 分转元并加千分位，如：800000->8,000.00
     *
     * @param money 以分为单位的金额
     * @return
     */
    public static String formatCentsAsAmount(String money) {

        try {
            //正则校验代码：
            String log = money.toString();
            boolean b = log.matches("\\-?[0-9]+");
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean minus = false;//负数
        // A leading minus is removed before grouping and put back at the end, so -5 formats as
        // -0.05. An empty or null string throws at this charAt.
        if (money.charAt(0) == '-') {
            minus = true;
            money = money.substring(1);
        }
        StringBuffer sb = new StringBuffer();
        int i = 1;
        // The last two digits are always the cents: one digit pads to 0.0X and two digits to 0.XX.
        if (money.length() == 1) {
            sb.append("0.0");
            sb.append(money);
        } else if (money.length() == 2) {
            sb.append("0.");
            sb.append(money);
        } else {
            // The yuan digits are copied from right to left, with a comma before the 4th, 7th and
            // later digits, and then reversed. Example: 800000 splits into 8000 and 00; the loop
            // builds 000,8, reversal gives 8,000, and adding the cents gives 8,000.00.
            String subStr = money.substring(0, money.length() - 2);
            for (i = 1; i <= subStr.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {//每隔三位加上一个","
                    sb.append(",");
                }
                sb.append(subStr.substring(subStr.length() - i, subStr.length() - i + 1));
            }
            sb.reverse().append(".").append(money.substring(money.length() - 2));
        }
        if (minus)
            return "-" + sb.toString();
        else
            return sb.toString();
    }

    /**
     * Below 10000 the amount gets two truncated, grouped decimals and no unit. From 10000 up it
     * gets one truncated decimal plus 万, 亿 or 万亿.
     */
    public static String formatUnitsDecimalDown(final String number) {
        return formatUnitsDecimal(number, RoundingMode.DOWN);
    }


    public static SpannableString toSpannableAmount(String str) {
        // Amounts under 10000 carry no unit and stay unstyled. Larger ones end with a unit
        // character that toSpannableAmountSized shrinks, so 25000 becomes 2.5万 with 万 at 0.7 size.
        double number = JavaTypesHelper.toDoubleOrDefault(str, 0);
        String moneyStr = MoneyUtil.formatUnitsDecimalDown(str);
        return number < MoneyUtil.tenThousand ? new SpannableString(moneyStr) : toSpannableAmountSized(moneyStr);
    }

    public static SpannableString toSpannableYuanAmount(String str) {
        // The last character is always shrunk: 元 for amounts under 10000, the unit character for
        // larger ones.
        return toSpannableAmountSized(formatYuanAmount(str));
    }

    public static String formatYuanAmount(String str) {
        // Examples: 12.5 gives 12.50元 and 123456 gives 12.3万 after truncation. The 元 suffix is
        // added only under 10000, because larger results already end in a unit.
        double number = JavaTypesHelper.toDoubleOrDefault(str, 0);
        String moneyStr = MoneyUtil.formatUnits(MoneyUtil.oneDecimalFormat, MoneyUtil.twoDecimalFormat, number);
        String unit = number < MoneyUtil.tenThousand ? "元" : "";
        return moneyStr + unit;
    }


    public static String formatUnitsOneDecimalDown(String str) {
        // This is the truncating form of formatUnitsOneDecimal: 9999.9 gives 9,999 and 15678 gives
        // 1.5万.
        return formatUnitsOneDecimal(str, RoundingMode.DOWN);
    }

    public static String formatYuanInteger(String str) {
        // Both size ranges use integerFormat, so with truncation 9999.9 becomes 9,999元 and 156789
        // becomes 15万.
        double number = JavaTypesHelper.toDoubleOrDefault(str, 0);
        //金额
        String moneyStr = MoneyUtil.formatUnits(MoneyUtil.integerFormat, MoneyUtil.integerFormat, number);
        String unit = number < MoneyUtil.tenThousand ? "元" : "";
        return moneyStr + unit;
    }

    public static SpannableString toSpannableYuan(String str) {

        // The styling is the same as toSpannableYuanAmount, but the text comes from
        // formatYuanWithSuffix.
        return toSpannableAmountSized(formatYuanWithSuffix(str));
    }

    public static String formatYuanWithSuffix(String str) {
        // This produces the same text as formatYuanAmount: two decimals plus 元 under 10000, and
        // one decimal plus a unit from 10000 up.
        double number = JavaTypesHelper.toDoubleOrDefault(str, 0);
        //金额
        String moneyStr = MoneyUtil.formatUnits(MoneyUtil.oneDecimalFormat, MoneyUtil.twoDecimalFormat, number);
        String unit = number < MoneyUtil.tenThousand ? "元" : "";
        return moneyStr + unit;
    }

    public static String formatLargeAmount(String moneyText) {
        // The method picks the largest unit the amount reaches. Amounts under 10000, negatives
        // included, stay unscaled and get no unit.
        double amount = JavaTypesHelper.toDoubleOrDefault(moneyText, 0);
        double scaledAmount = 0;
        String unit = "";
        if (amount < MoneyUtil.tenThousand) {
            scaledAmount = amount;
        } else if (amount >= MoneyUtil.trillion) {
            scaledAmount = amount / MoneyUtil.trillion;
            unit = "万亿";
        } else if (amount >= MoneyUtil.hundredMillion) {
            //亿
            scaledAmount = amount / MoneyUtil.hundredMillion;
            unit = "亿";
        } else if (amount >= MoneyUtil.tenThousand) {
            scaledAmount = amount / MoneyUtil.tenThousand;
            unit = "万";
        } else {
            scaledAmount = amount / MoneyUtil.hundredMillion;
        }
        DecimalFormat df = null;
        // Scaled values under 100 keep two truncated decimals, and larger ones are truncated to an
        // integer; neither pattern groups digits. Examples: 123456 gives 12.34万, 30000 gives 3.00
        // and then 3万 once .00 is stripped, and 9999.5 gives 9999.
        if (scaledAmount < 100) {
            df = new DecimalFormat("##0.00");
        } else {
            df = new DecimalFormat("###");
        }
        df.setRoundingMode(RoundingMode.DOWN);
        String formatted = df.format(scaledAmount);
        if (formatted.endsWith(".00")) {
            formatted = formatted.substring(0, formatted.length() - ".00".length());
        }
        return formatted + unit;
    }

    public static String formatAmountDown(String threeMonthRate) {
        // This gives grouped two-decimal truncation, so 1234.567 becomes 1,234.56.
        return formatDown(MoneyUtil.twoDecimalFormat, threeMonthRate);
    }

    public static String formatSignedAmount(String string) {
        // DecimalFormat writes no sign for positive values, so whenever the raw text contains a
        // plus sign, one is put back in front of the result.
        String v = formatDown(MoneyUtil.twoDecimalFormat, string);
        if (!TextUtils.isEmpty(string)) {
            if (string.contains("+")) {
                v = "+" + v;
            }
        }
        return v;
    }

    /**
     * 收益利率
     *
     * @param investAmount
     * @param annualizedRate
     * @param diffDays
     * @return
     */
    public static String calculateInterestFloat(String investAmount, String annualizedRate, String diffDays) {
        // Any empty input returns 0.00 at once. Up to 365 days the interest is simple: principal ×
        // rate% × days / 365. Beyond that it is compound: principal × ((1 + rate%)^(days/365) −
        // 1). Example: 10000 at 10% for 73 days gives 200.00.
        if (StringUtils.isEmpty(investAmount) || StringUtils.isEmpty(annualizedRate) || StringUtils.isEmpty(diffDays)) {
            return "0.00";
        }
        float costPrice = JavaTypesHelper.toFloat(investAmount);
        float rate = JavaTypesHelper.toFloat(annualizedRate);
        int days = JavaTypesHelper.toIntOrDefault(diffDays, 0);
        float interest = days <= 365 ?
                costPrice * (rate / 100) * (days) / (365.0f) :
                costPrice * (((float) Math.pow((1 + (rate / 100)), (days / 365.0f)) - 1));
        // The value is computed in float, so it carries float precision before formatDown
        // truncates it to two decimals.
        return formatDown("##0.00", String.valueOf(interest));
    }

    public static String formatAmountYuan(String string) {
        return formatDown(MoneyUtil.twoDecimalFormat, string) + "元";
    }


    public static String calculateRatio(String price, String rate, String days) {
        // Returns price × rate ÷ days, truncated to two decimals; for example 100, 5 and 10 give
        // 50.00. Empty inputs, or a day count that compareFloats finds equal to 0, give 0.00
        // without dividing.
        if (StringUtils.isEmpty(price) || StringUtils.isEmpty(rate) || StringUtils.isEmpty(days)) {
            return "0.00";
        }
        float costPrice = JavaTypesHelper.toFloat(price);
        float rate1 = JavaTypesHelper.toFloat(rate);
        float days1 = JavaTypesHelper.toFloat(days);
        int compare = JavaTypesHelper.compareFloats(days1, 0.0f);
        if (compare == 0) {
            return "0.00";
        }
        float interest = costPrice * rate1 / days1;
        return formatDown("##0.00", String.valueOf(interest));
    }


    public static String formatIntegerDown(String string) {
        return formatDown(MoneyUtil.integerFormat, string);
    }

    public static String calculateInterestDouble(String investAmount, String annualizedRate, String days) {
        // This is the double-precision form of calculateInterestFloat, with the same 365-day
        // switch. For example, 10000 at 10% for 730 days compounds by 1.1² − 1 and gives 2100.00.
        if (StringUtils.isEmpty(investAmount) || StringUtils.isEmpty(annualizedRate) || StringUtils.isEmpty(days)) {
            return "0.00";
        }
        double costPrice = JavaTypesHelper.toDoubleOrDefault(investAmount, 0);
        double rate = JavaTypesHelper.toDoubleOrDefault(annualizedRate, 0);
        int days1 = JavaTypesHelper.toIntOrDefault(days, 0);
        double interest = days1 <= 365 ?
                costPrice * (rate / 100) * (days1) / (365.0) :
                costPrice * (Math.pow((1 + (rate / 100)), (days1 / 365.0)) - 1);
        return formatDown("##0.00", String.valueOf(interest));
    }

    public static String formatOneDecimalTrim(String investAmount) {
        // The number is formatted to one decimal with DecimalFormat's default half-even rounding.
        // If that decimal is 0, the last two characters are dropped: 12 gives 12.0 and then 12,
        // and 3.25 gives 3.2.
        float hcRate = JavaTypesHelper.toFloatOrDefault(investAmount, 0f);
        DecimalFormat df = new DecimalFormat("#0.0");
        String rate = df.format(hcRate);
        if (rate.endsWith("0")) {
            rate = rate.substring(0, rate.length() - 2);
        }
        return rate;
    }

    public static String calculateCompoundInterest(String investAmount, String validInterestAccrualDays, String annualizedRate) {
        if (StringUtils.isEmpty(investAmount) || StringUtils.isEmpty(annualizedRate) || StringUtils.isEmpty(validInterestAccrualDays)) {
            return "0.00";
        }
        // The rule is the same as calculateInterestDouble, simple then compound, but the compound
        // branch is written as principal × factor − principal.
        int days = JavaTypesHelper.toIntOrDefault(validInterestAccrualDays, 0);
        double rate = JavaTypesHelper.toDoubleOrDefault(annualizedRate, 0);
        double costPrice = JavaTypesHelper.toDoubleOrDefault(investAmount, 0);
        double interest = days <= 365 ?
                costPrice * (rate / 100) * (days) / (365.0) :
                Math.pow((1 + (rate / 100)), (days / 365.0)) * costPrice - costPrice;
        return formatDown("##0.00", String.valueOf(interest));
    }

    public static String formatTwoDecimalTrim(String investAmount) {
        // The number gets two decimals with no grouping and the default half-even rounding. A
        // result ending in .00 loses it, so 5 gives 5 while 5.5 stays 5.50.
        float hcRate = JavaTypesHelper.toFloatOrDefault(investAmount, 0f);
        DecimalFormat df = new DecimalFormat("##0.00");
        String rate = df.format(hcRate);
        if (rate.endsWith(".00")) {
            rate = rate.substring(0, rate.length() - 3);
        }
        return rate;
    }

    public static String calculateCompoundInterestBySeconds(String investAmount, String seconds, String annualizedRate) {
        if (StringUtils.isEmpty(investAmount) || StringUtils.isEmpty(annualizedRate) || StringUtils.isEmpty(seconds)) {
            return "0.00";
        }
        // Integer division floors to whole days, unlike secondsToDays, which rounds up: 172799
        // seconds counts as 1 day.
        int days = JavaTypesHelper.toIntOrDefault(seconds, 0) / 3600 / 24;
        double rate = JavaTypesHelper.toDoubleOrDefault(annualizedRate, 0);
        double costPrice = JavaTypesHelper.toDoubleOrDefault(investAmount, 0);
        double interest = days <= 365 ?
                costPrice * (rate / 100) * (days) / (365.0) :
                Math.pow((1 + (rate / 100)), (days / 365.0)) * costPrice - costPrice;
        return formatDown("##0.00", String.valueOf(interest));
    }




    public static SpannableString toSpannableAmountSized(String moneyStr) {

        // Empty text yields null instead of a span. The first span keeps every character except
        // the last at normal size; the second shrinks the final character, the unit or 元, to 0.7.
        int strLen = moneyStr.length();
        if (strLen < 1) return null;
        SpannableString spanStr = new SpannableString(moneyStr);
        //前面部分正常大小
        RelativeSizeSpan titleSp = new RelativeSizeSpan(1f);
        spanStr.setSpan(titleSp, 0, strLen - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //最后一个字符缩小为0.7倍
        RelativeSizeSpan dateSp = new RelativeSizeSpan(0.7f);
        spanStr.setSpan(dateSp, strLen - 1, strLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * 将金额类型的数字转换成以万,亿为单位的数字
     *
     * @param number
     * @return
     */
    public static String formatUnitsWithMode(final String bigFormat, final String smallFormat, final double number, RoundingMode roundingMode) {
        DecimalFormat df = null;
        String unit = "";
        double value = 0;
        //判断number是否已经是以万和以亿为单位了
        if (number < MoneyUtil.tenThousand) {
            value = 1f;
            df = new DecimalFormat(smallFormat);
        } else {
            df = new DecimalFormat(bigFormat);
            if (number >= MoneyUtil.trillion) {
                //兆
                unit = "万亿";
                value = trillion;
            } else if (number >= MoneyUtil.hundredMillion) {
                //亿
                unit = "亿";
                value = hundredMillion;
            } else if (number >= MoneyUtil.tenThousand) {
                //万
                unit = "万";
                value = tenThousand;
            } else {
                value = hundredMillion;
            }
        }
        df.setRoundingMode(roundingMode);
        String test = df.format(number / value);
        return test + unit;
    }


    /**
     * 收益利益
     *
     * @param investAmount
     * @param days
     * @param annualizedRate
     * @return
     */
    public static String calculateInterestForDays(String investAmount, int days, String annualizedRate) {
        if (StringUtils.isEmpty(investAmount) || StringUtils.isEmpty(annualizedRate) || days < 1) {
            return "0.00";
        }
        // The day count becomes seconds here only for calculateCompoundInterestBySeconds to divide
        // back to days. So while days × 86400 fits in an int, the result equals
        // calculateCompoundInterest for the same number of days.
        String seconds = (days * 3600 * 24) + "";
        return MoneyUtil.calculateCompoundInterestBySeconds(investAmount, seconds, annualizedRate);
    }

    /**
     * 本息合计
     *
     * @param investAmount
     * @param days
     * @param annualizedRate
     * @return
     */
    public static String calculateTotalForDays(String investAmount, int days, String annualizedRate) {
        if (StringUtils.isEmpty(investAmount) || StringUtils.isEmpty(annualizedRate) || days < 1) {
            return "0.00";
        }
        String seconds = (days * 3600 * 24) + "";
        // The principal is added to the interest text, which formatDown wrote without grouping.
        // The sum comes back as plain float text rather than a formatted amount, so 10000 and
        // 200.00 give 10200.0.
        float costPrice = JavaTypesHelper.toFloat(investAmount);
        float interest = JavaTypesHelper.toFloat(MoneyUtil.calculateCompoundInterestBySeconds(investAmount, seconds, annualizedRate));
        return (costPrice + interest) + "";
    }

    /**
     * 到期
     *
     * @param investAmount   投资金额
     * @param days           距离到期时间
     * @param annualizedRate 约定利率
     * @param latestRate     最新约定利率
     * @return
     */
    public static String calculateDifferenceForDays(String investAmount, int days, String annualizedRate, String latestRate) {
        // An empty principal or latest rate, or fewer than 1 day, returns 0, not 0.00. The result
        // is the interest difference between the two rates: simple up to 365 days, and principal ×
        // ((1 + r1)^(days/365) − (1 + r2)^(days/365)) beyond. Example: 10000 for 73 days at 6%
        // against 5% gives about 20, and a higher latest rate makes the result negative.
        if (StringUtils.isEmpty(investAmount) || StringUtils.isEmpty(latestRate) || days < 1) {
            return "0";
        }
        float costPrice = JavaTypesHelper.toFloat(investAmount);
        float interest = 0;
        interest = days <= 365 ?
                costPrice * (JavaTypesHelper.toFloat(annualizedRate) / 100 - JavaTypesHelper.toFloat(latestRate) / 100) * (days) / (365f) :
                costPrice * ((float) (Math.pow((1 + JavaTypesHelper.toFloat(annualizedRate) / 100), (days / 365f)) - Math.pow((JavaTypesHelper.toFloat(latestRate) / 100 + 1), (days / 365f))));
        return formatDown("##0.00", String.valueOf(interest));
    }

    public static String formatUnitsDecimal(final String number, RoundingMode down) {
        // From 10000 up the amount gets one decimal and a unit; below that it gets two grouped
        // decimals. Both use the given rounding mode.
        return formatUnitsWithMode(oneDecimalFormat, twoDecimalFormat, JavaTypesHelper.toDoubleOrDefault(number, 0), down);
    }

    /**
     * 远期收益
     *
     * @param coupon                 本金
     * @param annualizedRate         年化利率（百分数）
     * @param latestAnnualizedProfit 最新年化收益率（百分数）
     * @param latestValidYieldDate1  秒数，换算为天数
     * @param latestValidYieldDate2  秒数，换算为天数
     * @return
     */
    public static String calculateForwardRate(String coupon, String annualizedRate, String latestAnnualizedProfit, String latestValidYieldDate1, String latestValidYieldDate2) {
        // Unlike calculateYieldRate, growth at rate1 uses days2 and the discount at rate2 uses
        // days1. The result is the raw double as text, not formatted, and a non-positive discount
        // factor returns 0.0.
        double interest = 0;
        double costPrice = JavaTypesHelper.toDoubleOrDefault(coupon, 0);//本金
        double rate1 = JavaTypesHelper.toDoubleOrDefault(annualizedRate, 0) / 100;//年化利率
        double rate2 = JavaTypesHelper.toDoubleOrDefault(latestAnnualizedProfit, 0) / 100;//最新年化收益率
        double days1 = MoneyUtil.secondsToDays(latestValidYieldDate1);
        double days2 = MoneyUtil.secondsToDays(latestValidYieldDate2);
        if (days1 > 365 && days2 > 365) {
            double v3 = Math.pow((1 + rate2), (days1 / 365));
            return "" + (v3 > 0 ? costPrice * Math.pow((1 + rate1), (days2 / 365)) / v3 : interest);
        }
        // Example: principal 10000, rate1 7.3% over 50 days gives 1.01 on top, and rate2 3.65%
        // over 100 days gives 1.01 below, so the result is about 10000.0.
        if (days1 <= 365 && days2 <= 365) {
            double v3 = rate2 * (days1 / 365) + 1;
            return "" + (v3 > 0 ? costPrice * (rate1 * days2 / 365 + 1) / v3 : interest);
        }
        // When days1 is exactly 365 and days2 is at most 365, the previous branch has already
        // returned, so this branch covers days1 over a year with days2 within one. If days1 is
        // within a year and days2 beyond it, the method falls through to 0.0.
        if (days1 >= 365 && days2 <= 365) {
            double v3 = Math.pow((1 + rate2), (days1 / 365));
            return "" + (v3 > 0 ? costPrice * (rate1 * days2 / 365 + 1) / v3 : interest);
        }
        return interest + "";
    }


    public static String formatPattern(String number, String value, RoundingMode roundingMode) {
        // The parameter named number is the DecimalFormat pattern and value is the numeric text. A
        // new DecimalFormat is built on every call, and unparseable text formats as 0.
        DecimalFormat df = new DecimalFormat(number);
        df.setRoundingMode(roundingMode);
        return df.format(JavaTypesHelper.toDoubleOrDefault(value, 0d));
    }
}
