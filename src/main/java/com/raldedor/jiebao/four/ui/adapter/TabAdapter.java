package com.raldedor.jiebao.four.ui.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of text tabs; a tapped tab becomes the selected one when the listener accepts
 * it.
 */
public final class TabAdapter extends TitleTabAdapter<String> {

    private final List<String> titles = new ArrayList<>();

    public TabAdapter(Activity activity) {
        super(activity);
    }

    public void addItem(String title) {
        titles.add(title);
        setData(titles);
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected String titleOf(String item) {
        return item;
    }
}
