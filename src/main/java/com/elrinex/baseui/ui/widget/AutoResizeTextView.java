package com.elrinex.baseui.ui.widget;

import android.content.Context;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that auto adjusts text size to fit within the view.
 * If the text size equals the minimum text size and still does not
 * fit, append with an ellipsis.
 */
public class AutoResizeTextView extends TextView {

	public static final float DEFAULT_MIN_TEXT_SIZE = 10;
	private static final String ELLIPSIS = "...";

	public static interface OnTextResizeListener {
		public void onTextResize(TextView textView, float oldSize, float newSize);
	}

	private OnTextResizeListener resizeListener;

	private boolean needsResize = false;

	private float maxTextSize = 0;
	private float minTextSize = DEFAULT_MIN_TEXT_SIZE;

	private float spacingMultiplier = 1.0f;
	private float spacingAdd = 0.0f;

	private boolean addEllipsis = true;

	/** Original text size before it was adjusted to fit in the view. */
	private float originalTextSize;

	public AutoResizeTextView(Context context) {
		this(context, null);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		originalTextSize = getTextSize();
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
		needsResize = true;
		// Going back to the original size lets shorter text grow again instead of staying at the
		// last fitted size. If this runs before the constructor records originalTextSize, the
		// guard in restoreOriginalTextSize skips it.
		restoreOriginalTextSize();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw || h != oldh) {
			needsResize = true;
		}
	}

	public void setOnResizeListener(OnTextResizeListener resizeListener) {
		this.resizeListener = resizeListener;
	}

	/**
	 * Override the set text size to update the original text size, which is
	 * used to restore the text size before fitting.
	 */
	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		originalTextSize = getTextSize();
	}

	/**
	 * Override the set text size to update the original text size, which is
	 * used to restore the text size before fitting.
	 */
	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		originalTextSize = getTextSize();
	}

	/**
	 * Override the set line spacing to update the line spacing variables, which
	 * are used to calculate the height of the text.
	 */
	@Override
	public void setLineSpacing(float add, float multiplier) {
		super.setLineSpacing(add, multiplier);
		spacingMultiplier = multiplier;
		spacingAdd = add;
	}

	/**
	 * Get the maximum text size.
	 * 
	 * @return the max text size the auto-resize text view can be, set manually
	 *         with setMaxTextSize(float)
	 */
	public float getMaxTextSize() {
		return maxTextSize;
	}

	/**
	 * Set the maximum text size (in pixels) so text size cannot exceed a
	 * certain point.
	 * 
	 * @param maxTextSize
	 *            the maximum text size, in pixels
	 */
	public void setMaxTextSize(float maxTextSize) {
		this.maxTextSize = maxTextSize;

		requestLayout();
		invalidate();
	}

	/**
	 * Get the minimum text size.
	 * 
	 * @return The smallest size the text can resize to, defaulted to 10px.
	 */
	public float getMinTextSize() {
		return minTextSize;
	}

	/**
	 * Set the minimum text size (in pixels) so text size cannot go below a
	 * certain point.
	 * 
	 * @param minTextSize
	 *            the minimum text size, in pixels
	 */
	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;

		requestLayout();
		invalidate();
	}

	/**
	 * Get the flag that tells us whether or not to add ellipsis.
	 * 
	 * @return true if ellipsis is appended to the end if the text cannot be
	 *         resized
	 */
	public boolean getAddEllipsis() {
		return addEllipsis;
	}

	/**
	 * Tell the auto resize text view whether to add an ellipsis if it cannot
	 * resize.
	 */
	public void setAddEllipsis(boolean addEllipsis) {
		this.addEllipsis = addEllipsis;
	}

	/**
	 * Set the text size (in pixels) of this view to the original size so that
	 * the text view can shrink downwards again.
	 */
	public void restoreOriginalTextSize() {
		if (originalTextSize > 0) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
			// The restored size also becomes the upper bound for the next fit.
			maxTextSize = originalTextSize;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (changed || needsResize) {
			// Compound padding includes the space taken by compound drawables, so these limits are
			// the area left for text.
			int widthLimit = (right - left) - getCompoundPaddingLeft()
					- getCompoundPaddingRight();
			int heightLimit = (bottom - top) - getCompoundPaddingBottom()
					- getCompoundPaddingTop();

			fitTextToSize(widthLimit, heightLimit);
		}

		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Resize the text size with the specified width and height
	 */
	public void refitText() {
		int heightLimit = getHeight() - getPaddingBottom() - getPaddingTop();
		int widthLimit = getWidth() - getPaddingLeft() - getPaddingRight();
		fitTextToSize(widthLimit, heightLimit);
	}

	/**
	 * Resize the text size with specified dimensions.
	 */
	public void fitTextToSize(int widthLimit, int heightLimit) {
		CharSequence text = getText();
		// There is nothing to fit without text, positive bounds and a recorded original size. In
		// that case needsResize stays set.
		if (text == null || text.length() == 0 || heightLimit <= 0
				|| widthLimit <= 0 || originalTextSize == 0) {
			return;
		}

		int targetHeight = heightLimit;

		CharSequence adjustedText = text;
		TransformationMethod method = getTransformationMethod();
		// Sizes are measured on the transformed text, such as password masking, since that is what
		// gets drawn.
		if (method != null)
			adjustedText = method.getTransformation(text, this);

		TextPaint textPaint = getPaint();
		float oldTextSize = textPaint.getTextSize();

		float targetTextSize = oldTextSize;
		// A maxTextSize of 0 or less means no separate cap, so the starting size is the original
		// size.
		if (maxTextSize > 0) {
			targetTextSize = Math.min(originalTextSize, maxTextSize);
		} else {
			targetTextSize = originalTextSize;
		}
		int lineHeight = measureTextHeight(adjustedText, textPaint, widthLimit,
				targetTextSize);
		// The size shrinks in 2 px steps and is clamped to the minimum. An original 25 px with a
		// 10 px minimum tries 23, 21, ..., 11, then 10. Because Math.max returns minTextSize
		// itself, the equality test below is exact.
		while (lineHeight > targetHeight && targetTextSize > minTextSize) {
			targetTextSize = Math.max(targetTextSize - 2, minTextSize);
			lineHeight = measureTextHeight(adjustedText, textPaint, widthLimit,
					targetTextSize);
		}

		if (addEllipsis && targetTextSize == minTextSize
				&& lineHeight > targetHeight) {
			TextPaint measurePaint = new TextPaint(textPaint);
			measurePaint.setTextSize(targetTextSize);
			StaticLayout layout = new StaticLayout(adjustedText, measurePaint,
					widthLimit, Alignment.ALIGN_NORMAL, spacingMultiplier,
					spacingAdd, false);

			if (layout.getLineCount() > 0) {
				// getLineForVertical returns the line that contains that y offset. Subtracting 1
				// keeps only lines that end above the height limit. If the limit falls inside line
				// index 2, lastLine is 1. It is -1 when not even the first line fits, and then the
				// text is cleared.
				int lastLine = layout.getLineForVertical(targetHeight) - 1;

				if (lastLine < 0) {
					// This setText, and the one below, re-enters onTextChanged, which sets
					// needsResize and restores the original size. The setTextSize call after this
					// block then applies the fitted size.
					setText("");
				} else {
					int start = layout.getLineStart(lastLine);
					int end = layout.getLineEnd(lastLine);
					float lineWidth = layout.getLineWidth(lastLine);
					float ellipseWidth = measurePaint.measureText(ELLIPSIS);

					while (widthLimit < lineWidth + ellipseWidth && end > 0) {
						lineWidth = measurePaint.measureText(adjustedText
								.subSequence(start, end).toString());
						end--;
					}

					if (end > 0 && end < adjustedText.length()) {
						setText(adjustedText.subSequence(0, end) + ELLIPSIS);
					}
				}
			}
		}

		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
		setLineSpacing(spacingAdd, spacingMultiplier);

		if (resizeListener != null) {
			resizeListener.onTextResize(this, oldTextSize, targetTextSize);
		}

		needsResize = false;
	}

	/**
	 * Set the text size of the text paint object and use a static layout to
	 * render text off screen before measuring.
	 */
	private int measureTextHeight(CharSequence source, TextPaint paint,
			int widthLimit, float textSize) {
		// Measuring uses a copy, so the view's own paint keeps its size while sizes are being
		// tried.
		TextPaint paintClone = new TextPaint(paint);
		paintClone.setTextSize(textSize);
		StaticLayout layout = new StaticLayout(source, paintClone, widthLimit,
				Alignment.ALIGN_NORMAL, spacingMultiplier, spacingAdd, true);

		return layout.getHeight();
	}
}
