// Stand-in for the SuperCalendar month calendar (com.ldf.calendar, not served): only the members
// this app calls.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Month pages for a MonthPager: page MonthPager.CURRENT_DAY_INDEX shows the starting month, each
 * page after it the next month. Three month views are reused, page p using view p % 3.
 */
public class CalendarViewAdapter extends PagerAdapter implements Calendar.OnCellClickListener {

    private final ArrayList<Calendar> mCalendars = new ArrayList<>();
    private final int[] mPositions = {-1, -1, -1};
    private final OnSelectDateListener mListener;
    private IDayRenderer mRenderer;
    private CalendarDate mStartMonth = new CalendarDate();
    private CalendarDate mSelected = new CalendarDate();
    private int mCurrentPosition = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, OnSelectDateListener listener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer renderer) {
        mListener = listener;
        mRenderer = renderer;
        for (int i = 0; i < 3; i++) {
            mCalendars.add(new Calendar(context, weekArrayType, this));
        }
    }

    /** The three month views. */
    public ArrayList<Calendar> getPagers() {
        return mCalendars;
    }

    /** Uses renderer (copied for each cell) for every day. */
    public void setCustomDayRenderer(IDayRenderer renderer) {
        mRenderer = renderer;
        refresh();
    }

    /** Sets the marked dates (see Utils.loadMarkData). */
    public void setMarkData(HashMap<String, String> markData) {
        Utils.loadMarkData().clear();
        Utils.loadMarkData().putAll(markData);
        refresh();
    }

    /** Selects date and shows its month on the current page. */
    public void notifyDataChanged(CalendarDate date) {
        mSelected = date;
        notifyMonthDataChanged(date);
    }

    /** Shows the month of date on the current page. */
    public void notifyMonthDataChanged(CalendarDate date) {
        mStartMonth = monthAfter(date, MonthPager.CURRENT_DAY_INDEX - mCurrentPosition);
        refresh();
    }

    public void onDestroy() {
        Utils.loadMarkData().clear();
    }

    private static CalendarDate monthAfter(CalendarDate date, int months) {
        int index = date.year * 12 + date.month - 1 + months;
        return new CalendarDate(Math.floorDiv(index, 12), Math.floorMod(index, 12) + 1, 1);
    }

    private void show(int position) {
        mCalendars.get(position % 3).show(monthAfter(mStartMonth, position - MonthPager.CURRENT_DAY_INDEX), mSelected, mRenderer);
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            if (mPositions[i] >= 0) {
                show(mPositions[i]);
            }
        }
    }

    @Override
    public void onCellClick(Day day) {
        mSelected = day.getDate();
        refresh();
        if (mListener != null) {
            if (day.getState() == State.PAST_MONTH) {
                mListener.onSelectOtherMonth(-1);
            } else if (day.getState() == State.NEXT_MONTH) {
                mListener.onSelectOtherMonth(1);
            }
            mListener.onSelectDate(day.getDate());
        }
    }

    @Override
    public int getCount() {
        return 2 * MonthPager.CURRENT_DAY_INDEX;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = mCalendars.get(position % 3);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        mPositions[position % 3] = position;
        show(position);
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mPositions[position % 3] == position) {
            container.removeView((View) object);
            mPositions[position % 3] = -1;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentPosition = position;
    }
}
