package com.nordatec.wheelview.widget;

/**
 * Plain item source of a wheel: the item texts by index.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);
}
