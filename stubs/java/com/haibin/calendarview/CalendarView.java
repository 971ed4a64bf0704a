// Stand-in for CalendarView (com.haibin.calendarview, not served): only the members this app
// calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A month of days in six week rows (weeks start on Sunday). A tap selects a day; a sideways fling
 * shows the month before or after. Days in the scheme map show in their scheme colour.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub has no date range, so months scroll without limit and this is never called;
         * the library keeps to its minimum and maximum range and reports taps on days outside it
         * here.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private final GestureDetector mGestures;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;
    private Calendar mSelected = today();
    private int mYear = mSelected.getYear();
    private int mMonth = mSelected.getMonth();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select((Calendar) v.getTag(), true);
                    }
                });
                week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                showMonth(mYear, mMonth + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
        fill();
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now);
    }

    private static Calendar day(java.util.Calendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        mSchemes.putAll(schemes);
        fill();
    }

    /** Clears the scheme map. */
    public void clearSchemeDate() {
        mSchemes.clear();
        fill();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** Shows the current month with today selected. */
    public void scrollToCurrent() {
        Calendar today = today();
        showMonth(today.getYear(), today.getMonth());
        select(today, false);
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        if (calendar.getYear() != mYear || calendar.getMonth() != mMonth) {
            showMonth(calendar.getYear(), calendar.getMonth());
        } else {
            fill();
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void showMonth(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int newYear = first.get(java.util.Calendar.YEAR);
        int newMonth = first.get(java.util.Calendar.MONTH) + 1;
        if (newYear == mYear && newMonth == mMonth) {
            return;
        }
        mYear = newYear;
        mMonth = newMonth;
        fill();
        if (mMonthListener != null) {
            mMonthListener.onMonthChange(mYear, mMonth);
        }
    }

    private void fill() {
        java.util.Calendar cellDate = java.util.Calendar.getInstance();
        cellDate.clear();
        cellDate.set(mYear, mMonth - 1, 1);
        cellDate.add(java.util.Calendar.DAY_OF_MONTH, 1 - cellDate.get(java.util.Calendar.DAY_OF_WEEK));
        for (int row = 0; row < 6; row++) {
            LinearLayout week = (LinearLayout) getChildAt(row);
            for (int col = 0; col < 7; col++) {
                Calendar day = day(cellDate);
                Calendar scheme = mSchemes.get(day.toString());
                if (scheme != null) {
                    day.setScheme(scheme.getScheme());
                    day.setSchemeColor(scheme.getSchemeColor());
                }
                TextView cell = (TextView) week.getChildAt(col);
                cell.setTag(day);
                cell.setText(String.valueOf(day.getDay()));
                int color = day.getMonth() != mMonth ? Color.LTGRAY : Color.DKGRAY;
                cell.setTextColor(scheme != null ? scheme.getSchemeColor() : color);
                cell.setBackgroundColor(day.toString().equals(mSelected.toString()) ? 0x332196F3 : Color.TRANSPARENT);
                cellDate.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mGestures.onTouchEvent(ev);
        return false;
    }
}
