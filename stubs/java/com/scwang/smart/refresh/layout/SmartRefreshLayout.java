// Stand-in for the SmartRefreshLayout kernel (com.scwang.smart.refresh.layout; its served builds are
// on the old support library): only the members this app calls.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one scrolling content view (and, optionally, a RefreshHeader child). Dragging down while
 * the content is at its top and letting go past the header's height refreshes; dragging up while
 * it is at its bottom loads more. finishRefresh() and finishLoadMore() end them.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    private final int mDefaultHeight;
    private final ProgressBar mFooter;
    private View mHeaderView;
    private RefreshHeader mHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private RefreshState mState = RefreshState.None;
    private boolean mLoading;
    private float mDownX;
    private float mDownY;
    private int mDirection;
    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
                mHeaderView = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeaderView == null) {
            mHeaderView = new ProgressBar(getContext());
            addView(mHeaderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        } else {
            mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        mHeaderView.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (mHeader != null) {
            mHeader.onInitialized(mKernel, height(), 2 * height());
        }
    }

    private int height() {
        int height = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        return height > 0 ? height : mDefaultHeight;
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null && old != state) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private void moveContent(float offset) {
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * This starts refreshing at once, with no animation, and calls onRefresh before returning;
     * SmartRefreshLayout first animates the header down and only then reports the refresh.
     */
    @Override
    public boolean autoRefresh() {
        if (mState == RefreshState.Refreshing || mLoading) {
            return false;
        }
        startRefreshing();
        return true;
    }

    private void startRefreshing() {
        if (mHeaderView != null) {
            mHeaderView.setVisibility(VISIBLE);
        }
        moveContent(height());
        if (mHeader != null) {
            mHeader.onReleased(this, height(), 2 * height());
        }
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, height(), 2 * height());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        int delay = mHeader == null ? 0 : mHeader.onFinish(this, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                moveContent(0);
                if (mHeaderView != null) {
                    mHeaderView.setVisibility(GONE);
                }
                setState(RefreshState.None);
            }
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        mFooter.setVisibility(GONE);
        moveContent(0);
        return this;
    }

    private boolean canPull(int direction) {
        if (mState != RefreshState.None || mLoading || mContent == null) {
            return false;
        }
        float x = mDownX - mContent.getLeft();
        float y = mDownY - mContent.getTop();
        if (direction > 0) {
            return mEnableRefresh && !canScroll(mContent, -1, x, y);
        }
        return mEnableLoadMore && mLoadMoreListener != null && !canScroll(mContent, 1, x, y);
    }

    /** Whether view, or a view in it under the point (x, y), can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth()
                        && cy < child.getHeight() && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void drag(float dy) {
        if (mDirection > 0) {
            int offset = (int) Math.max(0, Math.min(dy / 2, 2 * height()));
            moveContent(offset);
            mHeaderView.setVisibility(VISIBLE);
            setState(RefreshState.PullDownToRefresh);
            if (mHeader != null) {
                mHeader.onMoving(true, offset / (float) height(), offset, height(), 2 * height());
            }
        } else {
            moveContent(Math.min(0, Math.max(dy / 2, -height())));
        }
    }

    private void release() {
        float offset = mContent.getTranslationY();
        if (mDirection > 0) {
            if (offset >= height()) {
                startRefreshing();
            } else {
                moveContent(0);
                mHeaderView.setVisibility(GONE);
                setState(RefreshState.None);
            }
        } else if (-offset >= height() / 2f) {
            // Loading more is tracked only by this flag while the state stays None, whereas
            // SmartRefreshLayout moves to its Loading state and tells the footer about it.
            mLoading = true;
            mFooter.setVisibility(VISIBLE);
            mFooter.bringToFront();
            mLoadMoreListener.onLoadMore(this);
        } else {
            moveContent(0);
        }
        mDirection = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            if (Math.abs(dy) > mTouchSlop && canPull(dy > 0 ? 1 : -1)) {
                mDirection = dy > 0 ? 1 : -1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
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
