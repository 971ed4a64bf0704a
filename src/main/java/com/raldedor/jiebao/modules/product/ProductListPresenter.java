/*
 * Drives product list loading for both product list fragments. List requests go to the product
 * list URL and are parsed as ProductListResult, while setProductType sends a separate
 * filter-options request. One parameter map holds channel_id and every filter value: setParam and
 * setScreenFilter write into it, and getExtraParams returns it for each request.
 */
package com.raldedor.jiebao.modules.product;

import android.text.TextUtils;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class ProductListPresenter extends ProductListContract.AbstractPresenter {

    /**
     * Nothing here removes keys; values are only added or overwritten, so a filter value stays in
     * every later request until it is replaced.
     */
    public HashMap<String, String> params = new HashMap<>();

    public ZJNetworkModel<ProductScreenResult> screenModel = new ZJNetworkModel<>(ProductScreenResult.class);

    public ProductListPresenter(ProductListContract.View mView) {
        super(mView);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getProductList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return ProductListResult.class;
    }


    @Override
    public void setParam(String key, String val) {
        // Null or empty keys are ignored.
        if (TextUtils.isEmpty(key))
            return;

        params.put(key, val);
    }

    @Override
    public void setProductType(String type) {
        // Filter options come from a separate request on screenModel for the same channel, with
        // this presenter as the callback.
        ZJNetworkRequest screenRequest = ZJNetworkRequest.create(NetworkConfig.getTrainScreenListUrl());
        screenRequest.addParam("channel_id", type);
        screenModel.sendRequest(screenRequest, this);
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isRefresh) {
        ProductListResult productResult = (ProductListResult) result;
        // getElements gives null when the response carried no data block.
        mView.showProductItems(productResult.getElements());
    }

    @Override
    public void setScreenFilter(HashMap<String, String> screenParams) {
        if (screenParams == null) {
            return;
        }
        params.putAll(screenParams);
    }

    @Override
    public Map<String, String> getExtraParams(String loadMoreId, boolean isRefresh) {
        // The same map is sent for first pages and load-more requests alike; loadMoreId and
        // isRefresh are not used here.
        return params;
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        super.onRequestSuccess(request, result);
    }
}
