/*
 * Sends the team ranking request and passes the parsed response data to the view.
 */
package com.raldedor.jiebao.modules.rankings.ins_team_rank;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class InsTeamRankPresenter extends InsTeamRankContract.AbstractPresenter {
    public ZJNetworkModel<InsTeamRankResult> networkModel = new ZJNetworkModel<>(InsTeamRankResult.class);

    public InsTeamRankPresenter(InsTeamRankContract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult response) {
        // Only responses for the team list URL are handled, so the cast below applies only to that
        // request.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getInsTeamList())) {
            InsTeamRankResult result = (InsTeamRankResult) response;
            mView.showData(result.data);
        }
    }

    @Override
    public void loadRank(String num) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getInsTeamList());
        // The type string is sent as the "type" parameter, with "1" from the activity meaning
        // month and "2" meaning year. This presenter is passed as the callback for the response.
        request.addParam("type", num);
        networkModel.sendRequest(request, this);
    }
}
