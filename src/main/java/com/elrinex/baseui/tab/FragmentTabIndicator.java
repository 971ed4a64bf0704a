/*
 * Shows a tab's label in a centered TextView and places small tip views, such as badges, beside
 * that label, each stored under a string key. setText measures the label into textWidth. onMeasure
 * and onLayout then use that width to size each tip and place it just right or just left of the
 * label. Set the text first, since textWidth starts at 0 and tips are placed around the exact
 * center until then. FragmentTapTip holds one tip's view and its styling, applied when the tip is
 * added or when applyTip is called.
 */
package com.elrinex.baseui.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.baseui.R;
import com.elrinex.baseui.ui.widget.ViewUtils;
import com.elrinex.utils.safe.JavaTypesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * tab按钮的样式
 */
public class FragmentTabIndicator extends LinearLayout {

	/**
	 * 正中间的未提示
	 */
	public final static int TIP_POS_CENTER = 0;
	/**
	 * 上边的未提示
	 */
	public final static int TIP_POS_TOP = 1;

	public TextView mContentTv;

	public int textWidth;

	/**
	 * Holds the tips by key for measuring and laying out; each tip's view is also a child of this
	 * layout.
	 */
	public HashMap<String, FragmentTapTip> tabs = new HashMap<String, FragmentTapTip>();

	public int tipPosType = TIP_POS_CENTER;

	/**
	 * A tip with a null view is ignored completely: it is neither added as a child nor stored.
	 */
	public void addTab(String key, FragmentTapTip view) {
		if (view.view != null) {
			addView(view.view);
			view.applyStyle();
			tabs.put(key, view);
		}
	}

	public FragmentTapTip getTab(String key) {
		return tabs.get(key);
	}

	/**
	 * Removes both the child view and the map entry, and returns the removed tip, or null when the
	 * key is absent.
	 */
	public FragmentTapTip removeTab(String key) {
		if (tabs.containsKey(key)) {
			removeView(tabs.get(key).view);
			return tabs.remove(key);
		}

		return null;
	}

	public int tipTopMargin;

	/**
	 * Both constructors call this, so mContentTv always exists once construction ends. The label
	 * fills the width and copies the parent's pressed and selected state, which lets a color
	 * selector follow the tab.
	 */
	public void init(Context context) {
		tipTopMargin = getResources().getDimensionPixelSize(R.dimen.ds6);
		mContentTv = new TextView(getContext());
		LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentParam.gravity = Gravity.CENTER;
		mContentTv.setLayoutParams(contentParam);
		mContentTv.setGravity(Gravity.CENTER);
		mContentTv.setDuplicateParentStateEnabled(true);
		addView(mContentTv);
	}

	public FragmentTabIndicator(Context context) {
		super(context);
		init(context);
	}

	public FragmentTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (Map.Entry<String, FragmentTapTip> entry : tabs.entrySet()) {
			// A null label stops positioning for all remaining tips, not just the current one.
			if (mContentTv.getText() == null)
				return;

			FragmentTapTip tip = entry.getValue();
			int l = 0;

			int measureWidth = tip.view.getMeasuredWidth();
			int measureHeight = tip.view.getMeasuredHeight();

			boolean isRight = tip.isRightSide;
			if (isRight) {
				// Horizontal position is counted from the center of this view. With width 200,
				// textWidth 60, offsetX 4 and a tip 20 wide, a right-side tip starts at
				// 100+4+30=134, and a left-side tip starts at 100-4-30-20=46, so it ends 4 px
				// before the label.
				l = (getMeasuredWidth() / 2 + tip.offsetX + textWidth / 2);
			} else {
				l = (getMeasuredWidth() / 2 - tip.offsetX - textWidth / 2 - measureWidth);
			}

			// In top mode the tip sits tipTopMargin below the top edge; otherwise it is centered
			// vertically. offsetY is then added in both cases.
			int t = tipPosType == TIP_POS_TOP ? tipTopMargin
					: getMeasuredHeight() / 2 - tip.view.getMeasuredHeight()
							/ 2;
			t = t + tip.offsetY;
			tip.view.layout(l, t, l + measureWidth, t + measureHeight);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		for (Map.Entry<String, FragmentTapTip> entry : tabs.entrySet()) {
			FragmentTapTip tipView = entry.getValue();
			// Each tip may be at most as wide as the gap between the label and one edge, and half
			// as tall. For example, width 200 and textWidth 60 give at most 70 by 100 when the
			// height is 200.
			tipView.view.measure(MeasureSpec.makeMeasureSpec(width / 2
					- textWidth / 2, MeasureSpec.AT_MOST), MeasureSpec
					.makeMeasureSpec(height / 2, MeasureSpec.AT_MOST));
		}
	}

