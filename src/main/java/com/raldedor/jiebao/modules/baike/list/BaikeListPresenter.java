/*
 * Gives the base list presenter the endpoint, the result class to parse into and an "id" request
 * parameter, then passes the parsed items to the view. The id must be set through setId before a
 * load, because getExtraParams reads it each time parameters are built.
 */
package com.raldedor.jiebao.modules.baike.list;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class BaikeListPresenter extends BaikeListContract.AbstractPresenter {

    private String id;

    public BaikeListPresenter(BaikeListContract.View v) {
        super(v);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getBaikeListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return BaikeListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isRefreshing) {
        // Responses whose URL does not match the list endpoint are ignored; only matching ones
        // reach showItems.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getBaikeListUrl())) {
            mView.showItems(((BaikeListResult)result).getElements());
        }
    }

    @Override
    public Map<String, String> getExtraParams(String loadType, boolean isRefreshing) {
        // loadType and isRefreshing are not consulted, so every request built here carries only
        // the id.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return params;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }
}
