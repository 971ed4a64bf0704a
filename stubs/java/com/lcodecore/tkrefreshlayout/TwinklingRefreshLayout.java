// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served): only the members
// this app calls.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds one scrolling content view. Dragging down while the content is at its top pulls the header
 * into view and, let go past the header's height, refreshes; dragging up while the content is at
 * its bottom loads more. finishRefreshing and finishLoadmore put header and footer away.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private final int mTouchSlop;
    private final float mDefaultHeadHeight;
    private final ProgressBar mFooter;
    private IHeaderView mHeader;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private int mDirection;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeadHeight = 60 * context.getResources().getDisplayMetrics().density;
        // The footer is a plain ProgressBar, whereas the library lets a custom bottom view be set
        // that gets its own pulling callbacks.
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setHeaderView(IHeaderView header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        header.getView().setVisibility(GONE);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Shows the header refreshing and tells the listener, as a full pull would. */
    public void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.getView().setVisibility(VISIBLE);
            mHeader.startAnim(2 * headHeight(), headHeight());
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(headHeight());
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        if (mHeader == null) {
            resetContent();
            return;
        }
        mHeader.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                resetContent();
                mHeader.reset();
                mHeader.getView().setVisibility(GONE);
            }
        });
    }

    public void finishLoadmore() {
        mLoading = false;
        mFooter.setVisibility(GONE);
        resetContent();
    }

    private void resetContent() {
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    /** The layout's own child: the view that scrolls. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mFooter && (mHeader == null || child != mHeader.getView())) {
                return child;
            }
        }
        return null;
    }

    private float headHeight() {
        int height = mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
        return height > 0 ? height : mDefaultHeadHeight;
    }

    private boolean canPull(int direction) {
        View content = content();
        if (mRefreshing || mLoading || content == null) {
            return false;
        }
        if (direction > 0) {
            return mEnableRefresh && !content.canScrollVertically(-1);
        }
        return mEnableLoadmore && !content.canScrollVertically(1);
    }

    private void drag(float dy) {
        View content = content();
        if (mDirection > 0) {
            float offset = Math.max(0, Math.min(dy / 2, 2 * headHeight()));
            // Content and header offsets are set straight from the finger and snap back to zero on
            // release or finish, with none of the library's animated spring-back.
            content.setTranslationY(offset);
            if (mHeader != null) {
                mHeader.getView().setVisibility(VISIBLE);
                mHeader.onPullingDown(offset / headHeight(), 2 * headHeight(), headHeight());
            }
        } else {
            content.setTranslationY(Math.min(0, Math.max(dy / 2, -headHeight())));
        }
    }

    private void release() {
        View content = content();
        float offset = content.getTranslationY();
        if (mDirection > 0) {
            if (offset >= headHeight()) {
                startRefresh();
            } else {
                if (mHeader != null) {
                    mHeader.onPullReleasing(offset / headHeight(), 2 * headHeight(), headHeight());
                    mHeader.getView().setVisibility(GONE);
                }
                resetContent();
            }
        } else if (-offset >= headHeight() / 2) {
            mLoading = true;
            mFooter.setVisibility(VISIBLE);
            mFooter.bringToFront();
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else {
            resetContent();
        }
        mDirection = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && canPull(dy > 0 ? 1 : -1)) {
                    mDirection = dy > 0 ? 1 : -1;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDirection == 0 && Math.abs(dy) > mTouchSlop && canPull(dy > 0 ? 1 : -1)) {
                    mDirection = dy > 0 ? 1 : -1;
                }
                if (mDirection != 0) {
                    drag(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDirection != 0) {
                    release();
                }
                return true;
            default:
                return true;
        }
    }
}
