/*
 * Configures the list base presenter for commissions. It supplies the commission list endpoint and
 * CommissionListResult as the type to parse, and forwards the parsed elements to the view. No
 * extra request parameters are added for any method or load mode.
 */
package com.raldedor.jiebao.modules.commission;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class CommissionListPresenter extends CommissionListContract.AbstractPresenter {

    public CommissionListPresenter(CommissionListContract.View mView) {
        super(mView);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getCommissionsList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return CommissionListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isLoadMore) {
        // A result with no data block, or a null list, skips the view call, so the header and the
        // list keep what they showed before.
        if (((CommissionListResult) result).getElements() == null) {
            return;
        }
        mView.showCommissions(((CommissionListResult) result).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String method, boolean isLoadMore) {
        // Returns null rather than an empty map, whatever the method or load mode.
        return null;
    }
}
