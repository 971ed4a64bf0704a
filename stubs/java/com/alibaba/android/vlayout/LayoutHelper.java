// Stand-in for vlayout (com.alibaba.android.vlayout; its served builds are on the old support
// library): built on androidx RecyclerView, only the members this app calls.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

/**
 * How one sub-adapter's items are laid out: how many share a row, and the space around them.
 * Rows are split into {@link VirtualLayoutManager#SPANS} spans.
 */
public abstract class LayoutHelper {

    /** Items per row. */
    public int getColumns() {
        return 1;
    }

    /** The spans the item at position (of count) takes. */
    public int getSpanSize(int position, int count) {
        return VirtualLayoutManager.SPANS / getColumns();
    }

    /** The space around the item at position (of count), for a row width. */
    public void getItemOffsets(Rect outRect, int position, int count, int rowWidth) {
        outRect.set(0, 0, 0, 0);
    }
}
