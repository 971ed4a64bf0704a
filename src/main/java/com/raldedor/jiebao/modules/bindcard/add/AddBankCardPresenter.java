/*
 * Sends the bank-card binding request with holder name, card number, bank id and phone, then tells
 * the view that binding succeeded. bindCard builds the request against the bind-card endpoint and
 * passes this presenter as the callback. Only the success callback is overridden here.
 */
package com.raldedor.jiebao.modules.bindcard.add;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class AddBankCardPresenter extends AddBankCardsContract.AbstractPresenter{

    public AddBankCardPresenter(AddBankCardsContract.View v) {
        super(v);
    }

    /**
     * Replies are parsed as ZJEmptyResult, so no fields of the response body are read.
     */
    private ZJNetworkModel networkModel = new ZJNetworkModel(ZJEmptyResult.class);

    @Override
    public void bindCard(String userName, String cardNo, String bankId, String phone) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUserBindCardUrl());
        request.addParam("user_name", userName);
        request.addParam("card_no", cardNo);
        request.addParam("bank_id", bankId);
        request.addParam("phone", phone);
        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        mView.onBindSuccess();
    }
}
