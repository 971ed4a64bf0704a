// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar.component;

public class CalendarAttr {

    /** The first day of each week row. */
    public enum WeekArrayType {
        Sunday, Monday
    }
}
