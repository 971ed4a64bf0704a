/*
 * Shows team detail items in a ListView, one row per item with avatar, name, sign date, the item's
 * position text and a group header. updateItems replaces the whole list and redraws it, and
 * getView reuses convertView when given, inflating the row layout only when it is null.
 */
package com.raldedor.jiebao.kotlin.team.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.raldedor.jiebao.R
import com.raldedor.jiebao.kotlin.findViewOften
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView

class TeamDetailAdapter(context: Context?) : BaseAdapter() {

    var context: Context? = context
    var items: List<TeamDetailResult.Item> = ArrayList()

    fun updateItems(datas: List<TeamDetailResult.Item>) {
        items = datas
        this.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items.get(position)
    }

    /**
     * Row ids are just positions, so they change when the list is replaced.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_team_detail_item, null, false)
        }

        var item = items[position]
        var groupLayout = view.findViewOften<View>(R.id.llGroupTitle) as LinearLayout
        var groupTitle = view.findViewOften<View>(R.id.tvGroupTitle) as TextView

        val iconV = view.findViewOften<View>(R.id.ivHead) as CustomerHeadPortraitView
        val nameTv = view.findViewOften<View>(R.id.tvCustomerName) as TextView
        val signDateTv = view.findViewOften<View>(R.id.tvSignDate) as TextView
        val premiumTv = view.findViewOften<View>(R.id.tvPremium) as TextView

        iconV.setIcon(item.name, item.img, position)
        nameTv.setText(item.name)

        // Stays null, leaving the date text empty, when no context was supplied.
        var signDateRes: String? = null
        context?.apply {
            signDateRes =
                    resources?.getString(R.string.activity_team_list_sign_date, item.date)
        }
        signDateTv.setText(signDateRes)

        premiumTv.setText(item.position)

        // A header shows on the first row and wherever a row's tag differs from the previous
        // row's; for tags A, A, B it appears on rows 0 and 2 and is hidden on row 1, so equal tags
        // form one group only when they are adjacent.
        if (position == 0) {
            groupTitle.setText(item.tag)
            groupLayout.visibility = View.VISIBLE
        } else {
            if (items.get(position - 1).tag.equals(item.tag)) {
                groupLayout.visibility = View.GONE
            } else {
                groupTitle.setText(item.tag)
                groupLayout.visibility = View.VISIBLE
            }
        }

        return view!!
    }

}
