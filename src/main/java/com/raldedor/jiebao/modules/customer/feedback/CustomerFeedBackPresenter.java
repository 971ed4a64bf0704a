/*
 * Sends the two requests behind the feedback screen and hands successful responses back to the
 * view. Each request has its own model, with FeedBackResult for the sale-action list and
 * ZJEmptyResult for the submit, and both report to this presenter. onRequestSuccess tells the
 * replies apart by comparing the request URL against the two configured addresses.
 */
package com.raldedor.jiebao.modules.customer.feedback;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class CustomerFeedBackPresenter extends CustomerFeedBackContract.AbstractPresenter{

    public ZJNetworkModel submitModel = new ZJNetworkModel(ZJEmptyResult.class);
    public ZJNetworkModel saleActionModel = new ZJNetworkModel(FeedBackResult.class);

    public CustomerFeedBackPresenter(CustomerFeedBackContract.View view) {
        super(view);
    }

    @Override
    public void loadSaleActions() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerSaleActionUrl());
        saleActionModel.sendRequest(request, this);
    }

    @Override
    public void submitFeedBack(String customer_id, String follow_id, String describe, String next_at, String remind_at, String sale_action) {
        // Each argument goes out under its own snake_case name; the activity passes empty strings
        // for unset times.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerFollowSituationUrl());
        request.addParam("customer_id",customer_id);
        request.addParam("follow_id", follow_id);
        request.addParam("describe", describe);
        request.addParam("next_at", next_at);
        request.addParam("remind_at", remind_at);
        request.addParam("sale_action",sale_action);
        submitModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // A reply for any other URL is ignored, and no failure handling is defined in this class.
        if(NetworkConfig.getCustomerFollowSituationUrl().equals(request.getUrl())){
            mView.onFeedBackSuccess();
        }else if(NetworkConfig.getCustomerSaleActionUrl().equals(request.getUrl())){
            // The cast holds because saleActionModel was built for FeedBackResult.
            mView.onSaleActionsLoaded(((FeedBackResult)result).data);
        }
    }
}
