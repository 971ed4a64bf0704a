/*
 * Defines the team detail list contract: the view receives item lists, and the list presenter must
 * accept a mid through setMid.
 */
package com.raldedor.jiebao.kotlin.team.detail

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter
import com.raldedor.jiebao.framework.ui.ZJBaseListView

interface TeamDetailContract {

    interface TeamDetailView : ZJBaseListView {
        fun showItems(datas: List<TeamDetailResult.Item>)
    }

    abstract class TeamDetailAbstractPresenter(teamDetailView: TeamDetailView) : ZJBaseListPresenter<TeamDetailView>(teamDetailView) {
        abstract fun setMid(mid: String)
    }
}
