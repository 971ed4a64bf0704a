/*
 * Declares the day-detail contract: a view that receives a DayDetailResult and a base presenter
 * bound to that view type.
 */
package com.raldedor.jiebao.kotlin.journal.day

import com.raldedor.jiebao.framework.ui.ZJBasePresenter
import com.raldedor.jiebao.framework.ui.ZJBaseView

interface DayDetailContract {
    interface DayDetailView : ZJBaseView {
        fun showDayDetail(result: DayDetailResult)
    }

    abstract class DayDetailAbstractPresenter(view: DayDetailView) : ZJBasePresenter<DayDetailView>(view) {}

}
