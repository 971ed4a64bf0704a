/*
 * Supplies the order-list endpoint, the result class and the per-request parameters to the base
 * list presenter, and passes parsed elements to the view. setFilter stores a type and keyword that
 * getExtraParams sends as "state" and "keyword" on every request, so it must be called before the
 * first refresh. Until then type is 0 and keyword is null.
 */
package com.raldedor.jiebao.modules.give_order;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class GiveOrderListPresenter extends GiveOrderListContract.AbstractPresenter {
    public int type;
    public String keyword;
    public GiveOrderListPresenter(GiveOrderListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getGiveOrderList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return GiveOrderListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest zjRequest, ZJBaseListResult zjResult, boolean isAppend) {
        // getElements can return null; setItems in the adapter then leaves the current rows
        // unchanged.
        mView.showItems(((GiveOrderListResult)zjResult).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean isRefresh) {
        Map<String,String> extras = new HashMap<>();
        extras.put("state",String.valueOf(type));
        extras.put("keyword",keyword);
        return extras;
    }

    @Override
    public void setFilter(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }
}
