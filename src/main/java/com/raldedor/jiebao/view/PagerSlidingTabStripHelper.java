/*
 * Three static presets that configure a PagerSlidingTabStrip by calling its setters with colours
 * and dimensions from app resources. The default and compact presets only style the strip, so the
 * caller attaches a ViewPager separately; the view-pager preset also binds the given pager through
 * setViewPager. All three use a zero tab background and transparent dividers. They differ in what
 * marks the selected tab: a blue indicator, a thick blue underline, or a per-tab background
 * drawable on non-expanding, wrap-content tabs.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.raldedor.jiebao.R;

public class PagerSlidingTabStripHelper {

    /**
     * Tabs stretch to fill the strip width. The selected tab gets a ds4-high main-blue indicator
     * and c_font_a text, the others c_font_c text, and the underline has zero height.
     */
    public static void applyDefaultStyle(Context context, PagerSlidingTabStrip tabStrip){
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerPadding(0);
        tabStrip.setDividerColor(ContextCompat.getColor(context, R.color.color_transparent));
        tabStrip.setIndicatorHeight(context.getResources().getDimensionPixelOffset(R.dimen.ds4));
        tabStrip.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.fontsize28));
        tabStrip.setSelectedTextStyle(true);
        tabStrip.setIndicatorColor(ContextCompat.getColor(context, R.color.c_main_blue_n));
        tabStrip.setUnderlineColor(ContextCompat.getColor(context, R.color.color_bg));
        tabStrip.setUnderlineHeight(0);
        tabStrip.setSelectedTextColor(ContextCompat.getColor(context, R.color.c_font_a));
        tabStrip.setTextColor(ContextCompat.getColor(context, R.color.c_font_c));
        tabStrip.setTabBackground(0);
    }

    /**
     * No indicator height or colour is set here, so the strip keeps whatever indicator it already
     * had. The selected tab is marked by a ds10 main-blue underline instead, with white selected
     * text and translucent white for the other tabs.
     */
    public static void applyCompactStyle(Context context, PagerSlidingTabStrip tabStrip){
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerPadding(0);
        tabStrip.setDividerColor(ContextCompat.getColor(context, R.color.color_transparent));
        tabStrip.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.fontsize28));
        tabStrip.setSelectedTextStyle(true);
        tabStrip.setSelectedTextColor(ContextCompat.getColor(context, R.color.c_white));
        tabStrip.setTextColor(Color.parseColor("#78ffffff"));
        tabStrip.setUnderlineHeight(context.getResources().getDimensionPixelSize(R.dimen.ds10));
        tabStrip.setUnderlineColorResource(R.color.c_main_blue_n);
        tabStrip.setTabBackground(0);
    }

    /**
     * Indicator and underline are made transparent, so the selected tab shows only through the
     * bg_btn_green_n background and white text, while the other tabs use c_font_a text on the
     * white strip.
     */
    public static void applyViewPagerStyle(Context context, PagerSlidingTabStrip tabStrip, ViewPager viewPager){
        tabStrip.setTabsCountOnScreen(4.5f);
        tabStrip.setIndicatorWidthByText(false);
        tabStrip.setViewPager(viewPager);
        tabStrip.setBackgroundColor(ContextCompat.getColor(context, R.color.c_white));
        tabStrip.setDividerPadding(0);
        tabStrip.setDividerColor(ContextCompat.getColor(context, R.color.color_transparent));
        tabStrip.setIndicatorHeight(context.getResources().getDimensionPixelOffset(R.dimen.ds6));
        tabStrip.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.fontsize28));
        tabStrip.setSelectedTextStyle(true);
        tabStrip.setUnderlineHeight(0);
        tabStrip.setTabBackground(0);
        tabStrip.setSelectedTextColor(ContextCompat.getColor(context, R.color.c_white));
        tabStrip.setTextColor(ContextCompat.getColor(context, R.color.c_font_a));
        tabStrip.setIndicatorColor(ContextCompat.getColor(context, R.color.color_transparent));
        tabStrip.setUnderlineColor(ContextCompat.getColor(context, R.color.color_transparent));
        tabStrip.setIndicatorHeight(0);
        tabStrip.setShouldExpand(false);
        // Wrap-content params let each tab keep its own width instead of sharing the strip width,
        // which matches setShouldExpand(false) above; the gravity call then centres the tabs.
        tabStrip.setDefaultTabLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tabStrip.setSelectedTabBgResource(R.drawable.bg_btn_green_n);
        tabStrip.setGravity(android.view.Gravity.CENTER);
    }
}
