/*
 * Shows the whole numbers from minValue to maxValue, both included, as wheel rows, optionally
 * formatted with String.format.
 */
package com.nordatec.wheelview.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    public static final int DEFAULT_MAX_VALUE = 9;
    public static final int DEFAULT_MIN_VALUE = 0;
    public int minValue;
    public int maxValue;
    public String format;

    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // The row index counts up from minValue. With minValue 1, maxValue 12 and format
            // "%02d" there are 12 rows, where index 0 shows 01 and index 11 shows 12; without a
            // format the plain decimal is shown.
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // When maxValue is below minValue this count is zero or negative, and no index passes the
        // range check.
        return maxValue - minValue + 1;
    }
}
