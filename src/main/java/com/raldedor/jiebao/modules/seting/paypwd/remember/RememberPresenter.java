/*
 * Sends the pay-password verify and set requests for the change-password screen and hands each
 * reply to the view. Each request has its own network model, and both pass this presenter as the
 * callback. onRequestSuccess picks the view method by comparing the request URL with the two
 * endpoints.
 */
package com.raldedor.jiebao.modules.seting.paypwd.remember;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdResult;

public class RememberPresenter extends RememberContract.AbstractPresenter {

    public ZJNetworkModel<SetPwdResult> verifyPayPwdModel = new ZJNetworkModel(SetPwdResult.class);
    public ZJNetworkModel<SetPwdResult> newPayPwdModel = new ZJNetworkModel(SetPwdResult.class);

    public RememberPresenter(RememberContract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Replies from any other URL are ignored. Both branches cast the result to SetPwdResult
        // before reading data.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getVerifyPayPwd())) {
            SetPwdResult setPwdResult = (SetPwdResult) result;
            mView.onVerifyPayPwdResult(setPwdResult.data);
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getNewPayPwd())) {
            SetPwdResult setPwdResult = (SetPwdResult) result;
            mView.onNewPayPwdResult(setPwdResult.data);
        }
    }

    @Override
    public void requestVerifyPayPwd(String pwd) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getVerifyPayPwd());
        // The password goes in the pay_pwd parameter, the same name the set request uses.
        request.addParam("pay_pwd", pwd);
        verifyPayPwdModel.sendRequest(request, this);
    }

    @Override
    public void requestNewPayPwd(String pwd, String type) {
        // type is sent exactly as given; the change-password activity passes "2" here.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getNewPayPwd());
        request.addParam("pay_pwd", pwd);
        request.addParam("type", type);
        newPayPwdModel.sendRequest(request, this);
    }
}
