/*
 * Declares the week statistics detail contract: its view shows a WeekStatisticsDetailResult or
 * closes with a result, and presenters extend the abstract base bound to that view.
 */
package com.raldedor.jiebao.kotlin.journal.week

import com.raldedor.jiebao.framework.ui.ZJBasePresenter
import com.raldedor.jiebao.framework.ui.ZJBaseView

/**
 * 周统计详情contract接口
 */
interface WeekStatisticsDetailContract {

    interface WeekStatisticsDetailView : ZJBaseView {

        fun showDetail(result: WeekStatisticsDetailResult)

        fun closeWithResult()

    }

    abstract class WeekStatisticDetailAbstractPresenter(view: WeekStatisticsDetailView) : ZJBasePresenter<WeekStatisticsDetailView>(view) {

    }

}
