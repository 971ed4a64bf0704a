/*
 * Sends one request with no parameters for the user's ranking figures and forwards the response
 * data to the View when the success callback's URL matches that endpoint. Other responses are
 * ignored, and failures fall to the base presenter's handling.
 */
package com.raldedor.jiebao.modules.rankings;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class RankingHomePresenter extends RankingHomeContract.AbstractPresenter {
    public ZJNetworkModel<RankingHomeResult> customerCountModel = new ZJNetworkModel<>(RankingHomeResult.class);

    public RankingHomePresenter(RankingHomeContract.View view) {
        super(view);
    }

    @Override
    public void loadCustomerCount() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerCount());
        customerCountModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult data) {
        // The URL check guards the cast, because this callback is shared by every model that
        // reports to this presenter.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCustomerCount())) {
            RankingHomeResult result = (RankingHomeResult) data;
            mView.showRankingData(result.data);
        }
    }
}
