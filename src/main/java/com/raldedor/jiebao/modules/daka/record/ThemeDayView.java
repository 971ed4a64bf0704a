/*
 * Alternative day cell that shows the literal "今" instead of the number on today's date, toggles
 * the today and selected backgrounds, and then defers to the base refresh. Unlike CustomDayView it
 * sets no text colors. copy makes a new instance with the same context and layout, so the calendar
 * can obtain one view per cell.
 */
package com.raldedor.jiebao.modules.daka.record;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.raldedor.jiebao.R;

public class ThemeDayView extends DayView {

    public View todayBackground;
    public View selectedBackground;
    public TextView dateText;
    public ImageView makerIcon;
    public final CalendarDate todayDate = new CalendarDate();


    public ThemeDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateText = (TextView) findViewById(R.id.date);
        makerIcon = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        State state = day.getState();
        // With a null date the text and today background keep whatever the previous refresh set,
        // while the selected background is still updated from the state.
        if(date != null) {
            if(date.equals(todayDate)) {
                dateText.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateText.setText(""+date.day);
                todayBackground.setVisibility(GONE);
            }
        }

        if(state == State.SELECT){
            selectedBackground.setVisibility(VISIBLE);
        }else{
            selectedBackground.setVisibility(GONE);
        }
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        return new ThemeDayView(context, layoutResource);
    }
}
