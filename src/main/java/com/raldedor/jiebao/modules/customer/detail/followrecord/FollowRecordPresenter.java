/*
 * Gives the list framework the follow-record endpoint, the result class and the customer_id
 * parameter, then hands each parsed result's items to the view. getExtraParams reads customerId
 * when each request is built, so setCustomerId must run before the first load or the request sends
 * 0.
 */
package com.raldedor.jiebao.modules.customer.detail.followrecord;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowRecordPresenter extends FollowRecordContract.AbstractPresenter {
    public long customerId;

    public FollowRecordPresenter(FollowRecordContract.View view) {
        super(view);
    }

    @Override
    public void setCustomerId(long customerId){
        this.customerId = customerId;
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getCustomerFollowRecord();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return FollowRecordResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isRefresh) {
        FollowRecordResult subResult = (FollowRecordResult) result;
        List<FollowRecordResult.Item> items = subResult.getElements();

        mView.showRecords(items);
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", String.valueOf(customerId));
        return map;
    }
}
