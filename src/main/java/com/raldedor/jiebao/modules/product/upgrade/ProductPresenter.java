/*
 * Builds product list and filter requests, sends them through two network models with itself as
 * the callback, and routes each success back to the View by comparing the request URL with the
 * known endpoints. A page counter managed by the caller is added to every product request, so
 * paging works by calling resetPage or nextPage before loadProductList. The error callbacks just
 * defer to the base presenter.
 */
package com.raldedor.jiebao.modules.product.upgrade;

import android.text.TextUtils;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.product.ProductScreenResult;

import java.util.Collections;

public class ProductPresenter extends ProductContract.AbstractPresenter {
    /**
     * 1-based page number sent as "page"; responses do not change it here, so the caller decides
     * from hasMore whether to call nextPage.
     */
    public int currentPage = 1;

    public ZJNetworkModel<ProductScreenResult> screenModel = new ZJNetworkModel(ProductScreenResult.class);
    public ZJNetworkModel<ProductResult> productModel = new ZJNetworkModel(ProductResult.class);

    public ProductPresenter(ProductContract.View view) {
        super(view);
    }

    @Override
    public void loadProductList(String categoryId,
                                String companyId,
                                String channelId,
                                String searchKey,
                                String tag,
                                int isInsure) {
        // Each filter is added only when non-empty, so a null or "" argument leaves that
        // constraint out of the query instead of sending a blank value.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getProductList());
        if (!TextUtils.isEmpty(categoryId)) {
            request.addParam("category_id", categoryId);
        }
        if (!TextUtils.isEmpty(companyId)) {
            request.addParam("company_id", companyId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            request.addParam("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            request.addParam("search_key", searchKey);
        }
        if (!TextUtils.isEmpty(tag)) {
            request.addParam("tag", tag);
        }
        // Zero means no insure filter; any other value, e.g. 1, is sent as the string "1".
        if (isInsure != 0) {
            request.addParam("isInsure", isInsure + "");
        }
        // The page goes on every request, so calling loadProductList twice without nextPage
        // fetches the same page again.
        request.addParam("page", currentPage + "");
        productModel.sendRequest(request, this);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void resetPage() {
        currentPage = 1;
    }

    public void nextPage() {
        currentPage++;
    }

    @Override
    public boolean onDataError(String api, int code, String msg, ZJBaseResult baseResult, boolean showToast) {
        return super.onDataError(api, code, msg, baseResult, showToast);
    }

    @Override
    public boolean onNetworkError(String api, int httpCode, String errMsg, boolean showToast) {
        return super.onNetworkError(api, httpCode, errMsg, showToast);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult data) {
        // Both models report to this one method, so the URL decides which cast is valid; a
        // response from any other endpoint is ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getTrainScreenListUrl())) {
            mView.showScreenData(Collections.singletonList(((ProductScreenResult) data).data.list));
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getProductList())) {
            mView.showProducts((ProductResult) data);
        }
    }

    @Override
    public void loadScreenList(String channelId) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getTrainScreenListUrl());
        // channel_id is added without the empty check used for the product list, so it is sent
        // even when empty.
        request.addParam("channel_id", channelId);
        screenModel.sendRequest(request, this);
    }
}
