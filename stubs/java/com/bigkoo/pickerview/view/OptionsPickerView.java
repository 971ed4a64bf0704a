// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only the members this app
// calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** One wheel over a list of options, each shown by its toString(). */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        // This stub always shows the wheel over the activity and never in a dialog, while the
        // library's builder can ask for a dialog.
        super(context, false);
        mListener = listener;
        mPicker = new NumberPicker(context);
        mPicker.setWrapSelectorWheel(false);
        mWheels.addView(mPicker);
    }

    public void setPicker(List<T> options) {
        String[] names = new String[Math.max(1, options.size())];
        names[0] = "";
        for (int i = 0; i < options.size(); i++) {
            names[i] = String.valueOf(options.get(i));
        }
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(names.length - 1);
        mPicker.setDisplayedValues(names);
        mPicker.setValue(0);
    }

    public void setSelectOptions(int option1) {
        mPicker.setValue(option1);
    }

    @Override
    protected void onConfirm(View clickedView) {
        if (mListener != null) {
            mListener.onOptionsSelect(mPicker.getValue(), 0, 0, clickedView);
        }
    }
}
