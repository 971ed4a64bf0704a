/*
 * Supplies the list presenter's settings for the activity list: the endpoint comes from
 * NetworkConfig, ActResult is the parse type, and no extra request parameters are added.
 */
package com.raldedor.jiebao.modules.main.tab.index.act;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class ActListPresenter extends ActListContract.AbstractPresenter {
    public ActListPresenter(ActListContract.View presenter) {
        super(presenter);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getActListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return ActResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isMore) {
        // Every parsed result, first page or later, goes straight to showList. The cast relies on
        // the result being the ActResult type named by getResultClass.
        mView.showList( (ActResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(final String lastId, final boolean pullUp) {
        return null;
    }
}
