/*
 * Shows a number as a horizontal row of rolling DigitalView digits, with optional thousands and
 * millions separators, a decimal point and a unit label. init builds every child once and inserts
 * each one at the front, so the row reads highest place first and the unit sits at the right end.
 * It then links the digit views into a chain from the lowest place upward. A number is given only
 * to the lowest digit, and each digit's HighUnitUpdateListener passes values to the next higher
 * digit and hides or shows zero digits and separators according to the point setting. A number set
 * while detached is held and replayed on attach.
 */
package com.elrinex.baseui.ui.widget.risenumber;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.baseui.R;

import java.util.HashMap;

public class RiseNumberView extends LinearLayout {
	/**
	 * Sentinel for "no value". As an addKeyView position it means insert at the front; as a
	 * pending or last number it means nothing to replay, so a number equal to -1 is never
	 * replayed.
	 */
	public static final int EMPTY = -1;
	public static final int DEFAULT_TEXT_SIZE = 15;
	public static final int DEFAULT_TEXT_COLOR = Color.DKGRAY;
	public static final int DEFAULT_INTERVAL = 0;

	public static final Key UNIT_KEY = new Key("unit", EMPTY);

	public static final Key DOT_KEY = new Key(".", EMPTY);
	/**
	 * Place values rise from 1 to 100000 and order the digits in the listener's comparisons. The
	 * two separator keys share the label "," but are distinct instances, and Key has no equals
	 * override, so keyViews tells them apart by identity.
	 */
	public static final Key PLACE_HUNDREDTH_KEY = new Key("0.01", 1);
	public static final Key PLACE_TENTH_KEY = new Key("0.1", 10);
	public static final Key PLACE_ONES_KEY = new Key("1", 100);

	public static final Key SEPARATOR_THOUSANDS_KEY = new Key(",", -1000);
	public static final Key PLACE_THOUSANDS_KEY = new Key("10", 1000);
	public static final Key PLACE_TEN_THOUSANDS_KEY = new Key("100", 10000);

	public static final Key SEPARATOR_MILLIONS_KEY = new Key(",", -100000);
	public static final Key PLACE_HUNDRED_THOUSANDS_KEY = new Key("1000", 100000);


	public static final Key[] ALL_KEYS = new Key[]{UNIT_KEY, PLACE_HUNDREDTH_KEY, PLACE_TENTH_KEY, DOT_KEY, PLACE_ONES_KEY, SEPARATOR_THOUSANDS_KEY, PLACE_THOUSANDS_KEY, PLACE_TEN_THOUSANDS_KEY, SEPARATOR_MILLIONS_KEY, PLACE_HUNDRED_THOUSANDS_KEY,};
	/**
	 * Lowest place first; linkHighUnitListeners relies on this order to chain each digit to the
	 * next higher one.
	 */
	public static final Key[] PLACE_KEYS = new Key[]{PLACE_HUNDREDTH_KEY, PLACE_TENTH_KEY, PLACE_ONES_KEY, PLACE_THOUSANDS_KEY, PLACE_TEN_THOUSANDS_KEY, PLACE_HUNDRED_THOUSANDS_KEY, };

	public TextView unitView;
	public TextView pointView;
	public TextView thousandSeparatorView;
	public TextView millionSeparatorView;

	/**
	 * Filled from XML attributes before any child is created, because children copy these values
	 * when built; sizes hold pixels since they come from getDimensionPixelSize.
	 */
	public int numberTextColor = DEFAULT_TEXT_COLOR;
	public int numberTextSize = DEFAULT_TEXT_SIZE;
	public int unitTextColor = DEFAULT_TEXT_COLOR;
	public int unitTextSize = DEFAULT_TEXT_SIZE;
	/**
	 * Left margin in pixels given to each new digit view; setInterval replaces it with a value
	 * converted from dp.
	 */
	public int groupTextInterval = DEFAULT_INTERVAL;


	/**
	 * Maps each Key instance to its child view; filled by addKeyView and read by getDigitalView.
	 */
	public HashMap<Key, View> keyViews = new HashMap<Key, View>();


	public RiseNumberView(Context context) {
		this(context, null);
	}

