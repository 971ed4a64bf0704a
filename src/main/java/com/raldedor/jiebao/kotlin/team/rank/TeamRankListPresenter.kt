/*
 * Fetches the team tree, flattens its top-level entries into display rows, then expands or
 * collapses that row list in place. The raw tree stays in items for child lookups. datas is the
 * same list handed to the view, so an edit only needs refreshList. levelOffset holds the root's
 * level: row levels are stored as the server level minus levelOffset, and expandNode adds it back
 * before searching the tree.
 */
package com.raldedor.jiebao.kotlin.team.rank

import android.text.TextUtils
import com.elrinex.uimvp.mvp.MDFLoadingStyle
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseResult
import com.raldedor.jiebao.framework.network.ZJNetworkModel
import com.raldedor.jiebao.framework.network.ZJNetworkRequest
import com.raldedor.jiebao.modules.main.user.AccountManager

class TeamRankListPresenter(view: TeamRankListContract.TeamRankListView): TeamRankListContract.TeamRankListAbstractPresenter(view) {
    private var model = ZJNetworkModel<TeamRankListResult>(TeamRankListResult::class.java)
    private var datas = mutableListOf<TeamRankListAdapter.TeamRankRecyclerViewData>()
    private var items: List<TeamRankListResult.TeamRankListData> = mutableListOf()
    private var levelOffset = 1

    override fun loadData(mobile: String) {
        val request = ZJNetworkRequest.create(NetworkConfig.getTeamRankListUrl())
        request.addParam("mobile", AccountManager.getInstance().user.mobile)
        request.setLoadingStyle(MDFLoadingStyle.Page)
        model.sendRequest(request, this as com.app.model.IAPPModelCallback<ZJNetworkRequest, TeamRankListResult>)
    }

    override fun onRequestSuccess(request: ZJNetworkRequest?, result: ZJBaseResult?) {
        // Only the team rank URL is handled; a response with no code opens the no-data page and
        // builds no rows.
        if (NetworkConfig.isApiEqual(request?.url, NetworkConfig.getTeamRankListUrl())) {
            val r = (result as TeamRankListResult)

            if (null == r.data.code) {
                mView.openNoDataPage()
                return
            }

            items = r.data.resultList
            levelOffset = r.data.level.toInt()

            mView.showTitle(r.data.codeName)

            for (data in items) {
                val text = if (!TextUtils.isEmpty(data.mid)) { data.agentName } else { data.codeName }
                // Example: with root level 2, an entry at level 3 becomes display level 1;
                // childNodesCount is 0 when resultList is null.
                val tmp = TeamRankListAdapter.TeamRankRecyclerViewData(false, data.mid, data.level.toInt() - levelOffset, text, data.code, data.resultList?.size ?: 0)
                datas.add(tmp)
            }

            mView.showItems(datas)
        }
    }

    override fun onToggleNode(position: Int) {
        val data = datas[position]

        if (!data.isOpen) {
            expandNode(position, data)
        } else {
            collapseNode(position, data)
        }

    }

    // Searches the tree for the node with the given code at the given level and returns its children.
    private fun findChildrenByCode(code: String?, level: Int, items: List<TeamRankListResult.TeamRankListData>?): MutableList<TeamRankListResult.TeamRankListData>? {
        items?.let {
            for (info in it) {
                // Entries shallower than the target are searched recursively, and a match found
                // below them is returned at once.
                if (level > info.level.toInt()) {
                    val tmpItems = findChildrenByCode(code, level, info.resultList)
                    tmpItems?.let {
                        return tmpItems
                    }
                    continue
                } else if (level < info.level.toInt()) {
                    return null
                }

                // At the target level only the code decides, and the first match supplies its
                // children, which may be null.
                if (info.code == code) {
                    return info.resultList
                }
            }
        }

        return null
    }

    // Removes the rows directly below the node that are nested deeper than it.
    private fun collapseNode(position: Int, data: TeamRankListAdapter.TeamRankRecyclerViewData) {
        val start = position + 1
        var count = 0

        // Counts the consecutive deeper rows after the tapped row, including the rows of open
        // descendants. Example: row 3 at level 1, rows 4 and 5 at level 2 and row 6 at level 1
        // give a count of 2.
        for (i in start until datas.size) {
            val tmpData = datas[i]

            if (tmpData.level <= data.level) {
                break
            }

            count++
        }

        val end = position + count
        // Rows are removed from the end down so earlier indices stay valid; with a count of 0 the
        // range is empty.
        for (i in end downTo  start) {
            datas.removeAt(i)
        }

        data.isOpen = false

        mView.refreshList()
    }

    private fun expandNode(position: Int, data: TeamRankListAdapter.TeamRankRecyclerViewData) {
        // Converts the display level back to the server level. If no children are found, nothing
        // is inserted and the row stays closed.
        val children = findChildrenByCode(data.id, data.level + levelOffset, items)
        children?.let {
            val items = mutableListOf<TeamRankListAdapter.TeamRankRecyclerViewData>()

            for (info in children) {
                val text = if (!TextUtils.isEmpty(info.mid)) { info.agentName } else { info.codeName }
                val tmp = TeamRankListAdapter.TeamRankRecyclerViewData(false, info.mid, info.level.toInt() - levelOffset, text, info.code, info.resultList?.size ?: 0)
                items.add(tmp)
            }

            datas.addAll(position + 1, items)

            data.isOpen = true

            mView.refreshList()
        }
    }

}
