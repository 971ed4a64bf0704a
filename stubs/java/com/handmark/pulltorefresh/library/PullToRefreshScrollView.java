// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh, not served as a jar or aar):
// only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/** A pull-to-refresh ScrollView; the child the layout gives it goes into the scroll view. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /** Told of each scroll of the inner view: new left and top, then the old ones. */
    public interface OnScrollListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    public static class InternalScrollViewSDK9 extends ScrollView {
        private OnScrollListener mOnScrollListener;

        public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setOnScrollListener(OnScrollListener listener) {
            mOnScrollListener = listener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalScrollViewSDK9(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ScrollView scrollView = getRefreshableView();
        if (scrollView == null) {
            super.addView(child, index, params);
        } else {
            scrollView.addView(child, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
                    ScrollView.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        return child == null || scrollView.getScrollY() >= child.getHeight() - scrollView.getHeight();
    }
}
