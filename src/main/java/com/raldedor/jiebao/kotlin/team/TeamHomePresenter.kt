/*
 * Loads the team home data for a mid and hands it to the view: loadTeamHome builds and sends the
 * request, and onRequestSuccess passes the parsed result's data to showTeamHome.
 */
package com.raldedor.jiebao.kotlin.team

import com.elrinex.uimvp.mvp.MDFLoadingStyle
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseResult
import com.raldedor.jiebao.framework.network.ZJNetworkModel
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

class TeamHomePresenter(teamHomeView: TeamHomeContract.TeamHomeView) :
        TeamHomeContract.TeamHomeAbstractPresenter(teamHomeView) {

    var view = teamHomeView

    var model: ZJNetworkModel<TeamHomeResult>? = ZJNetworkModel<TeamHomeResult>(TeamHomeResult::class.java)

    override fun loadTeamHome(mid: String) {
        var request =
                ZJNetworkRequest.create(NetworkConfig.getTeamHomeUrl())
        request.addParam("mid", mid)
        request.loadingStyle = MDFLoadingStyle.Page
        // The presenter itself is passed as the callback, so results arrive in onRequestSuccess
        // below.
        model?.sendRequest(request, this as com.app.model.IAPPModelCallback<ZJNetworkRequest, TeamHomeResult>)
    }

    override fun onRequestSuccess(request: ZJNetworkRequest?, result: ZJBaseResult?) {
        // Only responses for the team home URL are handled; others are ignored.
        if (NetworkConfig.isApiEqual(request?.url, NetworkConfig.getTeamHomeUrl())) {
            view.showTeamHome((result as TeamHomeResult).data)
        }
    }

}
