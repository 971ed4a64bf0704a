/*
 * Flattens titled groups into a single row list in the order of the titles; subclasses create and
 * bind the rows. getItem, removeItem and binding all index that same flat list.
 */
package com.raldedor.jiebao.modules.main.tab.business.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A RecyclerView adapter over items kept in titled groups: the rows are the items of the groups
 * in the given order of their titles.
 */
public abstract class GroupRecyclerAdapter<K, V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater mInflater;
    /**
     * A copy of the group entries, so changes to the caller's map show only after resetGroups.
     */
    private final List<V> items = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Titles set the order and the choice of groups. For example, titles [A, B] with groups {B:
     * [x], A: [y, z]} give rows y, z, x. A title with no group or a null group adds nothing, and
     * groups not named in titles are dropped.
     */
    public void resetGroups(LinkedHashMap<K, List<V>> groups, List<K> titles) {
        items.clear();
        for (K title : titles) {
            List<V> group = groups.get(title);
            if (group != null) {
                items.addAll(group);
            }
        }
        notifyDataSetChanged();
    }

    public V getItem(int position) {
        return items.get(position);
    }

    public void removeItem(int position) {
        // An out-of-range position throws; the rows after it move up by one.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Hands the subclass the item at this flat position along with the position.
        onBindViewHolder(holder, items.get(position), position);
    }

    public abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, V item, int position);
}
