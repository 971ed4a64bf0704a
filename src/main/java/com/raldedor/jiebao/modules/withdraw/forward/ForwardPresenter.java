/*
 * Sends the withdraw screen's three requests, service charge, withdraw info and card list, each
 * through its own network model with itself as the callback. Every successful response returns to
 * onRequestSuccess, which tells them apart by comparing the request URL with the configured
 * endpoints and passes the parsed result to the matching view method. Failures of the service
 * charge request are handled here and reported as a null charge; failures of the other two go to
 * the base presenter.
 */
package com.raldedor.jiebao.modules.withdraw.forward;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.withdraw.WithdrawResult;

import java.util.List;

public class ForwardPresenter extends ForwardContract.AbstractPresenter {

    /**
     * Each model parses into its own result class, which is why onRequestSuccess can cast result
     * once it has matched the URL.
     */
    public ZJNetworkModel<ForwardChargeResult> chargeModel = new ZJNetworkModel<>(ForwardChargeResult.class);
    public ZJNetworkModel<ForwardBankCardResult> bankCardModel = new ZJNetworkModel<>(ForwardBankCardResult.class);
    public ZJNetworkModel<WithdrawResult> withdrawModel = new ZJNetworkModel<>(WithdrawResult.class);

    public ForwardPresenter(ForwardContract.View view) {
        super(view);
    }

    @Override
    public void requestServiceCharge(String totalMoney, int bank) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getServiceChargeUrl());
        // The amount is sent as the caller's string unchanged; bank is turned into text, so bank 2
        // is sent as type "2".
        request.addParam("money",totalMoney);
        request.addParam("type",bank+"");
        // MDFLoadingStyle.None gives this request no loading indicator, unlike the other two,
        // which keep the default style.
        request.setLoadingStyle(MDFLoadingStyle.None);

        chargeModel.sendRequest(request, this);
    }

    @Override
    public boolean onDataError(String url, int state, String msg, ZJBaseResult baseResult, boolean dismissPage) {
        // A charge failure is reported to the view as showServiceCharge(null, false) and returns
        // false without running the base handler; other URLs fall through to the base handler.
        if(NetworkConfig.isApiEqual(url, NetworkConfig.getServiceChargeUrl())) {
            mView.showServiceCharge(null,false);
            return false;
        }

        return super.onDataError(url, state, msg, baseResult, dismissPage);
    }

    @Override
    public boolean onNetworkError(String url, int state, String msg, boolean dismissPage) {
        // Connection failures of the charge request get the same handling as data errors in
        // onDataError.
        if(NetworkConfig.isApiEqual(url, NetworkConfig.getServiceChargeUrl())) {
            mView.showServiceCharge(null,false);
            return false;
        }

        return super.onNetworkError(url, state, msg, dismissPage);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {

        // The URL decides which branch runs and which cast is made; a response whose URL matches
        // none of the three endpoints is ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getServiceChargeUrl())) {
            ForwardChargeResult chargeResult = (ForwardChargeResult) result;
            mView.showServiceCharge(chargeResult,true);
        } else if(NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getUserCardListUrl())) {
            ForwardBankCardResult bankCardResult = (ForwardBankCardResult) result;
            List<ForwardBankCardResult.Item> list = bankCardResult.data.list;
            // Only the first card is shown; a null or empty list produces showBankCard(null).
            if (list != null && !list.isEmpty()) {
                mView.showBankCard(list.get(0));
            } else {
                mView.showBankCard(null);
            }
        } else if(NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getWithdrawInfoUrl())) {
            WithdrawResult withdrawResult = (WithdrawResult) result;
            mView.showBalance(withdrawResult.data.balance);
        }
    }

    @Override
    public void requestWithdrawInfo() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getWithdrawInfoUrl());
        withdrawModel.sendRequest(request, this);
    }

    @Override
    public void requestBankCardList() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUserCardListUrl());
        // Requests page "1" only, and onRequestSuccess reads just the first item of that page.
        request.addParam("page","1");
        bankCardModel.sendRequest(request, this);
    }
}
