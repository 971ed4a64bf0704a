/*
 * Fetches customer counts from the network and hands the parsed result to the view.
 */
package com.raldedor.jiebao.modules.customer;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class CustomerHomePresenter extends CustomerHomeContract.AbstractPresenter {

    public ZJNetworkModel networkModel;

    public CustomerHomePresenter(CustomerHomeContract.View mView) {
        super(mView);
        // The model is built for CustomerNumResult, which the cast in onRequestSuccess relies on.
        networkModel = new ZJNetworkModel(CustomerNumResult.class);
    }

    @Override
    public void loadCustomerNum() {
        // Each call sends a fresh request, with the presenter itself as the callback.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerNumUrl());
        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        mView.showNumResult((CustomerNumResult) result);
    }
}
