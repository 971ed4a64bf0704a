// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar;

import java.util.HashMap;

public final class Utils {

    private static final HashMap<String, String> MARK_DATA = new HashMap<>();

    private Utils() {
    }

    /** The marked dates, keyed by CalendarDate.toString(), with the mark's value. */
    public static HashMap<String, String> loadMarkData() {
        return MARK_DATA;
    }
}
