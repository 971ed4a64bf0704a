/*
 * Loads the online order list from the life order endpoint and passes each result to showOrders.
 * setFilter stores the state and keyword, and getExtraParams adds them as "state" and "keyword" to
 * every request. setFilter must therefore run before a refresh for that filter to apply.
 */
package com.raldedor.jiebao.modules.life_order.online;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.life_order.LifeOrderListResult;

import java.util.HashMap;
import java.util.Map;

public class LifeOnLineListPresenter extends LifeOnLineListContract.AbstractPresenter {

    /**
     * Stays 0 until setFilter is first called.
     */
    public int type;
    public String keyword;

    public LifeOnLineListPresenter(LifeOnLineListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getLifeOrderList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return LifeOrderListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isReset) {
        LifeOrderListResult orderListResult = (LifeOrderListResult)result;
        // Passes the elements and the empty flag straight through. Each result replaces the
        // adapter's list through setItems rather than adding to it.
        mView.showOrders(orderListResult.getElements(), orderListResult.isPublishDataEmpty());
    }

    @Override
    public Map<String, String> getExtraParams(String refreshType, boolean isReset) {
        Map<String,String> extraParams = new HashMap<>();
        extraParams.put("state",String.valueOf(type));
        extraParams.put("keyword",keyword);
        return extraParams;
    }

    @Override
    public void setFilter(int type, String key) {
        this.type = type;
        this.keyword = key;
    }
}
