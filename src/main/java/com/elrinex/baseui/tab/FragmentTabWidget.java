/*
 * Lays out tab views in a row of equal-width cells and draws a colored cursor bar along the bottom
 * under the current tab. addTab adds an indicator view, and for normal tabs records a key under
 * its child index that a click passes to the OnTabChangeListener. onLayout finds the cell width
 * and moves the cursor to currentTab. setCurrentTab switches the selected child. updateIndicator
 * can also place the cursor at a fraction between two cells.
 */
package com.elrinex.baseui.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.elrinex.baseui.R;
import com.elrinex.utils.UIUtils;

/**
 * Layout for the tabs within the {@link FragmentTabHost} widget.
 */
public class FragmentTabWidget extends LinearLayout {

	public interface OnTabChangeListener {
		void onTabSelected(View v, int tabPostion, boolean shouldCallback);
	}

	public OnTabChangeListener mOnTabChangeListener;

	public static final int DEFAULT_PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG
			| Paint.DITHER_FLAG;

	public final Rect indicatorRect = new Rect();
	public final Rect dividerRect = new Rect();

	public int mItemWidth;
	public int mWidth;

	public int mHeight;
	public int mDividerHeight;

	/**
	 * Maps a child index to the tabViewKey given to addTab; only NORMAL-mode tabs get an entry.
	 */
	public final SparseIntArray tabValues = new SparseIntArray();
	public int currentTab = -1;

	public Paint mPaint = new Paint();
	public int cursorHeight;

	public int cursorColor;
	public boolean shouldDrawIndicatorLine = true;

	public FragmentTabWidget(Context context) {
		this(context, null);
	}

	public FragmentTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		mPaint = new Paint(DEFAULT_PAINT_FLAGS);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);

		mDividerHeight = UIUtils.dip2px(getContext(), 1.0F);
		cursorHeight = UIUtils.dip2px(getContext(), 3.0F);

		// Clears the skip-drawing flag so this layout takes part in drawing, where the cursor bar
		// is painted.
		setWillNotDraw(false);
		setBackgroundResource(R.drawable.bg_navigation_bar);
		cursorColor = getResources().getColor(R.color.c_other_c);
	}

	/**
	 * Width 0 with weight 1 gives every child an equal share of the row.
	 */
	private void applyItemLayout(View view) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1);
		layoutParams.setMargins(0, 0, 0, 0);
		view.setLayoutParams(layoutParams);
		view.setFocusable(true);
		view.setClickable(true);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (shouldDrawIndicatorLine) {
			mPaint.setColor(cursorColor);
			canvas.drawRect(indicatorRect, mPaint);
		}
	}

	public void updateIndicator(int position, float rate) {

		// Example: mItemWidth 120, position 1 and rate 0.5 give left 180 and right 300, a bar
		// halfway between cells 1 and 2. Before the first layout mItemWidth is 0, so the bar is
		// empty.
		int left = position * mItemWidth + (int) (mItemWidth * rate);
		int top = mHeight - cursorHeight;

		int right = left + mItemWidth;
		int bottom = mHeight;
		indicatorRect.set(left, top, right, bottom);
		// Asks for a redraw after 16 ms, about one frame.
		postInvalidateDelayed(16);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		int childCount = getChildCount();
		if (childCount == 0)
			return;

		int width = r - l;
		int height = b - t;
		mWidth = width;
		mHeight = height;
		// Integer division drops the remainder; 1000 px over 3 children gives cells of 333 px.
		mItemWidth = width / childCount;
		if (currentTab != -1)
			updateIndicator(currentTab, 0);

		// The divider strip is mDividerHeight tall and sits flush with the bottom edge, across the
		// full width.
		int dividerTop = mHeight - mDividerHeight;
		int dividerBottom = dividerTop + mDividerHeight;
		dividerRect.set(0, dividerTop, width, dividerBottom);
	}

	public void reset() {
		removeAllViews();
		currentTab = -1;
		tabValues.clear();
	}

	public void setBackGround(int bgId) {
		setBackgroundResource(bgId);
	}

	public void setCurrentTab(int index, boolean shouldUpdateIndicator) {
		// An index out of range, or one equal to the current tab, is ignored; neither the selected
		// state nor the cursor changes.
		if (index < 0 || index >= getChildCount()) {
			return;
		}

		if (currentTab == index) {
			return;
		}

		if (currentTab != -1) {
			getChildAt(currentTab).setSelected(false);
		}

		currentTab = index;
		getChildAt(currentTab).setSelected(true);

		if (shouldUpdateIndicator) {
			updateIndicator(currentTab, 0);
		}

	}

	public void setCursorColor(int resId) {
		cursorColor = getResources().getColor(resId);
	}

	public void setCursorHeight(int height) {
		cursorHeight = height;
		invalidate();
	}

	public void setDividerHeight(int height) {
		mDividerHeight = height;
		invalidate();
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		mOnTabChangeListener = listener;
	}

	public void setShouldDrawIndicatorLine(boolean shouldDrawIndicatorLine) {
		this.shouldDrawIndicatorLine = shouldDrawIndicatorLine;
	}

	/**
	 * 添加一个tab到tabWidget中
	 * 
	 * @param tab
	 * @return 返回该tab在{@link FragmentTabWidget}所在的位置, 如果添加失败,返回-1
	 */
	public int addTab(FragmentTabHost.TabSpec tab, int tabViewKey) {

		if (tab == null)
			return -1;

		if (tab.indicator == null)
			return -1;

		applyItemLayout(tab.indicator);

		addView(tab.indicator);
		// Tabs in other modes are added as children and take up a cell, but get no click handling
		// and no key.
		if (tab.mMode == FragmentTabHost.TabSpec.Mode.NORMAL) {
			tab.indicator.setOnClickListener(new TabClickListener(
					getChildCount() - 1));
			tabValues.put(getChildCount() - 1, tabViewKey);
		}

		return getChildCount() - 1;
	}

	/**
	 * 添加一个普通的View 到FragmentTabWidget
	 * 
	 * @param tab
	 */
	public void addPlainTab(FragmentTabHost.TabSpec tab) {
		if (tab == null)
			return;

		if (tab.indicator == null)
			return;

		applyItemLayout(tab.indicator);
		addView(tab.indicator);
	}

	private class TabClickListener implements OnClickListener {

		private TabClickListener(int position) {
			this.position = position;
		}

		public final int position;

		@Override
		public void onClick(View v) {

			if (mOnTabChangeListener == null)
				return;

			// The listener gets the recorded key, not the child index; a position with no entry
			// yields 0 from SparseIntArray.
			mOnTabChangeListener.onTabSelected(v, tabValues.get(position),
					true);
		}

	}

}
