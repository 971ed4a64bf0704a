/*
 * Applies the same list-backed adapter pattern to a vlayout DelegateAdapter section. Subclasses
 * provide the LayoutHelper and holders. This class stores items, wires row clicks to the holder
 * and refreshes after most list changes. Item lookup returns null for out-of-range positions, and
 * it adds insertion at an index, bulk removal and a clear without refresh.
 */
package com.raldedor.jiebao.view.list;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVlayoutAdapter<T> extends DelegateAdapter.Adapter<BaseViewHolder> {

    private List<T> mData = new ArrayList<>();

    protected List<T> getList() {
        return mData;
    }

    protected T getItemData(int position) {
        // A position at or past the size, for example 5 with 5 items, yields null, so holders must
        // accept a null item.
        if (getList() != null && getList().size() > position)
            return getList().get(position);
        return null;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.onClick(view, getItemData(position));
            }
        });
        holder.updateView(holder, getItemData(position), position);
    }

    @Override
    public abstract LayoutHelper onCreateLayoutHelper();

    @Override
    public int getItemCount() {
        if (getList() == null) {
            return 0;
        }
        return getList().size();
    }

    public void setData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        getList().addAll(data);
        notifyDataSetChanged();
    }

    public void setData(int index, List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Inserts before index; it must lie between 0 and the list size, or addAll throws
        // IndexOutOfBoundsException.
        getList().addAll(index, data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return getList();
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

    /**
     * No notification here, so the caller must refresh the adapter before the next bind or the
     * rows go stale.
     */
    public void clearDataOnly() {
        getList().clear();
    }

    public void removeData(List<T> removeList) {
        // Removes every element equal to any in removeList, including duplicates.
        getList().removeAll(removeList);
        notifyDataSetChanged();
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
