/*
 * Lists companies' manpower figures, showing each name, its daily additions, a bar sized by its
 * monthly additions and the monthly total. setItems replaces the rows only for a non-empty list,
 * so null or empty input keeps the old rows. Bars are scaled against the first row's monthly
 * value, and tapping a row reopens the board home screen for that company's name and id.
 */
package com.raldedor.jiebao.kotlin.achievementboard.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.raldedor.jiebao.R
import com.raldedor.jiebao.kotlin.achievementboard.AchievementBoardHomeActivity
import com.raldedor.jiebao.kotlin.achievementboard.bean.ManPowerResult
import com.raldedor.jiebao.kotlin.findViewOften
import com.raldedor.jiebao.kotlin.view.progressbar.BaseBarView
import com.raldedor.jiebao.kotlin.view.progressbar.ProgressBarView

class ManPowerTabAdapter(private val context: Context?) : BaseAdapter() {
    var max = 0

    private var items: List<ManPowerResult.Company> = ArrayList()

    fun setItems(items: List<ManPowerResult.Company>?) {
        if (items != null && items.isNotEmpty()) {
            this.items = items
            // The monthly value is a string parsed with toInt, so a non-integer value throws
            // NumberFormatException.
            max = items[0].yue_manpower_add.toInt()
            notifyDataSetChanged()
        }
    }

    var loaded = false

    override fun getCount() = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused, and a new row is inflated only when there is none.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_man_power_list, null, false)
        val tvCompanyName = view.findViewOften<TextView>(R.id.tvCompanyName)
        val tvTodayNum = view.findViewOften<TextView>(R.id.tvTodayNum)
        val progress: BaseBarView = view.findViewOften<ProgressBarView>(R.id.pbManPower)
        val tvTotal = view.findViewOften<TextView>(R.id.tvTotal)
        val itemData = items[position]
        if (position == 0) {
            // Bars are scaled against row 0's monthly total. Example: row 0 has 120 and a row has
            // 30, so its bar is 0.25. If row 0 is 0, every bar is empty.
            max = itemData.yue_manpower_add.toInt()
        }
        tvCompanyName.text = itemData.company_name
        tvTodayNum.text = context?.resources?.getString(R.string.fragment_man_power_item_day_new, itemData.day_manpower_add)
        progress.setPorgress(if (max == 0) 0f else itemData.yue_manpower_add.toFloat() / max)
        tvTotal.text = itemData.yue_manpower_add
        // The listener is set again on every bind, so a recycled view opens the company it
        // currently shows.
        view.setOnClickListener{
            context?.also {
                AchievementBoardHomeActivity.start(it, itemData.company_name, itemData.company_id)
            }
        }
        return view
    }
}
