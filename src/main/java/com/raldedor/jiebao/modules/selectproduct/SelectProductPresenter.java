/*
 * Plugs the product search into the base list presenter: it supplies the result class to parse,
 * the endpoint, and a search_key parameter, then forwards each parsed page to the view. setKeyword
 * only stores the term; the next request picks it up.
 */
package com.raldedor.jiebao.modules.selectproduct;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class SelectProductPresenter extends SelectProductContract.AbstractPresenter {
    public String mKey;

    public SelectProductPresenter(SelectProductContract.View view) {
        super(view);
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return SelectProductResult.class;
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getProductList();
    }

    @Override
    public Map<String, String> getExtraParams(String loadMoreUrl, boolean isReload) {
        Map<String, String> params = new HashMap<>();
        // Sent on every load and page; mKey is null until setKeyword is first called.
        params.put("search_key", mKey);
        return params;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isReload) {
        SelectProductResult activityResearchResult = (SelectProductResult) result;

        // Only this response's elements are shown; isReload does not change what is passed on.
        mView.showProducts(activityResearchResult.getElements());
    }

    @Override
    public void setKeyword(String key) {
        mKey = key;
    }
}
