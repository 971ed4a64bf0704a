/*
 * Customizes a light title bar style with a primary-color background, a left-arrow back icon and
 * no background on the side titles. All text sizes and paddings are read from dimension resources
 * through the given context, so each call resolves them against that context's resources.
 */
package com.raldedor.jiebao.four.other;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.hjq.bar.style.LightBarStyle;
import com.hjq.widget.view.PressAlphaTextView;
import com.raldedor.jiebao.R;

public final class TitleBarStyle extends LightBarStyle {

    @Override
    public Drawable getLeftTitleBackground(Context context) {
        // Returning null rather than a drawable means this style supplies no background for the
        // left title. The right title below is handled the same way.
        return null;
    }

    @Override
    public Drawable getBackButtonDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
    }

    @Override
    public Drawable getRightTitleBackground(Context context) {
        return null;
    }

    @Override
    public Drawable getTitleBarBackground(Context context) {
        // A new ColorDrawable is built from the primary color resource on every call, so the bar
        // does not share one drawable instance.
        return new ColorDrawable(ContextCompat.getColor(context, R.color.common_primary_color));
    }

    @Override
    public float getTitleSize(Context context) {
        // getDimension returns a float already scaled to pixels for the device, not a raw sp
        // number.
        return context.getResources().getDimension(R.dimen.sp_18);
    }

    @Override
    public float getLeftTitleSize(Context context) {
        // The left and right titles share the sp_13 resource, so changing it resizes both sides
        // together.
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    @Override
    public float getRightTitleSize(Context context) {
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    @Override
    public int getChildHorizontalPadding(Context context) {
        // The cast truncates the pixel value toward zero. For example, 31.5 px becomes 31.
        return (int) context.getResources().getDimension(R.dimen.dp_12);
    }

    @Override
    public int getTitleIconPadding(Context context) {
        // The title, left and right icon paddings all read dp_2, so editing that resource changes
        // all three.
        return (int)context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int getLeftIconPadding(Context context) {
        return (int)context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int getRightIconPadding(Context context) {
        return (int)context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int getChildVerticalPadding(Context context) {
        return (int)context.getResources().getDimension(R.dimen.dp_14);
    }

    /**
     * Only newTitleView builds a plain AppCompatTextView; newLeftView and newRightView build
     * PressAlphaTextView.
     */
    @Override
    public TextView newTitleView(Context context) {
        return new AppCompatTextView(context);
    }

    @Override
    public TextView newLeftView(Context context) {
        return new PressAlphaTextView(context);
    }

    @Override
    public TextView newRightView(Context context) {
        return new PressAlphaTextView(context);
    }
}
