/*
 * Sends an edited day's log figures to the day-submit endpoint and reports success back to the
 * view. submitDayEdit copies each field of the nested day data into request parameters. It then
 * hands the request to a lazily built network model, with this presenter as the callback.
 * onRequestSuccess matches the request URL and calls onSubmitSuccess.
 */
package com.raldedor.jiebao.kotlin.journal.day

import com.app.model.IAPPModelCallback
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseResult
import com.raldedor.jiebao.framework.network.ZJNetworkModel
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

class DayEditPresenter(view: DayEditActivity) : DayEditContract.DayEditAbstractPresenter(view) {

    /**
     * Built on first use; the submit reply is parsed only as a plain ZJBaseResult, because its
     * body is never read.
     */
    val dayDetailModel: ZJNetworkModel<ZJBaseResult> by lazy { ZJNetworkModel(ZJBaseResult::class.java) }

    /**
     * Every value sent apart from date comes from data.data.dayData, so that nested object must be
     * filled before this is called.
     */
    public fun submitDayEdit(logId: String, date: String, data: DayDetailResult) {

        val baseRequest: ZJNetworkRequest = ZJNetworkRequest.create(NetworkConfig.getLogDaySubmitUrl())
        baseRequest.addParam("log_id", "0")
        baseRequest.addParam("date", date)
        baseRequest.addParam("expect_num", data.data.dayData.expectNum)
        baseRequest.addParam("reality_num", data.data.dayData.realityNum)
        baseRequest.addParam("life_results", data.data.dayData.lifeResults)
        baseRequest.addParam("family_policy", data.data.dayData.familyPolicy)
        baseRequest.addParam("add_members", data.data.dayData.addMembers)
        baseRequest.addParam("carryout_invite", data.data.dayData.carryoutInvite)
        baseRequest.addParam("carryout_nterview", data.data.dayData.carryoutNterview)
        baseRequest.addParam("insurance_plan", data.data.dayData.insurancePlan)
        baseRequest.addParam("facilitate", data.data.dayData.facilitate)
        baseRequest.addParam("referral", data.data.dayData.referral)
        baseRequest.addParam("adduser_invite", data.data.dayData.adduserInvite)
        baseRequest.addParam("adduser_nterview", data.data.dayData.adduserNterview)
        baseRequest.addParam("explain", data.data.dayData.explain)
        baseRequest.addParam("novice", data.data.dayData.novice)
        baseRequest.addParam("mount_guard", data.data.dayData.mountGuard)
        // The presenter itself is passed as the callback, so the server reply comes back through
        // onRequestSuccess below.
        dayDetailModel.sendRequest(baseRequest, this as IAPPModelCallback<ZJNetworkRequest, ZJBaseResult>)
    }

    override fun onRequestSuccess(request: ZJNetworkRequest?, result: ZJBaseResult?) {
        // The reply is routed by comparing the request URL with the day-submit endpoint; replies
        // for any other URL are ignored. The result body is not inspected.
        if (NetworkConfig.isApiEqual(request?.url, NetworkConfig.getLogDaySubmitUrl())) {
            mView.onSubmitSuccess()
        }
    }
}
