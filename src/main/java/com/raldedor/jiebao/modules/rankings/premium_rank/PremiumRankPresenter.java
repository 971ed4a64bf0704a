/*
 * Fetches the premium ranking for the view: loadRanking sends a request to the premium-list
 * endpoint with a type parameter and this presenter as callback, and the success callback passes
 * the parsed data on to mView.showRankData.
 */
package com.raldedor.jiebao.modules.rankings.premium_rank;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.rankings.commission_rank.CommissionRankResult;

public class PremiumRankPresenter extends PremiumRankContract.AbstractPresenter {

    public ZJNetworkModel<CommissionRankResult> networkModel = new ZJNetworkModel<>(CommissionRankResult.class);

    public PremiumRankPresenter(PremiumRankContract.View view) {
        super(view);
    }

    // 通用的请求成功的回调
    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult data) {
        // onRequestSuccess is a shared callback for any request sent with this presenter, so the
        // URL check limits the cast below to responses from the premium-list endpoint.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getPremiumList())) {
            CommissionRankResult result = (CommissionRankResult) data;
            mView.showRankData(result.data);
        }

    }

    @Override
    public void loadRanking(String type) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getPremiumList());
        request.addParam("type",type);
        networkModel.sendRequest(request, this);
    }
}
