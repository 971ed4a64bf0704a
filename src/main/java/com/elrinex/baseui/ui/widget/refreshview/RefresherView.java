/*
 * Implements a pull-to-refresh container: one content view slides down (or right) under the finger
 * to uncover a header laid out just outside its bounds, and releasing past a threshold runs a
 * refresh task. Measuring, layout, touch handling and drawing are all forwarded to one injector
 * picked in the constructor from the direction attribute, either the vertical or the horizontal
 * variant. Both variants read and write the outer fields, including the offsets, state,
 * holdOffset, mRefreshing and refreshTask. While the refresh task runs it pins the header at
 * thresholdHeight; when it finishes it clears holdOffset and animates back to zero. Animations
 * advance through Handler messages posted about 16 ms apart, and each step recomputes the offset
 * from elapsed time and invalidates the view.
 */
package com.elrinex.baseui.ui.widget.refreshview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elrinex.baseui.R;
import com.elrinex.baseui.ui.widget.indicator.AnimationConfig;
import com.elrinex.baseui.ui.widget.indicator.ViewGroupInjector;
import com.elrinex.utils.MessageSequenceId;
import com.elrinex.utils.task.MDFAsyncTask;

/**
 * Pull-to-refresh container.
 * <p>
 * The header, content and empty view are looked up by the ids given in the
 * refresher_head, refresher_content and empty_view attributes. The direction
 * attribute is "top" (default) or "side"; threshold_height and max_height
 * control how far the content has to be dragged.
 */
public class RefresherView extends ViewGroup implements IRefreshable {

    /**
     * the horizontal drag offset.
     */
    private int mXOffset;
    
    /**
     * the vertical drag offset
     */
    private int mYOffset;
    /**
     * the m refreshing
     */
    private boolean mRefreshing;
    
    /**
     * the head view
     */
    private View headerView;
    
    /**
     * the empty view
     */
    private View mEmptyView;
    
    /**
     * the content view
     */
    private View contentView;
    
    /**
     * the temp location of the content view or its first child
     */
    private final int[] locationOnScreen = new int[2];
    
    /**
     * the temp location of this view
     */
    private final int[] mTempLocation = new int[2];

    /**
     * the min speed of scroll
     */
    private final int minScrollSpeed;
    
    /**
     * the speed of scrolling to the refresh position
     */
    private final int maxScrollSpeed;

    /**
     * the id of head
     */
    private final int headerId;
    
    /**
     * the id of content
     */
    private final int contentId;
    
    /**
     * the id of empty view.
     */
    private final int emptyViewId;
    
    /**
     * the refresh listener
     */
    private OnRefreshListener refreshListener;
    
    /**
     * the max height of drag
     */
    private int mMaxHeight;
    
    /**
     * the threshold height
     */
    private int thresholdHeight;
    
    /**
     * the hold height
     */
    private int holdOffset;
    
    /**
     * the screen x of this view
     */
    private int contentScreenX;
    
    /**
     * the screen y of this view
     */
    private int contentScreenY;
    
    /**
     * the default threshold
     */
    private static final int DEFAULT_THRESHOLD_DP = 200;
    
    /**
     * the default max height
     */
    private static final int DEFAULT_MAX_HEIGHT_DP = 400;
    
    /**
     * the min scroll speed
     */
    private static final int MIN_SCROLL_SPEED_DP = 100;
    
    /**
     * the downY of touch position
     */
    private int touchDownY;
    
    /**
     * the downX of touch position
     */
    private int touchDownX;
    
    /**
     * the tag of vertical direction
     */
    private static final String DIRECTION_TOP = "top";
    
    /**
     * the tag of horizontal direction
     */
    private static final String DIRECTION_SIDE = "side";
    
    /**
     * the async task of refresh
     */
    private RefreshAsyncTask refreshTask;

    /**
     * the flag of enable refresh
     */
    private boolean refreshEnabled = true;

    /**
     * the current state of View
     */
    private State state = State.idle;

    /**
     * the message of animating back
     */
    private static final int MSG_ANIMATE_BACK = 1000;
    
    /**
     * the message of animate to refresh
     */
    private static final int MSG_ANIMATE_TO_REFRESH = 1001;

    /**
     * the animator object
     */
    private final Animator animator = new Animator();
    
    /**
     * the animator handler
     */
    private final AnimatorHandler animatorHandler = new AnimatorHandler();
    
    /**
     * the injector
     */
    private ViewGroupInjector injector;

