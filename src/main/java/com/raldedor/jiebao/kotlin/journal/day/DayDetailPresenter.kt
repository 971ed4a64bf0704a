/*
 * Requests one day's journal detail and passes the parsed result to the view. loadDayDetail sends
 * mid and date through a lazily built model, and onRequestSuccess forwards only responses whose
 * url matches the day-detail endpoint.
 */
package com.raldedor.jiebao.kotlin.journal.day

import com.app.model.IAPPModelCallback
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseResult
import com.raldedor.jiebao.framework.network.ZJNetworkModel
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

class DayDetailPresenter(view: DayDetailContract.DayDetailView) : DayDetailContract.DayDetailAbstractPresenter(view) {


    /**
     * Built on the first loadDayDetail call and reused for later requests.
     */
    val dayDetailModel by lazy {
        ZJNetworkModel<DayDetailResult>(DayDetailResult::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    fun loadDayDetail(logId: String, mid: String, date: String){
        val request: ZJNetworkRequest = ZJNetworkRequest.create(NetworkConfig.getLogDayDetailUrl())
            .addParam("mid", mid)
            .addParam("log_id", "0")
            .addParam("date", date)
        dayDetailModel.sendRequest(request, this as IAPPModelCallback<ZJNetworkRequest, DayDetailResult>)
    }

    override fun onRequestSuccess(request: ZJNetworkRequest?, result: ZJBaseResult?) {
        // The url check keeps responses from other endpoints from being cast to DayDetailResult.
        if (NetworkConfig.isApiEqual(request?.url, NetworkConfig.getLogDayDetailUrl())) {
            mView.showDayDetail(result as DayDetailResult)
        }
    }



}
