// Stand-in for vlayout (com.alibaba.android.vlayout; its served builds are on the old support
// library): built on androidx RecyclerView, only the members this app calls.
package com.alibaba.android.vlayout.layout;

import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;

/** A full-width item that stays at the top of the list once it has scrolled up to it. */
public class StickyLayoutHelper extends LayoutHelper {

    private View mFixedView;
    private boolean mStickyNow;

    /** Whether the item is held at the top now. */
    public boolean isStickyNow() {
        return mStickyNow;
    }

    /** The item's view while it is laid out, else null. */
    public View getFixedView() {
        return mFixedView;
    }

    /** Called with the item's view after each scroll or layout (null when it is not laid out). */
    public void setFixedView(View view) {
        if (mFixedView != null && mFixedView != view) {
            mFixedView.setTranslationY(0);
            mFixedView.setTranslationZ(0);
        }
        mFixedView = view;
        mStickyNow = view != null && view.getTop() < 0;
        if (view != null) {
            view.setTranslationY(mStickyNow ? -view.getTop() : 0);
            view.setTranslationZ(mStickyNow ? 1 : 0);
        }
    }
}
