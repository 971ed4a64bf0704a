/*
 * Draws a wheel as a vertical LinearLayout that is rebuilt from scratch: invalidateWheel removes
 * every child and adds visibleItems fresh rows around currentItem. setCurrentItem clamps the
 * index, rebuilds, then notifies the change listeners, and the adapter's data observer also
 * triggers rebuilds. onTouchEvent turns drag distance into whole-row steps through setCurrentItem.
 * It brackets each gesture with scroll start and finish callbacks.
 */
package com.nordatec.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.nordatec.wheelview.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of the items of a WheelViewAdapter: visibleItems rows with the current item in the middle.
 * A vertical drag moves the current item by one for each row height dragged; lifting the finger
 * ends the scroll.
 */
public class WheelView extends LinearLayout {

    public int visibleItems = 5;
    public int currentItem = 0;
    public WheelViewAdapter viewAdapter;
    public List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    public List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * True from the first whole-row step of a gesture until the finger lifts or the gesture is
     * cancelled.
     */
    public boolean isScrollingPerformed;
    /**
     * Y of the last consumed position. It moves only by whole rows, so a partial row carries into
     * the next move.
     */
    public float lastTouchedY;

    /**
     * Any change or invalidation of the adapter's data rebuilds the rows.
     */
    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel();
        }

        @Override
        public void onInvalidated() {
            invalidateWheel();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * An odd count centres the current item. With 4 rows, first is current minus 2, so the current
     * item is the third row.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            // Unregistering stops the old adapter from rebuilding this wheel after it is replaced.
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The index is kept within the adapter's items; listeners hear of a change.
     */
    public void setCurrentItem(int index) {
        // With no items the call is ignored and currentItem keeps its old value.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Example: with 10 items, 12 clamps to 9 and -3 clamps to 0.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        // An unchanged index neither rebuilds nor notifies.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Rows are rebuilt before the listeners run, so the listeners see the new state.
        invalidateWheel();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /**
     * Rebuilds the rows. Rows before the first or past the last item keep their height but show
     * nothing.
     */
    public void invalidateWheel() {
        removeAllViews();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Example: currentItem 0 with 5 visible rows gives indices -2 to 2.
        int first = currentItem - visibleItems / 2;
        for (int index = first; index < first + visibleItems; index++) {
            View row = viewAdapter.getItemView(index, null, this);
            // When the adapter has no view for an index, a hidden view of item 0 fills the slot.
            // The row keeps its height and the current row stays in the middle.
            if (row == null) {
                row = viewAdapter.getItemView(0, null, this);
                row.setVisibility(INVISIBLE);
            }
            row.setAlpha(index == currentItem ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Row height comes from the first child and is 0 before layout, so moves are
                // ignored until then.
                int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
                if (rowHeight > 0) {
                    // The cast truncates toward zero. Dragging up 70 px with 30 px rows gives 2
                    // steps forward, and dragging down gives negative steps.
                    int rows = (int) ((lastTouchedY - event.getY()) / rowHeight);
                    if (rows != 0) {
                        if (!isScrollingPerformed) {
                            isScrollingPerformed = true;
                            for (OnWheelScrollListener listener : scrollingListeners) {
                                listener.onScrollingStarted(this);
                            }
                        }
                        // Only the consumed 60 px of that example are taken off, leaving 10 px
                        // toward the next step.
                        lastTouchedY -= rows * rowHeight;
                        // setCurrentItem clamps, so at either end further dragging changes
                        // nothing.
                        setCurrentItem(currentItem + rows);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the following MOVE and UP
        // events coming to this view.
        return true;
    }
}
