/*
 * Custom view that draws a square loading spinner: a two-color ring around a square outline, with
 * a pie-shaped fill clipped to that outline. Sizes, colors and cycle time come from styled
 * attributes with dp defaults, and the geometry is recomputed in onSizeChanged. A ValueAnimator
 * moves progressAngle from 0 to 360 each cycle and redraws, and every repeat swaps the two colors.
 * stopLoading cancels the animation, removes its listeners and restores the colors. setProgress
 * and setProgressValue set the angle by hand instead.
 */
package com.elrinex.baseui.ui.uicontrol.commonloadingdialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

import com.elrinex.baseui.R;

public class MDFLoadingView extends View {

	/**
	 * 旋转一圈的角度
	 */
	public static final int FULL_ANGLE = 360;

	/**
	 * 起始角度
	 */
	public static final int START_ANGLE = -90;

	/**
	 * 默认内框圆角半径
	 */
	public static final int DEFAULT_INNER_RADIUS = 0;

	/**
	 * 默认内框半径dp
	 */
	public static final int DEFAULT_INNER_RECT_WIDTH_DP = 20;

	/**
	 * 默认背景颜色
	 */
	public static final int DEFAULT_BACK_COLOR = 0x55000000;

	/**
	 * 默认外环背景颜色：浅色
	 */
	public static final int DEFAULT_OUTER_BACK_COLOR = 0xfff2f2f2;
	/**
	 * 默认外环旋转颜色：深色
	 */
	public static final int DEFAULT_OUTER_ROTATE_COLOR = 0xff7a8799;

	/**
	 * 默认外边框线宽度dp
	 */
	public static final int DEFAULT_STROKE_WIDTH_DP = 3;

	/**
	 * 默认外环半径dp
	 */
	public static final int DEFAULT_OUTER_RADIUS_DP = 50;

	/**
	 * 默认动画周期
	 */
	public static final int DEFAULT_CYCLE_TIME = 2000;

	/**
	 * Draws both ring arcs and the square outline; its color is reset before each stroke in
	 * onDraw.
	 */
	public Paint mStrokePaint;

	public Paint mFillPaint;

	/**
	 * Drives each cycle, so the sweep eases in and out instead of moving at constant speed.
	 */
	public Interpolator mInterpolator;

	/**
	 * SRC_ATOP paints the mask only where the square outline has already drawn pixels in the
	 * layer.
	 */
	public Xfermode xfermode;

	public int backgroundColor;

	/**
	 * Color of the arc that shrinks as progressAngle grows; it starts as outerBackColor and swaps
	 * with secondaryColor on each repeat.
	 */
	public int primaryColor;

	public int secondaryColor;

	public int outerBackColor;

	public int outerRotateColor;

	/**
	 * Angle in degrees from 0 to 360, written by the animator or by the progress setters.
	 */
	public int progressAngle;
	
	public int mWidth;

	public int mHeight;

	/**
	 * 外环宽度
	 */
	public int strokeWidth;

	/**
	 * 外环宽度的一半
	 */
	public int halfStrokeWidth;

	/**
	 * 外环半径
	 */
	public int outerRadius;

	public int innerRectRadius;

	public int innerRectWidth;

	/**
	 * 遮罩区域大小
	 */
	public int maskRectHalfSize;

	/**
	 * 动画大小和坐标
	 */
	public RectF outerRect;
	public RectF innerRoundRect;
	public RectF maskRect;
	public int centerX;
	public int centerY;

	/**
	 * 动画器
	 */
	public ValueAnimator mValueAnimator;

	/**
	 * Replaced in the constructor by the loading_cycle_time attribute, whose default is also 2000
	 * ms.
	 */
	public long cycleTime = 2000;

	/**
	 * constructor
	 * 
	 * @param context
	 */
	public MDFLoadingView(Context context) {
		this(context, null);
	}

