/*
 * Shows the elements of an array as wheel rows, one row per element in array order.
 */
package com.nordatec.wheelview.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    public T items[];

    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // CharSequence elements are returned unchanged, so any styling spans they carry are kept;
        // other objects are shown by their toString() text.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
