/*
 * Sends the entered name and ID card to the real-name auth endpoint as the realname and id_card
 * parameters, expecting an empty result body. On success it tells the view to move on to the
 * upload step.
 */
package com.raldedor.jiebao.modules.auth.edit;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class IdentityInfoPresenter extends IdentityInfoContract.AbstractPresenter {

    public ZJNetworkModel<ZJEmptyResult> networkModel;

    public IdentityInfoPresenter(IdentityInfoContract.View view) {
        super(view);
        networkModel = new ZJNetworkModel(ZJEmptyResult.class);
    }

    @Override
    public void submit(String name, String idCard) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getRealnameAuthUrl());
        request.addParam("realname", name);
        request.addParam("id_card", idCard);
        // Passes this presenter as the callback, so onRequestSuccess below runs when the request
        // succeeds.
        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        mView.goToUpload();
    }
}
