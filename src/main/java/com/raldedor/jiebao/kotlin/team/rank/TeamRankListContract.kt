/*
 * Defines both sides of the team rank list: the view receives rows, a title and refresh requests,
 * and the presenter loads data by mobile and toggles a row by position.
 */
package com.raldedor.jiebao.kotlin.team.rank

import com.raldedor.jiebao.framework.ui.ZJBasePresenter
import com.raldedor.jiebao.framework.ui.ZJBaseView

interface TeamRankListContract {
    interface TeamRankListView: ZJBaseView {
        fun showItems(items: MutableList<TeamRankListAdapter.TeamRankRecyclerViewData>)

        fun showTitle(title: String)

        fun refreshList()
    }

    abstract class TeamRankListAbstractPresenter(view: TeamRankListView): ZJBasePresenter<TeamRankListView>(view) {
        abstract fun loadData(mobile: String)
        abstract fun onToggleNode(position: Int)
    }
}
