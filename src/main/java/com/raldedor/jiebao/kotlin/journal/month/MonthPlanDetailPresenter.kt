/*
 * Loads and submits a monthly plan for a view. requestMonthPlanDetail and submitMonthPlan each
 * build a request for their own endpoint. Each sends it through its own lazily created model,
 * passing the presenter as the callback. Both replies reach the single onRequestSuccess, which
 * tells them apart by request URL.
 */
package com.raldedor.jiebao.kotlin.journal.month

import com.app.model.IAPPModelCallback
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseResult
import com.raldedor.jiebao.framework.network.ZJNetworkModel
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

class MonthPlanDetailPresenter(view: MonthPlanDetailContract.MonthPlanDetailView) : MonthPlanDetailContract.MonthPlanDetailAbstractPresenter(view) {

    /**
     * There are two models so each reply is parsed into its own type: details into
     * MonthPlanDetailResult, and the submit reply into ZJBaseResult.
     */
    val monthPlanDetailModel: ZJNetworkModel<MonthPlanDetailResult> by lazy { ZJNetworkModel(MonthPlanDetailResult::class.java) }
    val monthPlanSubmitModel: ZJNetworkModel<ZJBaseResult> by lazy { ZJNetworkModel(ZJBaseResult::class.java) }

    public fun requestMonthPlanDetail(mid: String, date: String) {
        val baseRequest = ZJNetworkRequest.create(NetworkConfig.getLogMonthDetailUrl())
        baseRequest.addParam("mid", mid)
        baseRequest.addParam("date", date)
        monthPlanDetailModel.sendRequest(baseRequest, this as IAPPModelCallback<ZJNetworkRequest, MonthPlanDetailResult>)
    }

    public fun submitMonthPlan(logId: String, weekJson: String, content: String, date: String) {
        val baseRequest = ZJNetworkRequest.create(NetworkConfig.getLogMonthDataSubmitUrl())
        baseRequest.addParam("log_id", logId)
        // weekJson is sent as given, so the caller must serialize the week data first.
        baseRequest.addParam("week_json", weekJson)
        baseRequest.addParam("content", content)
        baseRequest.addParam("date", date)
        monthPlanSubmitModel.sendRequest(baseRequest, this as IAPPModelCallback<ZJNetworkRequest, ZJBaseResult>)
    }

    override fun onRequestSuccess(request: ZJNetworkRequest?, result: ZJBaseResult?) {
        if (NetworkConfig.isApiEqual(request?.url, NetworkConfig.getLogMonthDetailUrl())) {
            // The cast relies on detail requests going through monthPlanDetailModel, which parses
            // into MonthPlanDetailResult. A null result throws here, because the cast is
            // non-nullable.
            mView.showMonthPlanDetail(result as MonthPlanDetailResult)
        } else if (NetworkConfig.isApiEqual(request?.url, NetworkConfig.getLogMonthDataSubmitUrl())) {
            // The submit reply's body is not read; the view is only told that the submit
            // succeeded.
            mView.onMonthPlanSubmitSuccess()
        }
    }
}
