/*
 * Requests the commission detail for one month from the detail endpoint, with year and month as
 * parameters. The response is parsed as CommissionDetailResult, and its data goes to the view on
 * success.
 */
package com.raldedor.jiebao.modules.commission.detail;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class CommissionDetailPresenter extends CommissionDetailContract.AbstractPresenter {


    /**
     * The model is built with the result class, so responses are parsed into
     * CommissionDetailResult.
     */
    public ZJNetworkModel networkModel = new ZJNetworkModel<>(CommissionDetailResult.class);

    public CommissionDetailPresenter(CommissionDetailContract.View mView) {
        super(mView);
    }

    @Override
    public void loadDetail(String year, String month) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCommissionsDetailList());
        request.addParam("year",year);
        request.addParam("month",month);
        // This presenter is passed as the callback, which is how onRequestSuccess receives the
        // parsed result.
        networkModel.sendRequest(request,this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Results of any other type are ignored. A null data block is passed on, and showDetail
        // discards it.
        if(result instanceof CommissionDetailResult){
            CommissionDetailResult result1 = (CommissionDetailResult) result;
            mView.showDetail(result1.data);
        }
    }
}
