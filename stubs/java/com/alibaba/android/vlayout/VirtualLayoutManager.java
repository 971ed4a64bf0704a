// Stand-in for vlayout (com.alibaba.android.vlayout; its served builds are on the old support
// library): built on androidx RecyclerView, only the members this app calls.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical grid of SPANS spans per row; each sub-adapter's helper decides how many its items take. */
public class VirtualLayoutManager extends GridLayoutManager {

    public static final int SPANS = 12;

    private int mRecycleOffset;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
    }

    /** Lays out (and keeps) views up to this many pixels past the visible edges. */
    public void setRecycleOffset(int offset) {
        mRecycleOffset = offset;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], mRecycleOffset);
        extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], mRecycleOffset);
    }
}
