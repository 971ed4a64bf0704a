/*
 * Declares the week plan detail screen's view, which receives a result with its row list or shows
 * an empty state, and an abstract list presenter bound to that view.
 */
package com.raldedor.jiebao.kotlin.journal.week

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter
import com.raldedor.jiebao.framework.ui.ZJBaseListView

interface WeekPlanDetailContract {
    interface WeekPlanDetailView : ZJBaseListView {
        fun showPlanDetail(
            result: WeekPlanDetailResult,
            items: MutableList<WeekPlanDetailResult.Item>
        )

        fun showEmpty()
    }

    abstract class WeekPlanDetailAbstractPresenter(view: WeekPlanDetailView) :
        ZJBaseListPresenter<WeekPlanDetailContract.WeekPlanDetailView>(view) {
    }
}
