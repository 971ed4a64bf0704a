/*
 * Supplies a RecyclerView adapter base backed by an internal list that grows through setData and
 * empties through clearData, with a full refresh after each change. Binding looks up the item,
 * points the row's root click at the holder's onClick, then has the holder render it. Subclasses
 * supply the holders.
 */
package com.raldedor.jiebao.view.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> mData = new ArrayList<>();

    protected List<T> getList() {
        return mData;
    }

    protected T getItemData(int position) {
        return getList().get(position);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        T data = null;
        // Guards the lookup so a position past the end binds a null item instead of throwing.
        if (getList() != null && getList().size() > position)
            data = getList().get(position);
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up when the click happens, using the position captured at
                // bind time.
                holder.onClick(view, getItemData(position));
            }
        });
        holder.updateView(holder, data, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public int getItemCount() {
        if (getList() == null) {
            return 0;
        }
        return getList().size();
    }

    public void setData(List<T> data) {
        // Appends rather than replaces; null or empty input leaves the list and the display
        // untouched.
        if (data == null || data.isEmpty()) {
            return;
        }
        getList().addAll(data);
        notifyDataSetChanged();
    }

    public void setData(T data) {
        if (data == null) {
            return;
        }

        getList().add(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        getList().clear();
        notifyDataSetChanged();
    }

    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Forwards to the registered listener if one is set; otherwise the click is dropped.
     */
    protected void dispatchItemClick(T data, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data, position);
        }
    }

    /**
     * 默认viewholer
     */
    protected class DefaultViewHolder extends BaseViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(BaseViewHolder holder, Object itemData, int position) {

        }
    }
}
