// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.Day;

/** A day cell built from a layout; subclasses show the day in refreshContent(). */
public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    /** The cell's layout resource. */
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    @Override
    public void setDay(Day day) {
        this.day = day;
    }

    @Override
    public void refreshContent() {
        invalidate();
    }
}
