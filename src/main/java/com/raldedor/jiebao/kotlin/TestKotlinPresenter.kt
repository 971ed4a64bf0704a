/*
 * Loads the list from NetworkConfig.getGiveList(). getResultClass names GiveInsuranceListResult as
 * the parse type, and bindResult casts the result back to that class and passes its elements to
 * showItems.
 */
package com.raldedor.jiebao.kotlin

import com.app.api.ui.model.APPBaseListResult
import com.raldedor.jiebao.framework.network.NetworkConfig
import com.raldedor.jiebao.framework.network.ZJBaseListResult
import com.raldedor.jiebao.framework.network.ZJNetworkRequest
import com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance.GiveInsuranceListResult

class TestKotlinPresenter(view: TestKotlinContract.View) : TestKotlinContract.AbstractPresenter(view) {

    override fun getUrl(): String {
        return NetworkConfig.getGiveList();
    }

    override fun getResultClass(): Class<out ZJBaseListResult<*, *>> {
        return GiveInsuranceListResult::class.java;
    }

    override fun bindResult(request : ZJNetworkRequest?,
                            result: ZJBaseListResult<out APPBaseListResult<*, *>, *>?,
                            isRefresh: Boolean) {

        // isRefresh is not read here, so every load, refresh or not, hands the adapter a full
        // replacement list.
        mView.showItems((result as GiveInsuranceListResult).elements);
    }

    override fun getExtraParams(url: String?, isRefresh: Boolean): MutableMap<String, String>? {
        return null;
    }


}
