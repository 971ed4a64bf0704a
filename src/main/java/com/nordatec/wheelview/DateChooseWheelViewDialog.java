/*
 * Builds the whole day-and-time picker in code: parallel arrays of stored dates and shown labels,
 * three weighted WheelViews, and a bar with cancel, title and confirm, all in a bottom dialog. The
 * confirm handler reads the three wheel indices and joins the stored date with a zero-padded hour
 * and minute. It passes the result to the interface and closes the dialog. After the constructor,
 * a caller only needs setDialogTitle and showDialog.
 */
package com.nordatec.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordatec.wheelview.widget.WheelView;
import com.nordatec.wheelview.widget.adapters.ArrayWheelAdapter;
import com.nordatec.wheelview.widget.adapters.NumericWheelAdapter;
import com.nordatec.wheelview.widget.adapters.WheelViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog picking a day and a time: a wheel of dayCount days from today, one of hours and one
 * of minutes. Confirm hands the choice to the interface as "yyyy-MM-dd HH:mm".
 */
public class DateChooseWheelViewDialog {

    public Dialog dialog;
    public TextView titleView;
    public WheelView dateWheel, hourWheel, minuteWheel;
    public String[] dates;
    public String[] dateLabels;
    public DateChooseInterface dateChooseInterface;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface, int dayCount) {
        this.dateChooseInterface = dateChooseInterface;
        // Both formats read the same calendar step, so dates[i] and dateLabels[i] always describe
        // the same day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        dates = new String[dayCount];
        dateLabels = new String[dayCount];
        // Starts from the current day and adds one day per pass, with Calendar rolling months and
        // years over; a dayCount of 3 covers today and the next two days.
        for (int i = 0; i < dayCount; i++) {
            dates[i] = dateFormat.format(calendar.getTime());
            dateLabels[i] = labelFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // A fresh reading supplies the starting hour and minute, since the loop has moved calendar
        // ahead.
        Calendar now = Calendar.getInstance();

        // Widths split 2:1:1 between the date, hour and minute wheels.
        dateWheel = createWheel(context, new ArrayWheelAdapter<>(context, dateLabels), 0, 2);
        // The confirm handler uses each index itself as the hour or minute, so these ranges start
        // at 0.
        hourWheel = createWheel(context, new NumericWheelAdapter(context, 0, 23, "%02d"), now.get(Calendar.HOUR_OF_DAY), 1);
        minuteWheel = createWheel(context, new NumericWheelAdapter(context, 0, 59, "%02d"), now.get(Calendar.MINUTE), 1);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: date index 1, hour index 9 and minute index 5 give dates[1], a space,
                // then 09:05.
                String time = dates[dateWheel.getCurrentItem()] + " "
                        + String.format(Locale.CHINA, "%02d:%02d", hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
                // The flag is always true here, since the result always includes a time of day.
                DateChooseWheelViewDialog.this.dateChooseInterface.onDateChosen(time, true);
                dialog.dismiss();
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        // Zero width with weight 1 lets the title fill the space between cancel and confirm.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(dateWheel);
        wheels.addView(hourWheel);
        wheels.addView(minuteWheel);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(bar);
        content.addView(wheels);

        dialog = new Dialog(context);
        dialog.setContentView(content);
        // Pins the dialog to the bottom edge at full width.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sets the adapter before the current item, because WheelView.setCurrentItem ignores the index
     * while no adapter is set.
     */
    private WheelView createWheel(Context context, WheelViewAdapter adapter, int current, int weight) {
        WheelView wheel = new WheelView(context);
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(current);
        return wheel;
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void showDialog() {
        dialog.show();
    }

    public interface DateChooseInterface {
        /**
         * time is "yyyy-MM-dd HH:mm"; LongOrShort is true when it carries the time of day.
         */
        void onDateChosen(String time, boolean LongOrShort);
    }
}
