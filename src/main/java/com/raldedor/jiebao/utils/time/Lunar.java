package com.raldedor.jiebao.utils.time;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * A date in the Chinese lunar calendar, as shown on the home screen: the year by its stem and
 * branch (e.g. 甲 + 辰), the month (e.g. 正月, 闰四月) and the day (e.g. 初一, 廿三).
 */
public class Lunar {

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String DIGITS = "一二三四五六七八九十";

    private final int cycleYear;
    private final int month;
    private final boolean leapMonth;
    private final int day;

    public Lunar(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(calendar.getTimeInMillis());
        cycleYear = chinese.get(ChineseCalendar.YEAR);
        month = chinese.get(ChineseCalendar.MONTH);
        leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    /**
     * The heavenly stem of the year, e.g. 甲.
     */
    public String getLunarYearPrefix() {
        return String.valueOf(STEMS.charAt((cycleYear - 1) % 10));
    }

    /**
     * The earthly branch of the year, e.g. 辰.
     */
    public String getLunarYearSuffix() {
        return String.valueOf(BRANCHES.charAt((cycleYear - 1) % 12));
    }

    public String getLunarMonth() {
        return (leapMonth ? "闰" : "") + MONTHS[month] + "月";
    }

    public String getLunarDay() {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS.charAt(day % 10 - 1);
    }
}
