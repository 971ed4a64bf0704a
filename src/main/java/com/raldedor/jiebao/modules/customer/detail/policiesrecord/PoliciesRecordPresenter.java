/*
 * Supplies the network details for loading a customer's policy records: the endpoint, the result
 * type to parse into, and a customer_id parameter. It also forwards each parsed result's items to
 * the view.
 */
package com.raldedor.jiebao.modules.customer.detail.policiesrecord;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class PoliciesRecordPresenter extends PoliciesRecordContract.AbstractPresenter {

    public long customerId;

    public PoliciesRecordPresenter(PoliciesRecordContract.View view) {
        super(view);
    }

    @Override
    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getCustomerPoliciesRecord();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return PoliciesRecordResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean hasMore) {
        // The cast holds because getResultClass names PoliciesRecordResult. getElements may return
        // null, which the adapter ignores.
        mView.showItems(((PoliciesRecordResult) result).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String lastId, boolean isAppend) {

        Map<String, String> params = new HashMap<>();
        // customerId goes out as decimal text, so 1024 becomes "1024". It is 0 if setCustomerId
        // was never called.
        params.put("customer_id", String.valueOf(customerId));

        return params;
    }
}
