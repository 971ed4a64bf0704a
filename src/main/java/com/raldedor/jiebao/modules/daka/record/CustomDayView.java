/*
 * Renders one calendar day cell: the day number, a highlight for today, a background for the
 * selected day, a text color per month state, and a marker taken from the calendar library's mark
 * data. refreshContent reads the current day and its state from the base class, updates the views
 * in that order, then calls the base refresh. copy builds a fresh view from the same context and
 * layout.
 */
package com.raldedor.jiebao.modules.daka.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.raldedor.jiebao.R;

@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {

    public View todayBackground;
    public View selectedBackground;
    public TextView dateText;
    public ImageView makerIcon;

    /**
     * Compared with each refreshed date to decide whether the today background shows; it is
     * created once, when the view is built.
     */
    public final CalendarDate todayDate = new CalendarDate();


    /**
     * The layout must contain all four ids looked up here, because the update methods use these
     * views directly.
     */
    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateText = (TextView) findViewById(R.id.date);
        makerIcon = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    // Shows the marker for dates in the mark data; "0" marks the enabled state
    private void updateMaker(CalendarDate date,State state){
        if(Utils.loadMarkData().containsKey(date.toString())){
            makerIcon.setVisibility(VISIBLE);
            // Any value other than "0", for example "1", leaves the marker visible but disabled.
            if(Utils.loadMarkData().get(date.toString()).equals("0")){
                makerIcon.setEnabled(true);
            }else{
                makerIcon.setEnabled(false);
            }
        }else{
            makerIcon.setVisibility(GONE);
        }
    }

    private void updateStateStyle(State state) {
        if(state == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dateText.setTextColor(Color.WHITE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(GONE);
            dateText.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
            selectedBackground.setVisibility(GONE);
            dateText.setTextColor(Color.parseColor("#111111"));
        }
    }


    private void updateDateText(CalendarDate date) {
        if(date != null) {
            if(date.equals(todayDate)) {
                todayBackground.setVisibility(VISIBLE);
            } else {
                todayBackground.setVisibility(GONE);
            }
            dateText.setText(""+date.day);
        }
    }


    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        State state = day.getState();
        updateDateText(date);
        updateStateStyle(state);
        updateMaker(date,state);
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }


}
