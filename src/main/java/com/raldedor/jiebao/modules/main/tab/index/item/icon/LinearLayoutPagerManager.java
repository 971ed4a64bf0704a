/*
 * Lays out a RecyclerView so that exactly spanCount children fill the visible extent along the
 * scroll axis. generateDefaultLayoutParams and generateLayoutParams both go through applyPageSize.
 * In horizontal orientation it sets each child's width, otherwise its height, to the manager's
 * width or height divided by spanCount. checkLayoutParams accepts params only when their width
 * equals that size, so other params are rebuilt through generateLayoutParams.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.icon;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutPagerManager extends LinearLayoutManager {

    private int spanCount;

    public int getSpanCount() {
        return spanCount;
    }

    public LinearLayoutPagerManager(Context context, int orientation, boolean reverseLayout,int spanCount) {
        super(context, orientation, reverseLayout);
        this.spanCount =spanCount;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp) && lp.width == getPageSize();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return applyPageSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return applyPageSize(super.generateLayoutParams(lp));
    }

    private RecyclerView.LayoutParams applyPageSize(RecyclerView.LayoutParams params) {
        int pageSize = getPageSize();
        if (getOrientation() == HORIZONTAL) {
            params.width = pageSize;
        } else {
            params.height = pageSize;
        }
        return params;
    }

    private int getPageSize() {
        int size = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        // For example, width 1080 with spanCount 4 gives 270, and width 1000 with spanCount 3
        // gives 333. Before the first measure, getWidth or getHeight is 0, so the size is 0.
        return Math.round(size*1.0f / spanCount);
    }

}
