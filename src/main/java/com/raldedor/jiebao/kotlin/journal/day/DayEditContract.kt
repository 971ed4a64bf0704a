/*
 * Declares the day-edit view, with its single submit-success callback, and an empty presenter base
 * tied to that view.
 */
package com.raldedor.jiebao.kotlin.journal.day

import com.raldedor.jiebao.framework.ui.ZJBasePresenter
import com.raldedor.jiebao.framework.ui.ZJBaseView

interface DayEditContract {
    interface DayEditView : ZJBaseView {

        fun onSubmitSuccess()

    }

    abstract class DayEditAbstractPresenter(view: DayEditView) : ZJBasePresenter<DayEditView>(view) {


    }
}
