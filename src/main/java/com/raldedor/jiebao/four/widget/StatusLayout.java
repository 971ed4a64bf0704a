/*
 * Adds one full-size hint view on the first show and reuses it after that. Each show replaces the
 * retry listener and the text, and hide only makes the hint gone.
 */
package com.raldedor.jiebao.four.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A frame around a list that can cover it with a hint (empty list, request error); when a retry
 * listener is set, tapping the hint retries.
 */
public final class StatusLayout extends FrameLayout {

    private TextView hintView;
    private OnRetryListener retryListener;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String hint, OnRetryListener listener) {
        // Built only once, so repeated shows never stack hint views.
        if (hintView == null) {
            hintView = new TextView(getContext());
            hintView.setGravity(Gravity.CENTER);
            // A clickable hint takes the taps, so the list underneath gets none while it shows,
            // even with no retry listener.
            hintView.setClickable(true);
            // Opaque white, so the list is fully hidden.
            hintView.setBackgroundColor(0xFFFFFFFF);
            hintView.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onRetry(StatusLayout.this);
                }
            });
            addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A null listener turns retry off for this show.
        retryListener = listener;
        hintView.setText(hint);
        hintView.setVisibility(VISIBLE);
        // Keeps the hint above any children added after it was created.
        hintView.bringToFront();
    }

    public void hide() {
        if (hintView != null) {
            hintView.setVisibility(GONE);
        }
    }

    public boolean isShow() {
        return hintView != null && hintView.getVisibility() == VISIBLE;
    }

    public CharSequence getHint() {
        // Empty before the first show.
        return hintView == null ? "" : hintView.getText();
    }

    public interface OnRetryListener {
        void onRetry(StatusLayout layout);
    }
}
