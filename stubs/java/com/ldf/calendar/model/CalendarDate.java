// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar.model;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/** A day: year, month (1 to 12) and day of month. */
public class CalendarDate implements Serializable {

    public int year;
    public int month;
    public int day;

    /** Today. */
    public CalendarDate() {
        this(Calendar.getInstance());
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The day of a time given in epoch seconds, as getTime gives it. */
    public CalendarDate(String epochSeconds) {
        this(calendarAt(Long.parseLong(epochSeconds.trim()) * 1000L));
    }

    private CalendarDate(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar calendarAt(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public int getMonth() {
        return month;
    }

    /** The day as yyyy-MM-dd. */
    public String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** The start of the day (local time) in epoch seconds. */
    public Long getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 1000L;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    /** The day as year-month-day without leading zeros, the key of the mark data. */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
