/*
 * Pairs the view method showList with a presenter type bound to that view. The activity and
 * SubordinateListPresenter refer to each other only through these types.
 */
package com.raldedor.jiebao.kotlin.journal.subordinate

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter
import com.raldedor.jiebao.framework.ui.ZJBaseListView

interface SubordinateListContract {

    interface SubordinateListView : ZJBaseListView {
        fun showList(items: MutableList<SubordinateResult.Item>, date: String)
    }

    abstract class SubordinateListAbstractPresenter(listView: SubordinateListView)
        : ZJBaseListPresenter<SubordinateListView>(listView)
}
