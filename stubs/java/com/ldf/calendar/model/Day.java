// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar.model;

import com.ldf.calendar.component.State;

/** A day cell's date and state. */
public class Day {

    private final State mState;
    private final CalendarDate mDate;

    public Day(State state, CalendarDate date) {
        mState = state;
        mDate = date;
    }

    public State getState() {
        return mState;
    }

    public CalendarDate getDate() {
        return mDate;
    }
}