	/**
	 * constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public MDFLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * constructor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	public MDFLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		final TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.LoadingView, defStyleAttr, 0);
		backgroundColor = attributes.getColor(R.styleable.LoadingView_back_color,
				DEFAULT_BACK_COLOR);
		outerBackColor = attributes.getColor(
				R.styleable.LoadingView_outer_back_color,
				DEFAULT_OUTER_BACK_COLOR);
		outerRotateColor = attributes.getColor(
				R.styleable.LoadingView_outer_rotate_color,
				DEFAULT_OUTER_ROTATE_COLOR);
		resetColors();
		strokeWidth = attributes.getDimensionPixelSize(
				R.styleable.LoadingView_outer_stroke_width, dpToPx(context,
						DEFAULT_STROKE_WIDTH_DP));
		halfStrokeWidth = strokeWidth / 2;
		outerRadius = attributes.getDimensionPixelSize(
				R.styleable.LoadingView_outer_radius,
				dpToPx(context, DEFAULT_OUTER_RADIUS_DP));
		innerRectRadius = attributes.getDimensionPixelSize(
				R.styleable.LoadingView_inner_rect_radius,
				DEFAULT_INNER_RADIUS);
		innerRectWidth = attributes.getDimensionPixelSize(
				R.styleable.LoadingView_inner_rect_width,
				dpToPx(context, DEFAULT_INNER_RECT_WIDTH_DP));
		// Math.pow returns a double, so the root is truncated to an int before the half stroke is
		// added.
		maskRectHalfSize = Math.abs((int) Math.sqrt(Math.pow(innerRectWidth, 2)
				* 2)) + halfStrokeWidth;
		cycleTime = Long.valueOf(attributes.getInteger(
				R.styleable.LoadingView_loading_cycle_time, DEFAULT_CYCLE_TIME));
		attributes.recycle();
		mInterpolator = new AccelerateDecelerateInterpolator();
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
		initPaint();
		// Paints and the animator need the colors and stroke width read above, so they are created
		// last.
		initAnimator();
	}

	/**
	 * 
	 * @param context
	 * @param dp
	 * @return 像素值
	 */
	private int dpToPx(Context context, int dp) {
		// Adds 0.5 before truncation to round to the nearest pixel; for example, 3 dp at density 2
		// gives (int)6.5 = 6 px.
		return (int) (dp * getDensity(context) + 0.5f);
	}

