/*
 * Declares what a wheel needs from its data source: the number of items, a view for each index or
 * for an empty slot, and registration of observers for data changes.
 */
package com.nordatec.wheelview.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getItemView(int index, View convertView, ViewGroup parent);

    View getEmptyItemView(View convertView, ViewGroup parent);

    int getItemsCount();

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
