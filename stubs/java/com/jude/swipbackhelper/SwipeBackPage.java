// Stand-in for SwipeBackPage (com.jude.swipbackhelper, not served): only the members this app
// calls.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe back for one activity: a drag to the right that starts at the left edge moves the page
 * with the finger (the page below follows when related), and closes the activity when let go past
 * the close percent of the width (a third unless set).
 */
public class SwipeBackPage {

    final Activity mActivity;
    private SwipeLayout mLayout;
    private boolean mEnabled = true;
    private float mSensitivity = 1f;
    private int mScrimColor = 0x99000000;
    private boolean mRelate;
    private float mRelateOffset = 0.5f;
    private float mClosePercent = 1f / 3;
    private float mEdgePercent = 0.1f;

    SwipeBackPage(Activity activity) {
        mActivity = activity;
    }

    /** Sensitivity of the drag: higher starts a swipe after a shorter move. */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        mSensitivity = sensitivity;
        return this;
    }

    /** Colour over the page below, fading as the page is swiped away. */
    public SwipeBackPage setScrimColor(int color) {
        mScrimColor = color;
        return this;
    }

    /** Whether the page below moves along with the swipe. */
    public SwipeBackPage setSwipeRelateEnable(boolean relate) {
        mRelate = relate;
        return this;
    }

    /** The part of the width a swipe must pass to close the activity when let go. */
    public SwipeBackPage setClosePercent(float percent) {
        mClosePercent = percent;
        return this;
    }

    /** The part of the width at the left edge where a swipe may start. */
    public SwipeBackPage setSwipeEdgePercent(float edgePercent) {
        mEdgePercent = edgePercent;
        return this;
    }

    /** Swipe back on or off. */
    public SwipeBackPage setSwipeBackEnable(boolean enabled) {
        mEnabled = enabled;
        return this;
    }

    public SwipeBackPage setWindowBackground(Drawable drawable) {
        mActivity.getWindow().setBackgroundDrawable(drawable);
        return this;
    }

    void attach() {
        if (mLayout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        mLayout = new SwipeLayout(mActivity);
        if (content != null) {
            decor.removeView(content);
            mLayout.addView(content);
        }
        decor.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Moves this page (and, when related, the page below) to the given swipe distance. */
    private void moveTo(float x) {
        View content = mLayout.getChildAt(0);
        if (content != null) {
            content.setTranslationX(x);
        }
        SwipeBackPage below = SwipeBackHelper.previous(this);
        if (mRelate && below != null && below.mLayout != null) {
            float width = mLayout.getWidth();
            below.mLayout.setTranslationX(x == 0 ? 0 : -mRelateOffset * width * (1 - x / width));
        }
        mLayout.invalidate();
    }

    private class SwipeLayout extends FrameLayout {
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private boolean mFromEdge;
        private boolean mSwiping;

        SwipeLayout(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!mEnabled) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mFromEdge = mDownX <= getWidth() * mEdgePercent;
                mSwiping = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mFromEdge) {
                float dx = ev.getX() - mDownX;
                mSwiping = dx > mTouchSlop / Math.max(mSensitivity, 0.01f) && dx > Math.abs(ev.getY() - mDownY);
            }
            return mSwiping;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mSwiping) {
                return mEnabled && mFromEdge && ev.getActionMasked() == MotionEvent.ACTION_DOWN;
            }
            float dx = Math.max(0, ev.getX() - mDownX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moveTo(dx);
                    break;
                case MotionEvent.ACTION_UP:
                    mSwiping = false;
                    if (dx > getWidth() * mClosePercent) {
                        mActivity.finish();
                        mActivity.overridePendingTransition(0, 0);
                    } else {
                        moveTo(0);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mSwiping = false;
                    moveTo(0);
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            View content = getChildAt(0);
            float x = content == null ? 0 : content.getTranslationX();
            if (x > 0 && getWidth() > 0) {
                int alpha = (int) (Color.alpha(mScrimColor) * (1 - x / getWidth()));
                canvas.save();
                canvas.clipRect(0, 0, x, getHeight());
                canvas.drawColor((alpha << 24) | (mScrimColor & 0xffffff));
                canvas.restore();
            }
            super.dispatchDraw(canvas);
        }
    }
}