	/**
	 * 
	 * @return density dip值
	 */
	private float getDensity(Context context) {
		try {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			return dm.density;
		} catch (Exception e) {
		}
		// If the window service lookup throws, the density factor comes from the context's resources.
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 初始化画笔
	 */
	private void initPaint() {
		mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mStrokePaint.setColor(primaryColor);
		mStrokePaint.setDither(true);
		mStrokePaint.setStyle(Paint.Style.STROKE);
		mStrokePaint.setStrokeWidth(strokeWidth);

		mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mFillPaint.setStyle(Paint.Style.FILL);
		mFillPaint.setDither(true);
		mFillPaint.setColor(secondaryColor);
	}

	/**
	 * 初始化动画
	 */
	private void initAnimator() {
		// Animates integer degrees from 0 to 360 and repeats without end until stopLoading cancels
		// it.
		mValueAnimator = ValueAnimator.ofInt(0, FULL_ANGLE);
		mValueAnimator.setDuration(cycleTime);
		mValueAnimator.setInterpolator(mInterpolator);
		mValueAnimator.setRepeatCount(Animation.INFINITE);
	}

	/**
	 * 恢复初始的外环颜色
	 */
	private void resetColors() {
		primaryColor = outerBackColor;
		secondaryColor = outerRotateColor;
	}

	/**
	 * 交换两种外环颜色
	 */
	private void swapColors() {
		int c = primaryColor;
		primaryColor = secondaryColor;
		secondaryColor = c;
	}

	/**
	 * 设置Loading进度
	 */
	public void setProgressValue(int progressValue) {
		// Divides by 1.3 before clamping and inverting; for example, 130 gives 100, which is
		// stored as 360 - 100 = 260. Input that becomes negative is ignored.
		progressValue = (int) (progressValue / 1.3f);
		if (progressValue < 0) {
			return;
		}
		progressAngle = progressValue;
		if (progressAngle > 360) {
			progressAngle = 360;
		}
		progressAngle = 360 - progressAngle;
		postInvalidate();
	}

	/**
	 * 设置当前Loading进度
	 */
	public void setProgress(float progressValue) {
		// Takes a fraction of a full turn; for example, 0.25 gives 90 degrees, stored as 270.
		// Values above 1 clamp to 360 and store 0.
		int angle = (int) (progressValue * 360);
		if (angle < 0) {
			return;
		}
		progressAngle = angle;
		if (progressAngle > 360) {
			progressAngle = 360;
		}
		progressAngle = 360 - progressAngle;
		postInvalidate();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the animator and drops its listeners, so a detached view no longer receives
		// updates.
		stopLoading();
	}

	/**
	 * 绘制外环进度和内框遮罩
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(backgroundColor);
		canvas.save();
		// Both arcs are drawn on a canvas rotated by progressAngle, so the whole ring turns as
		// well as changing its split.
		canvas.rotate(progressAngle, centerX, centerY);
		mStrokePaint.setColor(primaryColor);
		// The two arcs always sum to 360 degrees; at 90, the primary arc starts at 0 and sweeps
		// 270, and the secondary arc starts at -90 and sweeps 90.
		canvas.drawArc(outerRect, progressAngle + START_ANGLE, FULL_ANGLE
				- progressAngle, false, mStrokePaint);
		mStrokePaint.setColor(secondaryColor);
		canvas.drawArc(outerRect, START_ANGLE, progressAngle, false,
				mStrokePaint);
		canvas.restore();

		// An offscreen layer lets SRC_ATOP mix only with the square outline, not with the ring or
		// background drawn earlier.
		int layerId = canvas.saveLayer(0, 0, mWidth, mHeight, null,
				Canvas.ALL_SAVE_FLAG);
		mStrokePaint.setColor(secondaryColor);
		canvas.drawRoundRect(innerRoundRect, innerRectRadius, innerRectRadius,
				mStrokePaint);
		mFillPaint.setXfermode(xfermode);
		mFillPaint.setColor(primaryColor);
		// At a progressAngle of 90, the pie starts at 180 degrees and sweeps 270. The xfermode is
		// cleared afterwards so later fills are not affected.
		canvas.drawArc(maskRect, FULL_ANGLE - progressAngle + START_ANGLE,
				FULL_ANGLE - progressAngle, true, mFillPaint);
		mFillPaint.setXfermode(null);
		canvas.restoreToCount(layerId);

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces a square view whose side is the smaller of the two spec sizes.
		int size = Math.min(MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(size, size);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
		centerX = mWidth / 2;
		centerY = mHeight / 2;
		// Each rect is inset by half the stroke so the stroke stays inside its radius; for
		// example, with w = 200, an outer radius of 100 px and a half stroke of 3, the ring rect
		// spans 3 to 197.
		outerRect = new RectF(centerX - outerRadius + halfStrokeWidth, centerY
				- outerRadius + halfStrokeWidth, centerX + outerRadius
				- halfStrokeWidth, centerY + outerRadius - halfStrokeWidth);
		innerRoundRect = new RectF(centerX - innerRectWidth + halfStrokeWidth,
				centerY - innerRectWidth + halfStrokeWidth, centerX
						+ innerRectWidth - halfStrokeWidth, centerY
						+ innerRectWidth - halfStrokeWidth);
		maskRect = new RectF(centerX - maskRectHalfSize + halfStrokeWidth,
				centerY - maskRectHalfSize + halfStrokeWidth, centerX
						+ maskRectHalfSize - halfStrokeWidth, centerY
						+ maskRectHalfSize - halfStrokeWidth);
	}

	/**
	 * 开始动画
	 */
	public void startLoading() {
		// Stopping first clears any earlier listeners, so each start registers exactly one update
		// listener and one repeat listener.
		stopLoading();
		mValueAnimator.addUpdateListener(animatorUpdateListener);
		mValueAnimator.addListener(mAnimatorListener);
		mValueAnimator.start();
	}

	/**
	 * 停止动画
	 */
	public void stopLoading() {
		if (null != mValueAnimator) {
			mValueAnimator.removeAllListeners();
			mValueAnimator.removeAllUpdateListeners();
			mValueAnimator.cancel();
		}
		resetColors();
	}
	
	/**
	 * 每转完一圈交换外环颜色
	 */
	public final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
		@Override
		public void onAnimationRepeat(Animator animation) {
			super.onAnimationRepeat(animation);
			// The swap happens at each repeat, so the colors alternate after every full turn;
			// stopLoading restores the original colors.
			swapColors();
		}
	};
	
	public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// Unlike the progress setters, the animated value is stored without the 360 - x
			// inversion.
			progressAngle = (Integer) animation.getAnimatedValue();
			postInvalidate();
		}
	};

}
