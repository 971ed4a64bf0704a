/*
 * Wraps a Bitmap in a Drawable that paints it through a BitmapShader into a circle, an oval or a
 * rectangle with four separate corner radii, with an optional border whose color follows the
 * drawable state. Static helpers turn any Drawable into a bitmap and wrap it, replacing each layer
 * of a LayerDrawable in place. A change of bounds or scale type runs updateShaderMatrix, which
 * recomputes the border rect, the outer rect and the shader matrix and sets mRebuildShader. The
 * next draw then builds a fresh shader from that matrix and picks the shape to fill. Setters
 * return the instance so calls can be chained.
 */
package com.elrinex.baseui.ui.widget;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import com.elrinex.utils.log.LogUtils;

/**
 * A Drawable that draws the provided bitmap clipped to a rectangle with
 * separately rounded corners, an oval or a circle, with an optional border.
 * <p/>
 * The bitmap is positioned according to the scale type. The result can be
 * rendered to a bitmap using {@link #toBitmap()}.
 */
public class RoundedDrawable extends Drawable {

    public static final String TAG = "RoundedDrawable";

    public final static int DEFAULT_BORDER_COLOR = 0xFF000000;

    private final Bitmap mBitmap;
    private final int mBitmapWidth;
    private final int mBitmapHeight;
    /**
     * Bounds last passed to onBoundsChange, which is the area the scale type positions the bitmap
     * within.
     */
    private final RectF mDrawableRect = new RectF();
    /**
     * Area filled with the bitmap paint. It is always copied from mBorderRect at the end of
     * updateShaderMatrix, so the fill and the border stroke share one rect.
     */
    private final RectF mOuterRect = new RectF();
    /**
     * The bitmap's own size at the origin, used as the source rect for every matrix mapping.
     */
    private final RectF mBitmapRect = new RectF();
    private final Paint mBitmapPaint;
    /**
     * Content area inset by half the border width, so a stroke centred on it has its outer edge on
     * the uninset rect.
     */
    private final RectF mBorderRect = new RectF();
    private final Matrix mShaderMatrix = new Matrix();
    private final Paint mBorderPaint;

    // the shader is rebuilt on the next draw when this is set
    private boolean mRebuildShader = true;

    /**
     * Corner radii in pixels, used only when neither the circle flag nor the oval flag is set.
     */
    private float mCornerTopLeft = 0;
    private float mCornerTopRight = 0;
    private float mCornerBottomRight = 0;
    private float mCornerBottomLeft = 0;

    /**
     * In draw the circle flag is checked first, so it wins over the oval flag.
     */
    private boolean mIsCircle = false;
    private boolean mOval = false;

    private float mBorderWidth = 0;
    private ColorStateList mBorderColors = ColorStateList.valueOf(DEFAULT_BORDER_COLOR);

    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;
    private BitmapShader mBitmapShader;

    /**
     * If either axis is not CLAMP, draw leaves the shader without the scale-type matrix.
     */
    private Shader.TileMode mTileModeX = Shader.TileMode.CLAMP;
    private Shader.TileMode mTileModeY = Shader.TileMode.CLAMP;

