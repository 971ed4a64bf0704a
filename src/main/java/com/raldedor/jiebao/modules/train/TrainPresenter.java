/*
 * Loads the training home page data with a single request and passes the parsed data object to the
 * view when the matching response succeeds.
 */
package com.raldedor.jiebao.modules.train;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class TrainPresenter extends TrainCountract.AbstractPresenter {

    /**
     * Built with TrainResult.class, the type that onRequestSuccess casts each successful result
     * to.
     */
    public ZJNetworkModel networkModel = new ZJNetworkModel(TrainResult.class);

    public TrainPresenter(TrainCountract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Only responses whose request URL matches the training API are handled; any other
        // response is ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getTrainUrl())) {
            TrainResult trainResult = (TrainResult) result;
            mView.showData(trainResult.data);
        }
    }

    @Override
    public void loadData() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getTrainUrl());
        // Sent with no loading indicator.
        request.setLoadingStyle(MDFLoadingStyle.None);
        networkModel.sendRequest(request, this);
    }
}
