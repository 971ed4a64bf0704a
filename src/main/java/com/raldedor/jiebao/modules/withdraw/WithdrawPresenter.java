/*
 * Fetches the balance and the card list through two network models and hands each parsed result to
 * the view, telling them apart by the request URL. A failed card-list request still reaches the
 * view as an empty list, so the screen falls back to its add-card row.
 */
package com.raldedor.jiebao.modules.withdraw;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.ArrayList;

public class WithdrawPresenter extends WithdrawContract.AbstractPresenter {

    public ZJNetworkModel<WithdrawResult> withdrawModel;

    public ZJNetworkModel<WithdrawBankListResult> bankListModel;

    public WithdrawPresenter(WithdrawContract.View view) {
        super(view);
        withdrawModel = new ZJNetworkModel<>(WithdrawResult.class);
        bankListModel = new ZJNetworkModel<>(WithdrawBankListResult.class);
    }

    @Override
    public boolean onDataError(String url, int code, String errorMsg, ZJBaseResult result, boolean isPointError) {
        // Only a card-list failure produces the empty result; a balance failure goes straight to
        // the base handler, whose return value is passed on unchanged.
        if (NetworkConfig.isApiEqual(url, NetworkConfig.getUserCardListUrl())) {
            // 去添加按钮
            WithdrawBankListResult errorBankListResult = new WithdrawBankListResult();
            errorBankListResult.data = new WithdrawBankListResult.Data();
            errorBankListResult.data.list = new ArrayList<>();

            mView.showBankList(errorBankListResult);
        }

        return super.onDataError(url, code, errorMsg, result, isPointError);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Each success is cast to the result type of the model that sent it, and a URL that
        // matches neither request is ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getWithdrawInfoUrl())) {
            mView.showBalance((WithdrawResult) result);
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getUserCardListUrl())) {
            mView.showBankList((WithdrawBankListResult) result);
        }
    }

    @Override
    public void loadBankCards() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUserCardListUrl());
        // Only page 1 is requested, and the screen shows at most two cards from it.
        request.addParam("page", "1");
        bankListModel.sendRequest(request, WithdrawPresenter.this);
    }

    @Override
    public void loadWithdrawInfo() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getWithdrawInfoUrl());
        withdrawModel.sendRequest(request, WithdrawPresenter.this);
    }
}
