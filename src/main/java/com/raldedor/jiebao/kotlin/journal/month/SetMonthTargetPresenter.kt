/*
 * Posts a month plan with four parameters to the month-plan URL and handles the reply in the same
 * object. onRequestSuccess calls the view's onSubmitSuccess only when the reply's URL matches that
 * URL, and any other reply is ignored.
 */
package com.raldedor.jiebao.kotlin.journal.month

import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseResult
import com.raldedor.jiebao.framework.network.ZJNetworkModel
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

class SetMonthTargetPresenter(view: SetMonthTargetContract.SetMonthTargetView) : SetMonthTargetContract.SetMonthTargetAbstractPresenter(view) {

    /**
     * Built on first submit and parses replies as a plain ZJBaseResult, since only success
     * matters.
     */
    val monthSubmitModel:ZJNetworkModel<ZJBaseResult> by lazy {
        ZJNetworkModel(ZJBaseResult::class.java)
    }

    fun submitMonthPlan(add_user:String,results:String,policy_num:String,date:String){
        val request = ZJNetworkRequest.create(NetworkConfig.getLogMonthPlanSubmitUrl())
        request.addParam("add_user", add_user)
        request.addParam("results", results)
        request.addParam("policy_num", policy_num)
        request.addParam("date",date)
        // The presenter is cast to the callback interface so the reply arrives in onRequestSuccess
        // below.
        monthSubmitModel.sendRequest(request, this as com.app.model.IAPPModelCallback<ZJNetworkRequest, ZJBaseResult>)
    }

    override fun onRequestSuccess(request: ZJNetworkRequest?, result: ZJBaseResult?) {
        if (NetworkConfig.isApiEqual(request?.url ?: null, NetworkConfig.getLogMonthPlanSubmitUrl())) {
            mView.onSubmitSuccess()
        }
    }
}
