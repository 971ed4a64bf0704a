/*
 * Keeps the rows in its own list. setData replaces that list and redraws everything, addData
 * appends and announces only the new range, and clearData empties it.
 */
package com.raldedor.jiebao.four.app;

import android.content.Context;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of items; rows are BaseAdapter ViewHolders bound by position.
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    /**
     * setData copies the caller's items in, so later changes to the caller's list don't reach the
     * adapter.
     */
    private final List<T> data = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setData(List<T> list) {
        data.clear();
        // A null list just clears the rows.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        data.addAll(list);
        // The new items start at the old size. With 3 rows and 2 added, the size is 5 and the
        // inserted range starts at 5 - 2 = 3 with a count of 2.
        notifyItemRangeInserted(data.size() - list.size(), list.size());
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }
}
