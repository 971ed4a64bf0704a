/*
 * Gives each RecyclerView item fixed spacing. A constructor picks which of the four public offsets
 * get a value, and getItemOffsets copies them into the Rect the RecyclerView reads for every
 * child. The fields are public and read on each layout pass, so a later change to one applies from
 * the next layout.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.StringDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    public static final String topDecorationKey = "top_decoration";
    public static final String bottomDecorationKey = "bottom_decoration";
    public static final String leftDecorationKey = "left_decoration";
    public static final String rightDecorationKey = "right_decoration";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({topDecorationKey, bottomDecorationKey, leftDecorationKey, rightDecorationKey})
    private @interface Decoration {

    }

    public int rightOffset = 0;
    public int topOffset = 0;
    public int leftOffset = 0;
    public int bottomOffset = 0;

    /**
     * Sets only the right offset; the other three stay 0.
     */
    public RecyclerViewSpacesItemDecoration(int offset) {
        rightOffset = offset;
    }

    /**
     * Sets just the side named by the key. An unknown key matches no case and leaves all four at
     * 0, and a null key throws NullPointerException from the String switch.
     */
    public RecyclerViewSpacesItemDecoration(String decoration, int offset) {
        switch (decoration) {
            case rightDecorationKey:
                rightOffset = offset;
                break;
            case topDecorationKey:
                topOffset = offset;
                break;
            case leftDecorationKey:
                leftOffset = offset;
                break;
            case bottomDecorationKey:
                bottomOffset = offset;
                break;
        }
    }

    /**
     * Arguments come in the order right, top, left, bottom, unlike Rect's left, top, right,
     * bottom.
     */
    public RecyclerViewSpacesItemDecoration(int rightOffset, int topOffset, int leftOffset, int bottomOffset) {
        this.rightOffset = rightOffset;
        this.topOffset = topOffset;
        this.leftOffset = leftOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call comes first so the four assignments below overwrite whatever it wrote
        // into outRect.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = topOffset;
        outRect.left = leftOffset;
        outRect.right = rightOffset;
        outRect.bottom = bottomOffset;
    }
}
