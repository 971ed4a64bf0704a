package com.raldedor.jiebao.modules.main.tab.mine.apply;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class BrokerApplyPresenter extends BrokerApplyContract.AbstractPresenter {
    private ZJNetworkModel networkModel = new ZJNetworkModel<>(BrokerApplyResult.class);

    public BrokerApplyPresenter(BrokerApplyContract.View view) {
        super(view);
    }

    @Override
    public void submit(BrokerApplyResult.Data obj) {
        // All five fields are sent as they are; the region fields may be null when no full region
        // was picked.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getBrokerApplyList());
        request.addParam("name", obj.name);
        request.addParam("id_card", obj.id_card);
        request.addParam("province", obj.province);
        request.addParam("city", obj.city);
        request.addParam("area", obj.area);
        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        mView.showSuccessDialog();
    }
}
