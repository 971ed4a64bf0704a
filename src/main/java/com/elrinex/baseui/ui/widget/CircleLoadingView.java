/*
 * Draws a loading spinner made of two arcs that start at the top of a circle and sweep clockwise.
 * Two ValueAnimators drive firstSweepAngle and secondSweepAngle from 0 to 360 degrees; the second
 * starts after a delay, so the second ring trails the first, and each update triggers onDraw. When
 * the second animator ends, its end listener restarts both, which makes the animation loop.
 * setVisibility starts the loop when the view becomes visible; hiding or detaching the view
 * cancels both animators and clears the angles.
 */
package com.elrinex.baseui.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.elrinex.baseui.R;

public class CircleLoadingView extends View {
    /**
     * Both animators share this interpolator, so both rings ease in and out over the same curve.
     */
    public AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();

    public float mCircleRadius = 50F;
    public float mStrokeWidth = 10F;
    /**
     * The constructor always overwrites this from the speed attribute, with a default of 2000 ms;
     * it sets each animator's length and the second ring's delay.
     */
    public long mDuration = 1000;

    public ValueAnimator secondSweepAnimator;
    public ValueAnimator firstSweepAnimator;

    public Paint mPaint;

    public int firstRingColor = Color.GRAY;
    public int secondRingColor = Color.WHITE;
    public float startAngle = -90F;
    public float firstSweepAngle = 0F;
    public float secondSweepAngle = 0F;
    public int loopCount = 0;
    /**
     * Lowest sweep the first ring shows while growing is true; for example, an animated value of
     * 90 is drawn as 200.
     */
    public float maxSweepAngle = 200F;
    /**
     * Cleared after the first pass of the second animator ends, and nothing here sets it back, so
     * only the first pass holds the first ring at maxSweepAngle.
     */
    public boolean growing = true;

    public RectF arcRect;

    public final ValueAnimator.AnimatorUpdateListener firstSweepUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            firstSweepAngle = (float) valueAnimator.getAnimatedValue();
            // The clamp makes the first ring appear at once at maxSweepAngle and then grow to 360,
            // instead of starting from 0 on the first pass.
            if (growing && firstSweepAngle < maxSweepAngle) {
                firstSweepAngle = maxSweepAngle;
            }
            postInvalidate();
        }
    };

    public final ValueAnimator.AnimatorUpdateListener secondSweepUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            secondSweepAngle = (float) valueAnimator.getAnimatedValue();
            postInvalidate();
        }
    };

    /**
     * 倘若有明确的自定义attr需求,则xml写成手动定义view；
     * @param context
     * @param attrs
     */
    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dimensions are read in pixels; any attribute that is missing falls back to the literal
        // default beside it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadingView);
        if(ta != null) {
            mCircleRadius = ta.getDimension(R.styleable.CircleLoadingView_circleRadius, 50 );
            mStrokeWidth = ta.getDimension(R.styleable.CircleLoadingView_strokeWidth, 10);
            mDuration = ta.getInteger(R.styleable.CircleLoadingView_speed, 2000);
            firstRingColor = ta.getColor(R.styleable.CircleLoadingView_firstRingColor, Color.GRAY);
            secondRingColor = ta.getColor(R.styleable.CircleLoadingView_secondRingColor, Color.WHITE);
            ta.recycle();
        }
        init();
    }

    private void initAnimators() {
        firstSweepAnimator = ValueAnimator.ofFloat(0f, 360f);
        firstSweepAnimator.setInterpolator(mInterpolator);
        firstSweepAnimator.setDuration(mDuration);

        secondSweepAnimator = ValueAnimator.ofFloat(0f, 360f);
        secondSweepAnimator.setInterpolator(mInterpolator);
        secondSweepAnimator.setDuration(mDuration);
    }

    /**
     * loopCount stays 0 in this class, so every end of the second animator starts a new pass.
     */
    public final Animator.AnimatorListener animatorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if(loopCount == 0) {
                growing = false;
                startAnimation();
            }
            postInvalidate();
        }
    };

    private void resetAnimators() {
        if(secondSweepAnimator != null && firstSweepAnimator != null) {
            // Listeners are removed before cancel() because cancelling a ValueAnimator also calls
            // onAnimationEnd, and the end listener would then restart the loop.
            secondSweepAnimator.removeAllListeners();
            secondSweepAnimator.removeAllUpdateListeners();

            firstSweepAnimator.removeAllListeners();
            firstSweepAnimator.removeAllUpdateListeners();
            // No invalidate follows, so the old arcs stay on screen until the view is drawn again.
            startAngle = -90F;
            firstSweepAngle = 0F;
            secondSweepAngle = 0F;

            secondSweepAnimator.cancel();

            firstSweepAnimator.cancel();
        }
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mStrokeWidth);

        initAnimators();
    }

    private void startAnimation() {
        if(secondSweepAnimator != null && firstSweepAnimator != null) {
            // Clearing first means repeated starts do not stack duplicate listeners on the same
            // animator.
            secondSweepAnimator.removeAllListeners();
            secondSweepAnimator.removeAllUpdateListeners();

            firstSweepAnimator.removeAllListeners();
            firstSweepAnimator.removeAllUpdateListeners();
            firstSweepAngle = 0F;
            secondSweepAngle = 0F;

            firstSweepAnimator.addUpdateListener(firstSweepUpdateListener);
            firstSweepAnimator.start();
            // The second ring lags by 36% of the duration; with 2000 ms that is a 720 ms delay.
            long delayTime = (long) (mDuration * 0.36);
            secondSweepAnimator.setStartDelay(delayTime);
            secondSweepAnimator.addUpdateListener(secondSweepUpdateListener);
            secondSweepAnimator.addListener(animatorEndListener);
            secondSweepAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetAnimators();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
 
        // The rectangle is built on the first draw and reused afterwards, so it is always centred
        // on the size the view had at that first draw.
        if(arcRect == null) {
            // Integer division: a width of 101 gives a centre of 50.
            float centerX = (getWidth()/2);
            float centerY = (getHeight()/2);
            arcRect = new RectF(centerX - mCircleRadius, centerY - mCircleRadius, centerX + mCircleRadius, centerY + mCircleRadius);
        }
        mPaint.setColor(firstRingColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        canvas.drawArc(arcRect, startAngle, firstSweepAngle, false, mPaint);
        mPaint.setColor(secondRingColor);
        // The second ring is drawn last and 2 px wider, so it covers the first ring where they
        // overlap.
        mPaint.setStrokeWidth(mStrokeWidth + 2);
        canvas.drawArc(arcRect, startAngle, secondSweepAngle, false, mPaint);
    }

    public void setFirstCirclrColor(int ringColor) {
        this.firstRingColor = ringColor;
        postInvalidate();
    }

    public void setSecondCirclrColor(int ringColor) {
        this.secondRingColor = ringColor;
        postInvalidate();
    }

    public void setmBeginAngle(float mBeginAngle) {
        // Despite its name, this only changes the first-pass floor of the first ring and does not
        // move startAngle.
        this.maxSweepAngle = mBeginAngle;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == VISIBLE){
            // Stops a second setVisibility(VISIBLE) from restarting a pass that is already
            // running.
            if(firstSweepAnimator.isRunning() || secondSweepAnimator.isRunning()) {
                return;
            }
            startAnimation();
        } else {
            resetAnimators();
        }
    }
}
