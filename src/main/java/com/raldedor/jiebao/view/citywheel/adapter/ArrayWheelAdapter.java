package com.raldedor.jiebao.view.citywheel.adapter;

import android.content.Context;

import com.nordatec.wheelview.widget.adapters.AbstractWheelTextAdapter;
import com.raldedor.jiebao.view.citywheel.WheelViewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter over a list of WheelItems, showing their names. The list is the adapter's own:
 * callers change it and call notifyChanged to redraw the wheel.
 */
public class ArrayWheelAdapter<T extends WheelViewBuilder.WheelItem> extends AbstractWheelTextAdapter {

    public List<T> items = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
        super(context);
    }

    public ArrayWheelAdapter<T> setItems(List<T> items) {
        this.items = items;
        return this;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public String getItemText(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index).name;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
