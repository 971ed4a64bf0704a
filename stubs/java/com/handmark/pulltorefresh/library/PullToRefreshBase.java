// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh, not served as a jar or aar):
// only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A vertical layout holding the refreshable view between a start and an end progress indicator.
 * A drag down while the view is at its top (pull from start) or up while it is at its bottom
 * (pull from end), longer than the pull distance, shows the indicator of that side and reports it to the
 * listener; {@link #onRefreshComplete()} hides it again. {@link #setRefreshing()} only shows the
 * state: its callers start the load themselves.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    /** Told of a pull down from the start and of a pull up from the end. */
    public interface OnRefreshListener2 {
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    private final T mRefreshableView;
    private final ProgressBar mStartIndicator;
    private final ProgressBar mEndIndicator;
    private final int mTouchSlop;
    private final int mPullDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2 mListener;
    private boolean mRefreshing;
    private float mDownY;
    private int mPullDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, 0);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        mStartIndicator = new ProgressBar(context);
        mEndIndicator = new ProgressBar(context);
        mStartIndicator.setVisibility(GONE);
        mEndIndicator.setVisibility(GONE);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(NO_ID);
        super.addView(mStartIndicator, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mEndIndicator, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2 listener) {
        mListener = listener;
    }

    public final void setRefreshing() {
        showRefreshing(mMode != Mode.PULL_FROM_END);
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mStartIndicator.setVisibility(GONE);
        mEndIndicator.setVisibility(GONE);
    }

    private void showRefreshing(boolean fromStart) {
        mRefreshing = true;
        (fromStart ? mStartIndicator : mEndIndicator).setVisibility(VISIBLE);
    }

    private boolean canPull(int direction) {
        if (direction > 0) {
            return (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH) && isReadyForPullStart();
        }
        return (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH) && isReadyForPullEnd();
    }

    /** Sets the pull direction once the drag passes the touch slop; true while a pull goes on. */
    private boolean trackPull(float y) {
        float dy = y - mDownY;
        if (mPullDirection == 0 && Math.abs(dy) > mTouchSlop && canPull(dy > 0 ? 1 : -1)) {
            mPullDirection = dy > 0 ? 1 : -1;
        }
        return mPullDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPullDirection = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && trackPull(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                trackPull(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                int direction = mPullDirection;
                mPullDirection = 0;
                if (direction != 0 && Math.abs(ev.getY() - mDownY) >= mPullDistance) {
                    showRefreshing(direction > 0);
                    if (mListener != null) {
                        if (direction > 0) {
                            mListener.onPullDownToRefresh(this);
                        } else {
                            mListener.onPullUpToRefresh(this);
                        }
                    }
                }
                return true;
            default:
                mPullDirection = 0;
                return true;
        }
    }
}
