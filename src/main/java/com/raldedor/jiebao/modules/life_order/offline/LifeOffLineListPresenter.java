/*
 * Supplies the offline order list endpoint, the result class and the query parameters to the base
 * list presenter, and passes each loaded result on to the view. setFilter stores the type and
 * keyword, which getExtraParams reads when the parameters are built.
 */
package com.raldedor.jiebao.modules.life_order.offline;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.life_order.LifeOrderListResult;

import java.util.HashMap;
import java.util.Map;

public class LifeOffLineListPresenter extends LifeOffLineListContract.AbstractPresenter {
    public int type;
    public String keyword;


    public LifeOffLineListPresenter(LifeOffLineListContract.View mView) {
        super(mView);
    }
    @Override
    public String getUrl() {
        return NetworkConfig.getLifeOfflineOrderList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return LifeOrderListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isRefresh) {
        mView.showItems(((LifeOrderListResult)result).getElements(),
                result.isPublishDataEmpty());
    }

    @Override
    public Map<String, String> getExtraParams(String page, boolean isRefresh) {
        // type is sent as decimal text. Before any setFilter it is 0 and keyword is null. For
        // example, setFilter(3, "a") gives state "3" and keyword "a".
        Map<String,String> extrasMap = new HashMap<>();
        extrasMap.put("state",String.valueOf(type));
        extrasMap.put("keyword",keyword);
        return extrasMap;
    }

    @Override
    public void setFilter(int type, String keyWord) {
        this.type = type;
        this.keyword = keyWord;
    }
}
