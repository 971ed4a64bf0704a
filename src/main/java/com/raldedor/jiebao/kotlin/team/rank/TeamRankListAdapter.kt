/*
 * Renders the flattened team tree as indented rows and turns taps into navigation or
 * expand/collapse requests. setData keeps the given list itself, so later edits by the presenter
 * appear after a notify call. onBindViewHolder picks colours, icons and spacers from each row's
 * open state, mid and level. It also installs a click handler that opens the team home for an
 * agent row, passes the position to the ItemClick listener for a row with children, or shows a
 * toast.
 */
package com.raldedor.jiebao.kotlin.team.rank

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrinex.baseui.ui.MDFToast
import com.raldedor.jiebao.R
import com.raldedor.jiebao.kotlin.team.TeamHomeActivity

class TeamRankListAdapter(private var context: Context): RecyclerView.Adapter<TeamRankListAdapter.TeamRankListVH>() {
    var items = mutableListOf<TeamRankRecyclerViewData>()

    private var mListener: ItemClick? = null
    fun getListener(): ItemClick? = mListener

    inner class TeamRankListVH(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val iconView: TextView = itemView.findViewById(R.id.tvIcon)
        private val contentView: TextView = itemView.findViewById(R.id.tvContent)
        private val infoView: TextView = itemView.findViewById(R.id.tvShowInfo)
        private val rootLayout: LinearLayout = itemView.findViewById(R.id.llRootLayout)
        private val topSpaceView: View = itemView.findViewById(R.id.topSpaceView)
        private val bottomSpaceView: View = itemView.findViewById(R.id.bottomSpaceView)

        fun getIconView(): TextView = iconView
        fun getContentView(): TextView = contentView
        fun getInfoView(): TextView = infoView
        fun getRootLayout(): LinearLayout = rootLayout
        fun getTopSpaceView(): View = topSpaceView
        fun getBottomSpaceView(): View = bottomSpaceView
    }

    /**
     * Stores the reference without copying, so the caller and the adapter share one list.
     */
    fun setData(datas: MutableList<TeamRankRecyclerViewData>) {
        items = datas
        notifyDataSetChanged()
    }

    fun setListener(listener: ItemClick?) {
        this.mListener = listener
    }

    fun setItemClickListener(listener: ItemClick) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamRankListAdapter.TeamRankListVH {
        val v = LayoutInflater.from(context).inflate(R.layout.item_team_rank_list_view, null, false)
        return TeamRankListVH(v)
    }

    override fun onBindViewHolder(holder: TeamRankListAdapter.TeamRankListVH, position: Int) {
        val data = items[position]
        holder.getContentView().text = data.content

        // Both visibilities are reset first because a recycled holder may still carry the values
        // of a previous row.
        holder.getIconView().visibility = View.VISIBLE
        holder.getInfoView().visibility = View.INVISIBLE

        if (data.isOpen) {
            holder.getContentView().setTextColor(ContextCompat.getColor(context, R.color.c_main_blue_n))
            holder.getIconView().setBackgroundResource(R.drawable.icon_open_level)
        } else {
            // A non-empty mid marks an agent row, which shows the info view and hides the icon:
            // GONE at level 1, INVISIBLE deeper so the slot still takes space.
            if (!TextUtils.isEmpty(data.mid)) {
                holder.getContentView().setTextColor(ContextCompat.getColor(context, R.color.c_font_b))
                holder.getIconView().visibility = if (data.level == 1) View.GONE else View.INVISIBLE
                holder.getInfoView().visibility = View.VISIBLE
            } else {
                // Closed team rows get their own icon and colour at depth 1 and share one icon at
                // every other depth.
                if (data.level == 1) {
                    holder.getContentView().setTextColor(ContextCompat.getColor(context, R.color.c_font_a))
                    holder.getIconView().setBackgroundResource(R.drawable.icon_close_level1)
                } else {
                    holder.getContentView().setTextColor(ContextCompat.getColor(context, R.color.c_font_b))
                    holder.getIconView().setBackgroundResource(R.drawable.icon_close_level2)
                }
            }
        }

        // Left padding grows with depth: a level-2 row gets twice the ds30 offset and a level-0
        // row gets none, while the right padding stays one ds30.
        holder.getRootLayout().setPadding(context.resources.getDimensionPixelOffset(R.dimen.ds30) * data.level, 0, context.resources.getDimensionPixelOffset(R.dimen.ds30), 0)

        holder.itemView.tag = data.mid

        holder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // Agent rows navigate by mid; team rows toggle only when they have children, and
                // otherwise a toast is shown and the list is left unchanged.
                if (!TextUtils.isEmpty(data.mid)) {
                    TeamHomeActivity.start(context, data.mid)
                } else {
                    if (data.childNodesCount > 0) {
                        getListener()?.onItemClick(v, position)
                    } else {
                        MDFToast.showToast(context, 1, "当前没有下辖团队，请与总部督训部确认")
                    }
                }
            }
        })

        // The first row shows the top spacer and the last row shows the bottom spacer; with a
        // single row, position 0 is checked first, so only the top spacer shows.
        if (position == 0) {
            holder.getTopSpaceView().visibility = View.VISIBLE
            holder.getBottomSpaceView().visibility = View.GONE
        } else if (position == items.size - 1) {
            holder.getTopSpaceView().visibility = View.GONE
            holder.getBottomSpaceView().visibility = View.VISIBLE
        } else {
            holder.getTopSpaceView().visibility = View.GONE
            holder.getBottomSpaceView().visibility = View.GONE
        }
    }

    interface ItemClick {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * isOpen tracks expansion, a non-empty mid marks an agent row, level is the depth relative to
     * the loaded root, id is the node code used to find children, and childNodesCount decides
     * whether a tap can expand the row.
     */
    data class TeamRankRecyclerViewData(
        var isOpen: Boolean,
        var mid: String,
        var level: Int,
        var content: String,
        var id: String,
        var childNodesCount: Int
    )
}
