/*
 * Draws one decimal digit from a vertical strip of 0 to 9 and scrolls that strip to a target
 * number with a ValueAnimator. The animator drives numberOffset, in pixels and equal to the target
 * times the view height at rest. The update callback derives currentNumber and the wrapped mOffset
 * from it, and onDraw subtracts mOffset from each row's position. Requests made while the view is
 * GONE or has no height are stored in a ScrollCache and replayed once onSizeChanged or onLayout
 * posts MSG_SCROLL to mHandler. An optional HighUnitUpdateListener gets the target divided by ten,
 * the scroll start and the final digit.
 */
package com.elrinex.baseui.ui.widget.risenumber;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.elrinex.baseui.R;

public class DigitalView extends View {
    public static final int DEFAULT_TEXT_SIZE = 16;
    public static final int DEFAULT_DURATION = 1000;
    public static final int DEFAULT_COLOR = 0xff000000;
    /**
     * Message code handled by mHandler to replay a cached scroll; onSizeChanged and onLayout both
     * post it.
     */
    public static final int MSG_SCROLL = 100;

    public Paint mPaint;
    public int mColor = DEFAULT_COLOR;
    public float mTextSize = DEFAULT_TEXT_SIZE;

    public int mWidth = 0;
    public int mHeight = 0;

    public int digitWidth = 0;//数字宽度
    public int textHeight = 0;//text高度
    /**
     * Y offset from a row's top edge to the text baseline, set by updateTextMetrics.
     */
    public float baseline;

    public int currentNumber = 0;
    /**
     * Scroll position wrapped into the range of zero to ten row heights; onDraw shifts every row
     * up by this amount.
     */
    public int mOffset = 0;

    /**
     * Unwrapped scroll position in pixels; at rest it equals destNumber * mHeight, and each new
     * animation starts from its current value.
     */
    public int numberOffset;
    public ValueAnimator mAnimator;
    public int destNumber = 0;

    /**
     * True from startScroll until the animator ends or is cancelled; while set, onSizeChanged
     * leaves mOffset alone.
     */
    public boolean scrolling = false;

    public HighUnitUpdateListener mListener;