    /**
     * Runs the top-direction animations on mYOffset. animateTo sets the distance and speed and
     * posts the first message, and AnimatorHandler then calls the matching step method until the
     * distance is covered. currentOffset is the distance covered so far in pixels and scrollSpeed
     * is in pixels per second. startTime is reset on every step, so each elapsed time covers only
     * the last frame.
     */
    private class Animator {

        /**
         * the start time
         */
        private long startTime;
        
        /**
         * the next frame time
         */
        private long nextFrameTime;
        
        /**
         * the scroll speed
         */
        private int scrollSpeed;

        /**
         * the distance of animate
         */
        private int animDistance;
        
        /**
         * the current offset
         */
        private int currentOffset;
        
        /**
         * the flag of animating
         */
        private boolean animating;

        /**
         * step of animate back
         */
        void stepAnimateBack() {
            long shouldFinishAt = SystemClock.uptimeMillis();
            float delta = (float) (shouldFinishAt - startTime) / 1000;
            // This frame's travel is elapsed seconds times speed. Because currentOffset is an int,
            // the compound assignment truncates each increment: 200 px/s over 16 ms adds 3 rather
            // than 3.2.
            currentOffset += scrollSpeed * delta;
            // A zero or negative animDistance (the offset already at or below holdOffset) ends on
            // the very first step, because currentOffset is never negative, and the offset snaps
            // straight to holdOffset.
            if (currentOffset >= animDistance) {
                mYOffset = holdOffset;
                animating = false;
                state = State.idle;
                OnRefreshListener listener = refreshListener;
                if (listener != null) {
                    listener.onStateChanged(State.idle);
                }
                // A holdOffset of zero means no refresh is holding the header, so this path covers
                // both the end of a refresh and a short drag being let go. The listener gets
                // onRefreshCancel, and mRefreshing is cleared only when a listener exists; that
                // flag is what lets the touch methods accept gestures again.
                if (holdOffset == 0 && listener != null) {
                    listener.onRefreshCancel();
                    mRefreshing = false;
                }
            } else {
                // This branch runs only while currentOffset < animDistance, so animDistance is
                // positive and progress lies in [0, 1). The interpolated fraction is inverted, so
                // the offset starts near holdOffset + animDistance and eases down to holdOffset.
                // For example, with holdOffset 0 and animDistance 300, progress 0.5 gives 300 * (1
                // - f(0.5)).
                float progress = (float) currentOffset / animDistance;
                mYOffset = (int) (holdOffset + animDistance * (1 - AnimationConfig.sInterpolator.getInterpolation(progress)));
                startTime = shouldFinishAt;
                nextFrameTime = shouldFinishAt + 16;
                // Removing any queued copy first keeps at most one pending step message for this
                // animation.
                animatorHandler.removeMessages(MSG_ANIMATE_BACK);
                animatorHandler.sendEmptyMessageAtTime(MSG_ANIMATE_BACK, nextFrameTime);
            }
            invalidate();
        }

        /**
         * step of animate to refresh
         */
        void stepAnimateToRefresh() {
            long shouldFinishAt = SystemClock.uptimeMillis();
            float delta = (float) (shouldFinishAt - startTime) / 1000;
            currentOffset += scrollSpeed * delta;
            // On arrival the header rests at thresholdHeight. refresh() starts only when a
            // listener is set; without one, mYOffset simply stays at the threshold in the idle
            // state.
            if (currentOffset >= animDistance) {
                mYOffset = thresholdHeight;
                animating = false;
                state = State.idle;
                OnRefreshListener listener = refreshListener;
                if (listener != null) {
                    listener.onStateChanged(State.idle);
                    refresh();
                }
            } else {
                // The offset comes from AnimationConfig.computeOffset over the fixed
                // thresholdHeight distance. The count starts from zero whatever mYOffset was when
                // the animation began.
                mYOffset = AnimationConfig.computeOffset(animDistance, currentOffset, false);
                startTime = shouldFinishAt;
                nextFrameTime = shouldFinishAt + 16;
                animatorHandler.removeMessages(MSG_ANIMATE_TO_REFRESH);
                animatorHandler.sendEmptyMessageAtTime(MSG_ANIMATE_TO_REFRESH, nextFrameTime);
            }
            invalidate();
        }

