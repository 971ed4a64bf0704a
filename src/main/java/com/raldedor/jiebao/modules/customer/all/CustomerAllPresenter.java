/*
 * Deletes a customer on the server. deleteCustomer remembers the id and sends it as the "ids"
 * parameter, and on success the view is told the remembered id.
 */
package com.raldedor.jiebao.modules.customer.all;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class CustomerAllPresenter extends CustomerAllContract.AbstractPresenter {

    public CustomerAllPresenter(CustomerAllContract.View view) {
        super(view);
    }

    private ZJNetworkModel mDeleteModel = new ZJNetworkModel<>(ZJEmptyResult.class);

    /**
     * Holds only the most recent id. If a second delete starts before the first succeeds, each
     * success reports the later id.
     */
    private long deletingId;

    @Override
    public void deleteCustomer(long id) {
        deletingId = id;

        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getDeleteCustomerUrl());
        request.addParam("ids", id + "");
        mDeleteModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        mView.onCustomerDeleted(deletingId);
    }
}
