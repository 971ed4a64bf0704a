/*
 * Adds a single fixed row inflated from fragment_bottom to a vlayout list, placed by a
 * StickyLayoutHelper so it stays pinned while the list scrolls. getItemCount always returns 1 and
 * the holder binds nothing, so the row shows only its static layout.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class BottomAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new StickyLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_bottom, null));
    }

    @Override
    public int getItemCount() {
        // Fixed at one regardless of any data held by the base adapter.
        return 1;
    }

    class ViewHolder extends BaseViewHolder {

        public ViewHolder( View itemView) {
            super(itemView);

        }

        @Override
        public void updateView(BaseViewHolder bh, Object item, int position) {

        }
    }
}
