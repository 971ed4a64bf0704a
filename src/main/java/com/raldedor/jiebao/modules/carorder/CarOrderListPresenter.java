/*
 * Supplies the car order endpoint, the result class and the request parameters to the list base
 * presenter, and passes each parsed result to the view. The type and keyword come from setFilter
 * and are read each time request parameters are built.
 */
package com.raldedor.jiebao.modules.carorder;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 车险 订单列表逻辑
 */
public class CarOrderListPresenter extends CarOrderListContract.AbstractPresenter {
    public int type;
    public String keyword;

    public CarOrderListPresenter(CarOrderListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getCarOrderUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return CarOrderListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean success) {
        // The cast assumes the base parses into getResultClass. getElements returns null when data
        // is missing, and setItems then leaves the list as it was.
        mView.showItems(((CarOrderListResult) result).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String action, boolean isRefresh) {
        Map<String, String> params = new HashMap<String, String>();
        // The keyword goes as searchKey exactly as set, including null or an empty string.
        params.put("searchKey", keyword);
        // Type 0, as both activities use it, is sent as state "0".
        params.put("state", String.valueOf(type));
        return params;
    }

    @Override
    public void setFilter(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }
}
