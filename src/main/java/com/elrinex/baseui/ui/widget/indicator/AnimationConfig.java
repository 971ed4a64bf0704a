/*
 * Shared animation constants (durations, scales, dp sizes), two quintic interpolators, and helpers
 * that turn dp into pixels, optionally clamped to the MIN_DP..MAX_DP range.
 */
package com.elrinex.baseui.ui.widget.indicator;

import android.content.Context;
import android.view.animation.Interpolator;

/**
 * 动画相应的一些设置
 */
public final class AnimationConfig {
    public static final float MAX_PROGRESS = 1000.0f;

    public static final int FRAME_INTERVAL = 16;
    public static final int DURATION_MEDIUM = 500;
    public static final int DURATION_LONG = 800;
    public static final int DURATION_EXTRA_LONG = 1100;

    public static final float SCALE_NORMAL = 1.0f;
    public static final float SCALE_DOUBLE = 2.0f;
    public static final float SCALE_QUADRUPLE = 4.0f;

    public static final int SMALL_DP = 25;
    public static final int MEDIUM_DP = 50;
    public static final int LARGE_DP = 75;

    public static final int MAX_DP = 1000;
    public static final int MIN_DP = 100;


    /**
     * Quintic ease-out computes (t-1)^5+1, which maps 0 to 0 and 1 to 1; for example, 0.5 gives
     * 0.96875.
     */
    public static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * Quintic ease-in computes t^5; for example, 0.5 gives 0.03125.
     */
    public static final Interpolator accelerateInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            return t * t * t * t * t;
        }
    };

    public static float getDensity(Context c) {
        return c.getResources().getDisplayMetrics().density;
    }


    /**
     * defValue is both the duration and the distance, so progress is elapsedTime/defValue. With
     * defValue 100 and elapsedTime 50, the result is 96 (96.875 truncated), or 3 when fading out.
     * Progress is not clamped.
     */
    public static int computeOffset(final float defValue, final float elapsedTime, final boolean fadeout) {
        return (int) (fadeout
                ? defValue - sInterpolator.getInterpolation(elapsedTime / defValue) * defValue
                : defValue * sInterpolator.getInterpolation(elapsedTime / defValue));
    }


    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: density 2.75 and 25dp give 69.
     */
    public static int toPx(Context c, int dp) {
        return (int) (getDensity(c) * dp + 0.5f);
    }

    public static int toPx25(Context c) {
        return toPx(c, 25);
    }

    public static int toPx50(Context c) {
        return toPx(c, 50);
    }

    public static int toPx75(Context c) {
        return toPx(c, 75);
    }

    public static int toPx500(Context c) {
        return toPx(c, 500);
    }

    public static int toPx800(Context c) {
        return toPx(c, 800);
    }

    public static int toPx1100(Context c) {
        return toPx(c, 1100);
    }

    /**
     * The dp value is first held within 100..1000, so 50dp converts as 100dp.
     */
    public static int clampDpToPx(Context c, int dp) {
        return toPx(c, Math.min(MAX_DP, Math.max(MIN_DP, dp)));
    }

    /**
     * The bounds are the pixel equivalents of MIN_DP and MAX_DP at this context's density.
     */
    public static int clampPx(Context c, int px) {
        return Math.min(toPx(c, MAX_DP), Math.max(toPx(c, MIN_DP), px));
    }

}
