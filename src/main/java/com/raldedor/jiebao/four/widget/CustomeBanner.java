/*
 * Adds nothing to the library Banner: both constructors pass straight through, and the
 * two-argument one lets layout XML inflate it.
 */
package com.raldedor.jiebao.four.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

/**
 * The home's image banner.
 */
public class CustomeBanner<T, BA extends BannerAdapter<T, ?>> extends Banner<T, BA> {

    public CustomeBanner(Context context) {
        super(context);
    }

    public CustomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
