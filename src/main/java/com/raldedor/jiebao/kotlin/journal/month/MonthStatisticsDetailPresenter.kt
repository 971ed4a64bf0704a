/*
 * Loads one month's statistics for a log and submits an inspection review, with both requests sent
 * through lazily built network models that report back to this same presenter. Each model is typed
 * by the result class it parses, so the response for the statistics URL already arrives as a
 * MonthStatisticsDetailResult. onRequestSuccess tells the two replies apart only by comparing the
 * request URL. A statistics reply goes to the view's showDetail, and an accepted submission makes
 * the view close.
 */
package com.raldedor.jiebao.kotlin.journal.month

import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseResult
import com.raldedor.jiebao.framework.network.ZJNetworkModel
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

class MonthStatisticsDetailPresenter(view: MonthStatisticsDetailContract.MonthStatisticsDetailView)
    : MonthStatisticsDetailContract.MonthStatisticDetailAbstractPresenter(view){

    /**
     * Created on the first requestMonthStatistics call and builds MonthStatisticsDetailResult,
     * which the cast in onRequestSuccess depends on.
     */
    private val monthStatisticsModel : ZJNetworkModel<MonthStatisticsDetailResult> by lazy {
        ZJNetworkModel(MonthStatisticsDetailResult::class.java)
    }

    private val inspectSubmitModel : ZJNetworkModel<ZJBaseResult> by lazy {
        ZJNetworkModel(ZJBaseResult::class.java)
    }

    /**
     * Sends type as the fixed value "1" with the three free-text answers, keyed to the given mid
     * and log_id.
     */
    fun submitInspect(mid:String,log_id:String,harvest_text:String,improve_text:String,opinion_text:String){
        val request = ZJNetworkRequest.create(NetworkConfig.getLogInspectSubmitUrl())
        request.addParam("log_id", log_id)
        request.addParam("mid", mid)
        request.addParam("type", "1")
        request.addParam("harvest_text", harvest_text)
        request.addParam("improve_text", improve_text)
        request.addParam("opinion_text", opinion_text)
        // The presenter is cast to the callback interface so the reply comes back through
        // onRequestSuccess.
        inspectSubmitModel.sendRequest(request, this as com.app.model.IAPPModelCallback<ZJNetworkRequest, ZJBaseResult>)
    }

    fun requestMonthStatistics(log_id:String,mid:String,date:String){
        val request = ZJNetworkRequest.create(NetworkConfig.getLogMonthStatisticsUrl())
        request.addParam("log_id", log_id)
        request.addParam("mid", mid)
        request.addParam("date", date)
        monthStatisticsModel.sendRequest(request, this as com.app.model.IAPPModelCallback<ZJNetworkRequest, MonthStatisticsDetailResult>)
    }

    override fun onRequestSuccess(request: ZJNetworkRequest?, result: ZJBaseResult?) {
        // Both models share one callback, so the URL decides the branch; a null request gives a
        // null URL.
        if (NetworkConfig.isApiEqual(request?.url ?: null, NetworkConfig.getLogMonthStatisticsUrl())) {
            mView.showDetail(result as MonthStatisticsDetailResult)
        }
        else if (NetworkConfig.isApiEqual(request?.url ?: null, NetworkConfig.getLogInspectSubmitUrl())) {
            // The submit reply body is not read; success alone closes the view.
            mView.closeWithResult()
        }
    }
}
