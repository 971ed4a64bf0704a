/*
 * Passes every scrim change to the base class and calls the listener only when the shown state
 * flips.
 */
package com.raldedor.jiebao.four.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A CollapsingToolbarLayout that tells a listener when its scrim shows or hides.
 */
public final class XCollapsingToolbarLayout extends CollapsingToolbarLayout {

    private OnScrimsListener listener;
    /**
     * Starts false, so an early call that hides the scrim fires no callback.
     */
    private boolean scrimsShown;

    public XCollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrimsShown(boolean shown, boolean animate) {
        // The base class gets the call first, even when the state is unchanged.
        super.setScrimsShown(shown, animate);
        // Repeated calls with the same state notify only once.
        if (scrimsShown == shown) {
            return;
        }
        scrimsShown = shown;
        if (listener != null) {
            listener.onScrimsStateChange(this, shown);
        }
    }

    public boolean isScrimsShown() {
        return scrimsShown;
    }

    public void setOnScrimsListener(OnScrimsListener listener) {
        this.listener = listener;
    }

    public interface OnScrimsListener {
        void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown);
    }
}
