/*
 * Pairs the month-target view, which only needs a success callback, with a presenter base typed to
 * that view.
 */
package com.raldedor.jiebao.kotlin.journal.month

import com.raldedor.jiebao.framework.ui.ZJBasePresenter
import com.raldedor.jiebao.framework.ui.ZJBaseView

interface SetMonthTargetContract {

    interface SetMonthTargetView : ZJBaseView {
        fun onSubmitSuccess()
    }

    abstract class SetMonthTargetAbstractPresenter(view: SetMonthTargetView) : ZJBasePresenter<SetMonthTargetView>(view)
}
