// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): only the members
// this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * A line at the bottom of the selected title: as wide as the title, or lineWidth centred under it
 * in MODE_EXACTLY. It slides to a newly selected title, its start and end edges each timed by
 * their interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors = Arrays.asList(Color.BLACK);
    private int mIndex = -1;
    private ValueAnimator mAnimator;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        mStartInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        mEndInterpolator = interpolator;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    private float lineLeft(Rect title) {
        // Any mode other than MODE_EXACTLY takes the title's own edges here, whereas the library's
        // MODE_WRAP_CONTENT fits the line to the title's content width.
        return mMode == MODE_EXACTLY ? title.centerX() - mLineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mMode == MODE_EXACTLY ? title.centerX() + mLineWidth / 2 : title.right;
    }

    @Override
    public void onPageSelected(int index, List<Rect> titleBounds) {
        Rect title = titleBounds.get(index);
        final float left = lineLeft(title);
        final float right = lineRight(title);
        mPaint.setColor(mColors.get(index % mColors.size()));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (index == mIndex || mIndex < 0 || mLine.isEmpty()) {
            mLine.set(left, 0, right, 0);
            mIndex = index;
            invalidate();
            return;
        }
        mIndex = index;
        final float fromLeft = mLine.left;
        final float fromRight = mLine.right;
        // Here the line glides on its own animator once a page is selected, whereas the library's
        // indicator follows onPageScrolled offsets while the pager is dragged and applies the
        // interpolators to that offset.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                mLine.left = fromLeft + (left - fromLeft) * mStartInterpolator.getInterpolation(f);
                mLine.right = fromRight + (right - fromRight) * mEndInterpolator.getInterpolation(f);
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndex < 0) {
            return;
        }
        RectF line = new RectF(mLine.left, getHeight() - mLineHeight, mLine.right, getHeight());
        canvas.drawRoundRect(line, mRoundRadius, mRoundRadius, mPaint);
    }
}
