/*
 * Backs a team tab ListView with one of four row layouts, picked once per adapter from the type
 * string given at construction. The list fragment creates the adapter and feeds it server items
 * through setItems. When there is no data, the fragment calls showEmptyPlaceholder to switch the
 * adapter into placeholder mode. getView first checks that mode flag, then dispatches on type to
 * one of four bind methods. Each bind method reuses the recycled view when given one and fills it
 * from items[position]. Row clicks open team, detail or order screens through the context held
 * here, and do nothing when that context is null.
 */
package com.raldedor.jiebao.kotlin.team.tab

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.raldedor.jiebao.R
import com.raldedor.jiebao.kotlin.findViewOften
import com.raldedor.jiebao.kotlin.team.TeamHomeActivity
import com.raldedor.jiebao.kotlin.team.detail.TeamDetailActivity
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView
import com.raldedor.jiebao.modules.life_order.LifeOrderListActivity
import com.raldedor.jiebao.modules.main.user.AccountManager
import com.raldedor.uistore.ListTitleB

internal class TeamTabAdapter(
    private val context: Context?,
    private val type: String?
) : BaseAdapter() {

    /**
     * When true, items holds a single dummy entry and getView draws a full-height hint instead of
     * a data row; setItems turns it back off.
     */
    private var showEmpty = false
    /**
     * Replaced as a whole, never appended to: setItems and showEmptyPlaceholder both swap in a new
     * list.
     */
    private var items: List<TeamTabResult.Item> = arrayListOf()

    /**
     * Shrinks only the final character of txt, which every caller makes the unit suffix, to the
     * fontsize26 dimension in pixels; for "12.5万" the digits keep the view's size and only the
     * last character shrinks. txt must be non-empty, since the span starts at length - 1.
     */
    private fun setTextWithSmallUnit(tv: TextView, txt: String) {
        val spanText = SpannableString(txt)
        val textSizeSpan =
            context?.resources?.getDimensionPixelSize(R.dimen.fontsize26)?.let { AbsoluteSizeSpan(it, false) }
        spanText.setSpan(textSizeSpan, txt.length - 1, txt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spanText
    }

    fun setItems(items: List<TeamTabResult.Item>?) {
        // Null or empty input returns before touching anything, so the current rows and the
        // placeholder mode stay as they were.
        if (items.isNullOrEmpty()) return
        showEmpty = false
        this.items = items
        notifyDataSetChanged()
    }

    fun getMineView(position: Int, view: View?, parent: ViewGroup?): View {
        val rootView = view ?: LayoutInflater.from(context).inflate(R.layout.item_team_tab_mine_view, null, false)
        val item = items[position]
        val listTitle = rootView.findViewOften<ListTitleB>(R.id.listTitleB)
        val tvYesterday = rootView.findViewOften<TextView>(R.id.tvYesterday)
        val tvMonth = rootView.findViewOften<TextView>(R.id.tvMonth)
        val tvYear = rootView.findViewOften<TextView>(R.id.tvYear)
        listTitle.setTitle(item.description)
        // The subtitle link appears only on rows whose mid matches the signed-in account;
        // otherwise the subtitle is blanked, so a recycled row does not keep the label.
        if (item.mid == AccountManager.getInstance().mid) {
            listTitle.setSubTitle("详细")
            listTitle.setOnSubTitleClickListener {
                // The screen that opens depends on row position, not on item content: row 0 opens
                // the order list at position 1, row 1 opens team detail for this mid, and later
                // rows do nothing.
                when (position) {
                    0 -> {
                        context?.run { LifeOrderListActivity.startWithPosition(this, 1) }
                    }
                    1 -> {
                        context?.run { TeamDetailActivity.start(this, item.mid) }
                    }
                }
            }
        } else {
            listTitle.setSubTitle("")
        }
        // Row 0 shows amounts with the 万 suffix and every other row shows head counts with the 人
        // suffix, both taken from the same three premium fields.
        when (position) {
            0 -> {
                tvYesterday.text = "${item.dayPremium}万"
                tvMonth.text = "${item.monthPremium}万"
                tvYear.text = "${item.yearPremium}万"
            }
            else -> {
                tvYesterday.text = "${item.dayPremium}人"
                tvMonth.text = "${item.monthPremium}人"
                tvYear.text = "${item.yearPremium}人"
            }
        }
        return rootView
    }

    fun getDirectTeamView(position: Int, view: View?, parent: ViewGroup?): View {
        val rootView = view ?: LayoutInflater.from(context).inflate(R.layout.item_team_tab_zhixia_view, parent, false)
        val item = items[position]
        val civHead = rootView.findViewOften<CustomerHeadPortraitView>(R.id.civHead)
        val tvName = rootView.findViewOften<TextView>(R.id.tv_customer_name)
        val tvInviteInfo = rootView.findViewOften<TextView>(R.id.tv_yaoqing)
        val tvSignDate = rootView.findViewOften<TextView>(R.id.tvSignDate)
        val tvWanBao = rootView.findViewOften<TextView>(R.id.tvPremium)
        civHead.setIcon(item.name, item.img, position)
        tvName.text = item.name
        // Three binders share this layout, so each one sets the invite line's visibility itself;
        // this one hides it.
        tvInviteInfo.visibility = View.GONE
        tvSignDate.text = context?.resources?.getString(R.string.activity_team_list_man_power, item.manpower)
        setTextWithSmallUnit(tvWanBao, "${item.monthPremium}万")
        rootView.setOnClickListener { context?.run { TeamHomeActivity.start(this, item.mid) } }
        return rootView
    }

    fun getCultivateView(position: Int, view: View?, parent: ViewGroup?): View {
        val rootView = view ?: LayoutInflater.from(context).inflate(R.layout.item_team_tab_zhixia_view, parent, false)
        val item = items[position]
        val civHead = rootView.findViewOften<CustomerHeadPortraitView>(R.id.civHead)
        val tvName = rootView.findViewOften<TextView>(R.id.tv_customer_name)
        val tvInviteInfo = rootView.findViewOften<TextView>(R.id.tv_yaoqing)
        val tvSignDate = rootView.findViewOften<TextView>(R.id.tvSignDate)
        val tvWanBao = rootView.findViewOften<TextView>(R.id.tvPremium)
        val textView = rootView.findViewOften<TextView>(R.id.text)
        val tvArrow = rootView.findViewOften<TextView>(R.id.tvArrow)
        civHead.setIcon(item.name, item.img, position)
        tvName.text = item.name
        tvInviteInfo.visibility = View.GONE
        // This reuses the direct team layout with different content: the label text is replaced,
        // the date slot shows the cultivation date, the premium slot shows description, and the
        // arrow is hidden. No click listener is set here.
        textView.text = "育成为："
        tvSignDate.text = context?.resources?.getString(R.string.activity_team_list_yu_cheng_date, item.date)
        tvWanBao.text = item.description
        tvArrow.visibility = View.GONE
        return rootView
    }

    fun getInviteView(position: Int, view: View?, parent: ViewGroup?): View {
        val rootView = view ?: LayoutInflater.from(context).inflate(R.layout.item_team_tab_zhixia_view, parent, false)
        val item = items[position]
        val civHead = rootView.findViewOften<CustomerHeadPortraitView>(R.id.civHead)
        val tvName = rootView.findViewOften<TextView>(R.id.tv_customer_name)
        val tvInviteInfo = rootView.findViewOften<TextView>(R.id.tv_yaoqing)
        val tvSignDate = rootView.findViewOften<TextView>(R.id.tvSignDate)
        val tvWanBao = rootView.findViewOften<TextView>(R.id.tvPremium)
        civHead.setIcon(item.name, item.img, position)
        tvName.text = item.name
        // Writes the fallback into the item itself, so later binds of this row see a non-empty
        // invite and skip this step.
        if (TextUtils.isEmpty(item.invite)) item.invite = "无"
        tvInviteInfo.text = context?.resources?.getString(R.string.activity_team_list_invite, item.invite)
        tvSignDate.text = context?.resources?.getString(R.string.activity_team_list_sign_date, item.date)
        setTextWithSmallUnit(tvWanBao, "${item.monthPremium}万")
        rootView.setOnClickListener { context?.run { TeamHomeActivity.start(this, item.mid) } }
        return rootView
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // In placeholder mode the single dummy row becomes a fresh TextView on every call, and
        // convertView is ignored.
        if (showEmpty) {
            val textView = TextView(context)
            if (context != null) {
                // The hint is chosen by the prefix of type, while the dispatch below needs an
                // exact match; a null or unrecognised type gets the last hint.
                val hintText = when {
                    type?.startsWith("3") == true -> "当前无育成"
                    type?.startsWith("2") == true -> "当前无所辖团队"
                    else -> "当前无直辖组"
                }
                // The height fills the screen minus two dimens and a further 80 px; with a 1920 px
                // screen, ds90 of 135 and navi_item_height of 150, this gives 1920 - 135 - 150 -
                // 80 = 1555 px.
                val maxHeight = context.resources.displayMetrics.heightPixels
                textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight - context.resources.getDimensionPixelOffset(R.dimen.ds90) - context.resources.getDimensionPixelOffset(R.dimen.navi_item_height) - 80)
                textView.text = hintText
                textView.setTextColor(ContextCompat.getColor(context, R.color.c_font_b))
                textView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            }
            return textView
        }
        // Only the exact values 1 to 4 select a binder; anything else, including null, falls
        // through to the invite row.
        when (type) {
            "1" -> {
                return getInviteView(position, convertView, parent)
            }
            "2" -> {
                return getDirectTeamView(position, convertView, parent)
            }
            "3" -> {
                return getCultivateView(position, convertView, parent)
            }
            "4" -> {
                return getMineView(position, convertView, parent)
            }
        }
        return getInviteView(position, convertView, parent)
    }

    fun showEmptyPlaceholder() {
        // One dummy item makes getCount return 1, so the list asks getView for exactly one row,
        // which the showEmpty flag turns into the hint.
        val list = arrayListOf<TeamTabResult.Item>()
        list.add(TeamTabResult().Item())
        items = list
        showEmpty = true
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Positions double as ids, so an id names a slot, not a particular item, once the data
        // changes.
        return position.toLong()
    }
}
