/*
 * Forwards each size change, both the new and the old size, to one optional listener; callers can
 * compare the heights to react when the layout grows or shrinks.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that reports its size changes (e.g. when the soft keyboard resizes the window).
 */
public class NewsFrameLayout extends FrameLayout {

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * Public, so it can also be set directly; a null value means size changes are not reported.
     */
    public OnSizeChangedListener onSizeChangedListener;

    public NewsFrameLayout(Context context) {
        super(context);
    }

    public NewsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }

    /**
     * The sizes are in pixels; oldw and oldh are 0 on the first layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
