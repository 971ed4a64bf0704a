/*
 * Declares the month-plan view, with one callback to show fetched plan details and one for a
 * successful submit, plus an empty presenter base bound to that view.
 */
package com.raldedor.jiebao.kotlin.journal.month

import com.raldedor.jiebao.framework.ui.ZJBasePresenter
import com.raldedor.jiebao.framework.ui.ZJBaseView

interface MonthPlanDetailContract {
    interface MonthPlanDetailView : ZJBaseView {
        public fun onMonthPlanSubmitSuccess()

        fun showMonthPlanDetail(result: MonthPlanDetailResult)
    }

    abstract class MonthPlanDetailAbstractPresenter(view: MonthPlanDetailView) : ZJBasePresenter<MonthPlanDetailView>(view) {

    }
}
