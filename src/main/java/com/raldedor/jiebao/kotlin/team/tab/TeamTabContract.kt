/*
 * Pairs the team tab list view, which receives item lists, with a list presenter that must be
 * given a member id and a tab type.
 */
package com.raldedor.jiebao.kotlin.team.tab

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter
import com.raldedor.jiebao.framework.ui.ZJBaseListView

interface TeamTabContract  {

    interface TeamTabView : ZJBaseListView {

        fun showItems(items: List<TeamTabResult.Item>)

    }

    abstract class TeamTabPresenter(teamTabView: TeamTabContract.TeamTabView) : ZJBaseListPresenter<TeamTabContract.TeamTabView>(teamTabView) {

        abstract fun setMid(mid: String)
        abstract fun setType(type: String)

    }
}
