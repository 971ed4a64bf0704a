/*
 * Loads the self-order list from NetworkConfig.getSelfOrderList and parses each response as
 * SelfOrderListResult. Each result's item list goes to the view. The type and keyword set by
 * setFilter are sent as the "state" and "keyword" parameters on every page request, whatever
 * nextId and isFirstPage are.
 */
package com.raldedor.jiebao.modules.self_order;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfOrderListPresenter extends SelfOrderListContract.AbstractPresenter {
    public int type;
    public String keyword;
    public SelfOrderListPresenter(SelfOrderListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getSelfOrderList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return SelfOrderListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest networkRequest, ZJBaseListResult model, boolean isChange) {
        // The cast depends on getResultClass returning SelfOrderListResult. getElements can return
        // null, and the adapter then ignores it.
        SelfOrderListResult result = (SelfOrderListResult) model;
        List<SelfOrderListResult.Item> items = result.getElements();
        mView.showItems(items);
    }

    @Override
    public Map<String, String> getExtraParams(String nextId, boolean isFirstPage) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        // Example: type 2 sends state "2".
        params.put("state", String.valueOf(type));
        return params;
    }

    @Override
    public void setFilter(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }
}
