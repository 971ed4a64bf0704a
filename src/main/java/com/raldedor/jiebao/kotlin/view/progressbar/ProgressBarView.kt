/*
 * Draws a straight bar: an outlined track in strokeColor, then a filled bar with a horizontal
 * two-colour gradient, each square or with rounded ends depending on rounded. The init block
 * replaces the base stroke width and reads three styled attributes. Those attributes and
 * setIsRound decide the look when the base onDraw calls these hooks.
 */
package com.raldedor.jiebao.kotlin.view.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.raldedor.jiebao.R

class ProgressBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseBarView(context, attrs, defStyleAttr) {
    protected override var viewCache: HashMap<Int, View?>? = null
    /** 渐变颜色组  */
    private val gradientColors = IntArray(2)

    /*当前布局属性*/
    private var strokeColor: Int = 0
    private var rounded: Boolean = false
    private var mLayoutFlag: Int = 0

    init {
        strokeWith = context.resources.getDimension(R.dimen.ds1)

        gradientColors[0] = Color.parseColor("#f64e2b")
        gradientColors[1] = Color.parseColor("#fc7331")

        // Attributes are read by position 0, 1 and 2 of the ProgressBarView styleable, so their
        // order in that declaration must match, and recycle must come after the last read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarView)
        val color = typedArray.getColor(0, 0)
        // A colour of 0 means the attribute was not given, so the default gradient stays. Any set
        // colour fills both stops and gives a solid bar.
        if (color != 0) {
            gradientColors[0] = color
            gradientColors[1] = color
        }
        rounded = typedArray.getBoolean(1, false)
        // Defaults to transparent, so the track outline is invisible unless this attribute is
        // supplied.
        strokeColor = typedArray.getColor(
                2,
                ContextCompat.getColor(context, android.R.color.transparent))

        typedArray.recycle()
    }

    /**
     * Each hook builds a fresh stroked, anti-aliased paint sized to the current strokeWith, so a
     * later change to strokeWith takes effect on the next draw.
     */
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
        paint.color = strokeColor
        if (rounded) {
            canvas.drawRoundRect(rectF, rectF.bottom / 2, rectF.bottom / 2, paint)
        } else {
            canvas.drawRect(rectF, paint)
        }
    }

    override fun drawProgress(canvas: Canvas, rectF: RectF) {
        val paint = createPaint()
        paint.style = Paint.Style.FILL
        // The gradient runs from the left edge to the right edge of the inset rectangle, and CLAMP
        // repeats the end colours beyond those points.
        paint.shader = LinearGradient(rectF.left, rectF.bottom / 2
                , rectF.right, canvas.height / 2.toFloat(),
                gradientColors, null, Shader.TileMode.CLAMP)

        // Only the right edge is scaled by mPercent; left, top and bottom stay those of the track
        // rectangle.
        val r = RectF(rectF.left, rectF.top, rectF.right * mPercent, rectF.bottom)
        if (rounded) {
            canvas.drawRoundRect(r, r.bottom / 2, r.bottom / 2, paint)
        } else {
            canvas.drawRect(r, paint)
        }
    }

    override fun drawText(canvas: Canvas, rectF: RectF) {

    }

    fun setIsRound(isRound: Boolean) {
        this.rounded = isRound
    }

    /**
     * The overridden viewCache property has its own backing field here, and both this method and
     * the base versions reach it through the same overridden accessor.
     */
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
