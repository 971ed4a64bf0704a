/*
 * Sends the two registration requests, one through each ZJNetworkModel, and turns their outcomes
 * into calls on the view. A success is matched to its request by comparing the request URL with
 * the register and send-code paths. Error code 10002 on the send-code path becomes
 * onPhoneRegistered, and a network error on that path becomes onCodeFailed. Everything else goes
 * to the base presenter.
 */
package com.raldedor.jiebao.modules.login.register;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class RegisterPresenter extends RegisterContract.AbstractPresenter {

    /**
     * Typed with Account so that onRequestSuccess can cast the register result to Account.
     */
    public ZJNetworkModel registerModel = new ZJNetworkModel<Account>(Account.class);
    public ZJNetworkModel sendCodeModel = new ZJNetworkModel<ZJBaseResult>(ZJBaseResult.class);

    public RegisterPresenter(RegisterContract.View view) {
        super(view);
    }

    @Override
    public void requestSmsCode(String phone, String type) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getSendCodePath());
        request.addParam("mobile", phone);
        request.addParam("type", type);
        request.setForceNetwork(false);
        sendCodeModel.sendRequest(request, this);
    }

    @Override
    public void registerAccount(String phone, String code, String pwd) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getRegisterUrl());
        request.addParam("mobile", phone);
        request.addParam("code", code);
        request.addParam("password", pwd);
        registerModel.sendRequest(request, this);
    }

    @Override
    public boolean onDataError(String api, int code, String msg, ZJBaseResult results, boolean isCache) {
        // For this case the method returns false without calling the base handler, so the base
        // error handling is skipped.
        if (code == 10002 && NetworkConfig.isApiEqual(api, NetworkConfig.getSendCodePath())) {
            mView.onPhoneRegistered();
            return false;
        }
        return super.onDataError(api, code, msg, results, isCache);
    }

    @Override
    public boolean onNetworkError(String api, int code, String msg, boolean isCache) {
        if (NetworkConfig.isApiEqual(api, NetworkConfig.getSendCodePath())) {
            mView.onCodeFailed();
        }
        // Unlike the data-error case, the base handler still runs after onCodeFailed.
        return super.onNetworkError(api, code, msg, isCache);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult results) {
        // A success on any URL other than these two paths is ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getRegisterUrl())) {
            Account response = (Account)results;

            mView.onRegisterSuccess(response.data);
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getSendCodePath())) {
            mView.onCodeSent();
        }
    }
}
