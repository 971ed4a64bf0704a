/*
 * Supplies the list request for give-insurance products: the URL from NetworkConfig,
 * GiveInsuranceListResult as the type to parse, no extra parameters, and a bindResult that passes
 * the parsed elements to the view.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class GiveInsuranceListPresenter extends GiveInsuranceListContract.AbstractPresenter {
    public GiveInsuranceListPresenter(GiveInsuranceListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getGiveList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return GiveInsuranceListResult.class;
    }

    @Override
    public Map<String, String> getExtraParams(String category, boolean init) {
        return null;
    }

    /**
     * The cast holds because getResultClass names GiveInsuranceListResult; when data is absent
     * getElements gives null, which the adapter ignores.
     */
    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean init) {
        mView.showItems(((GiveInsuranceListResult)result).getElements());
    }

}
