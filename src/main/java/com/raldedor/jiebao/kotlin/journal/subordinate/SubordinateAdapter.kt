/*
 * Shows a mixed list of subordinate rows and branch titles, choosing each row's layout from the
 * item's type field. replaceItems swaps in the whole list and setDate stores the timestamp string
 * that the tap handlers pass to the day and month detail screens. Each subordinate row can open a
 * month plan, a week plan or the day detail for that person, and each title row shows the branch
 * name.
 */
package com.raldedor.jiebao.kotlin.journal.subordinate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.raldedor.jiebao.R
import com.raldedor.jiebao.kotlin.findView
import com.raldedor.jiebao.kotlin.journal.day.DayDetailActivity
import com.raldedor.jiebao.kotlin.journal.month.MonthPlanDetailActivity
import com.raldedor.jiebao.kotlin.journal.week.WeekPlanHomeActivity
import com.raldedor.jiebao.kotlin.setSingleClickListener
import com.raldedor.jiebao.utils.time.TimeUtils

class SubordinateAdapter(private var context: Context) : BaseAdapter() {

    /**
     * Holds epoch seconds as a string, e.g. 1700000000123 ms becomes "1700000000". It is read when
     * a row is tapped, so a later setDate also applies to rows already on screen.
     */
    private var date = (System.currentTimeMillis() / 1000).toString()
    var items: MutableList<SubordinateResult.Item> = mutableListOf()

    /**
     * Keeps the caller's list itself, not a copy, and then asks the ListView to rebind.
     */
    fun replaceItems(datas: MutableList<SubordinateResult.Item>) {
        items = datas
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * BaseAdapter needs each type to lie in 0 until getViewTypeCount(), so item types must be 0 or
     * 1 here.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getViewTypeCount(): Int = 2

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Type 0 is a subordinate row, any other type is a branch title
        return if (getItemViewType(position) == 0) {
            createItemView(position, convertView, parent)
        } else {
            createTitleView(position, convertView, parent)
        }
    }

    fun setDate(date: String) {
        this.date = date
    }

    fun createItemView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused as it is. ListView only passes one of the same view
        // type, so it already has the row layout.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.adapter_journal_subordinate_item, null, false)
        val item = items[position]

        val sdImg = view.findView<SimpleDraweeView>(R.id.sdImg)
        val tvName = view.findView<TextView>(R.id.tvName)
        val month = view.findView<TextView>(R.id.month)
        val week = view.findView<TextView>(R.id.week)
        val divider = view.findView<View>(R.id.divider)

        sdImg.setImageURI(item.avatar)
        tvName.text = item.name

        // The month button shows only when month_inspect is exactly 1; any other value hides it.
        if (item.month_inspect == 1) {
            month.visibility = View.VISIBLE
        } else {
            month.visibility = View.GONE
        }

        // The listener is set again on every bind, so a recycled view opens the current item.
        // month_data is parsed as "yyyy-MM" into milliseconds, then divided by 1000 to give
        // seconds.
        month.setSingleClickListener {
            MonthPlanDetailActivity.start(context, item.mid
                    , ((TimeUtils.parseTime(item.month_data, "yyyy-MM") / 1000)).toString()
                    , date, false)
        }

        if (item.week_inspect == 1) {
            week.visibility = View.VISIBLE
        } else {
            week.visibility = View.GONE
        }

        week.setSingleClickListener {
            // week_data must be a full "yyyy-MM-dd" date; it is turned into a seconds string the
            // same way.
            val monthTimeStr = ((TimeUtils.parseTime(item.week_data, "yyyy-MM-dd") / 1000)).toString()
            WeekPlanHomeActivity.start(context,monthTimeStr,item.mid,false)
        }

        // Only the last item in the list shows the divider, whether that item is a row or a title.
        if (position == items.size - 1) {
            divider.visibility = View.VISIBLE
        } else {
            divider.visibility = View.GONE
        }

        // Tapping anywhere else on the row opens the day detail, passing mid for both id arguments
        // together with the stored date.
        view.setSingleClickListener {
            DayDetailActivity.start(context, item.mid, item.mid, date)
        }

        return view
    }

    fun createTitleView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.adapter_journal_branch_title, null, false)
        val item = items[position]

        val tvTitle = view.findView<TextView>(R.id.tvTitle)
        val viewLine = view.findView<View>(R.id.viewLine)

        tvTitle.text = item.title

        // The first title hides its top line, so the list does not start with a separator.
        if (position == 0) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }

        return view
    }
}