    /**
     * The bitmap must be non-null because its size is read at once; fromBitmap covers the null
     * case.
     */
    public RoundedDrawable(Bitmap bitmap) {
        mBitmap = bitmap;

        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
        mBitmapRect.set(0, 0, mBitmapWidth, mBitmapHeight);

        mBitmapPaint = new Paint();
        mBitmapPaint.setStyle(Paint.Style.FILL);
        mBitmapPaint.setAntiAlias(true);

        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        // The initial border color is resolved against the current drawable state, falling back to
        // the default when no entry matches.
        mBorderPaint.setColor(mBorderColors.getColorForState(getState(), DEFAULT_BORDER_COLOR));
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    /**
     * Returns null for a null bitmap instead of failing in the constructor.
     */
    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            return new RoundedDrawable(bitmap);
        } else {
            return null;
        }
    }

    /**
     * A null input comes back as null, and a RoundedDrawable comes back unchanged. A LayerDrawable
     * is changed in place and returned. Any other drawable is rasterised and wrapped, and if
     * rasterising fails the original drawable is returned.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedDrawable) {
                // just return if it's already a RoundedDrawable
                return drawable;
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable) drawable;
                int num = ld.getNumberOfLayers();

                // loop through layers and wrap each one
                for (int i = 0; i < num; i++) {
                    Drawable d = ld.getDrawable(i);
                    // Each layer is replaced through its layer id. Because the call recurses,
                    // nested LayerDrawables are also handled.
                    ld.setDrawableByLayerId(ld.getId(i), fromDrawable(d));
                }

                return ld;
            }

            // try to get a bitmap from the drawable
            Bitmap bm = drawableToBitmap(drawable);
            if (bm != null) {
                return new RoundedDrawable(bm);
            } else {
                LogUtils.error(TAG, "Failed to create bitmap from drawable!");
            }
        }
        return drawable;
    }

    /**
     * A BitmapDrawable yields its own backing bitmap. Any other drawable is drawn into a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // create a new bitmap of at least 2x2 pixels and draw the drawable into it
        int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 2);
        int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 2);
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // This changes the bounds of the drawable that was passed in, and they stay changed
            // after the call.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception e) {
            // Any exception from creating or drawing the bitmap is logged, and null is returned.
            LogUtils.error(TAG, e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public boolean isStateful() {
        // The drawable is stateful only when the border colors are, since the border is the only
        // part that changes with state.
        return mBorderColors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // States missing from the list resolve to 0. Returning true only on a real color change
        // tells the framework that a redraw is needed.
        int newColor = mBorderColors.getColorForState(state, 0);
        if (mBorderPaint.getColor() != newColor) {
            mBorderPaint.setColor(newColor);
            return true;
        } else {
            return super.onStateChange(state);
        }
    }

    /**
     * Places the bitmap for the current scale type by setting mBorderRect and mShaderMatrix from
     * mDrawableRect and the bitmap size. It then copies the result into mOuterRect and flags the
     * shader for a rebuild.
     */
    private void updateShaderMatrix() {
        switch (mScaleType) {
            case CENTER://ImageView中心和Drawable中心重合，大小不变。超出的裁剪掉
                mBorderRect.set(mDrawableRect);
                mBorderRect.inset(mBorderWidth / 2, mBorderWidth / 2);

                mShaderMatrix.reset();
                // The bitmap is not scaled, only centred with half-up rounding. For example, a 100
                // wide rect and a 60 wide bitmap give dx = 20.
                int dx = (int) (((mBorderRect.width() - mBitmapWidth) * 0.5f) + 0.5f);
                int dy = (int) (((mBorderRect.height() - mBitmapHeight) * 0.5f) + 0.5f);
                mShaderMatrix.setTranslate(dx, dy);
                break;
            case CENTER_CROP://充满整个ImageView,超出部分被裁剪掉，按比例放大Drawable。
                mBorderRect.set(mDrawableRect);
                mBorderRect.inset(mBorderWidth / 2, mBorderWidth / 2);
                mShaderMatrix.reset();

                float offsetX = 0;
                float offsetY = 0;
                float scale;
                // This cross-multiplied test asks whether the bitmap is relatively wider than the
                // rect. For example, a 200x100 bitmap in a 100x100 rect gives 20000 > 10000, so
                // scale = 1 and offsetX = -50, which shows the centred 100-pixel slice. The half
                // border is then added so the image starts inside the stroke.
                if (mBitmapWidth * mBorderRect.height() > mBorderRect.width()
                        * mBitmapHeight) {
                    scale = mBorderRect.height() / (float) mBitmapHeight;
                    offsetX = (mBorderRect.width() - mBitmapWidth * scale) * 0.5f;
                } else {
                    scale = mBorderRect.width() / (float) mBitmapWidth;
                    offsetY = (mBorderRect.height() - mBitmapHeight * scale) * 0.5f;
                }

                mShaderMatrix.setScale(scale, scale);
                mShaderMatrix.postTranslate((int) (offsetX + 0.5f) + mBorderWidth / 2, (int) (offsetY + 0.5f) + mBorderWidth / 2);

                break;
            case CENTER_INSIDE:
                mShaderMatrix.reset();

                float mScaleFactor;
                // The bitmap is only ever shrunk, never enlarged. For example, a 200x200 bitmap in
                // 100x50 bounds gives min(0.5, 0.25) = 0.25, a 50x50 image and dx = 25.
                if (mBitmapWidth <= mDrawableRect.width() && mBitmapHeight <= mDrawableRect.height()) {
                    mScaleFactor = 1.0f;
                } else {
                    mScaleFactor = Math.min(mDrawableRect.width() / mBitmapWidth,
                            mDrawableRect.height() / mBitmapHeight);
                }

                dx = (int) ((mDrawableRect.width() - mBitmapWidth * mScaleFactor) * 0.5f + 0.5f);
                dy = (int) ((mDrawableRect.height() - mBitmapHeight * mScaleFactor) * 0.5f + 0.5f);
                mShaderMatrix.setScale(mScaleFactor, mScaleFactor);
                mShaderMatrix.postTranslate(dx, dy);

                // The fitted bitmap area becomes the border rect, so the shape and border hug the
                // image rather than the bounds. The matrix is then rebuilt to stretch the bitmap
                // exactly into that inset rect.
                mBorderRect.set(mBitmapRect);
                mShaderMatrix.mapRect(mBorderRect);
                mBorderRect.inset(mBorderWidth / 2, mBorderWidth / 2);
                mShaderMatrix.setRectToRect(mBitmapRect, mBorderRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_END:
                // The first matrix only finds where the bitmap lands when aligned to the end of
                // the bounds. After the inset, the matrix is replaced so the bitmap fills the
                // border rect. FIT_START and FIT_CENTER follow the same steps with their own
                // alignment.
                mBorderRect.set(mBitmapRect);
                mShaderMatrix.setRectToRect(mBitmapRect, mDrawableRect, Matrix.ScaleToFit.END);
                mShaderMatrix.mapRect(mBorderRect);
                mBorderRect.inset(mBorderWidth / 2, mBorderWidth / 2);
                mShaderMatrix.setRectToRect(mBitmapRect, mBorderRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_START:
                mBorderRect.set(mBitmapRect);
                mShaderMatrix.setRectToRect(mBitmapRect, mDrawableRect, Matrix.ScaleToFit.START);
                mShaderMatrix.mapRect(mBorderRect);
                mBorderRect.inset(mBorderWidth / 2, mBorderWidth / 2);
                mShaderMatrix.setRectToRect(mBitmapRect, mBorderRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_XY:
                // The bitmap is stretched over the whole inset bounds, and its aspect ratio is
                // ignored.
                mBorderRect.set(mDrawableRect);
                mBorderRect.inset(mBorderWidth / 2, mBorderWidth / 2);
                mShaderMatrix.reset();
                mShaderMatrix.setRectToRect(mBitmapRect, mBorderRect, Matrix.ScaleToFit.FILL);
                break;
            case FIT_CENTER:
            default:
                mBorderRect.set(mBitmapRect);
                mShaderMatrix.setRectToRect(mBitmapRect, mDrawableRect, Matrix.ScaleToFit.CENTER);
                mShaderMatrix.mapRect(mBorderRect);
                mBorderRect.inset(mBorderWidth / 2, mBorderWidth / 2);
                mShaderMatrix.setRectToRect(mBitmapRect, mBorderRect, Matrix.ScaleToFit.FILL);
                break;
        }

        mOuterRect.set(mBorderRect);
        // The new matrix only reaches the shader when draw rebuilds it.
        mRebuildShader = true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The bounds are copied first because every scale type reads mDrawableRect.
        mDrawableRect.set(bounds);
        updateShaderMatrix();
    }

    @Override
    public void draw(Canvas canvas) {

        if (mRebuildShader) {
            // The shader is built lazily, so several geometry or tile changes between frames cost
            // a single allocation.
            mBitmapShader = new BitmapShader(mBitmap, mTileModeX, mTileModeY);
            if (mTileModeX == Shader.TileMode.CLAMP && mTileModeY == Shader.TileMode.CLAMP) {
                // Without a local matrix the shader tiles the bitmap from the canvas origin at its
                // native size.
                mBitmapShader.setLocalMatrix(mShaderMatrix);
            }

            mBitmapPaint.setShader(mBitmapShader);

            mRebuildShader = false;
        }

        // A circle overrides oval, and both override the corner radii. Centres are taken from
        // the rects themselves.
        if (mIsCircle) {
            float outerWidth = mOuterRect.width();
            float outerHeight = mOuterRect.height();
            float innerWidth = mBorderRect.width();
            float innerHeight = mBorderRect.height();
            // The radius is half the shorter side, so a non-square rect gets a centred circle. For
            // example, 100x60 gives radius 30.
            float radius1 = Math.min(outerWidth, outerHeight) / 2;
            float radius2 = Math.min(innerWidth, innerHeight) / 2;

            float centerX1 = mOuterRect.centerX();
            float centerY1 = mOuterRect.centerY();
            float centerX2 = mBorderRect.centerX();
            float centerY2 = mBorderRect.centerY();
            if (mBorderWidth > 0) {
                // The fill is drawn before the stroke so the border sits on top of the image.
                canvas.drawCircle(centerX1, centerY1, radius1, mBitmapPaint);
                canvas.drawCircle(centerX2, centerY2, radius2, mBorderPaint);
            } else {
                canvas.drawCircle(centerX1, centerY1, radius1, mBitmapPaint);
            }
        } else if (mOval) {
            if (mBorderWidth > 0) {
                canvas.drawOval(mOuterRect, mBitmapPaint);
                canvas.drawOval(mBorderRect, mBorderPaint);
            } else {
                canvas.drawOval(mOuterRect, mBitmapPaint);
            }
        } else {
            if (mBorderWidth > 0) {
                drawRoundedRect(canvas, mOuterRect, mBitmapPaint, mCornerTopLeft, mCornerTopRight, mCornerBottomRight, mCornerBottomLeft);//画外部圆角矩形
                drawRoundedRect(canvas, mBorderRect, mBorderPaint, mCornerTopLeft, mCornerTopRight, mCornerBottomRight, mCornerBottomLeft);//画internal圆角矩形
            } else {
                drawRoundedRect(canvas, mOuterRect, mBitmapPaint, mCornerTopLeft, mCornerTopRight, mCornerBottomRight, mCornerBottomLeft);
            }
        }
    }

    // custom method for drawing a rect with different rounded corners.
    private static void drawRoundedRect(Canvas canvas, RectF rect, Paint paint,
                                        float cornerTopLeft, float cornerTopRight, float cornerBottomRight, float cornerBottomLeft) {

        // 左上角圆弧
        float diameter = cornerTopLeft * 2; // Radius * 2
        // Each corner is a filled wedge (useCenter true) in a square box as wide as the corner's
        // diameter, and rectangles fill the gaps between the wedges. Angles run clockwise from the
        // positive x axis, so 180 to 270 is the top-left quarter.
        RectF arcRect = new RectF(rect.left, rect.top, rect.left + diameter, rect.top + diameter);
        canvas.drawArc(arcRect, 180, 90, true, paint); // 绘制左上角圆弧

        // 绘制左上角扇形后，向上绘制矩形
        canvas.drawRect(rect.left + cornerTopLeft, rect.top, rect.right - cornerTopRight, rect.top + Math.max(cornerTopLeft, cornerTopRight), paint);

        // 绘制左上角圆弧下方的矩形
        canvas.drawRect(rect.left, rect.top + cornerTopLeft, rect.left + cornerTopRight, rect.top + Math.max(cornerTopLeft, cornerTopRight), paint);

        // 右上角圆弧
        diameter = cornerTopRight * 2; // Radius * 2
        arcRect = new RectF(rect.right - diameter, rect.top, rect.right, rect.top + diameter);
        canvas.drawArc(arcRect, 270, 90, true, paint); // 绘制右上角圆弧

        // Full-width middle band between the top strip and the bottom strip, whose heights come
        // from the larger radius on each side.
        canvas.drawRect(rect.left, rect.top + Math.max(cornerTopLeft, cornerTopRight), rect.right, rect.bottom - Math.max(cornerBottomRight, cornerBottomLeft), paint);

        // 左下角圆弧，半径为 cornerBottomLeft
        diameter = cornerBottomLeft * 2; // Radius * 2
        arcRect = new RectF(rect.left, rect.bottom - diameter, rect.left + diameter, rect.bottom);
        canvas.drawArc(arcRect, 90, 90, true, paint); // 绘制左下角圆弧

        // Bottom strip between the two bottom corners, as tall as the larger bottom radius.
        canvas.drawRect(rect.left + cornerBottomLeft, rect.bottom - Math.max(cornerBottomRight, cornerBottomLeft), rect.right - cornerBottomRight, rect.bottom, paint);
        canvas.drawRect(rect.right - cornerBottomRight, rect.bottom - Math.max(cornerBottomRight, cornerBottomLeft), rect.right, rect.bottom - cornerBottomRight, paint);
        // 右下角圆弧，半径为 cornerBottomRight
        diameter = cornerBottomRight * 2; // Radius * 2
        arcRect = new RectF(rect.right - diameter, rect.bottom - diameter, rect.right, rect.bottom);
        // A start angle of 360 is the same as 0, so this wedge covers the bottom-right quarter.
        canvas.drawArc(arcRect, 360, 90, true, paint); // 绘制右下角圆弧

    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha, color filter, dither and bitmap filtering apply only to the bitmap paint; the
        // border paint keeps its own settings.
        mBitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mBitmapPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean dither) {
        mBitmapPaint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        mBitmapPaint.setFilterBitmap(filter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's size, whatever the shape or scale type.
        return mBitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmapHeight;
    }

    /**
     * The radii are stored and read at the next draw.
     */
    public RoundedDrawable setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCornerTopLeft = topLeft;
        mCornerTopRight = topRight;
        mCornerBottomRight = bottomRight;
        mCornerBottomLeft = bottomLeft;
        return this;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * Only the stroke width is updated here. The inset of mBorderRect uses the new width the next
     * time updateShaderMatrix runs, after a bounds or scale type change.
     */
    public RoundedDrawable setBorderWidth(float width) {
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(mBorderWidth);
        return this;
    }

    public int getBorderColor() {
        // Returns the list's default color, which may differ from the color painted in the current
        // state.
        return mBorderColors.getDefaultColor();
    }

    public RoundedDrawable setBorderColors(ColorStateList colors) {
        // A null list is replaced so that mBorderColors is never null, which isStateful and
        // onStateChange rely on.
        mBorderColors = colors == null ? ColorStateList.valueOf(0) : colors;
        mBorderPaint.setColor(mBorderColors.getColorForState(getState(), DEFAULT_BORDER_COLOR));
        return this;
    }

    public RoundedDrawable setBorderColor(int color) {
        return setBorderColors(ColorStateList.valueOf(color));
    }

    public ColorStateList getBorderColors() {
        return mBorderColors;
    }

    public boolean isOval() {
        return mOval;
    }

    public RoundedDrawable setOval(boolean oval) {
        mOval = oval;
        return this;
    }

    public boolean isRound() {
        return mIsCircle;
    }

    public RoundedDrawable setRound(boolean round) {
        mIsCircle = round;
        return this;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * A null scale type is treated as FIT_CENTER. The geometry is recomputed only when the type
     * actually changes.
     */
    public RoundedDrawable setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        if (mScaleType != scaleType) {
            mScaleType = scaleType;
            updateShaderMatrix();
        }
        return this;
    }

    public Shader.TileMode getTileModeX() {
        return mTileModeX;
    }

    public RoundedDrawable setTileModeX(Shader.TileMode tileModeX) {
        // A new tile mode needs a new shader, so the rebuild flag is set and a redraw is
        // requested.
        if (mTileModeX != tileModeX) {
            mTileModeX = tileModeX;
            mRebuildShader = true;
            invalidateSelf();
        }
        return this;
    }

    public Shader.TileMode getTileModeY() {
        return mTileModeY;
    }

    public RoundedDrawable setTileModeY(Shader.TileMode tileModeY) {
        if (mTileModeY != tileModeY) {
            mTileModeY = tileModeY;
            mRebuildShader = true;
            invalidateSelf();
        }
        return this;
    }

    public Bitmap toBitmap() {
        // This takes the drawableToBitmap canvas path, which sets this drawable's bounds to the
        // bitmap size (at least 2x2). That in turn runs onBoundsChange and recomputes the
        // geometry, and those bounds stay in place afterwards.
        return drawableToBitmap(this);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because pixels outside the shape are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
