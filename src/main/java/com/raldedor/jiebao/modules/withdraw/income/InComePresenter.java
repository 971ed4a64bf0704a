/*
 * Sets up the shared list presenter for the income request: the endpoint, the result class to
 * parse into, and a type parameter taken from the screen's filter. Parsed records go back to the
 * view through showIncomeList.
 */
package com.raldedor.jiebao.modules.withdraw.income;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class InComePresenter
        extends InComeContract.AbstractPresenter {
    /**
     * Sent as the "type" request parameter. The activity sets it before each refresh, starting
     * with "0".
     */
    public String type;

    public InComePresenter(InComeContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getUserInComeListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return InComeResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean canLoad) {
        // The element list is passed on as is, so the view gets null when the response had no data
        // block.
        mView.showIncomeList(((InComeResult)result).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String keyword, boolean canLoadMore) {
        Map<String,String> params = new HashMap<>();
        // If setType was never called, the parameter goes in with a null value.
        params.put("type",type);
        return params;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }
}
