// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

/** One month page: six week rows of seven day cells, the first row starting on the week's first day. */
public class Calendar extends LinearLayout {

    /** Told when a cell is tapped. */
    public interface OnCellClickListener {
        void onCellClick(Day day);
    }

    private final CalendarAttr.WeekArrayType mWeekArrayType;
    private final OnCellClickListener mListener;
    private IDayRenderer mRenderer;
    private CalendarDate mSeedDate = new CalendarDate();

    public Calendar(Context context, CalendarAttr.WeekArrayType weekArrayType, OnCellClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        mWeekArrayType = weekArrayType;
        mListener = listener;
    }

    /** A day of the month this page shows. */
    public CalendarDate getSeedDate() {
        return mSeedDate;
    }

    /** Shows the month of seed, with selected (which may be null) in the SELECT state. */
    public void show(CalendarDate seed, CalendarDate selected, IDayRenderer renderer) {
        mSeedDate = seed;
        if (renderer != mRenderer) {
            mRenderer = renderer;
            buildCells();
        }
        java.util.Calendar cell = java.util.Calendar.getInstance();
        cell.clear();
        cell.set(seed.year, seed.month - 1, 1);
        int firstDay = mWeekArrayType == CalendarAttr.WeekArrayType.Monday ? java.util.Calendar.MONDAY : java.util.Calendar.SUNDAY;
        cell.add(java.util.Calendar.DAY_OF_MONTH, -((cell.get(java.util.Calendar.DAY_OF_WEEK) - firstDay + 7) % 7));
        for (int row = 0; row < 6; row++) {
            LinearLayout week = (LinearLayout) getChildAt(row);
            for (int col = 0; col < 7; col++) {
                CalendarDate date = new CalendarDate(cell.get(java.util.Calendar.YEAR),
                        cell.get(java.util.Calendar.MONTH) + 1, cell.get(java.util.Calendar.DAY_OF_MONTH));
                State state;
                if (date.equals(selected)) {
                    state = State.SELECT;
                } else if (date.year * 12 + date.month < seed.year * 12 + seed.month) {
                    state = State.PAST_MONTH;
                } else if (date.year * 12 + date.month > seed.year * 12 + seed.month) {
                    state = State.NEXT_MONTH;
                } else {
                    state = State.CURRENT_MONTH;
                }
                IDayRenderer dayCell = (IDayRenderer) week.getChildAt(col);
                dayCell.setDay(new Day(state, date));
                dayCell.refreshContent();
                cell.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private void buildCells() {
        removeAllViews();
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(getContext());
            week.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                final IDayRenderer renderer = mRenderer.copy();
                View view = (View) renderer;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onCellClick(((DayView) renderer).day);
                        }
                    }
                });
                week.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }
}
