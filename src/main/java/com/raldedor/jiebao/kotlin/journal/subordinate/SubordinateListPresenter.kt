/*
 * Sets up list loading for the staff log URL and hands parsed results to the view. The base
 * presenter uses getUrl, getExtraParams and getResultClass to make the request. bindResult then
 * passes the elements and the response's data.time on to showList.
 */
package com.raldedor.jiebao.kotlin.journal.subordinate

import com.app.api.ui.model.APPBaseListResult
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseListResult
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

class SubordinateListPresenter(view: SubordinateListContract.SubordinateListView)
    : SubordinateListContract.SubordinateListAbstractPresenter(view) {

    override fun getExtraParams(view_state: String?, refresh: Boolean): MutableMap<String, String>? {
        // Returning null adds no extra request parameters for any view state, whether or not it is
        // a refresh.
        return null
    }

    override fun getUrl(): String {
        return NetworkConfig.getLogStaffListUrl()
    }

    override fun getResultClass(): Class<out ZJBaseListResult<*, *>> {
        return SubordinateResult::class.java
    }

    override fun bindResult(request: ZJNetworkRequest?, result: ZJBaseListResult<out APPBaseListResult<*, *>, *>?, refresh: Boolean) {
        // The cast to SubordinateResult matches the class returned by getResultClass.
        mView.showList(result?.elements as MutableList<SubordinateResult.Item>, (result as SubordinateResult).data.time)
    }
}
