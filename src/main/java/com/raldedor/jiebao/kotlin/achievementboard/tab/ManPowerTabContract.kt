/*
 * Pairs a list view that receives loaded ManPowerResult.Data through showData with a presenter
 * that starts loading it for a company id.
 */
package com.raldedor.jiebao.kotlin.achievementboard.tab

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter
import com.raldedor.jiebao.framework.ui.ZJBaseListView
import com.raldedor.jiebao.kotlin.achievementboard.bean.ManPowerResult
import java.io.IOException

interface ManPowerTabContract {
    interface ManPowertabView : ZJBaseListView {
        @Throws(IOException::class)
        fun showData(data: ManPowerResult.Data)
    }

    abstract class ManPowerTabPresenter(tabView: ManPowertabView) : ZJBaseListPresenter<ManPowertabView>(tabView) {
        /**
         * The id is nullable, and the board screen passes an empty string to mean all companies.
         */
        abstract fun loadPowerData(companyId: String?)
    }
}
