/*
 * Binds a List to a ListView: getView obtains a ViewHolder from the recycled view and layoutId,
 * then the subclass's setViewData fills it with the item at that position. refresh swaps in a new
 * list and redraws.
 */
package com.raldedor.jiebao.bean.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list of T, one layout per row; subclasses fill a row in setViewData.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    /**
     * Holds the caller's list reference, not a copy, so changes the caller makes to that list show
     * after the next notifyDataSetChanged.
     */
    private List<T> data;
    private final int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void setViewData(ViewHolder viewHolder, T item);

    public Context getContext() {
        return context;
    }

    /**
     * Shows the given list instead of the current one.
     */
    public void refresh(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never calls getItem on it.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, position, convertView, layoutId);
        setViewData(holder, getItem(position));
        return holder.getConvertView();
    }
}