        /**
         * start animation.
         *
         * @param msgId the msg id
         */
        void animateTo(int msgId) {
            // The first step is posted 16 ms out and state switches to animating before this
            // returns, so listeners see animating before the offset has changed at all.
            startTime = SystemClock.uptimeMillis();
            nextFrameTime = startTime + 16;
            animating = true;

            switch (msgId) {
                case MSG_ANIMATE_BACK:
                    animDistance = mYOffset - holdOffset;
                    currentOffset = 0;
                    // The speed is twice the distance per second, so long returns take about half
                    // a second while short ones are held up by the minScrollSpeed floor. At
                    // density 2, a 300 px return runs at 600 px/s (0.5 s), but a 50 px return runs
                    // at 200 px/s (0.25 s).
                    scrollSpeed = Math.max(minScrollSpeed, (mYOffset - holdOffset) * 2);
                    animatorHandler.removeMessages(MSG_ANIMATE_BACK);
                    animatorHandler.sendEmptyMessageAtTime(MSG_ANIMATE_BACK, nextFrameTime);
                    break;

                case MSG_ANIMATE_TO_REFRESH:
                    // Animating to refresh always spans thresholdHeight at maxScrollSpeed (500
                    // dp/s). With the default 200 dp threshold it takes 0.4 s on any density.
                    animDistance = thresholdHeight;
                    currentOffset = 0;
                    scrollSpeed = maxScrollSpeed;
                    animatorHandler.removeMessages(MSG_ANIMATE_TO_REFRESH);
                    animatorHandler.sendEmptyMessageAtTime(MSG_ANIMATE_TO_REFRESH, nextFrameTime);
                    break;
            }

            state = State.animating;
            OnRefreshListener listener = refreshListener;
            if (listener != null) {
                listener.onStateChanged(State.animating);
            }
        }
    }

