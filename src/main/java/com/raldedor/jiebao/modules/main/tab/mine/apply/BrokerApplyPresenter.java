/*
 * Sends the broker application to the server and tells the view when it succeeds. submit copies
 * the five applicant fields into a request and passes this presenter as the callback.
 * onRequestSuccess then runs when a successful reply arrives and opens the success dialog.
 */
package com.raldedor.jiebao.modules.main.tab.mine.apply;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class BrokerApplyPresenter extends BrokerApplyContract.AbstractPresenter {
    /**
     * Replies are parsed as BrokerApplyResult.
     */
    private ZJNetworkModel networkModel = new ZJNetworkModel<>(BrokerApplyResult.class);

    public BrokerApplyPresenter(BrokerApplyContract.View view) {
        super(view);
    }

    @Override
    public void submit(BrokerApplyResult.Data applicant) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getBrokerApplyList());
        request.addParam("name", applicant.name);
        request.addParam("id_card", applicant.id_card);
        request.addParam("province", applicant.province);
        request.addParam("city", applicant.city);
        request.addParam("area", applicant.area);
        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // The reply body is not read, so every success shows the same dialog.
        mView.showSuccessDialog();
    }
}
