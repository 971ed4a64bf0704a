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

/**
 * Dimension values come back in pixels already scaled for screen density, and sp values also for
 * the user's font size.
 */
public final class TitleBarStyle extends LightBarStyle {

    @Override
    public Drawable O(Context context) {
        return null;
    }

    @Override
    public Drawable w(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
    }

    @Override
    public Drawable ia(Context context) {
        return null;
    }

    /**
     * Builds a new ColorDrawable on each call, so no two callers share one drawable's state.
     */
    @Override
    public Drawable ea(Context context) {
        return new ColorDrawable(ContextCompat.getColor(context, R.color.common_primary_color));
    }

    @Override
    public float x(Context context) {
        return context.getResources().getDimension(R.dimen.sp_18);
    }

    @Override
    public float D(Context context) {
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    @Override
    public float Z(Context context) {
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    /**
     * Casting truncates fractional pixels: 12dp at density 2.625 is 31.5px, used as 31.
     */
    @Override
    public int fa(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_12);
    }

    @Override
    public int R(Context context) {
        return (int)context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int Q(Context context) {
        return (int)context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int J(Context context) {
        return (int)context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int T(Context context) {
        return (int)context.getResources().getDimension(R.dimen.dp_14);
    }

    /**
     * Only xc builds a plain AppCompatTextView; vc and wc build PressAlphaTextView.
     */
    @Override
    public TextView xc(Context context) {
        return new AppCompatTextView(context);
    }

    @Override
    public TextView vc(Context context) {
        return new PressAlphaTextView(context);
    }

    @Override
    public TextView wc(Context context) {
        return new PressAlphaTextView(context);
    }
}
