// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.Day;

/** Draws one day cell. */
public interface IDayRenderer {
    /** Shows the day last given. */
    void refreshContent();

    /** A new renderer like this one, for another cell. */
    IDayRenderer copy();

    void setDay(Day day);
}
