/*
 * Sends two kinds of network request for a weekly statistics screen and passes their results back
 * to the view. Each request goes through its own lazily created model, typed to the response class
 * it parses into, and the presenter itself is the callback for both. onRequestSuccess tells the
 * two responses apart by comparing the request URL with each endpoint. It then either shows the
 * statistics detail or closes the view after an inspection is submitted.
 */
package com.raldedor.jiebao.kotlin.journal.week

import com.app.model.IAPPModelCallback
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseResult
import com.raldedor.jiebao.framework.network.ZJNetworkModel
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

class WeekStatisticsDetailPresenter : WeekStatisticsDetailContract.WeekStatisticDetailAbstractPresenter {

    private val inspectSubmit by lazy {
        ZJNetworkModel(ZJBaseResult::class.java)
    }
    val weekStatistics by lazy {
        ZJNetworkModel(WeekStatisticsDetailResult::class.java)
    }

    constructor(view: WeekStatisticsDetailContract.WeekStatisticsDetailView) : super(view)

    /**
     * Posts the three inspection texts for one log, with a fixed type value of "2".
     */
    fun submitInspect(mid: String, log_id: String, harvest_text: String, improve_text: String, opinion_text: String) {
        val request = ZJNetworkRequest.create(NetworkConfig.getLogInspectSubmitUrl())
        request.addParam("log_id", log_id)
        request.addParam("mid", mid)
        request.addParam("type", "2")
        request.addParam("harvest_text", harvest_text)
        request.addParam("improve_text", improve_text)
        request.addParam("opinion_text", opinion_text)
        // The cast only narrows the callback's generic type, so both requests end up in the same
        // onRequestSuccess.
        inspectSubmit.sendRequest(request, this as IAPPModelCallback<ZJNetworkRequest, ZJBaseResult>)
    }

    fun requestWeekStatistics(mid: String, date: String, week: String) {
        val request = ZJNetworkRequest.create(NetworkConfig.getLogWeekStatisticsUrl())
        request.addParam("mid", mid)
        // Statistics are asked for by member, date and week number, so the log id is always sent
        // as "0".
        request.addParam("log_id", "0")
        request.addParam("date", date)
        request.addParam("week", week)
        weekStatistics.sendRequest(request, this as IAPPModelCallback<ZJNetworkRequest, WeekStatisticsDetailResult>)
    }

    override fun onRequestSuccess(request: ZJNetworkRequest?, result: ZJBaseResult?) {
        if (NetworkConfig.isApiEqual(request?.url, NetworkConfig.getLogWeekStatisticsUrl())) {
            // The cast expects a non-null result, parsed as WeekStatisticsDetailResult by the
            // weekStatistics model.
            mView.showDetail(result as WeekStatisticsDetailResult)
        }else if(NetworkConfig.isApiEqual(request?.url, NetworkConfig.getLogInspectSubmitUrl())){
            // A successful inspection submit closes the view with a result. The response body is
            // not used.
            mView.closeWithResult()
        }
    }
}
