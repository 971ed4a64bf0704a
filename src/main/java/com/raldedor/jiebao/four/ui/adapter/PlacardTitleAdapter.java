package com.raldedor.jiebao.four.ui.adapter;

import android.app.Activity;

import com.raldedor.jiebao.modules.main.tab.service.TagList;

import java.util.List;

/**
 * A horizontal row of tag tabs (posters' modules, the feed's tags); a tapped tab becomes the
 * selected one when the listener accepts it.
 */
public final class PlacardTitleAdapter extends TitleTabAdapter<TagList> {

    public PlacardTitleAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void setData(List<TagList> list) {
        selectedPosition = 0;
        super.setData(list);
    }

    /**
     * Selects the tab and tells the listener, even when it is already selected.
     */
    public void selectTab(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (listener != null && listener.onTabSelected(recyclerView, position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    protected String titleOf(TagList item) {
        return item.name;
    }
}
