/*
 * Pairs the list screen with its presenter: View adds showItems to ZJBaseListView, and
 * AbstractPresenter fixes ZJBaseListPresenter's view type to that View.
 */
package com.raldedor.jiebao.kotlin

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter
import com.raldedor.jiebao.framework.ui.ZJBaseListView
import com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance.GiveInsuranceListResult

interface TestKotlinContract {
    interface View: ZJBaseListView {
        fun showItems(items: List<GiveInsuranceListResult.Item>)
    }

    abstract class AbstractPresenter(listView: View?): ZJBaseListPresenter<View>(listView);
}
