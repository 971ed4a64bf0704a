/*
 * Supplies the settlement list presenter's endpoint and result class, and hands each parsed result
 * straight to the view for both refresh and load-more.
 */
package com.raldedor.jiebao.modules.settlement;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class InSettlementPresenter extends InSettlementContract.AbstractPresenter {
    public InSettlementPresenter(InSettlementContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getInSettlementListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return InSettlementListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean bIsRefresh) {
        // The cast relies on results being parsed into the class returned by getResultClass.
        mView.onDataLoaded((InSettlementListResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean bIsRefresh) {
        // No parameters of its own are added, on refresh or on load-more.
        return null;
    }
}
