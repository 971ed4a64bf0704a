/*
 * Presenter that requests the home data from the configured URL with a page-style loading
 * indicator and passes the parsed group list to the view's showItems.
 */
package com.raldedor.jiebao.modules.baike;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class BaikeHomePresenter extends BaikeHomeContract.AbstractPresenter {
    /**
     * Parses responses into BaikeHomeResult, which is what lets onRequestSuccess cast the result.
     */
    public ZJNetworkModel<BaikeHomeResult> networkModel = new ZJNetworkModel<>(BaikeHomeResult.class);

    public BaikeHomePresenter(BaikeHomeContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getBaikeHomeUrl());
        request.setLoadingStyle(MDFLoadingStyle.Page);

        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Responses for any other URL are ignored, so this callback only reacts to the home
        // request sent by loadData.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getBaikeHomeUrl())) {
            BaikeHomeResult baikeHomeResult = (BaikeHomeResult) result;
            mView.showItems(baikeHomeResult.data.list);
        }
    }
}
