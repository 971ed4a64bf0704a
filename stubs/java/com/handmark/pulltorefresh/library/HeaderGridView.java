// Stand-in for the PullToRefresh library's HeaderGridView (com.handmark.pulltorefresh, not served as a
// jar or aar): only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with full-width header rows above the items: each header takes a whole row, its
 * first cell holding the header measured at the grid's width, the other cells left empty.
 */
public class HeaderGridView extends GridView {

    private final List<View> mHeaders = new ArrayList<>();
    private ListAdapter mAdapter;
    private int mRequestedColumns;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            mRequestedColumns = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 0);
        }
    }

    /**
     * Adding a header after setAdapter rewraps the current adapter in this stub, whereas the
     * library's HeaderGridView throws IllegalStateException when setAdapter has already been given
     * a plain adapter.
     */
    public void addHeaderView(View header) {
        mHeaders.add(header);
        if (mAdapter != null) {
            setAdapter(mAdapter);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter == null || mHeaders.isEmpty() ? adapter : new HeaderAdapter());
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        mRequestedColumns = numColumns;
    }

    /** The columns asked for (numColumns), or those laid out when it is auto_fit. */
    private int columns() {
        return Math.max(1, mRequestedColumns > 0 ? mRequestedColumns : getNumColumns());
    }

    /** The first cell of a header row: as wide as the grid, so the header spans the row. */
    private class RowView extends FrameLayout {
        RowView(View header) {
            super(HeaderGridView.this.getContext());
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            addView(header);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : widthMeasureSpec,
                    heightMeasureSpec);
        }
    }

    /** An empty cell beside a header, as tall as the header so the row keeps its height. */
    private static class FillerView extends View {
        private final View mRow;

        FillerView(Context context, View row) {
            super(context);
            mRow = row;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mRow.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final List<View> mRows = new ArrayList<>();

        HeaderAdapter() {
            for (View header : mHeaders) {
                mRows.add(new RowView(header));
            }
            mAdapter.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            return mRows.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : mAdapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : mAdapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : mAdapter.getItemViewType(position - headerCells());
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && mAdapter.isEnabled(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) {
                return mAdapter.getView(position - headerCells(), convertView, parent);
            }
            View row = mRows.get(position / columns());
            return position % columns() == 0 ? row : new FillerView(getContext(), row);
        }
    }
}
