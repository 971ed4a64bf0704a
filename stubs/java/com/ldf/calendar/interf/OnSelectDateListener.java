// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    /** A day was picked. */
    void onSelectDate(CalendarDate date);

    /** A day of the month before (-1) or after (1) was picked: the pager should move by this offset. */
    void onSelectOtherMonth(int offset);
}
