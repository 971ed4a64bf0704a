/*
 * Supplies the team member list request: the URL, the result class TeamDetailResult, and a mid
 * parameter set through setMid, then passes parsed elements to the view.
 */
package com.raldedor.jiebao.kotlin.team.detail

import com.app.api.ui.model.APPBaseListResult
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseListResult
import com.raldedor.jiebao.framework.network.ZJNetworkRequest
import java.util.LinkedHashMap

class TeamDetailPresenter(teamDetailView: TeamDetailContract.TeamDetailView) : TeamDetailContract.TeamDetailAbstractPresenter(teamDetailView) {

    private var mid: String = ""

    override fun getUrl(): String {
        return NetworkConfig.getTeamMember()
    }

    override fun getResultClass(): Class<out ZJBaseListResult<*, *>> {
        return TeamDetailResult::class.java
    }

    override fun bindResult(request: ZJNetworkRequest?, result: ZJBaseListResult<out APPBaseListResult<*, *>, *>?, refresh: Boolean) {
        // Only responses from the team member URL reach the view, and the items are passed as they
        // are, whatever the refresh flag.
        if (NetworkConfig.isApiEqual(request?.url, NetworkConfig.getTeamMember())) {
            mView.showItems(result?.elements as List<TeamDetailResult.Item>)
        }
    }

    override fun getExtraParams(source: String?, refresh: Boolean): MutableMap<String, String>? {
        // A new map is built on each call; mid is an empty string until setMid runs.
        val extraMap = LinkedHashMap<String, String>()
        extraMap.put("mid", mid)
        return extraMap
    }

    override fun setMid(mid: String) {
        this.mid = mid
    }
}
