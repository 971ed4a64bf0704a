/*
 * Pairs the premium tab's view and presenter. The presenter is asked to load data for a company
 * id, which may be null. The view receives the result through showData, which is declared to throw
 * IOException.
 */
package com.raldedor.jiebao.kotlin.achievementboard.tab

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter
import com.raldedor.jiebao.framework.ui.ZJBaseListView
import com.raldedor.jiebao.kotlin.achievementboard.bean.AchievementPremiumResult

import java.io.IOException

interface PremiumTabContract {

    interface PremiumTabView: ZJBaseListView {

        @Throws(IOException::class)
        fun showData(data: AchievementPremiumResult.Data)

    }

    abstract class PremiumTabPresenter(tabView: PremiumTabView) : ZJBaseListPresenter<PremiumTabView>(tabView) {

        abstract fun loadCompany(companyId: String?)

    }
}
