/*
 * Abstract base for custom progress views. onDraw computes one inset rectangle and passes it to
 * the subclass hooks in a fixed order: track, then progress, then text, so each later layer paints
 * over the earlier ones. Subclasses set strokeWith in their own init blocks and read mPercent and
 * mText, which callers change through setPorgress and setText. Neither setter invalidates the
 * view, so a new value appears only on the next draw.
 */
package com.raldedor.jiebao.kotlin.view.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.raldedor.jiebao.R

/**
 * 进度条基类
 */
abstract class BaseBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /** 进度条宽度  */
    var strokeWith: Float = 0.toFloat()

    /** 绘制边界的补丁值  */
    val padding: Float

    /** 进度条百分比  */
    var mPercent: Float = 0.toFloat()

    /** 进度条提示文本信息  */
    var mText = ""

    protected open var viewCache: HashMap<Int, View?>? = null

    init {
        padding = context.resources.getDimension(R.dimen.ds10)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas != null) {
            // Each edge is inset by half the stroke plus half the padding, so a stroke centred on
            // the rectangle stays inside the canvas. For example, width 200, stroke 10 and padding
            // 20 give left 15 and right 185.
            val rect = RectF(strokeWith / 2 + 0 + padding / 2,
                    strokeWith / 2 + 0 + padding / 2,
                    canvas.width - strokeWith / 2 - padding / 2,
                    canvas.height- strokeWith / 2 - padding / 2)
            //绘制进度条
            drawTrack(canvas, rect)
            //绘制当前进度
            drawProgress(canvas, rect)
            //绘制文字提示
            drawText(canvas, rect)
        }
    }

    fun setText(text: String) {
        mText = text
    }

    fun setPorgress(progress: Float) {
        // Only the upper bound is enforced: values above 100 become 100, and lower values,
        // including negatives, are stored unchanged.
        this.mPercent = Math.min(progress, 100f)
    }

    /**
     * 绘制进度条
     * @param canvas 画布
     * @param rectF 绘制区域
     */
    abstract fun drawTrack(canvas: Canvas, rectF: RectF)

    /**
     * 绘制进度
     * @param canvas 画布
     * @param rectF 绘制区域
     */
    abstract fun drawProgress(canvas: Canvas, rectF: RectF)

    /**
     * 绘制文本信息
     * @param canvas 画布
     * @param rectF 绘制区域
     */
    abstract fun drawText(canvas: Canvas, rectF: RectF)

    /** 按 id 查找子 View，并缓存查找结果  */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A null lookup result is stored too, but null reads as a miss, so the search repeats on
        // every call until the view exists.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /** 清空 View 查找缓存  */
    open fun clearViewCache() {
        viewCache?.clear()
    }
}
