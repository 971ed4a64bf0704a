/*
 * Binds a list of Company rows to views. Each row shows the company name, a day figure and two
 * month totals, each total next to a bar. The owner calls setMax, then setItems, which triggers
 * notifyDataSetChanged. getView fills in the texts and then posts a block that runs after layout
 * and sets each bar's width from two pieces of shared state. maxWidth is the measured bar width of
 * row 0, captured once. maxValue is the divisor supplied through setMax.
 */
package com.raldedor.jiebao.kotlin.achievementboard.tab

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.raldedor.jiebao.R
import com.raldedor.jiebao.kotlin.findView
import com.raldedor.jiebao.kotlin.achievementboard.AchievementBoardHomeActivity
import com.raldedor.jiebao.kotlin.achievementboard.bean.AchievementPremiumResult.Company
import com.raldedor.jiebao.kotlin.view.progressbar.ProgressBarView

class PremiumTabAdapter(private val context: Context?):  BaseAdapter() {

    /**
     * Starts empty and is replaced only by a non-empty list passed to setItems.
     */
    private var itemList:List<Company> = mutableListOf()
    /**
     * Divisor for the bar widths. The 0.1f default and setMax's handling of 0 keep the division
     * from being by zero.
     */
    private var maxValue = 0.1f
    /**
     * Stays 0 until row 0 has been laid out. After that it holds for the adapter's whole life.
     */
    private var maxWidth = 0



    /**
     * Draws s centered on a copy of pic_jindu_kanban that is stretched horizontally only. This
     * needs a non-null context, because the cast fails on the null that run yields without one.
     */
    private fun createTextDrawable(s: String): BitmapDrawable {

        return context?.run {
            val textPaint = Paint()
            textPaint.textSize = resources.getDimensionPixelOffset(R.dimen.fontsize24).toFloat()
            textPaint.color = ContextCompat.getColor(this,R.color.c_white)
            textPaint.textAlign = Paint.Align.CENTER

            val w = textPaint.measureText(s)+ resources.getDimension(R.dimen.ds20)
            // The width is the text width plus ds20, but never less than ds60.
            val width: Float = maxOf(w,resources.getDimension(R.dimen.ds60))
            // Baseline offset from the vertical center. For example, with top=-22 and bottom=6
            // this gives (6+22)/2-6 = 8, so the glyph box ends up centered.
            val y = (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2 - textPaint.fontMetrics.bottom

            val bitmap = BitmapFactory.decodeResource(this@PremiumTabAdapter.context!!.resources, R.drawable.pic_jindu_kanban)
            val matrix = Matrix()
            // Scales x alone about the center. A 40 px bitmap and a width of 80 give a factor of
            // 2.
            matrix.postScale(width/ bitmap.width, 1.0f, bitmap.width/2.0f, bitmap.height/2.0f)
            val createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            val canvas = Canvas(createBitmap)
            // After the translate, the text y is h-(h/2-y) = h/2+y measured from the top, which
            // puts the baseline y below the middle.
            canvas.translate(0.0F, canvas.height.toFloat())
            canvas.drawText(s, canvas.width /2.0f, -(canvas.height /2.0f - y),textPaint)
            BitmapDrawable(resources, createBitmap)
        } as BitmapDrawable
    }



    /**
     * Null or empty input is ignored, so the rows already shown stay in place.
     */
    fun setItems(items: List<Company>?){
        if(items!=null && items.isNotEmpty()){
            itemList = items
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getItem(position: Int): Any {
        return itemList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getMax(): Float {
        return maxValue
    }

    private var enabled = false

    /**
     * Reuses convertView when one is given. Both bars get the same progress, so rows differ only
     * by the widths set in the posted block.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?:  LayoutInflater.from(context).inflate(R.layout.item_premium_list, null, false)

        val tvCompanyName = view.findView<TextView>(R.id.tvCompanyName)
        val tvTodayNum = view.findView<TextView>(R.id.tvTodayNum)

        val sbPremium = view.findView<ProgressBarView>(R.id.sbPremium)
        val tvTotal = view.findView<TextView>(R.id.tvTotal)
        val spbPremium = view.findView<ProgressBarView>(R.id.spbPremium)
        val tvTotalT = view.findView<TextView>(R.id.tvTotalT)

        val itemData = itemList[position]

        tvCompanyName.text = itemData.company_name
        tvTodayNum.text = context?.resources?.getString(R.string.fragment_premium_item_today_num, itemData.beforehand_premium_day)

        sbPremium.setPorgress(1.0f)
        tvTotal.text = itemData.beforehand_premium_month

        spbPremium.setPorgress(1.0f)
        tvTotalT.text = itemData.total_premium_month


        context?.run {

            // Posting waits for layout, so sbPremium.width is measured by the time the block runs.
            // With maxWidth 600, a month value of 50 and a max of 100, the width is 300. The floor
            // is ds16, which also applies while maxWidth is still 0. A non-numeric total makes
            // toFloat throw.
            view.post {
                // The first row's bar width is taken as the full-scale width for all rows
                if(position==0 && maxWidth==0){
                    // Only the first capture counts. Binding row 0 again does not change the
                    // value.
                    maxWidth = sbPremium.width
                }

                sbPremium.layoutParams.width = maxOf((maxWidth * (itemData.beforehand_premium_month.toFloat() / getMax())).toInt(),resources.getDimensionPixelOffset(R.dimen.ds16))
                Log.e("PremiumTabAdapter","=width=" + sbPremium.layoutParams.width)
                sbPremium.requestLayout()
                spbPremium.layoutParams.width         = maxOf((maxWidth * (itemData.total_premium_month.toFloat() / getMax())).toInt(),resources.getDimensionPixelOffset(R.dimen.ds16))
                spbPremium.requestLayout()
            }

        }


        // The listener is replaced on every bind, so it always opens the activity for the item
        // currently in this row.
        view.setOnClickListener {
            context?.let {
                AchievementBoardHomeActivity.start(it,itemData.company_name,itemData.company_id)
            }
        }

        return view
    }

    /**
     * Zero becomes 0.1f and any other value, negative ones included, is stored as is. Call this
     * before setItems so that the rebind uses the new max.
     */
    fun setMax(max: Float) {
        if (max==0.0f){
            maxValue = 0.1f
        } else {
            maxValue = max
        }
    }
}
