/*
 * Static date and time helpers built on Calendar and SimpleDateFormat: pattern constants,
 * conversion between timestamps and formatted strings, same-day and same-month checks, day and
 * week counts for a month, a relative "time ago" label, and a WDate snapshot of today. No state is
 * shared, since each method that needs a Calendar or formatter creates its own, so calls can come
 * in any order. formatSeconds, formatTimeAgo and the string timestamps of the week methods take
 * seconds, while the rest take milliseconds, so the unit must match the method. Calendar fields
 * are read in the device's default time zone.
 */
package com.raldedor.jiebao.utils.time;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Pattern strings for the format and parse methods; MM and dd pad month and day to two digits,
     * while FORMAT_YEAR_MONTH_CN uses a single M and leaves the month unpadded.
     */
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATE_CN = "yyyy年MM月dd日";
    public static final String FORMAT_DATE_TIME_CN = "yyyy年MM月dd日 HH时mm分";
    public static final String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_MONTH_DAY_CN = "MM月dd日";
    /**
     * 年月
     */
    public static final String FORMAT_YEAR_MONTH_CN = "yyyy年M月";
    /**
     * 时分
     */
    public static final String FORMAT_TIME = "HH:mm";

    /**
     * 年月
     */
    public static final String FORMAT_YEAR_MONTH = "yyyy-MM";

    /**
     * 日期,带星期
     */
    public static final String FORMAT_DATE_WEEK_CN = "yyyy年MM月dd日 EEEE";

    /**
     * Builds a WDate for the current moment: Gregorian fields come from one Calendar as
     * zero-padded strings, lunar fields come from a Lunar built from that same Calendar, and week
     * holds a single Chinese weekday character.
     */
    public static WDate getCurrentDate() {

        Calendar c = Calendar.getInstance();
        Lunar mLunar = new Lunar(c);
        WDate date = new WDate();

        date.year = c.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from 0, so 1 is added; March gives 2+1=3, which is then padded to
        // "03".
        date.month = (c.get(Calendar.MONTH) + 1) + "";
        if (date.month.length() == 1) {
            date.month = "0" + date.month;
        }
        date.day = c.get(Calendar.DAY_OF_MONTH) + "";
        if (date.day.length() == 1) {
            date.day = "0" + date.day;
        }
        // The lunar year label is the Lunar prefix and suffix joined, followed by 年.
        date.lunarYear = mLunar.getLunarYearPrefix() + mLunar.getLunarYearSuffix() + "年";
        date.lunarMonth = mLunar.getLunarMonth();
        date.lunarDay = mLunar.getLunarDay();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so case 1 maps to 天 and case 2 to 一;
        // any other value leaves week null.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                date.week = "天";
                break;
            case 2:
                date.week = "一";
                break;
            case 3:
                date.week = "二";
                break;
            case 4:
                date.week = "三";
                break;
            case 5:
                date.week = "四";
                break;
            case 6:
                date.week = "五";
                break;
            case 7:
                date.week = "六";
                break;
            default:
                break;
        }

        return date;
    }

    /**
     * Uses the same Sunday-first mapping as getCurrentDate but returns the full 星期 form, or an
     * empty string for a value outside 1..7.
     */
    public static String getCurrentWeekday() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        String weekDayStr = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                weekDayStr = "星期天";
                break;
            case 2:
                weekDayStr = "星期一";
                break;
            case 3:
                weekDayStr = "星期二";
                break;
            case 4:
                weekDayStr = "星期三";
                break;
            case 5:
                weekDayStr = "星期四";
                break;
            case 6:
                weekDayStr = "星期五";
                break;
            case 7:
                weekDayStr = "星期六";
                break;
            default:
                break;
        }
        return weekDayStr;
    }

    /**
     * Takes a 1-based month and returns its length in the current year, so month 2 gives 29 in a
     * leap year and 28 otherwise. Calendar is lenient, so 0 or 13 roll into the neighbouring year
     * instead of failing.
     */
    public static int getMaxDayOfMonth(int month) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(new Date());
        // 先置为1号,避免切换月份时日期溢出到下个月
        aCalendar.set(Calendar.DAY_OF_MONTH, 1);
        aCalendar.set(Calendar.MONTH, month - 1);
        return aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Like getMaxDayOfMonth but with an explicit year and a 1-based month; February of a non-leap
     * year gives 28, and month 13 rolls into January of the next year, giving 31.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // 先置为1号,避免切换年月时日期溢出到下个月
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Both arguments are millisecond timestamps; each goes into its own Calendar in the default
     * time zone and is compared by era, year and month through isSameMonthCalendar.
     */
    public static boolean isSameMonth(long currentTime, long lastCheckDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(lastCheckDate);
        return isSameMonthCalendar(calendar, mCalendar);
    }

    /**
     * 本月的第几周
     *
     */
    public static int getWeekOfYear(String timestamp) {
        Calendar calendar = Calendar.getInstance();
        // With Monday as the first day, a Sunday counts in the same week as the Monday before it.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(Long.valueOf(timestamp) * 1000L);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * 本月最大周数
     *
     */
    public static int getMaxWeekOfYear(String timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(Long.valueOf(timestamp) * 1000L);
        return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    /**
     * 是否为同一天
     */
    public static boolean isSameDay(long currentTime, long lastCheckDate) {
        Calendar calendar = Calendar.getInstance();
        Calendar mCalendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        mCalendar.setTimeInMillis(lastCheckDate);
        return (calendar.get(Calendar.YEAR) == mCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == mCalendar.get(Calendar.MONTH)
                && calendar.get(Calendar.DATE) == mCalendar.get(Calendar.DATE));
    }


    /**
     * 是否在指定时间之后
     */
    public static boolean isAfter(long millisecond, long whenInterver) {
        Calendar calendar = Calendar.getInstance();
        Calendar mCalendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        mCalendar.setTimeInMillis(whenInterver);
        return calendar.after(mCalendar);
    }

    /**
     * 把秒转化为对应格式的时间
     *
     * @param formatString  如：FORMAT_DATE_TIME_CN
     */
    public static String formatSeconds(long timeInSeconds, String formatString) {
        Date msgTime = new Date(timeInSeconds * 1000);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat df = new SimpleDateFormat(formatString, Locale.CHINA);
        return df.format(msgTime);
    }

    /**
     * 把毫秒转化为对应格式的时间
     */
    public static String formatMillis(long timeInMillis, String formatString) {
        Date msgTime = new Date(timeInMillis);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat df = new SimpleDateFormat(formatString);
        return df.format(msgTime);
    }

    /**
     * 验证两个日历是否同在一个月
     *
     * @param cal1 要验证的日期Calendar
     * @param cal2 要验证的日期Calendar
     * @return 验证结果,true/false(是/不是)
     */
    public static boolean isSameMonthCalendar(Calendar cal1, Calendar cal2) {
        return cal1 != null && cal2 != null
                && cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
                && cal1.get(Calendar.YEAR) == cal2
                .get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    /**
     * 提取年
     */
    public static String formatYear(long time) {
        Date msgTime = new Date(time);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat df = new SimpleDateFormat("yyyy");
        return df.format(msgTime);
    }

    /**
     * 提取月
     */
    public static String formatMonth(long time) {
        Date msgTime = new Date(time);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat df = new SimpleDateFormat("MM");
        return df.format(msgTime);
    }

    /**
     * 按FORMAT_DATETIME格式把时间字符串解析为毫秒
     */
    public static long parseDateTime(String time) {
        // Strings not matching year-month-day hours:minutes:seconds fall back to the call time
        // inside parseTime.
        return parseTime(time, FORMAT_DATETIME);
    }

    /**
     * 按指定格式把时间字符串解析为毫秒,解析失败时返回当前时间
     *
     * @param formatString 如：FORMAT_DATE_TIME_CN
     */
    public static long parseTime(String time, String formatString) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        // Initialised to now before parsing, so a ParseException leaves the call time as the
        // result.
        Date successDate = new Date();
        try {
            successDate = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return successDate.getTime();
    }

    /**
     * 动态格式化时间显示
     * 例如:刚刚/5分钟前/3小时前/1天前/2天前/20天前/30天以上
     *
     * @param timeInSeconds 秒
     */
    public static String formatTimeAgo(long timeInSeconds) {
        // Elapsed whole seconds between now and the given time; a timestamp in the future gives a
        // negative value.
        long timeInterval = (System.currentTimeMillis() - timeInSeconds * 1000) / 1000;
        String timeStr = "";
        // Anything under 60 seconds, including negative (future) intervals, shows 刚刚.
        if (timeInterval < 0 || (timeInterval >= 0 && timeInterval < 10)) {
            timeStr = "刚刚";
        } else if (timeInterval >= 10 && timeInterval < 60) {
            timeStr = "刚刚";
        } else if (timeInterval >= 60 && timeInterval < 60 * 60) {
            long minSize = timeInterval / 60;
            timeStr = minSize + "分钟前";
        } else if (timeInterval >= 60 * 60 && timeInterval < 60 * 60 * 24) {
            long minSize = timeInterval / 3600;
            timeStr = minSize + "小时前";
        } else if (timeInterval >= 60 * 60 * 24 && timeInterval < 60 * 60 * 24 * 2) {
            timeStr = "1天前";
        } else if (timeInterval >= 60 * 60 * 24 * 2 && timeInterval < 60 * 60 * 24 * 30) {
            long minSize = timeInterval / (60 * 60 * 24);
            timeStr = minSize + "天前";
        } else if (timeInterval >= 60 * 60 * 24 * 30) {
            timeStr = "30天以上";
        }
        return timeStr;
    }

}
