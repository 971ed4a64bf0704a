/*
 * Loads one week's plan detail as a list and posts plan content. Before each refresh the fragment
 * sets week, date and mid, which start empty, and getExtraParams sends them as query parameters.
 * bindResult casts the list result to WeekPlanDetailResult and passes it to the view.
 * submitContent uses a separate model created on first use, and onRequestSuccess matches its URL
 * to tell the view through showEmpty.
 */
package com.raldedor.jiebao.kotlin.journal.week

import com.app.api.ui.model.APPBaseListResult
import com.app.model.IAPPModelCallback
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseListResult
import com.raldedor.jiebao.framework.network.ZJBaseResult
import com.raldedor.jiebao.framework.network.ZJNetworkModel
import com.raldedor.jiebao.framework.network.ZJNetworkRequest

class WeekPlanDetailPresenter(view: WeekPlanDetailContract.WeekPlanDetailView) : WeekPlanDetailContract.WeekPlanDetailAbstractPresenter(view) {

    private var week: String = ""
    private var date: String = ""
    private var mid: String = ""

    override fun getUrl(): String {
        return NetworkConfig.getLogWeekDetailUrl()
    }

    override fun getResultClass(): Class<out ZJBaseListResult<*, *>> {
        return WeekPlanDetailResult::class.java
    }

    /**
     * value and isRefresh are ignored, so every page and refresh sends the same three parameters.
     */
    override fun getExtraParams(value: String?, isRefresh: Boolean): MutableMap<String, String>? {
        val params = mutableMapOf<String, String>()

        params.put("week", week)
        params.put("date", date)
        params.put("mid", mid)

        return params
    }

    /** 提交周活动 */
    private val weekPlanSubmitModel by lazy {
        ZJNetworkModel(ZJBaseResult::class.java)
    }

    /**
     * Posts log_id and content to the submit URL, with this presenter as the callback, so
     * completion arrives in onRequestSuccess.
     */
    fun submitContent(log_id: String, content: String) {

        val request = ZJNetworkRequest.create(NetworkConfig.getLogWeekContentSubmitUrl())
        request.addParam("log_id", log_id)
        request.addParam("content", content)
        weekPlanSubmitModel.sendRequest(request, this@WeekPlanDetailPresenter as IAPPModelCallback<ZJNetworkRequest, ZJBaseResult>)
    }

    /**
     * Only successes whose URL matches the submit endpoint are handled; any other success is
     * ignored here.
     */
    override fun onRequestSuccess(request: ZJNetworkRequest?, result: ZJBaseResult?) {
        when {
            NetworkConfig.isApiEqual(request?.url, NetworkConfig.getLogWeekContentSubmitUrl()) -> {

                mView.showEmpty()
            }
        }
    }

    override fun bindResult(request: ZJNetworkRequest?, result: ZJBaseListResult<*, *>?, isRefresh: Boolean) {
        // The cast relies on getResultClass naming WeekPlanDetailResult; elements is the mutable
        // list that showPlanDetail appends its extra rows to.
        val result = result as WeekPlanDetailResult
        val datas = result.elements

        mView.showPlanDetail(result, datas)
    }

    fun getDate(): String {
        return date
    }

    fun getMid(): String {
        return mid
    }

    fun getWeek(): String {
        return week
    }

    fun setWeek(week: String) {
        this.week = week
    }

    fun setDate(date: String) {
        this.date = date
    }

    fun setMid(mid: String) {
        this.mid = mid
    }
}