    public String key = "";
    /**
     * Holds only the most recent deferred request; a newer cacheScroll replaces it.
     */
    public ScrollCache cachedScroll;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so replays run on a later
     * turn of that loop instead of inside measure or layout.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SCROLL:
                    runCachedScroll();
                    break;
            }
        }
    };

    /**
     * @param context used to get resources
     * @param attrs   used to get TextColor and TextSize
     * @see #setTextColor(int)
     * @see #setTextSize(float)
     */
    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DigitalView);
            if (a != null) {
                mColor = a.getColor(R.styleable.DigitalView_digiColor, DEFAULT_COLOR);
                float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
                // The attribute comes back in pixels and is divided by scaledDensity because
                // setTextSize below treats its argument as sp; for example, 48 px at scaledDensity
                // 3 gives 16.
                mTextSize = a.getDimensionPixelSize(R.styleable.DigitalView_digiTextSize, (int) (DEFAULT_TEXT_SIZE * scaledDensity)) / scaledDensity;
                a.recycle();
            }
        }
        // When the size differs from the paint's current one, this goes through setRawTextSize,
        // which computes the digitWidth, textHeight and baseline that onMeasure needs.
        setTextSize(mTextSize);
        setTextColor(mColor);
    }

    public DigitalView(Context context) {
        super(context);
        init(context, null);
    }

    public DigitalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DigitalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * measure text's Width and Height
     */
    private void updateTextMetrics() {
        mPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // 计算数字字符宽度
        digitWidth = (int) mPaint.measureText("0");
        // 计算Text绘制高度
        textHeight = (int) (fm.bottom - fm.top);
        // 因为绘制text 的源点在左下角。所以求得文本外可以容纳文字的bound的中点到源点的差值。
        baseline = ((textHeight - fm.bottom - fm.top) / 2);
    }

    /**
     * 利用ValueAnimator滚动到目标数字
     */
    private void startScroll(int destNumber, int duration) {
        log("scroll( destNumber = " + destNumber + ", duration = " + duration + ")  mHei = " + mHeight + "  VISIBLE=" + (getVisibility() == View.VISIBLE));
        // Cancelling first makes the old animator's listener mark itself cancelled so it does not
        // commit its target, and the new animation continues from the partly scrolled
        // numberOffset.
        if (scrolling) {
            log("\t mIsScrolling = " + scrolling + " AND mAnimator[" + mAnimator.hashCode() + "].cancel()");
            mAnimator.cancel();
        }
        // Negative targets are clamped to zero; values above 9 are allowed and keep scrolling
        // through the wrapped rows.
        if (destNumber < 0) {
            log("\t (destNumber = " + destNumber + ")< 0 AND let destNumber = 0");
            destNumber = 0;
        }
        this.destNumber = destNumber;
        // The target is in pixels: for mHeight 50 and destNumber 23 the animator runs to 1150.
        mAnimator = ValueAnimator.ofInt(numberOffset, this.destNumber * mHeight);

        log("\tReInit mAnimator[" + mAnimator.hashCode() + "] From " + numberOffset + " To " + this.destNumber * mHeight);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean firstUpdate = true;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                numberOffset = (Integer) (animation.getAnimatedValue());
                // mHeight must be non-zero here or the division throws, which is why scrollNumber
                // defers scrolls until the view has a height.
                currentNumber = numberOffset / mHeight;
                // At 1150 with mHeight 50, currentNumber is 23 and mOffset is 1150 % 500 = 150, so
                // row 3 lands at the top in onDraw.
                mOffset = numberOffset % (10 * mHeight); //调整到0到10个数字高度之间

                // 首次更新时通知高位数字
                if (firstUpdate) {
                    // Reports the digits above this one, e.g. 2 for a target of 23, once per
                    // animation.
                    onNumberChanged(DigitalView.this.destNumber / 10);
                    firstUpdate = false;
                }

                log("\t mAnimator[" + mAnimator.hashCode() + "].onAnimationUpdate() \tmCNumberOffset=" + numberOffset + " mCNum=" + currentNumber + " mOffset=" + mOffset);
                invalidate();
            }
        }); // 数字变化监听动画。
        mAnimator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator calls onAnimationEnd after onAnimationCancel too, so this flag
                // keeps a cancelled run from setting currentNumber or notifying listeners.
                if (!cancelled) {
                    currentNumber = DigitalView.this.destNumber;
                    notifyDigitChanged(DigitalView.this, DigitalView.this.destNumber);
                }
                cancelled = false;
                scrolling = false;
                log("\t mAnimator[" + mAnimator.hashCode() + "].onAnimationEnd() \tmCNumberOffset=" + numberOffset + " mCNum=" + currentNumber + " mOffset=" + mOffset);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
                scrolling = false;
                log("\t mAnimator[" + mAnimator.hashCode() + "].onAnimationCancel() \tmCNumberOffset=" + numberOffset + " mCNum=" + currentNumber + " mOffset=" + mOffset);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                cancelled = false;
                log("\t mAnimator[" + mAnimator.hashCode() + "].onAnimationStart() \tmCNumberOffset=" + numberOffset + " mCNum=" + currentNumber + " mOffset=" + mOffset);
                notifyScrollStarted(DigitalView.this, DigitalView.this.destNumber);
            }
        });

        log("\t mAnimator[" + mAnimator.hashCode() + "].start() ");
        mAnimator.start();
        scrolling = true;
    }

    /**
     * Public entry point: it defers the scroll when the view is GONE or not yet measured and
     * otherwise starts at once; either way the view becomes VISIBLE.
     */
    public void scrollNumber(int destNumber, int duration) {
        log("scrollNumber( destNumber = " + destNumber + ", duration = " + duration + ")  mHei = " + mHeight + "\tV=" + (getVisibility() == View.VISIBLE) + "  G=" + (getVisibility() == View.GONE) + "  INV=" + (getVisibility() == View.INVISIBLE));

        if (getVisibility() == View.GONE || mHeight == 0) {
            // 如果查看的界面不是当前的就先暂时缓存起来
            // 等view显示时在执行缓存的滚动
            cacheScroll(destNumber, duration);
            // Making the view visible and requesting layout leads to onSizeChanged and onLayout,
            // whose MSG_SCROLL replays the cached request.
            setVisibility(View.VISIBLE);
            requestLayout();
        } else {
            setVisibility(View.VISIBLE);
            startScroll(destNumber, duration);
        }
    }


    public void onNumberChanged(int number) {
        if (mListener != null) {
            mListener.onNumberChanged(number);
        }
    }

    /**
     * 依次绘制-1到10位置上的数字，只绘制可见范围附近的
     */
    @Override
    public void onDraw(Canvas canvas) {
        log("onDraw() \tmCNumberOffset " + numberOffset + " mCNum = " + currentNumber + " mOffset = " + mOffset);
        float num;
        float centerX = (mWidth - digitWidth) / 2;

        // Rows -1 through 10 are drawn so the strip wraps: row -1 shows 9 and row 10 shows 0,
        // which covers both ends of mOffset's range.
        for (int i = -1; i < 11; ++i) {
            num = i * mHeight - mOffset + baseline;

            // Only rows whose baseline lies within two row heights above or below the top edge are
            // drawn.
            if (isWithinRange(num)) {
                canvas.drawText("" + (i + 10) % 10, centerX, num, mPaint);
            }
        }
        // Exposes the full scrolled number to accessibility, not just the digit shown.
        setContentDescription(currentNumber + "");
    }


    /**
     * must reset the Width/Height
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        log("onMeasure(widthMeasureSpec=" + widthMeasureSpec + ", heightMeasureSpec=" + heightMeasureSpec + ") ");
        mWidth = measureDimension(widthMeasureSpec, true);
        mHeight = measureDimension(heightMeasureSpec, false);
        System.err.println(" mheight = " + mHeight + " mRequiredHeight=" + textHeight);
        log("\tmWid=" + mWidth + " mHei=" + mHeight);
        setMeasuredDimension(mWidth, mHeight);
    }


    /**
     * width/height at least digitWidth/textHeight
     */
    private int measureDimension(int measureSpec, boolean width) {
        int mode = MeasureSpec.getMode(measureSpec);
        int reSize = MeasureSpec.getSize(measureSpec);
        // Only an EXACTLY spec larger than the text size is used; other modes return the digit
        // width or the text height.
        int result = width ? digitWidth : textHeight;
        if (mode == MeasureSpec.EXACTLY) {
            if (reSize > result)
                result = reSize;
        }
        return result;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        log("onSizeChanged(w=" + w + ", h=" + h + ", oldw=" + oldw + ", oldh=" + oldh + ") ");
        mWidth = w;
        mHeight = h;
        // When idle, the rest position is recomputed for the new height; for example, destNumber 7
        // at height 50 gives 350.
        if (!scrolling) {
            mOffset = (destNumber % 10) * mHeight;
        }
        // Posted rather than called so that any cached scroll starts after the size change has
        // been applied.
        mHandler.sendEmptyMessage(MSG_SCROLL);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        log("onLayout(changed=" + changed + ", left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ") ");
        // Also posts the replay message, which covers layouts where the size did not change and
        // onSizeChanged is not called.
        mHandler.sendEmptyMessage(MSG_SCROLL);
    }

    /**
     * 缓存滚动，等view显示时再执行
     */
    private void cacheScroll(int destNumber, int duration) {
        log("cacheScroll( destNumber=" + destNumber + ", duration=" + duration + ")");
        cachedScroll = new ScrollCache(destNumber, duration);
    }

    /**
     * 通过View的LifeCycle执行缓存的动画滚动
     * 利用view.Visibility=View.VISIBLE，onSizeChanged(),onLayout() 确保执行
     */
    private void runCachedScroll() {
        log("ifCachedScroll()");
        if (cachedScroll != null) {
            log("\tNEED SCROLL AND scroll(mCacheDestNumber=" + cachedScroll.destNumber + ", mCacheDuration=" + cachedScroll.duration + ")");
            int number = cachedScroll.getDestNumber();
            int duration = cachedScroll.getDuration();
            // Cleared before replaying so each cached request runs once; if the height is still 0,
            // scrollNumber caches it again.
            cachedScroll = null;
            scrollNumber(number, duration);
        }
    }

    private boolean isWithinRange(float num) {
        // With mHeight 50 the accepted range is -100 to 100 inclusive.
        return !(num < (-2 * mHeight) || num > (2 * mHeight));
    }


    private void setRawTextSize(float size) {
        // The same size means metrics and layout are already current, so nothing is redone.
        if (size != mPaint.getTextSize()) {
            mPaint.setTextSize(size);
            mTextSize = size;
            mPaint.setTextSize(mTextSize);
            updateTextMetrics();
            requestLayout();
            // Uses the height from the last measure; onSizeChanged recomputes it if the height
            // then changes while idle.
            mOffset = (destNumber % 10) * mHeight;
            invalidate();
        }
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTextColor(int color) {
        mColor = color;
        mPaint.setColor(mColor);
        invalidate();
    }

    /**
     * @param size text size in sp
     * @see #setTextSize(int, float)
     */
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSize(int unit, float size) {
        // Negative sizes are ignored and change nothing.
        if (size < 0) {
            return;
        }
        Context c = getContext();
        Resources r;
        if (c == null) {
            // Falls back to system display metrics when there is no context.
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        setRawTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    /**
     * Callbacks fired from startScroll's listeners: onNumberChanged on the first frame,
     * onScrollStarted at start, and onDigitChanged only when a run finishes without being
     * cancelled.
     */
    public static interface HighUnitUpdateListener {
        public void onNumberChanged(int number);

        public void onDigitChanged(DigitalView view, int number);

        public void onScrollStarted(DigitalView view, int number);
    }


    private void log(String log) {
    }

    public void notifyDigitChanged(DigitalView view, int number) {
        if (mListener != null) {
            mListener.onDigitChanged(view, number);
        }
    }


    public void notifyScrollStarted(DigitalView view, int number) {
        if (mListener != null) {
            mListener.onScrollStarted(view, number);
        }
    }

    public void setHighUnitUpdateListener(HighUnitUpdateListener highUnitUpdateListener) {
        mListener = highUnitUpdateListener;
    }


    /**
     * One deferred scrollNumber request, which runCachedScroll reads and clears.
     */
    private static class ScrollCache {
        public int destNumber = 0;
        public int duration = DEFAULT_DURATION;

        public ScrollCache(int destNumber, int duration) {
            this.destNumber = destNumber;
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public int getDestNumber() {
            return destNumber;
        }
    }

}