	public void applyTip(FragmentTapTip tip) {
		if (tip != null) {
			tip.applyStyle();
		}
	}

	public static class FragmentTapTip {

		public void applyStyle() {

			if (backgroundResId != 0) {
				view.setBackgroundResource(backgroundResId);
			}

			if (view instanceof TextView) {
				TextView tv = (TextView) view;
				if (textColor != 0) {
					tv.setTextColor(textColor);
				}

				// The badge count comes from the view's tag parsed as an int, or -1 when the tag
				// is missing or not numeric.
				ViewUtils.setBadgeCount(tv, getTagId(tv));
			}

		}

		/**
		 * The argument is only checked for null; the tag is read from the tip's own view.
		 */
		private int getTagId(TextView tv) {
			if(tv == null)
				return -1;
			Object tag = ((TextView) view).getTag();
			return JavaTypesHelper.toIntOrDefault(
					tag == null ? null : tag.toString(), -1);
		};

		public View view;
		public int backgroundResId;
		public int textColor;
		public int offsetX;
		public int offsetY;
		public boolean isRightSide = true;
		public FragmentTabIndicator owner;
	}

	public void setCompoundDrawablePadding(int pad) {
		mContentTv.setCompoundDrawablePadding(pad);
	}

	public void setCompoundDrawablesTopResId(int resId) {
		// Uses a square icon whose side is the ds48 dimension.
		int size = getResources().getDimensionPixelSize(R.dimen.ds48);
		setCompoundDrawablesTopResId(resId, size);
	}

	public void setContentTvTopMargin(int topMargin) {
		if (!(mContentTv.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentTv.getLayoutParams();
		lp.topMargin = topMargin;
		mContentTv.setLayoutParams(lp);
	}

	/**
	 * If setting the text throws, textWidth keeps its old value.
	 */
	public void setText(int resId) {
		try {
			mContentTv.setText(resId);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// textWidth is recomputed only here and in setText(String), so a later setTextSize leaves
		// the tips placed against the old width.
		textWidth = (int) mContentTv.getPaint().measureText(
				mContentTv.getText().toString());
	}

	public void setTextColor(int color) {
		mContentTv.setTextColor(color);
	}

	/**
	 * tab的文本的ColorStateList
	 */
	public int textColorResId;

	/**
	 * 侵入式，搞定状态选择器
	 * 
	 * @param resId
	 */
	public void setTextColorResId(int resId) {
		this.textColorResId = resId;
		// A ColorStateList, together with the duplicated parent state, lets the label's color
		// change when the tab is selected.
		ColorStateList csl = getResources().getColorStateList(textColorResId);
		mContentTv.setTextColor(csl);
	}

	public void setTextSize(float size) {
		mContentTv.setTextSize(size);
	}

	public int drawableResId;

	public void setTipPosType(int type) {
		this.tipPosType = type;
	}

	public void setCompoundDrawablesTopResId(int resId, int size) {
		drawableResId = resId;
		Drawable drawable = null;
		try {
			// On failure drawableResId is already updated but the previous icon stays shown.
			drawable = getResources().getDrawable(drawableResId);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (drawable != null) {
			// setCompoundDrawables draws with the bounds as given, so the size must be set first.
			drawable.setBounds(0, 0, size, size);
			mContentTv.setCompoundDrawables(null, drawable, null, null);
		}
	}

	public void setTextSize(int unit, float size) {
		mContentTv.setTextSize(unit, size);
	}

	public void setText(String string) {
		mContentTv.setText(string);
		textWidth = (int) mContentTv.getPaint().measureText(
				mContentTv.getText().toString());
	}

}