	public RiseNumberView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}


	public RiseNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}



	private void init(AttributeSet attrs) {
		// Attributes must be read before any child is built, since each child copies colors, sizes
		// and margin at creation.
		setOrientation(LinearLayout.HORIZONTAL);
        // 读取参数
        readAttributes(attrs);
        // Each addKeyView call with EMPTY inserts at index 0, so the final left-to-right order is
        // hundred-thousands, million separator, ten-thousands, thousands, thousand separator,
        // ones, point, tenth, hundredth, unit; with the point hidden the thousand separator
        // therefore sits three digits from the right.
        addKeyView(unitView = createTextView(UNIT_KEY), UNIT_KEY, EMPTY);
        addKeyView(createDigitalView(PLACE_HUNDREDTH_KEY), PLACE_HUNDREDTH_KEY, EMPTY);
        addKeyView(createDigitalView(PLACE_TENTH_KEY), PLACE_TENTH_KEY, EMPTY);
        addKeyView(pointView = createTextView(DOT_KEY), DOT_KEY, EMPTY);
        addKeyView(createDigitalView(PLACE_ONES_KEY), PLACE_ONES_KEY, EMPTY);

		addKeyView(thousandSeparatorView = createTextView(SEPARATOR_THOUSANDS_KEY), SEPARATOR_THOUSANDS_KEY, EMPTY);
		addKeyView(createDigitalView(PLACE_THOUSANDS_KEY), PLACE_THOUSANDS_KEY, EMPTY);
		addKeyView(createDigitalView(PLACE_TEN_THOUSANDS_KEY), PLACE_TEN_THOUSANDS_KEY, EMPTY);

		addKeyView(millionSeparatorView = createTextView(SEPARATOR_MILLIONS_KEY), SEPARATOR_MILLIONS_KEY, EMPTY);
		addKeyView(createDigitalView(PLACE_HUNDRED_THOUSANDS_KEY), PLACE_HUNDRED_THOUSANDS_KEY, EMPTY);

		// Linking needs every digit view to exist already; otherwise getDigitalView would create
		// new ones at the front of the row.
		linkHighUnitListeners();

		setPointVisibility(false);

		// addKeyView leaves every child GONE, so only the lowest digit is made visible here and a
		// zero value still shows one digit.
		getDigitalView(PLACE_HUNDREDTH_KEY).setVisibility(VISIBLE);
	}

	private void readAttributes(AttributeSet attrs) {
		Context context = getContext();

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RiseNumberView);
		if (typedArray != null) {
			int count = typedArray.getIndexCount();

			// getIndexCount covers only attributes actually set, so unset ones keep their field
			// defaults.
			for (int i = 0; i < count; i++) {
				int index = typedArray.getIndex(i);
				if (index == R.styleable.RiseNumberView_numberTextSize) {
					numberTextSize = typedArray.getDimensionPixelSize(index, DEFAULT_TEXT_SIZE);
				} else if (index == R.styleable.RiseNumberView_numberTextColor) {
					numberTextColor = typedArray.getColor(index, DEFAULT_TEXT_COLOR);
				} else if (index == R.styleable.RiseNumberView_unitTextColor) {
					unitTextColor = typedArray.getColor(index, DEFAULT_TEXT_COLOR);
				} else if (index == R.styleable.RiseNumberView_unitTextSize) {
					unitTextSize = typedArray.getDimensionPixelSize(index, DEFAULT_TEXT_SIZE);
				} else if (index == R.styleable.RiseNumberView_groupTextInterval) {
					groupTextInterval = typedArray.getDimensionPixelOffset(index, DEFAULT_INTERVAL);
				}
			}
			// Returns the TypedArray to the system pool; it must not be read after this.
			typedArray.recycle();
		}
	}

	/**
	 * 测量字体偏移
	 *
	 * @param unit : 顾名思义，用什么单位计算
	 * @param size : 字体大小
	 * @return 字体偏移量, 这个值可以当做字体下滑线到底边距的长度来理解
	 */
	private int measureFontOffset(int unit, int size) {
		Context context = getContext();
		Resources resources = context == null ? Resources.getSystem() : context.getResources();
		// With COMPLEX_UNIT_PX, which the only caller passes, applyDimension returns size
		// unchanged.
		float textSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setTextSize((int) textSize);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();

		// FontMetrics.bottom is the distance from the baseline down to the lowest glyph extent;
		// half of it, truncated, becomes the unit's bottom margin, e.g. a bottom of 9.4 px gives
		// 4.
		return (int) (fontMetrics.bottom / 2);
	}


	/**
	 * For each adjacent pair in PLACE_KEYS the lower digit gets a listener pointing at the higher
	 * one, five links from hundredth up to hundred-thousands; the top digit gets a listener whose
	 * next view is null, so values passed beyond it go nowhere.
	 */
	private void linkHighUnitListeners() {
		for (int i = 0; i < PLACE_KEYS.length - 1; i++) {
			Key oldHighestKey = PLACE_KEYS[i];
			Key newHighestKey = PLACE_KEYS[i + 1];

			DigitalView oldHighestView = getDigitalView(oldHighestKey);
			DigitalView newHighestView = getDigitalView(newHighestKey);

			oldHighestView.setHighUnitUpdateListener(new HighUnitUpdateListener(newHighestView));
		}

		getDigitalView(PLACE_HUNDRED_THOUSANDS_KEY).setHighUnitUpdateListener(new HighUnitUpdateListener(null));
	}

	/**
	 * Expects a place key, since the result is cast to DigitalView. A key with no view yet gets a
	 * new digit view inserted at index 0, and then the lookup runs again.
	 */
	private DigitalView getDigitalView(Key key) {
		View view = keyViews.get(key);
		if (view != null) {
			return (DigitalView) view;
		}

		addKeyView(createDigitalView(key), key, 0);

		return getDigitalView(key);
	}

	/**
	 * The tag holds the Key so the listener callbacks can recover which place fired; setTextSize
	 * uses pixel units because numberTextSize already holds pixels.
	 */
	private DigitalView createDigitalView(Key key) {
		DigitalView view = new DigitalView(getContext());
		view.setKey(key.key);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = groupTextInterval;
		view.setLayoutParams(layoutParams);
		view.setTextColor(numberTextColor);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize);
		view.setTag(key);
		return view;
	}

	private TextView createTextView(Key key) {
		TextView view = new TextView(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Key has no equals override, so these checks compare instances; the dot and both
		// separators show their key label in the number style.
		if (DOT_KEY.equals(key) || SEPARATOR_THOUSANDS_KEY.equals(key) || SEPARATOR_MILLIONS_KEY.equals(key)) {
			view.setTextColor(numberTextColor);
			view.setText(key.key);
			view.setGravity(Gravity.CENTER);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, numberTextSize);
		} else if (UNIT_KEY.equals(key)) {
			view.setTextColor(unitTextColor);
			view.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);

			layoutParams.gravity = Gravity.BOTTOM;
			// Raises the bottom-aligned unit above the row's bottom edge by half of the number
			// font's bottom metric.
			layoutParams.bottomMargin = measureFontOffset(TypedValue.COMPLEX_UNIT_PX, numberTextSize);
		}
		view.setLayoutParams(layoutParams);
		view.setTag(key);
		view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		return view;
	}

	/**
	 * EMPTY inserts at the front, and a position past the end is clamped to the end. The view is
	 * registered in keyViews and hidden, so callers must make it visible themselves. A null view
	 * is ignored and nothing is registered.
	 */
	private void addKeyView(View childView, Key key, int pos) {
		if (childView == null) {
			return;
		}

		int position;
		if (pos == EMPTY) {
			position = 0;
		} else {
			if (pos > getChildCount()) {
				position = getChildCount();
			} else {
				position = pos;
			}
		}

		addView(childView, position);
		keyViews.put(key, childView);
		childView.setVisibility(View.GONE);
	}

	private int dipToPx(int interval) {
		return DisplayUtils.dp2px(getContext(), interval);
	}

	private void setViewVisibility(View view, int visibility) {
		if (view == null) {
			return;
		}

		view.setVisibility(visibility);
        requestLayout();
	}

    /**
     * lastNumber is the value last sent while attached; pendingNumber holds one set while
     * detached. Both use EMPTY for none.
     */
    public int lastNumber = EMPTY;
	public int pendingNumber = EMPTY;
	private void setNewNumber(int destNumber) {
		log("setNewNumber( destNumber = " + destNumber + ")");
		// While detached only the latest value is kept, and onAttachedToWindow replays it.
		if (!attached) {
			pendingNumber = destNumber;
			return;
		}

		pendingNumber = EMPTY;
		lastNumber = destNumber;
		log("\tscrollNumber( destNumber = " + destNumber + ")");
		// Only the lowest digit receives the whole number; higher digits get their values through
		// the HighUnitUpdateListener chain.
		getDigitalView(PLACE_HUNDREDTH_KEY).scrollNumber(destNumber, 1000);
	}

	public boolean attached = false;
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
        log("onAttachedToWindow()");
		attached = true;
		if (pendingNumber != EMPTY) {
			setNewNumber(pendingNumber);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
        log("onDetachedFromWindow()");
        attached = false;
		// Moving the last shown number into pending makes a later reattach scroll to it again.
		pendingNumber = lastNumber;
		lastNumber = EMPTY;
	}

	public void setInterval(int interval) {
		if (interval < 0) {
			return;
		}
		// The argument is in dp and is converted once; digit views created later also use these
		// pixels.
		groupTextInterval = dipToPx(interval);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
			layoutParams.leftMargin = 0;
			// The leftmost child gets no margin so the row starts flush; every other child,
			// separators and unit included, gets the interval.
			if (i > 0) {
                layoutParams.leftMargin = groupTextInterval;
            }
			view.setLayoutParams(layoutParams);
		}

        requestLayout();
	}


	/**
	 * 设置小数点是否显示，默认不显示
	 *
	 * @param visible true显示达到效果:23.21
	 *                false显示达到效果:232,1
	 */
	public void setPointVisibility(boolean visible) {
		if (pointView != null) {
			pointView.setVisibility(visible ? VISIBLE : GONE);
			requestLayout();
		}
	}

	public void setUnitText(String unit) {
		if (unitView != null) {
			unitView.setVisibility(VISIBLE);
			unitView.setText(unit);
            requestLayout();
		}
	}

    public void updateNumber(int newNumber) {
		log("updateNumber(newNumber = " + newNumber + ")");
		setNewNumber(newNumber);
    }

    /**
     * These static helpers let the inner listener reach private members through an explicit view
     * instance.
     */
    public static void setChildVisibility(RiseNumberView v, View view, int visibility) {
        v.setViewVisibility(view, visibility);
    }


	private boolean checkPointVisible() {
		if (pointView == null) {
			return false;
		}
		return pointView.getVisibility() == View.VISIBLE;
		}

	public static boolean isPointVisible(RiseNumberView v) {
		return v.checkPointVisible();
    }


	public static TextView getThousandSeparatorView(RiseNumberView v) {
		return v.thousandSeparatorView;
	}

	public static TextView getMillionSeparatorView(RiseNumberView v) {
		return v.millionSeparatorView;
	}


    class HighUnitUpdateListener implements DigitalView.HighUnitUpdateListener {
        public DigitalView nextView;

        public HighUnitUpdateListener(DigitalView nextView) {
            super();
            this.nextView = nextView;
        }

        @Override
        public void onNumberChanged(int newNumber) {
            // A zero is not passed into a higher digit that is hidden or null, which keeps leading
            // zeros from appearing; any other value scrolls the next digit, and at the top of the
            // chain it is dropped.
            if (newNumber == 0 && (nextView == null || nextView.getVisibility() == View.GONE)) {
                return;
            }

			if (nextView != null) {
				nextView.scrollNumber(newNumber, 1000);
            }
        }

        @Override
        public void onDigitChanged(DigitalView v, int digit) {
            Key key = (Key) v.getTag();
            if (key == null) {
                setChildVisibility(RiseNumberView.this, v, GONE);
                return;
            }

            // With the point shown, digits from thousands up hide when they reach 0, while ones,
            // tenth and hundredth are left as they are; with the point hidden every digit above
            // hundredth hides on 0.
            if (digit == 0) {
                if (isPointVisible(RiseNumberView.this)) {
                    if (key.placeValue > PLACE_ONES_KEY.placeValue) {
						setChildVisibility(RiseNumberView.this, v, GONE);
					}

					// Separators are matched by label string, not by instance: the
					// hundred-thousands digit reaching 0 hides the million separator, and the
					// thousands digit reaching 0 hides the thousand separator.
					if (PLACE_HUNDRED_THOUSANDS_KEY.key.equals(key.key)) {
						setChildVisibility(RiseNumberView.this, getMillionSeparatorView(RiseNumberView.this), GONE);
					}

                } else {
                    if (key.placeValue > PLACE_HUNDREDTH_KEY.placeValue) {
						setChildVisibility(RiseNumberView.this, v, GONE);
					}

					if (PLACE_THOUSANDS_KEY.key.equals(key.key)) {
						setChildVisibility(RiseNumberView.this, getThousandSeparatorView(RiseNumberView.this), GONE);
					}
                }
            }
        }

        @Override
        public void onScrollStarted(DigitalView v, int fromDigit) {
            Key key = (Key) v.getTag();
            if (key == null) {
                return;
            }

            // Only one separator is used in each mode. With the point shown, the thousand
            // separator is hidden and the million separator appears once a digit above
            // ten-thousands starts scrolling. With the point hidden, the million separator is
            // hidden and the thousand separator appears once a digit from thousands up scrolls.
            if (isPointVisible(RiseNumberView.this)) {
                // 百万的分隔符视图, 显示
				setChildVisibility(RiseNumberView.this, getThousandSeparatorView(RiseNumberView.this), GONE);
				if (key.placeValue > PLACE_TEN_THOUSANDS_KEY.placeValue) {
					setChildVisibility(RiseNumberView.this, getMillionSeparatorView(RiseNumberView.this), VISIBLE);
				}
			} else {//不显示小数点
				// 千位的分隔符视图, 显示
				setChildVisibility(RiseNumberView.this, getMillionSeparatorView(RiseNumberView.this), GONE);
                
                if (key.placeValue > PLACE_ONES_KEY.placeValue) {
					setChildVisibility(RiseNumberView.this, getThousandSeparatorView(RiseNumberView.this), VISIBLE);
				}
			}

        }
    }

	/**
	 * Plain holder without equals or hashCode, so two keys with the same label stay distinct in
	 * keyViews and in the equals checks above.
	 */
	static class Key {
		public String key;
		public int placeValue;

		public Key(String key, int placeValue) {
			this.key = key;
			this.placeValue = placeValue;
        }
    }


	/**
	 * Has an empty body, so every log call in this class produces no output.
	 */
	private void log(String message) {
	}
}
