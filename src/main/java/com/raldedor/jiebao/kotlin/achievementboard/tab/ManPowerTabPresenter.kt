/*
 * Supplies the manpower request for the list fragment. It keeps the company id handed over by
 * loadPowerData and sends it as company_id with each request to the getUrl address. The response
 * is cast to ManPowerResult and its data is passed to the view's showData.
 */
package com.raldedor.jiebao.kotlin.achievementboard.tab

import com.app.api.ui.model.APPBaseListResult
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseListResult
import com.raldedor.jiebao.framework.network.ZJNetworkRequest
import com.raldedor.jiebao.kotlin.achievementboard.bean.ManPowerResult

class ManPowerTabPresenter(var tabView:ManPowerTabContract.ManPowertabView):ManPowerTabContract.ManPowerTabPresenter(tabView){
    private var companyId = ""
    override fun getUrl(): String {
        return NetworkConfig.getAchievementManpower()
    }

    override fun getResultClass(): Class<out ZJBaseListResult<*, *>> {
        return ManPowerResult::class.java
    }

    /**
     * A null id leaves the stored companyId unchanged.
     */
    override fun loadPowerData(id: String?) {
        id?.let {
            this.companyId = it
        }
    }

    override fun bindResult(request: ZJNetworkRequest?, result: ZJBaseListResult<out APPBaseListResult<*, *>, *>?, status: Boolean) {
        // The cast matches the class that getResultClass declares.
        tabView.showData((result as ManPowerResult).data)
    }

    /**
     * isRefresh is not read, so every request sends the same single parameter.
     */
    override fun getExtraParams(url: String?, isRefresh: Boolean): Map<String, String> {
        var map = LinkedHashMap<String,String>()
        map["company_id"] = companyId
        return map
    }
}
