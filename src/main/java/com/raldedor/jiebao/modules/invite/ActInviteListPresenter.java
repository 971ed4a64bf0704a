/*
 * Loads the invite template list over the network and passes the response to the view. The model
 * is built for ActInviteResult, which is why onRequestSuccess can cast the result to that type.
 */
package com.raldedor.jiebao.modules.invite;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class ActInviteListPresenter extends ActInviteListContract.AbstractPresenter {

    public ZJNetworkModel model;

    public ActInviteListPresenter(ActInviteListContract.View view) {
        super(view);
        model = new ZJNetworkModel(ActInviteResult.class);
    }

    @Override
    public void loadInviteList() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getInviteUrl());
        // No loading indicator is requested for this call.
        request.setLoadingStyle(MDFLoadingStyle.None);
        model.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult mData) {
        this.mView.showResult((ActInviteResult) mData);
    }
}
