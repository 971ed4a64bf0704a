// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only the members this app
// calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Wheels for year, month, day, hour, minute and second (those the type turns on). */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener mListener;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final Calendar mCalendar = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean isDialog, boolean[] type,
                          String[] labels, int textSize, int textColor, int labelColor) {
        super(context, isDialog);
        mListener = listener;
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    readWheels();
                    fillWheels();
                }
            });
            // In this stub, text size and colour take effect only on Android 10 and later, where
            // NumberPicker gained those setters; the library draws its own wheels and applies them
            // on any version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (textSize > 0) {
                    picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                            context.getResources().getDisplayMetrics()));
                }
                if (textColor != 0) {
                    picker.setTextColor(textColor);
                }
            }
            mPickers[i] = picker;
            mWheels.addView(picker);
            if (labels != null && labels[i] != null && labels[i].length() > 0) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                if (labelColor != 0) {
                    label.setTextColor(labelColor);
                }
                mWheels.addView(label);
            }
        }
        fillWheels();
    }

    public void setDate(Calendar date) {
        mCalendar.setTimeInMillis(date.getTimeInMillis());
        fillWheels();
    }

    private void readWheels() {
        if (mPickers[2] != null) {
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < 6; i++) {
            if (mPickers[i] != null) {
                int value = mPickers[i].getValue();
                if (i == 2) {
                    value = Math.min(value, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                mCalendar.set(FIELDS[i], value);
            }
        }
    }

    /** Sets each wheel's range and value from the calendar (the day range follows the month). */
    private void fillWheels() {
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? 1900 : mCalendar.getActualMinimum(field);
            int max = field == Calendar.YEAR ? 2100 : mCalendar.getActualMaximum(field);
            picker.setDisplayedValues(null);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            if (field == Calendar.MONTH) {
                String[] months = new String[12];
                for (int m = 0; m < 12; m++) {
                    months[m] = String.valueOf(m + 1);
                }
                picker.setDisplayedValues(months);
            }
            picker.setValue(mCalendar.get(field));
        }
    }

    @Override
    protected void onConfirm(View clickedView) {
        readWheels();
        if (mListener != null) {
            mListener.onTimeSelect(mCalendar.getTime(), clickedView);
        }
    }
}
