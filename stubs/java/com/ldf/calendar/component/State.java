// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar.component;

/** A day cell's state: in the shown month, in the month before or after, or selected. */
public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
