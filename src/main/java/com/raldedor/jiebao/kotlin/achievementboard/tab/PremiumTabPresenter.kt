/*
 * Fetches one company's premium achievement list and hands it to the tab view, adding a chart
 * scale value on the way. loadCompany stores the id, getExtraParams sends it as company_id, and
 * bindResult finds the largest monthly figure before calling showData.
 */
package com.raldedor.jiebao.kotlin.achievementboard.tab

import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseListResult
import com.raldedor.jiebao.framework.network.ZJNetworkRequest
import com.raldedor.jiebao.kotlin.achievementboard.bean.AchievementPremiumResult

class PremiumTabPresenter(var tabView: PremiumTabContract.PremiumTabView) : PremiumTabContract.PremiumTabPresenter(tabView) {

    var companyId = ""

    override fun getUrl(): String {
        return NetworkConfig.getAchievementPremium()
    }

    override fun getResultClass(): Class<AchievementPremiumResult> {
        return AchievementPremiumResult::class.java
    }

    override fun loadCompany(companyId: String?) {
        // A null id keeps the previously stored id.
        companyId?.run { this@PremiumTabPresenter.companyId = this }
    }

    override fun getExtraParams(param: String?, isRefresh: Boolean): MutableMap<String, String> {
        return mutableMapOf("company_id" to companyId)
    }

    override fun bindResult(request: ZJNetworkRequest?, listResult: ZJBaseListResult<*, *>?, isRefresh: Boolean) {
        val result = listResult as AchievementPremiumResult

        var companyMax: Float = 0f

        // Largest monthly premium value over all companies
        result.data.company?.run {
            map {
                // Both the beforehand and the total monthly premium count, so the pairs (3, 7) and
                // (5, 2) give 7.
                companyMax = Math.max(companyMax, it.beforehand_premium_month.toFloat())
                companyMax = Math.max(companyMax, it.total_premium_month.toFloat())
            }

            // Only set when the company list is non-null; an empty list stores 0.
            result.data.companyMax = companyMax
        }

        tabView.showData(result.data)
    }
}
