/*
 * Sends the ranking request with the chosen type and, when a response for that endpoint succeeds,
 * passes its data to the view.
 */
package com.raldedor.jiebao.modules.rankings.commission_rank;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class CommissionRankPresenter extends CommissionRankContract.AbstractPresenter {
    public ZJNetworkModel<CommissionRankResult> networkModel = new ZJNetworkModel<>(CommissionRankResult.class);

    public CommissionRankPresenter(CommissionRankContract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult dao) {
        // Only responses whose URL matches the commission list endpoint are forwarded to the view;
        // all others are ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCommissionList())) {
            CommissionRankResult result = (CommissionRankResult) dao;
            mView.showRankData(result.data);
        }
    }

    @Override
    public void loadRank(String type) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCommissionList());
        // type is sent unchanged as the "type" parameter, and this presenter is given as the
        // callback, so a successful response comes back through onRequestSuccess.
        request.addParam("type", type);
        networkModel.sendRequest(request, this);
    }
}
