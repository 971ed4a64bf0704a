/*
 * Defines the team home screen's contract: a view that receives the loaded home data and a
 * presenter that loads it for a given mid.
 */
package com.raldedor.jiebao.kotlin.team

import com.raldedor.jiebao.framework.ui.ZJBasePresenter
import com.raldedor.jiebao.framework.ui.ZJBaseView

interface TeamHomeContract {

    interface TeamHomeView : ZJBaseView {

        fun showTeamHome(data: TeamHomeResult.Data)

    }

    abstract class TeamHomeAbstractPresenter(teamHomeView: TeamHomeView) : ZJBasePresenter<TeamHomeView>(teamHomeView) {

        abstract fun loadTeamHome(mid: String)

    }

}