    /**
     * Built with Handler's no-argument constructor, so its messages run on the Looper of the
     * thread that constructs the view, and the step methods change view state on that thread.
     */
    private class AnimatorHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ANIMATE_BACK) {
                animator.stepAnimateBack();
            } else if (msg.what == MSG_ANIMATE_TO_REFRESH) {
                animator.stepAnimateToRefresh();
            }
        }
    }

    /**
     * Carries one refresh. The pre-execute step pins the header and marks the view refreshing, and
     * the background step only calls the listener's onRefreshEnd. The post-execute step releases
     * the hold and animates back, and the final step of that animation calls onRefreshCancel and
     * clears mRefreshing.
     */
    private class RefreshAsyncTask extends MDFAsyncTask<Void,Void,Void> {

        /**
         * Captured when the task is created, so a listener set afterwards is not used by this
         * task. With a null listener the task still runs but holds nothing, and the content just
         * springs back.
         */
        private final OnRefreshListener listener = refreshListener;

        RefreshAsyncTask(MessageSequenceId key) {
            super(key);
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                // Any back animation started after this point stops at the threshold instead of
                // zero, which keeps the header visible during the refresh. mRefreshing makes both
                // touch methods ignore gestures until the return animation ends.
                holdOffset = thresholdHeight;
                mRefreshing = true;
                listener.onRefreshStart();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (listener != null) {
                listener.onRefreshEnd();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            onRefreshFinished(v);
        }

        protected void onRefreshFinished(Void v) {
            // allow the next refresh to start a new task
            refreshTask = null;
            // A holdOffset of zero sends the return all the way to 0, and the final animation
            // step, seeing zero, fires onRefreshCancel.
            holdOffset = 0;
            // Goes through the injector, so the return animates whichever axis the view was built
            // for.
            injector.setCurrentPosition(MSG_ANIMATE_BACK);
        }
    }

    /**
     * Vertical variant. The content shifts down by half of mYOffset, and the header sits directly
     * above the view's top edge.
     */
    private class TopRefreshViewGroupInjector implements ViewGroupInjector {

        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            // Masking off the top two bits removes the MeasureSpec mode and leaves the size, the
            // same result as MeasureSpec.getSize. The mode is ignored, so this view claims exactly
            // the offered size even under AT_MOST or UNSPECIFIED.
            int widthSize = widthMeasureSpec & ~(0x3 << 30);
            int heightSize = heightMeasureSpec & ~(0x3 << 30);
            if (contentView != null) {
                // The content is forced to the full size. The empty view may be smaller and is
                // centred at layout, and the header takes the full width and chooses its own
                // height up to the full height.
                measureChild(contentView, MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.EXACTLY));
            }
            if (mEmptyView != null) {
                measureChild(mEmptyView, MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.AT_MOST));
            }
            if (headerView != null) {
                measureChild(headerView, MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.AT_MOST));
            }
            setMeasuredDimension(widthSize, heightSize);
        }

        @Override
        public void onLayout2(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (contentView != null) {

                // don't care about padding. :)
                contentView.layout(0, 0, width, height);
            }
            if (mEmptyView != null) {
                mEmptyView.layout((width - mEmptyView.getMeasuredWidth()) / 2,
                        (height - mEmptyView.getMeasuredHeight()) / 2,
                        (width + mEmptyView.getMeasuredWidth()) / 2,
                        (height + mEmptyView.getMeasuredHeight()) / 2);
            }
            if (headerView != null) {
                // The header occupies negative y and ends at 0, so it stays out of sight until
                // draw translates the canvas down.
                headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
            }

            // contentScreenY records this view's own top on screen. The intercept compares the
            // content's first child with it to tell whether the content is scrolled to its start.
            getLocationOnScreen(mTempLocation);
            contentScreenY = mTempLocation[1];
        }

        @Override
        public void draw(Canvas canvas) {
            long drawingTime = getDrawingTime();
            // The empty view is drawn first and untranslated, so it stays centred behind the
            // content while it moves.
            if (mEmptyView != null) {
                drawChild(canvas, mEmptyView, drawingTime);
            }
            canvas.save();
            // Halving the offset gives drag resistance. mYOffset is capped at 2 * mMaxHeight, so
            // the content moves at most mMaxHeight; a 300 px drag shows as 150 px. The header is
            // drawn only while the offset is positive.
            canvas.translate(0, mYOffset / 2);
            drawChild(canvas, contentView, drawingTime);
            if (mYOffset > 0) {
                drawChild(canvas, headerView, drawingTime);
            }
            canvas.restore();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Returning true for every event keeps the parent routing the rest of each gesture
            // here, whatever the children did with the down event.
            RefresherView.super.dispatchTouchEvent(ev);
            return true;
        }

        @Override
        public boolean onInterceptTouchEvent2(MotionEvent ev) {
            // While refresh is disabled or running nothing is intercepted, so the children receive
            // the whole gesture.
            if (!refreshEnabled || mRefreshing) {
                return false;
            }
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            final int y = (int) ev.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // touchDownY is the reference for both the intercept test below and the offset
                    // computed in onTouchEvent2.
                    touchDownY = y;
                    // A new touch drops any pending animation step so the finger controls the
                    // offset again.
                    animatorHandler.removeMessages(MSG_ANIMATE_BACK);
                    animatorHandler.removeMessages(MSG_ANIMATE_TO_REFRESH);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // For group content, the pull starts only when the first child's top is level
                    // with this view's top and the finger is below its down point. Once a first
                    // child exists, its test alone decides; the content's own position is not
                    // checked.
                    if (contentView instanceof ViewGroup) {
                        final View childContent = ((ViewGroup) contentView).getChildAt(0);
                        if (childContent != null) {
                            childContent.getLocationOnScreen(locationOnScreen);
                            if (locationOnScreen[1] == contentScreenY && y > touchDownY) {
                                state = State.pulling_no_refresh;
                                OnRefreshListener listener = refreshListener;
                                if (listener != null) {
                                    listener.onStateChanged(State.pulling_no_refresh);
                                }
                                // Returning true takes the gesture from the children. Setting
                                // pulling_no_refresh here is what lets onTouchEvent2 later switch
                                // to pulling_refresh.
                                return true;
                            }
                            break;
                        }
                    }
                    // Used for non-group content or a group with no children: the content view's
                    // own top is compared instead.
                    contentView.getLocationOnScreen(locationOnScreen);
                    if (locationOnScreen[1] == contentScreenY && y > touchDownY) {
                        state = State.pulling_no_refresh;
                        OnRefreshListener listener = refreshListener;
                        if (listener != null) {
                            listener.onStateChanged(State.pulling_no_refresh);
                        }
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent2(MotionEvent ev) {
            if (!refreshEnabled || mRefreshing) {
                return false;
            }
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            final int y = (int) ev.getY();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // The offset is the drag distance clamped to [0, 2 * mMaxHeight], so moving
                    // back above the down point gives 0 and never a negative offset.
                    mYOffset = Math.max(0, Math.min(y - touchDownY, mMaxHeight << 1));
                    // State changes only from the matching pulling state, so a drag that skipped
                    // the intercept (state still idle) moves the content without any state change.
                    // An offset exactly equal to thresholdHeight keeps the current state.
                    if (mYOffset > thresholdHeight && state == State.pulling_no_refresh) {
                        state = State.pulling_refresh;
                        OnRefreshListener listener = refreshListener;
                        if (listener != null) {
                            listener.onStateChanged(State.pulling_refresh);
                        }
                    } else if (mYOffset < thresholdHeight && state == State.pulling_refresh) {
                        state = State.pulling_no_refresh;
                        OnRefreshListener listener = refreshListener;
                        if (listener != null) {
                            listener.onStateChanged(State.pulling_no_refresh);
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // refresh() runs before the back animation starts, so a holdOffset set by the
                    // task's pre-execute step is already in place when animateTo computes the
                    // distance. A release at or below the threshold zeroes holdOffset, so the
                    // content springs fully back.
                    if (mYOffset > thresholdHeight) {
                        refresh();
                    } else {
                        holdOffset = 0;
                    }
                    setCurrentPosition(MSG_ANIMATE_BACK);
                    break;
            }
            return true;
        }

        @Override
        public void setCurrentPosition(int msgId) {
            animator.animateTo(msgId);
        }

        @Override
        public boolean isAnimating() {
            return animator.animating;
        }
    }

    /**
     * Horizontal variant. It mirrors the vertical one on the x axis using mXOffset, but runs its
     * own animations as a Handler with float progress fields. A pull starts only after the finger
     * has moved a horizontal slop of 75 dp.
     */
    private class SideRefreshViewGroupInjector extends Handler implements ViewGroupInjector {
        private long startTime;
        private long nextFrameTime;
        private int scrollSpeed;
        private boolean animating;

        private final int dragSlop;
        private float travelled;
        private float distance;

        public SideRefreshViewGroupInjector() {
            float density = getResources().getDisplayMetrics().density;
            // Rounds 75 dp to whole pixels; at density 2 it gives (int) 150.5 = 150 px.
            dragSlop = (int) (75.0f * density + 0.5);
        }

        @Override
        public void handleMessage(Message msg) {
            // Receives only the messages that this injector's own start and step methods post.
            switch (msg.what) {
                case MSG_ANIMATE_BACK:
                    stepAnimateBack();
                    break;

                case MSG_ANIMATE_TO_REFRESH:
                    stepAnimateToRefresh();
                    break;
            }
        }

        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            int widthSize = widthMeasureSpec & ~(0x3 << 30);
            int heightSize = heightMeasureSpec & ~(0x3 << 30);
            if (contentView != null) {
                measureChild(contentView, MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.EXACTLY));
            }
            if (mEmptyView != null) {
                measureChild(mEmptyView, MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.AT_MOST));
            }
            // Mirrors the vertical measure: the header here gets the full height exactly and
            // chooses its own width up to the full width.
            if (headerView != null) {
                measureChild(headerView, MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(widthSize, heightSize);
        }

        @Override
        public void onLayout2(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (contentView != null) {

                // don't care about padding. :)
                contentView.layout(0, 0, width, height);
            }
            if (mEmptyView != null) {
                mEmptyView.layout((width - mEmptyView.getMeasuredWidth()) / 2,
                        (height - mEmptyView.getMeasuredHeight()) / 2,
                        (width + mEmptyView.getMeasuredWidth()) / 2,
                        (height + mEmptyView.getMeasuredHeight()) / 2);
            }
            if (headerView != null) {
                // Placed in negative x, ending at the left edge, so it appears only as draw
                // translates the content right.
                headerView.layout(-headerView.getMeasuredWidth(), 0, 0, height);
            }

            getLocationOnScreen(mTempLocation);
            // contentScreenX is the reference the intercept compares the content's first child
            // against.
            contentScreenX = mTempLocation[0];
        }

        @Override
        public void draw(Canvas canvas) {
            long drawingTime = getDrawingTime();
            if (mEmptyView != null) {
                drawChild(canvas, mEmptyView, drawingTime);
            }
            canvas.save();
            // The shift halves the non-negative offset, the same drag resistance as the vertical
            // variant.
            canvas.translate((mXOffset >> 1), 0);
            drawChild(canvas, contentView, drawingTime);
            if (mXOffset > 0) {
                drawChild(canvas, headerView, drawingTime);
            }
            canvas.restore();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            RefresherView.super.dispatchTouchEvent(ev);
            return true;
        }

        @Override
        public boolean onInterceptTouchEvent2(MotionEvent ev) {
            if (!refreshEnabled || mRefreshing) {
                return false;
            }
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            final int x = (int) ev.getX();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // touchDownX is the base for both the slop test and the offset computed in
                    // onTouchEvent2.
                    touchDownX = x;
                    removeMessages(MSG_ANIMATE_BACK);
                    removeMessages(MSG_ANIMATE_TO_REFRESH);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (contentView instanceof ViewGroup) {
                        final View childContent = ((ViewGroup) contentView).getChildAt(0);
                        if (childContent != null) {
                            childContent.getLocationOnScreen(locationOnScreen);
                            // Besides sitting at its start, the content requires the finger to be
                            // more than dragSlop right of its down point before the gesture is
                            // taken.
                            if (locationOnScreen[0] == contentScreenX
                                    && x > touchDownX + dragSlop) {
                                state = State.pulling_no_refresh;
                                OnRefreshListener listener = refreshListener;
                                if (listener != null) {
                                    listener.onStateChanged(State.pulling_no_refresh);
                                }
                                return true;
                            }
                            break;
                        }
                    }
                    contentView.getLocationOnScreen(locationOnScreen);
                    if (locationOnScreen[0] == contentScreenX && x > touchDownX + dragSlop) {
                        state = State.pulling_no_refresh;
                        OnRefreshListener listener = refreshListener;
                        if (listener != null) {
                            listener.onStateChanged(State.pulling_no_refresh);
                        }
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent2(MotionEvent ev) {
            if (!refreshEnabled || mRefreshing) {
                return false;
            }
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            final int x = (int) ev.getX();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Subtracting dragSlop measures the offset from where the pull was recognised.
                    // With a 150 px slop, a 500 px move gives 350 px, which at density 2 is still
                    // under the 400 px default threshold.
                    mXOffset = Math.max(0,
                            Math.min(x - touchDownX - dragSlop, mMaxHeight << 1));
                    if (mXOffset > thresholdHeight && state == State.pulling_no_refresh) {
                        state = State.pulling_refresh;
                        OnRefreshListener listener = refreshListener;
                        if (listener != null) {
                            listener.onStateChanged(State.pulling_refresh);
                        }
                    } else if (mXOffset < thresholdHeight && state == State.pulling_refresh) {
                        state = State.pulling_no_refresh;
                        OnRefreshListener listener = refreshListener;
                        if (listener != null) {
                            listener.onStateChanged(State.pulling_no_refresh);
                        }
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mXOffset > thresholdHeight) {
                        refresh();
                    } else {
                        holdOffset = 0;
                    }
                    setCurrentPosition(MSG_ANIMATE_BACK);
                    break;
            }
            return true;
        }

        @Override
        public void setCurrentPosition(int msgId) {
            switch (msgId) {
                case MSG_ANIMATE_BACK:
                    startAnimateBack();
                    break;

                case MSG_ANIMATE_TO_REFRESH:
                    startAnimateToRefresh();
                    break;
            }
        }

        @Override
        public boolean isAnimating() {
            return animating;
        }

        private void startAnimateBack() {
            startTime = SystemClock.uptimeMillis();
            nextFrameTime = startTime + 16;
            animating = true;

            distance = mXOffset - holdOffset;
            travelled = 0.0f;

            // Same speed rule as the vertical return: twice the distance per second, with
            // minScrollSpeed as the floor.
            scrollSpeed = Math.max(minScrollSpeed, (mXOffset - holdOffset) * 2);
            removeMessages(MSG_ANIMATE_BACK);
            sendEmptyMessageAtTime(MSG_ANIMATE_BACK, nextFrameTime);
        }

        private void startAnimateToRefresh() {
            startTime = SystemClock.uptimeMillis();
            nextFrameTime = startTime + 16;
            animating = true;

            distance = thresholdHeight;
            travelled = 0.0f;

            scrollSpeed = maxScrollSpeed;
            removeMessages(MSG_ANIMATE_TO_REFRESH);
            sendEmptyMessageAtTime(MSG_ANIMATE_TO_REFRESH, nextFrameTime);
        }

        private void stepAnimateBack() {
            long shouldFinishAt = SystemClock.uptimeMillis();
            float delta = (float) (shouldFinishAt - startTime) / 1000;
            // travelled is a float here, so small per-frame increments accumulate without
            // truncation.
            travelled += scrollSpeed * delta;
            if (travelled >= distance) {
                mXOffset = holdOffset;
                animating = false;
                state = State.idle;
                OnRefreshListener listener = refreshListener;
                if (listener != null) {
                    listener.onStateChanged(State.idle);
                }
                // As in the vertical variant, reaching a zero holdOffset counts as the refresh
                // ending or a short drag being let go.
                if (holdOffset == 0 && listener != null) {
                    listener.onRefreshCancel();
                    mRefreshing = false;
                }
            } else {
                // Only reached while travelled < distance, so distance is positive here and the
                // division is defined.
                float progress = travelled / distance;
                mXOffset = (int) (holdOffset + distance * (1 - AnimationConfig.sInterpolator.getInterpolation(progress)));
                startTime = shouldFinishAt;
                nextFrameTime = shouldFinishAt + 16;
                removeMessages(MSG_ANIMATE_BACK);
                sendEmptyMessageAtTime(MSG_ANIMATE_BACK, nextFrameTime);
            }
            invalidate();
        }

        private void stepAnimateToRefresh() {
            long shouldFinishAt = SystemClock.uptimeMillis();
            float delta = (float) (shouldFinishAt - startTime) / 1000;
            travelled += scrollSpeed * delta;
            if (travelled >= distance) {
                mXOffset = thresholdHeight;
                animating = false;
                state = State.idle;
                OnRefreshListener listener = refreshListener;
                if (listener != null) {
                    listener.onStateChanged(State.idle);
                    // The refresh starts only when a listener exists; otherwise mXOffset stays at
                    // thresholdHeight.
                    refresh();
                }
            } else {
                mXOffset = AnimationConfig.computeOffset(distance, travelled, false);
                startTime = shouldFinishAt;
                nextFrameTime = shouldFinishAt + 16;
                removeMessages(MSG_ANIMATE_TO_REFRESH);
                sendEmptyMessageAtTime(MSG_ANIMATE_TO_REFRESH, nextFrameTime);
            }
            invalidate();
        }
    }

    /**
     * Instantiates a new refresher view.
     *
     * @param context the context
     */
    public RefresherView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new refresher view.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public RefresherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new refresher view.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public RefresherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        // Both speeds are in px/s, converted from dp with rounding: 100 dp/s and 500 dp/s become
        // 150 and 750 px/s at density 1.5.
        minScrollSpeed = (int) (MIN_SCROLL_SPEED_DP * density + 0.5f);
        maxScrollSpeed = (int) (500 * density + 0.5f);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RefresherView);
        // A default of -1 marks the attribute as absent, which selects the dp fallback. At density
        // 3 the fallbacks give a 600 px threshold and a 1200 px maximum.
        thresholdHeight = array.getDimensionPixelOffset(
                R.styleable.RefresherView_threshold_height, -1);
        if (thresholdHeight == -1) {
            thresholdHeight = (int) (DEFAULT_THRESHOLD_DP * density + 0.5f);
        }
        mMaxHeight = array.getDimensionPixelOffset(
                R.styleable.RefresherView_max_height, -1);
        if (mMaxHeight == -1) {
            mMaxHeight = (int) (DEFAULT_MAX_HEIGHT_DP * density + 0.5f);
        }
        // A missing attribute selects the vertical variant, as does "top"; "side" selects the
        // horizontal variant.
        String direction = array.getString(R.styleable.RefresherView_direction);
        if (direction == null) {
            injector = new TopRefreshViewGroupInjector();
        } else if (direction.equals(DIRECTION_SIDE)) {
            injector = new SideRefreshViewGroupInjector();
        } else if (direction.equals(DIRECTION_TOP)) {
            injector = new TopRefreshViewGroupInjector();
        }
        // A -1 id means the attribute is absent; onFinishInflate turns that into an exception.
        contentId = array.getResourceId(R.styleable.RefresherView_refresher_content, -1);
        headerId = array.getResourceId(R.styleable.RefresherView_refresher_head, -1);
        emptyViewId = array.getResourceId(R.styleable.RefresherView_empty_view,
                -1);
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // All three ids must be set and must resolve through findViewById on this view, or
        // inflation throws. The empty view is therefore required when inflating, even though
        // setEmptyView accepts null later.
        if (contentId == -1) {
            throw new RuntimeException(
                    "refresher content id is not set in xml, "
                    + "or call setRefresherContent before add it to a view tree.");
        }
        contentView = findViewById(contentId);
        if (contentView == null) {
            throw new RuntimeException(
                    "refresher content not found in the view tree by the content id.");
        }
        if (headerId == -1) {
            throw new RuntimeException(
                    "refresher head id is not set in xml, "
                    + "or call setRefresherHeader before add it to a view tree.");
        }
        headerView = findViewById(headerId);
        if (headerView == null) {
            throw new RuntimeException(
                    "refresher header not found in the view tree by the header id.");
        }
        if (emptyViewId == -1) {
            throw new RuntimeException(
                    "empty view id is not set in xml, "
                    + "or call setEmptyView before add it to a view tree");
        }
        mEmptyView = findViewById(emptyViewId);
        if (mEmptyView == null) {
            throw new RuntimeException(
                    "empty view not found in the view tree by the empty view's id");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring, layout, touch and drawing below all forward to the injector chosen in the
        // constructor.
        injector.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        injector.onLayout2(changed, l, t, r, b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return injector.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return injector.onInterceptTouchEvent2(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return injector.onTouchEvent2(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        injector.draw(canvas);
    }

    /**
     * Sets the on refresh listener.
     *
     * @param l the new on refresh listener
     */
    @Override
    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    /**
     * Sets the refresh view if enable refresh.
     *
     * @param enable true refresh could be enabled, otherwise disable the refresh.
     */
    @Override
    public void setEnable(boolean enable) {
        // Refresh stays off whenever the content or header is missing, whatever is requested.
        refreshEnabled = enable && contentView != null && headerView != null;
    }

    /**
     * check whether the view could be refresh.
     *
     * @return true, if is enable
     */
    @Override
    public boolean isEnabled() {
        // Overrides View.isEnabled, so anything querying this view's enabled state gets the
        // refresh flag instead.
        return refreshEnabled;
    }

    /**
     * Gets the state.
     *
     * @return the state of refresh view
     */
    @Override
    public State getState() {
        return state;
    }

    /**
     * Starts a refresh task unless one is already running.
     */
    @Override
    public void refresh() {
        // refreshTask stays set until the task's post-execute step clears it. Calls arriving
        // during a running refresh, such as from a release or from the end of the to-refresh
        // animation, therefore start nothing new.
        if (refreshTask == null) {
            refreshTask = new RefreshAsyncTask(null);
            refreshTask.execute((Void[]) null);
        }
    }

    /**
     * Animates the header out to the threshold height and then starts a refresh,
     * unless a refresh is already running.
     */
    @Override
    public void onRefreshReset() {
        if (!mRefreshing) {
            // Skipped while a refresh is running; otherwise the animation ends by calling
            // refresh() when a listener is set.
            injector.setCurrentPosition(MSG_ANIMATE_TO_REFRESH);
        }
    }

    /**
     * Gets the refresher content.
     *
     * @return the refresher content
     */
    @Override
    public View getRefresherContent() {
        return contentView;
    }

    /**
     * Sets the refresher content.
     *
     * @param content the new refresher content
     */
    @Override
    public void setRefresherContent(ViewGroup content) {
        // The old content is removed before the new one is added. The refresh flag is then
        // recomputed from both views, which turns refresh back on after an earlier
        // setEnable(false) when both are present.
        removeView(contentView);
        contentView = content;
        if (contentView == null) {
            refreshEnabled = false;
        } else {
            addView(contentView);
            refreshEnabled = headerView != null && contentView != null;
        }
    }

    /**
     * Gets the refresher header.
     *
     * @return the refresher header
     */
    @Override
    public View getRefresherHeader() {
        return headerView;
    }

    /**
     * Sets the refresher header.
     *
     * @param head the new refresher header
     */
    @Override
    public void setRefresherHeader(View head) {
        // Same swap as the content: a null header turns refresh off, and a new one turns it back
        // on if content is present.
        removeView(headerView);
        headerView = head;
        if (headerView == null) {
            refreshEnabled = false;
        } else {
            addView(headerView);
            refreshEnabled = headerView != null && contentView != null;
        }
    }

    /**
     * Gets the empty view.
     *
     * @return the empty view
     */
    @Override
    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Sets the empty view.
     *
     * @param emptyView the new empty view
     */
    @Override
    public void setEmptyView(View emptyView) {
        // The empty view does not affect refreshEnabled; passing null just leaves no empty view
        // attached.
        removeView(mEmptyView);
        mEmptyView = emptyView;
        if (mEmptyView != null) {
            addView(mEmptyView);
        }
    }
}
