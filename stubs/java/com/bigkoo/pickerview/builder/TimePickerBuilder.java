// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only the members this app
// calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private boolean mIsDialog;
    private boolean[] mType = {true, true, true, false, false, false};
    private String[] mLabels;
    private int mTextSize;
    private int mTextColorCenter;
    private int mTextColorOut;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Shows the picker in a dialog of its own. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        mIsDialog = isDialog;
        return this;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    /** The label after each wheel, in the order of setType. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mLabels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** The wheels' text size in sp. */
    public TimePickerBuilder setContentTextSize(int textSize) {
        mTextSize = textSize;
        return this;
    }

    /** The wheels' text colour. */
    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
        return this;
    }

    /**
     * The colour of the rows off the centre. A NumberPicker draws all its rows in one colour, the
     * centre colour, so here it colours the labels.
     */
    public TimePickerBuilder setTextColorOut(int textColorOut) {
        mTextColorOut = textColorOut;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mIsDialog, mType, mLabels, mTextSize, mTextColorCenter, mTextColorOut);
    }
}
