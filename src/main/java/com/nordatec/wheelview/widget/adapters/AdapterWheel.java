/*
 * Presents an existing WheelAdapter through the text-adapter base. The item count and item text
 * both come from the wrapped adapter and are shown in plain TextView rows styled by
 * configureTextView.
 */
package com.nordatec.wheelview.widget.adapters;

import android.content.Context;

import com.nordatec.wheelview.widget.WheelAdapter;

public class AdapterWheel extends AbstractWheelTextAdapter {

    public WheelAdapter adapter;

    public AdapterWheel(Context context, WheelAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public CharSequence getItemText(int index) {
        return adapter.getItem(index);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getItemsCount() {
        return adapter.getItemsCount();
    }
}
