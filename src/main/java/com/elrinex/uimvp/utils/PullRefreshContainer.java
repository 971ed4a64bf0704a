/*
 * A RelativeLayout that lets the user pull its ScrollView down to reveal a loading view placed
 * above its top edge, and starts a refresh when the pull goes past that view.
 * onInterceptTouchEvent takes over a gesture once the ScrollView is at its top and the finger has
 * moved down beyond the touch slop. onTouchEvent then moves the container's own scroll offset,
 * which goes negative, with the finger. On release, it either snaps back or settles at the loading
 * view's height and calls the listener. Animated moves share one Scroller, which computeScroll
 * advances, and stopPullRefresh returns the view to rest after a refresh.
 */
package com.elrinex.uimvp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class PullRefreshContainer extends RelativeLayout {
    private int startY;
    private int mTouchSlop;
    private Scroller mScroller;
    private PullState pullState = PullState.REST;
    private ViewGroup bottomView;      // loading view
    private ScrollView mScrollView;     // view to pull down to refresh
    private boolean scrollEnabled = true;
    /**
     * Refreshed on every layout; a scroll offset of minus this value is where the loading view
     * shows fully.
     */
    private int bottomViewHeight = 0;

    /**
     * ON_REFRESH is set before onRefresh is called, so later pulls do not call the listener again
     * until stopPullRefresh resets it.
     */
    enum PullState {
        REST,
        ON_REFRESH,
    }

    /**
     * 下拉刷新监听器
     */
    private PullRefreshLayout.OnPullRefreshListener pullRefreshListener;

    /**
     * 允许滚动
     */
    public void enableScroll() {
        scrollEnabled = true;
    }

    /**
     * 不允许滚动
     */
    public void disableScroll() {
        scrollEnabled = false;
    }

    /**
     * 停止下拉刷新
     */
    public void stopPullRefresh() {
        pullState = PullState.REST;
        animateToTop();
    }

    /**
     * Shows the loading view and starts a refresh, as a pull past the loading view does.
     */
    public void startRefresh() {
        if (pullRefreshListener != null && pullState != PullState.ON_REFRESH) {
            pullState = PullState.ON_REFRESH;
            pullRefreshListener.onRefresh();
        }
        // The scroll runs even without a listener: from offset 0 with a 120 px loading view it
        // moves by -120, showing the whole loading view.
        smoothScrollBy(-getScrollY() - bottomViewHeight);
    }

    /**
     * 设置下拉刷新监听器
     *
     * @param pullRefreshListener pullRefreshListener
     */
    public void setOnPullRefreshListener(PullRefreshLayout.OnPullRefreshListener pullRefreshListener) {
        this.pullRefreshListener = pullRefreshListener;
    }

    public PullRefreshContainer(Context context) {
        this(context, null);
    }

    public PullRefreshContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mScroller = new Scroller(context, new DecelerateInterpolator());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        getTopPosition();
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 这里的index是根据layout的顺序来的
        // loading view是index == 0
        // 下拉刷新的ScrollView是index == 1
        if (getChildCount() != 2) {
            throw new RuntimeException("PullRefreshContainer should only have 2 children!");
        }
        bottomView = (ViewGroup) getChildAt(0);
        mScrollView = (ScrollView) getChildAt(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the content is already pulled down, every event is intercepted so this container
        // keeps handling the drag.
        if (getScrollY() < 0) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dY = (int) ev.getY() - startY;
                if (getTopPosition() && dY > mTouchSlop) {     // 拦截touch事件，拖动屏幕
                    ev.setAction(MotionEvent.ACTION_DOWN);               // 拖动本身是不会产生ACTION_DOWN的
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动时
                int offsetY = (int) (ev.getY() - startY);
                int maxPullDownDistance;
                // The pull limit is three times the loading view height, e.g. 120 px gives -360;
                // -500 is used before the view has a height.
                if (bottomView != null && bottomView.getHeight() > 0) {
                    maxPullDownDistance = -bottomView.getHeight() * 3;
                } else {
                    maxPullDownDistance = -500;
                }

                // 仅在列表位于顶部且下拉距离未超过上限时跟随手指拖动
                if (getTopPosition() && getScrollY() <= 0 && getScrollY() >= maxPullDownDistance) {
                    // Damped to 80%: a 50 px downward move gives dragBy(-40).
                    dragBy((int) (-offsetY * 0.8));
                }
                startY = (int) ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int scrollY = getScrollY();
                // During a refresh, a pull past the loading view settles back to it, while a
                // shorter pull is left where it is; an offset exactly equal to the height matches
                // no branch and does not move.
                if (pullState == PullState.ON_REFRESH && scrollY < 0 && Math.abs(scrollY) > bottomViewHeight) {
                    smoothScrollBy(-getScrollY() - bottomViewHeight);
                    return true;
                } else if (pullState == PullState.ON_REFRESH && scrollY < 0 && Math.abs(scrollY) < bottomViewHeight) {
                    return true;
                } else if (scrollY < 0 && Math.abs(scrollY) < bottomViewHeight) {
                    animateToTop();
                } else if (scrollY < 0 && Math.abs(scrollY) > bottomViewHeight && pullState != PullState.ON_REFRESH) {
                    if (pullRefreshListener != null) {
                        pullState = PullState.ON_REFRESH;
                        pullRefreshListener.onRefresh();
                    }
                    smoothScrollBy(-getScrollY() - bottomViewHeight);
                }
                break;
        }

        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame takes the Scroller's next position until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate(); // Keep on drawing until the animation has finished.
        }
    }

    private void animateToTop() {
        smoothScrollBy(-getScrollY());
    }

    private void smoothScrollBy(int dy) {
        // Animates only Y, over 340 ms, from the current offset.
        mScroller.startScroll(0, getScrollY(), 0, dy, 340);
        postInvalidate();
    }

    private void dragBy(int dy) {
        if (!scrollEnabled) {
            return;
        }
        // Keeps the offset at or below 0: at -30 a drag of +50 clamps to 0 rather than scrolling
        // the content up.
        if (getScrollY() > 0 || getScrollY() + dy > 0) {
            scrollTo(0, 0);
        } else {
            scrollBy(0, dy);
        }
    }

    private boolean getTopPosition() {
        // The ScrollView counts as at its top when it is not scrolled.
        return mScrollView.getScrollY() <= 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        bottomViewHeight = getBottomViewHeight();
        // The loading view sits from -height to 0, above the visible area, so it shows only when
        // the container's offset is negative; the ScrollView fills the container.
        bottomView.layout(0, -bottomViewHeight, r - l, 0);
        mScrollView.layout(0, 0, r - l, b - t);
    }

    private int getBottomViewHeight() {
        return bottomView.getMeasuredHeight();
    }

}
