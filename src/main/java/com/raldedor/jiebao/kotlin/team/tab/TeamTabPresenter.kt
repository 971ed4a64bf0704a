/*
 * Requests the team list for one member and tab type, and hands each result's elements to the
 * view.
 */
package com.raldedor.jiebao.kotlin.team.tab

import com.app.api.ui.model.APPBaseListResult
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseListResult
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

internal class TeamTabPresenter(teamTabView: TeamTabContract.TeamTabView) : TeamTabContract.TeamTabPresenter(teamTabView) {

    private var view = teamTabView

    private var type = ""
    private var mid = ""

    override fun getUrl(): String {
        return NetworkConfig.getTeamListUrl()
    }

    override fun getResultClass(): Class<out ZJBaseListResult<*, *>> {
        return TeamTabResult::class.java
    }

    /**
     * Every response, whether a refresh or not, goes straight to showItems, and the adapter
     * replaces its rows rather than appending to them.
     */
    override fun bindResult(request: ZJNetworkRequest?, result: ZJBaseListResult<*, *>?, isRefresh: Boolean) {
        val data = result as TeamTabResult
        val items = data.elements
        view.showItems(items)
    }

    override fun getExtraParams(totalUrl: String?, isRefresh: Boolean): MutableMap<String, String> {
        val map: LinkedHashMap<String, String> = linkedMapOf()
        // Both keys are always sent; until setMid and setType are called they carry empty strings.
        map["mid"] = mid
        map["type"] = type
        return map
    }

    override fun setMid(mid: String) {
        this.mid = mid
    }

    override fun setType(type: String) {
        this.type = type
    }

}
