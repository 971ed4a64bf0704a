/*
 * Loads a customer's details and changes the customer's group, then reports each success back to
 * the view. Both network models call back into this presenter, so onRequestSuccess tells the
 * replies apart by matching the request URL against each endpoint. A detail reply is cast and its
 * data shown. A group reply only tells the view that the info changed. Neither request shows a
 * loading indicator.
 */
package com.raldedor.jiebao.modules.customer.detail;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

/**
 * 功能：客户详情
 */
public class CustomerDetailPresenter extends CustomerDetailContract.AbstractPresenter {

    /**
     * The result class here must be CustomerDetailResult, because onRequestSuccess casts the
     * detail reply to that type.
     */
    public ZJNetworkModel detailModel = new ZJNetworkModel<>(CustomerDetailResult.class);
    public ZJNetworkModel groupModel = new ZJNetworkModel<>(ZJBaseResult.class);

    public CustomerDetailPresenter(CustomerDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadDetail(long customerId) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerDetail());
        request.addParam("customer_id", String.valueOf(customerId));
        request.setLoadingStyle(MDFLoadingStyle.None);
        detailModel.sendRequest(request, this);
    }

    @Override
    public void updateGroup(long customerId,int group) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerGroup());
        request.addParam("customer_id", String.valueOf(customerId));
        request.addParam("group", String.valueOf(group));
        request.setLoadingStyle(MDFLoadingStyle.None);
        groupModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // One callback serves both models, so the request URL is the only thing that separates a
        // detail reply from a group reply.
        if(NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCustomerDetail())) {
            CustomerDetailResult customerDetailResult = (CustomerDetailResult) result;
            mView.showDetail(customerDetailResult.data);
        }else if(NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCustomerGroup())){
            mView.onInfoUpdated();
        }
    }
}
