/*
 * Declares the callbacks the presenter makes on the screen, showDetail with a loaded result and
 * closeWithResult. The abstract presenter is constructed with that view.
 */
package com.raldedor.jiebao.kotlin.journal.month

import com.raldedor.jiebao.framework.ui.ZJBasePresenter
import com.raldedor.jiebao.framework.ui.ZJBaseView

interface MonthStatisticsDetailContract {
    abstract class MonthStatisticDetailAbstractPresenter(view: MonthStatisticsDetailView) : ZJBasePresenter<MonthStatisticsDetailView>(view) {
    }

    interface MonthStatisticsDetailView : ZJBaseView {
        fun showDetail(result: MonthStatisticsDetailResult)
        fun closeWithResult()
    }
}
