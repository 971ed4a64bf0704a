/*
 * Draws a circular progress ring: a full-circle track in a resource colour, a sweep-gradient arc
 * from twelve o'clock whose length follows mPercent, a round cap at the start, a two-layer knob at
 * the end, and mText centred inside. The arc start, the gradient rotation and the knob angle all
 * assume progress grows clockwise from -90 degrees, so changing the start angle means changing all
 * three together.
 */
package com.raldedor.jiebao.kotlin.view.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.raldedor.jiebao.R

/**
 * 圆形进度条
 */
class RingBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseBarView(context, attrs, defStyleAttr) {
    protected override var viewCache: HashMap<Int, View?>? = null
    /**
     * 进度条整圈弧度
     */
    private val sweepAngle = 360f

    /**
     * 绘制渐变的颜色列表
     */
    private val gradientColors = IntArray(2)

    init {
        gradientColors[0] = Color.parseColor("#f64e2b")
        gradientColors[1] = Color.parseColor("#fc7331")
        // A thick stroke; the ring width, the start cap and both knob radii are derived from this
        // value.
        strokeWith = context.resources.getDimension(R.dimen.ds26)
    }

    private fun createPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWith
        paint.isDither = true
        return paint
    }

    override fun drawTrack(canvas: Canvas, rectF: RectF) {
        val paint = createPaint()
        paint.color = ContextCompat.getColor(context, R.color.c_bg_a)
        canvas.drawArc(rectF, 0f, sweepAngle, false, paint)
    }

    override fun drawProgress(canvas: Canvas, rectF: RectF) {
        val paint = createPaint()
        // The gradient is centred on the canvas centre, which is also the ring centre because the
        // base inset is equal on all four sides.
        val mSweepGradient = SweepGradient(canvas.width / 2f, canvas.height / 2f, gradientColors, null)
        val matrix = Matrix()
        // A SweepGradient begins at three o'clock; rotating it by -90 degrees moves the colour
        // seam to the top, where the arc begins.
        matrix.setRotate(-90f, canvas.width / 2f, canvas.height / 2f)
        mSweepGradient.setLocalMatrix(matrix)
        paint.shader = mSweepGradient

        // Maps 0..100 to degrees; for example, 25 gives 90, a quarter circle clockwise from the
        // top.
        val stopAngle = mPercent / 100f * sweepAngle
        canvas.drawArc(rectF, -90f, stopAngle, false, paint)

        val centerx = rectF.left + (rectF.right - rectF.left) / 2
        val centery = rectF.top + (rectF.bottom - rectF.top) / 2
        val paint1 = createPaint()
        paint1.strokeWidth = 1f
        paint1.style = Paint.Style.FILL
        paint1.color = gradientColors[0]
        // A filled circle of half the stroke width at the top centre of the ring rounds the arc's
        // starting end in the first gradient colour.
        canvas.drawCircle(centerx, rectF.top, strokeWith / 2.toFloat(), paint1)

        // Converts the end angle back to screen orientation. With mPercent 25, stopAngle is 90 and
        // this gives 0 radians, so the knob sits at three o'clock.
        val radians = ((stopAngle - 90) * (Math.PI / 180)).toFloat()
        val radius = rectF.width() / 2

        paint1.color = gradientColors[1]
        // This outer knob's radius exceeds the stroke half-width by half the padding, which the
        // base inset leaves room for at the ring's edge.
        canvas.drawCircle(centerx + radius * Math.cos(radians.toDouble()).toFloat(), centery + radius * Math.sin(radians.toDouble()).toFloat(), (strokeWith + padding) / 2, paint1)

        // A white disc of the stroke half-width is drawn on top at the same point, leaving a
        // coloured rim around it.
        paint1.color = Color.WHITE
        canvas.drawCircle(centerx + radius * Math.cos(radians.toDouble()).toFloat(), centery + radius * Math.sin(radians.toDouble()).toFloat(), strokeWith / 2, paint1)
    }

    override fun drawText(canvas: Canvas, rectF: RectF) {
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.color_f86831)
        paint.textSize = context.resources.getDimension(R.dimen.fontsize32)
        paint.textAlign = Paint.Align.CENTER
        val centerx = rectF.left + (rectF.right - rectF.left) / 2
        val centery = rectF.top + (rectF.bottom - rectF.top) / 2
        // fontMetrics top is negative, so half the text height minus the descent moves the
        // baseline down just enough to centre the glyph box on centery.
        val textY = centery + ((paint.fontMetrics.bottom - paint.fontMetrics.top) / 2 - paint.fontMetrics.bottom)
        canvas.drawText(mText, centerx, textY, paint)
    }

    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
