/*
 * Supplies the base list presenter with the endpoint, the result class to parse into, and no extra
 * request parameters. It then hands each parsed result's items to the view.
 */
package com.raldedor.jiebao.modules.train.weishi;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class WeishiPresenter extends WeishiContract.AbstractPresenter {
    public WeishiPresenter(WeishiContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getInformationIndexUrl();
    }

    /**
     * Sends no extra parameters, so the updateTime and isPullUp hints do not change the request.
     */
    @Override
    public Map<String, String> getExtraParams(String updateTime, boolean isPullUp) {
        return null;
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return WeishiResult.class;
    }

    /**
     * getElements can return null when the response has no data; WeishiAdapter.setItems ignores
     * null and keeps the current items.
     */
    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult baseListResult, boolean cacheResult) {
        WeishiResult result = (WeishiResult) baseListResult;
        mView.showItems(result.getElements());
    }
}
