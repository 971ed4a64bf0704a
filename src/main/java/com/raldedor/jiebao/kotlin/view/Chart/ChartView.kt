/*
 * Draws a line chart of a list of points, with the canvas shifted so that y = 0 is the view's
 * bottom edge and larger values go to more negative y. Each frame, drawYAxis sets axisLeft,
 * axisBottom, gridSpacingY and stepY. drawGrid then uses axisLeft to set stepX and startX.
 * drawArea reads all of these through computeX and computeY, so the three must run in that order.
 * setData stores the points and selects the last one, and touches move the selected index, whose
 * marker and labels drawPoint draws.
 */
package com.raldedor.jiebao.kotlin.view.Chart

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.raldedor.jiebao.R

import java.util.ArrayList

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {


    private val padding = context.resources.getDimension(R.dimen.ds30)
    /**
     * The min and max fields start at 0 and setData never resets them, so across calls they only
     * widen and keep 0 inside the range.
     */
    var maxX = 0f
    var maxY = 0f
    var xAxisValue: IntArray? = null
    /**
     * Divisor that splits the plot width into stepX; it must be set above zero before drawing for
     * x positions to be finite.
     */
    var xAxisProportion: Int = 0
    var minX = 0f
    var minY = 0f
    var stepX = 0f
    var stepY = 0f
    var gridSpacingY: Float = 0f
    var axisLeft = 0f
    var axisBottom = 0f
    private var textPaint: Paint? = null
    var startX = 0f
    /**
     * Gap between the finger's down position and the selected point's x, subtracted during a drag
     * so the selection moves relative to where the drag began.
     */
    private var touchOffsetX = 0f
    private var currentIndex = 0

    private fun createStrokePaint(): Paint {
        val p = Paint()
        p.isAntiAlias = true
        p.style = Paint.Style.STROKE
        p.strokeWidth = 1f
        return p
    }

    /**
     * Builds the shared text paint on first use and then returns the cached instance.
     */
    private fun getTextPaint(): Paint {
        if (textPaint != null) {
            return textPaint!!
        }

        if (textPaint == null) {
            textPaint = createStrokePaint()
            textPaint?.apply {
                style = Paint.Style.FILL
                textAlign = Paint.Align.CENTER
                color = ContextCompat.getColor(context, R.color.c_font_c)
                textSize = context.resources.getDimension(R.dimen.ds24)
            }
        }


        return textPaint as Paint
    }


    var datas: List<Point>
    private var mTouchX = 0f

    data class Point(
        var originX: String,
        var originY: String,
        var x: Float = 0f,
        var y: Float = 0f,
        var disc: String = "",
        var unit: String = ""
    )

    init {

        datas = ArrayList()

    }


    private fun extendX(p: Point) {
        maxX = max(maxX, p.x)
        minX = min(minX, p.x)
    }

    private fun extendY(p: Point) {
        maxY = max(maxY, p.y)
        minY = min(minY, p.y)
    }

    /**
     * Draws the marker bitmap centred on the point, a line from the axis up to the top grid line,
     * the description text just above that line, and the value and unit one text line higher.
     */
    private fun drawPoint(canvas: Canvas, position: Int) {
        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        val disc = datas[position]
        val point = getPointCoordinates(position)


        val bitmap =
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.pic_tian_kanban
            )
        val src = Rect(0, 0, bitmap.width, bitmap.height)
        // The bitmap is centred on the point, e.g. point (100, -50) with a 20x20 bitmap gives the
        // rect 90, -60, 110, -40.
        val dest =
            Rect(
                (point[0] - bitmap.width / 2).toInt(),
                (point[1] - bitmap.height / 2).toInt(),
                (point[0] - bitmap.width / 2).toInt() + bitmap.width,
                (point[1] - bitmap.height / 2).toInt() + bitmap.height
            )


        val p = createStrokePaint()
        p.color = ContextCompat.getColor(context, R.color.color_f86831)
        canvas.drawLine(
            point[0],
            axisBottom,
            point[0],
            axisBottom - gridSpacingY * 3,
            p
        )

        canvas.drawBitmap(bitmap, src, dest, paint)

        val h = Paint()
        h.color = ContextCompat.getColor(context, R.color.color_f86831)
        h.style = Paint.Style.FILL
        h.isAntiAlias = true
        h.textAlign = Paint.Align.CENTER
        h.textSize = context.resources.getDimension(R.dimen.fontsize22)
        // Line height of the smaller text, used to lift the value row one line above the
        // description.
        val height = h.fontMetrics.descent - h.fontMetrics.ascent
        val y = axisBottom - gridSpacingY * 3 - context.resources.getDimension(R.dimen.ds16)
        canvas.drawText(disc.disc, point[0], y, h)

        // With a unit, the unit is drawn left-aligned first and the bold value follows it. The
        // left edge is half the width of value plus unit, measured at the smaller text size, so
        // the pair sits roughly centred on the point.
        if (!disc.unit.isNullOrBlank()) {
            val yText = disc.originY + disc.unit
            val textBoundsRec = Rect()
            h.getTextBounds(yText, 0, yText.length, textBoundsRec)
            h.textAlign = Paint.Align.LEFT
            val textLength = h.measureText(disc.unit)
            canvas.drawText(
                disc.unit,
                point[0] - textBoundsRec.width() / 2,
                y - height,
                h
            )

            h.isFakeBoldText = true
            h.textSize = context.resources.getDimension(R.dimen.fontsize26)
            canvas.drawText(
                disc.originY,
                point[0] - textBoundsRec.width() / 2 + textLength,
                y - height,
                h
            )
        } else {
            h.isFakeBoldText = true
            h.textSize = context.resources.getDimension(R.dimen.fontsize26)
            canvas.drawText(
                disc.originY,
                point[0],
                y - height,
                h
            )
        }
    }

    private fun selectByTouch(event: MotionEvent): Boolean {
        val x = event.x
        var offset = x - touchOffsetX
        // The nearest index is rounded from the x position, e.g. startX 40, stepX 20, offset 85
        // gives 2.25, which rounds to 2.
        val position = Math.round((offset - startX) / stepX)
        // A touch outside the points leaves the current selection unchanged.
        if (position >= datas.size || position < 0) {
            return false
        }
        currentIndex = position

        invalidate()
        return true
    }

    private fun drawArea(canvas: Canvas) {
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = ContextCompat.getColor(context, R.color.color_f86831)
        paint.strokeWidth = 3f
        val path = Path()
        val gradientPath = Path()
        // The fill outline starts at startX, stepY above the view's bottom edge, then follows each
        // point.
        gradientPath.moveTo(startX, -stepY)
        datas.forEachIndexed { index, it ->
            val x = computeX(index, stepX, startX)
            val y = computeY(it.y, stepY, axisBottom)
            // The fill edge sits 2 px below each point so it stays under the stroke.
            gradientPath.lineTo(x, y + 2)
            if (index == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
                // Only the last point of a list with two or more points drops the fill outline to
                // the axis; a single point never reaches this branch.
                if (index == datas.size - 1) {
                    gradientPath.lineTo(x, axisBottom)
                }
            }
        }
        canvas.drawPath(path, paint)
        gradientPath.close()
        // The save, clip and restore limit the gradient drawable, which spans the full view height
        // above the bottom, to the area under the line.
        val save = canvas.save()
        canvas.clipPath(gradientPath)
        val gradientDrawable = ContextCompat.getDrawable(context, R.drawable.test_chart_area_color)
        gradientDrawable?.setBounds(0, -canvas.height, canvas.width, 0)
        gradientDrawable?.draw(canvas)
        canvas.restoreToCount(save)

        // setData on an empty list sets the index to -1, which this check skips.
        if (currentIndex in datas.indices) {
            drawPoint(canvas, currentIndex)
        }
    }

    private fun drawGrid(canvas: Canvas) {
        val p = createStrokePaint()
        p.strokeWidth = context.resources.getDimension(R.dimen.ds2)
        p.color = ContextCompat.getColor(context, R.color.color_e1e2e6)

        textPaint = getTextPaint()

        // Plot width is the view width less three paddings and the y-label column, e.g. 600 - 90 -
        // 40 = 470, giving stepX 47 when xAxisProportion is 10.
        val graphWidth = width - padding * 3 - axisLeft
        stepX = graphWidth / xAxisProportion
        startX = axisLeft + padding
        xAxisValue?.forEachIndexed { index, i ->
            val text = i.toString()
            // Label value i goes to (i - 1) steps from startX, so value 1 sits on the first
            // point's column, with its baseline on the view's bottom edge.
            val x = startX + (i - 1) * stepX
            val y = 0f
            canvas.drawText(
                text,
                x,
                y,
                textPaint!!
            )
        }

        canvas.drawLine(
            axisLeft, axisBottom, width - padding, axisBottom,
            p
        )
        (1..3).forEach {
            val y = axisBottom - gridSpacingY * it
            canvas.drawLine(axisLeft, y, width - padding, y, p)
        }
    }


    private fun drawYAxis(canvas: Canvas) {
        val paint = TextPaint()
        paint.color = ContextCompat.getColor(context, R.color.color_f5b395)
        paint.textSize = context.resources.getDimension(R.dimen.ds24)
        paint.textAlign = Paint.Align.RIGHT
        Log.e("ChartView", "=maxY=" + maxY)
        // This local copy has a floor of 12. For example, maxY 20 gives step ceil(20 / 3) = 7,
        // labels 0, 7, 14, 21, and stepY equal to a grid spacing divided by 7.
        val maxY = max(maxY, 12f)
        Log.e("ChartView", "=tempMaxY=" + maxY)
        val bottom = paint.fontMetrics.bottom
        val textLength = paint.measureText(maxY.toInt().toString())
        val step = ceil(ceil(maxY.toDouble()) / 3).toInt()
        axisLeft = textLength + context.resources.getDimension(R.dimen.ds14)
        // A quarter of the height per band, so the top grid line sits three bands above the axis.
        gridSpacingY = height / 4f
        textPaint = getTextPaint()
        textPaint?.fontMetrics?.top?.let {
            // The font's top metric is negative, so the axis sits above the bottom row of x labels
            // with a further ds14 gap.
            axisBottom = it - context.resources.getDimension(R.dimen.ds14)
        }
        stepY = gridSpacingY / step

        (0..3).forEach {

            val text = (it * step).toString()
            // Adding the font's bottom metric lowers each label so it lines up with its grid line.
            val yText = axisBottom - it * gridSpacingY + bottom
            canvas.drawText(
                text, textLength, yText, paint
            )

        }
    }

    private fun getPointCoordinates(position: Int): FloatArray {
        val result = floatArrayOf(0f, 0f)
        val point = datas[position]
        val x = computeX(position, stepX, startX)
        val y = computeY(point.y, stepY, axisBottom)
        result[0] = x
        result[1] = y
        return result
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.apply {
            //from bottom left to fit y axis less then zero;
            translate(0f, height.toFloat())
            drawYAxis(this)
            drawGrid(this)
            drawArea(this)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    var superRet = selectByTouch(event)
                    superRet = !superRet
                    mTouchX = x
                    // If no point is selected, no drag offset is recorded.
                    if (currentIndex !in datas.indices) return true
                    val selectPoint = getPointCoordinates(currentIndex)
                    // Records how far the finger sits from the selected point, so later moves keep
                    // that point under the same relative spot.
                    touchOffsetX = mTouchX - selectPoint[0]
                }

                MotionEvent.ACTION_MOVE -> {
                    selectByTouch(event)
                }

                MotionEvent.ACTION_UP -> {
                    // The offset is cleared so the next down selects by the raw x position.
                    touchOffsetX = 0f

                }

                MotionEvent.ACTION_CANCEL -> {
                    touchOffsetX = 0f
                }
            }
        }
        return true
    }

    fun setData(datas: List<Point>) {
        this.datas = datas
        datas.forEach {
            extendX(it)
            extendY(it)
        }
        // Selects the last point, or -1 for an empty list.
        currentIndex = datas.size - 1
    }


    private fun computeX(position: Int, stepXValue: Float, dxValue: Float): Float {
        // For example, index 3 with step 47 and start 70 gives 211.
        return position * stepXValue + dxValue
    }


    private fun computeY(value: Float, stepYValue: Float, axisBottomValue: Float): Float {
        // Equivalent to axisBottom - value * stepY, e.g. value 14, stepY 10, axisBottom -40 gives
        // -180.
        return -(value * stepYValue - axisBottomValue)
    }

}
