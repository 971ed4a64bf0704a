/*
 * setViewPager registers a page listener and builds one TextView tab per adapter page inside
 * tabsContainer. Page scrolling stores currentPosition and currentOffset and redraws, so onDraw
 * slides the indicator between tabs. Page selection sets selectedPosition, restyles the tabs and
 * scrolls the chosen tab toward the center. All three page events are then passed on to
 * delegateListener. Layout options (shouldExpand, tabsCountOnScreen, defaultTabLayoutParams) only
 * affect tabs built afterwards, so set them before setViewPager; text and background setters
 * restyle at once.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tab titles over a ViewPager: the selected tab gets its own text color, size, style and
 * background, and an indicator line under it; an underline runs along the bottom.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * A pager adapter that also gives an icon for each tab, shown left of the title.
     */
    public interface IconTabUnderLineProvider {
        int getPageIconResId(int position);
    }

    /**
     * The only child of the scroll view; child index equals page position, which click, style and
     * drawing code rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegateListener;
    /**
     * The page at the left of the current scroll; the indicator follows it, while tab styles
     * follow selectedPosition.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way toward the next page, used to place the indicator between
     * two tabs.
     */
    private float currentOffset;
    private int selectedPosition;

    private LinearLayout.LayoutParams defaultTabLayoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    private boolean shouldExpand;
    /**
     * When above 0 (and shouldExpand is off), each tab is screen width divided by this, e.g. 1080
     * / 4.5 = 240px.
     */
    private float tabsCountOnScreen;
    private int indicatorColor = 0xFF666666;
    /**
     * Sizes and paddings here are in pixels.
     */
    private int indicatorHeight = 8;
    private int indicatorWidth;
    private boolean indicatorWidthByText = true;
    private int indicatorBottomPadding;
    private int indicatorLineBottomPadding;
    private int underlineColor = 0x1A000000;
    private int underlineHeight = 2;
    private int dividerColor = 0x1A000000;
    private int dividerPadding;
    private int textSize = 28;
    /**
     * 0 means selected tabs use textSize.
     */
    private int selectedTabTextSize;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF333333;
    private boolean selectedTextBold;
    private int tabBackgroundRes;
    /**
     * 0 means selected tabs use tabBackgroundRes.
     */
    private int selectedTabBgRes;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to at least the strip's width, which lets
        // shouldExpand weights spread tabs across it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline, dividers and indicator
        // would not be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager's adapter must be set first, because the tabs are built from it here.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
                if (delegateListener != null) {
                    delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centers the tab: for a 1080px strip and a 200px tab at left 1200, it scrolls
                    // to 1200 - 440 = 760.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                if (delegateListener != null) {
                    delegateListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegateListener != null) {
                    delegateListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Both start at the pager's current page, so style and indicator match it before any
        // scroll.
        selectedPosition = currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gives an empty strip.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            if (adapter instanceof IconTabUnderLineProvider) {
                tab.setCompoundDrawablesWithIntrinsicBounds(((IconTabUnderLineProvider) adapter).getPageIconResId(i), 0, 0, 0);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // shouldExpand wins over tabsCountOnScreen; otherwise all tabs share the default
            // params object.
            LinearLayout.LayoutParams params = defaultTabLayoutParams;
            if (shouldExpand) {
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            } else if (tabsCountOnScreen > 0) {
                params = new LinearLayout.LayoutParams((int) (getResources().getDisplayMetrics().widthPixels / tabsCountOnScreen),
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
            // Fixed 24px padding on each side of the title.
            tab.setPadding(24, 0, 24, 0);
            tabsContainer.addView(tab, i, params);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            // The text size is set in pixels; a selected size of 0 falls back to textSize.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected && selectedTabTextSize > 0 ? selectedTabTextSize : textSize);
            tab.setTextColor(selected ? selectedTextColor : textColor);
            tab.setTypeface(null, selected && selectedTextBold ? Typeface.BOLD : Typeface.NORMAL);
            int bg = selected && selectedTabBgRes != 0 ? selectedTabBgRes : tabBackgroundRes;
            tab.setBackgroundResource(bg);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the whole container, so it covers tabs scrolled out of view too.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        // Stops one short, so dividers sit between tabs and none after the last.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, paint);
        }
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null || indicatorHeight <= 0) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Interpolates the edges: with the current tab at 0–200, the next at 200–400 and offset
        // 0.25, the indicator spans 50–250.
        if (currentOffset > 0f && next != null) {
            left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
            right = currentOffset * next.getRight() + (1f - currentOffset) * right;
        }
        // Width priority: a fixed indicatorWidth, else the current tab's text width, else the
        // interpolated tab span; it is centered either way.
        float width = indicatorWidth > 0 ? indicatorWidth
                : indicatorWidthByText ? ((TextView) current).getPaint().measureText(((TextView) current).getText().toString())
                : right - left;
        float center = (left + right) / 2;
        // Both bottom paddings lift the indicator above the strip's bottom edge.
        float bottom = height - indicatorBottomPadding - indicatorLineBottomPadding;
        paint.setColor(indicatorColor);
        canvas.drawRect(center - width / 2, bottom - indicatorHeight, center + width / 2, bottom, paint);
    }

    /**
     * One delegate only; a new call replaces the previous one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    public void setGravity(int gravity) {
        tabsContainer.setGravity(gravity);
    }

    /**
     * Used for tabs built afterwards when neither shouldExpand nor tabsCountOnScreen applies.
     */
    public void setDefaultTabLayoutParams(LinearLayout.LayoutParams params) {
        this.defaultTabLayoutParams = params;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setTabsCountOnScreen(float tabsCountOnScreen) {
        this.tabsCountOnScreen = tabsCountOnScreen;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public void setIndicatorWidthByText(boolean byText) {
        this.indicatorWidthByText = byText;
    }

    /**
     * No invalidate here; the value shows at the next draw.
     */
    public void setIndicatorBottomPadding(int padding) {
        this.indicatorBottomPadding = padding;
    }

    public void setIndicatorLineBottomPadding(int padding) {
        this.indicatorLineBottomPadding = padding;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    /**
     * Resolves the color resource, then redraws through setUnderlineColor.
     */
    public void setUnderlineColorResource(int resId) {
        setUnderlineColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
    }

    /**
     * Pixels, not sp; updateTabStyles applies the size to existing tabs at once.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTabTextSize(int textSizePx) {
        this.selectedTabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        setSelectedTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setSelectedTextStyle(boolean bold) {
        this.selectedTextBold = bold;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        this.tabBackgroundRes = resId;
        updateTabStyles();
    }

    public void setSelectedTabBgResource(int resId) {
        this.selectedTabBgRes = resId;
        updateTabStyles();
    }
}
