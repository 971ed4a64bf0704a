/*
 * Sends the set-pay-password request and forwards its reply to the view. The request goes through
 * setPayPwdModel with this presenter as the callback. onRequestSuccess passes on only replies
 * whose URL matches the new-pay-password endpoint.
 */
package com.raldedor.jiebao.modules.seting.paypwd.setpaypwd;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdResult;

public class SetPayPwdPresenter extends SetPayPwdContract.AbstractPresenter {

    public ZJNetworkModel<SetPwdResult> setPayPwdModel = new ZJNetworkModel(SetPwdResult.class);

    public SetPayPwdPresenter(SetPayPwdContract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // This is the same endpoint RememberPresenter uses for its set request; replies from other
        // URLs are dropped.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getNewPayPwd())) {
            SetPwdResult setPwdResult = (SetPwdResult) result;
            mView.onSetPayPwdResult(setPwdResult.data);
        }
    }

    @Override
    public void requestSetPayPwd(String pwd, String type) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getNewPayPwd());
        // pwd and type are added exactly as given, with no checks here.
        request.addParam("pay_pwd", pwd);
        request.addParam("type", type);
        setPayPwdModel.sendRequest(request, this);
    }
}
