// Stand-in for vlayout (com.alibaba.android.vlayout; its served builds are on the old support
// library): built on androidx RecyclerView, only the members this app calls.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * A grid of a number of columns (a divisor of VirtualLayoutManager.SPANS), with gaps between
 * cells and margins and paddings at its sides. With auto-expand on, the items of an unfilled last
 * row share its width.
 */
public class GridLayoutHelper extends LayoutHelper {

    private final int mColumns;
    private boolean mAutoExpand = true;
    private int mHGap;
    private int mVGap;
    private int mMarginTop;
    private int mMarginLeft;
    private int mMarginRight;
    private int mPaddingLeft;
    private int mPaddingRight;

    public GridLayoutHelper(int columns) {
        mColumns = columns;
    }

    /** Auto-expand of the last row. */
    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    /** Horizontal gap between cells. */
    public void setHGap(int gap) {
        mHGap = gap;
    }

    /** Vertical gap between rows. */
    public void setVGap(int gap) {
        mVGap = gap;
    }

    /** Margin above the grid. */
    public void setMarginTop(int margin) {
        mMarginTop = margin;
    }

    /** Margin left of the grid. */
    public void setMarginLeft(int margin) {
        mMarginLeft = margin;
    }

    /** Margin right of the grid. */
    public void setMarginRight(int margin) {
        mMarginRight = margin;
    }

    /** Padding left of the grid. */
    public void setPaddingLeft(int padding) {
        mPaddingLeft = padding;
    }

    /** Padding right of the grid. */
    public void setPaddingRight(int padding) {
        mPaddingRight = padding;
    }

    @Override
    public int getColumns() {
        return mColumns;
    }

    @Override
    public int getSpanSize(int position, int count) {
        int span = VirtualLayoutManager.SPANS / mColumns;
        int lastRowStart = (count - 1) / mColumns * mColumns;
        int inLastRow = count - lastRowStart;
        if (mAutoExpand && position >= lastRowStart && inLastRow < mColumns) {
            int share = VirtualLayoutManager.SPANS / inLastRow;
            return position == count - 1 ? VirtualLayoutManager.SPANS - share * (inLastRow - 1) : share;
        }
        return span;
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, int count, int rowWidth) {
        int columns = mColumns;
        int lastRowStart = (count - 1) / mColumns * mColumns;
        if (mAutoExpand && position >= lastRowStart) {
            columns = count - lastRowStart;
        }
        int column = position % mColumns;
        int left = mMarginLeft + mPaddingLeft;
        int total = left + mMarginRight + mPaddingRight + (columns - 1) * mHGap;
        outRect.left = left + column * mHGap - column * total / columns;
        outRect.right = total / columns - outRect.left;
        outRect.top = position < mColumns ? mMarginTop : mVGap;
        outRect.bottom = 0;
    }
}
