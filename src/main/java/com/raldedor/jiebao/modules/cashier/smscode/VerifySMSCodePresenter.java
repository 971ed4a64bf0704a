/*
 * Sends and checks SMS codes for resetting the pay password and reports each outcome to the view.
 * Each request goes through its own ZJNetworkModel with this presenter as the callback. The
 * callbacks identify a request by comparing its URL with the send and verify API paths. Success
 * reports true and a data or network error reports false on the matching view method.
 */
package com.raldedor.jiebao.modules.cashier.smscode;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class VerifySMSCodePresenter extends VerifySMSCodeContract.AbstractPresenter{
    public ZJNetworkModel sendCodeModel;
    public ZJNetworkModel verifyCodeModel;
    /**
     * Both requests send this same type, so the code that is sent and the code that is checked are
     * for the same purpose.
     */
    public static final String TYPE_RESET_PAY_PWD="resetpaypwd";//重置支付密码

    public VerifySMSCodePresenter(VerifySMSCodeContract.View publishView) {
        super(publishView);
        // An empty result type is used because only success or failure of each call is needed.
        sendCodeModel=new ZJNetworkModel<>(ZJEmptyResult.class);
        verifyCodeModel=new ZJNetworkModel<>(ZJEmptyResult.class);
    }

    @Override
    public void verifyCode(String phone, String code) {
        ZJNetworkRequest request= ZJNetworkRequest.create(NetworkConfig.getVerifyCode());
        request.addParam("mobile",phone);
        request.addParam("type",TYPE_RESET_PAY_PWD);
        request.addParam("code",code);
        verifyCodeModel.sendRequest(request,this);
    }

    @Override
    public void sendCode(String phone) {
        ZJNetworkRequest request= ZJNetworkRequest.create(NetworkConfig.getSendCodePath());
        request.addParam("mobile",phone);
        request.addParam("type",TYPE_RESET_PAY_PWD);
        sendCodeModel.sendRequest(request,this);
    }

    @Override
    public boolean onDataError(String url, int errorCode, String msg, ZJBaseResult baseResult, boolean isDownloadCache) {
        // A URL that matches neither path reaches no view method.
        if (NetworkConfig.isApiEqual(url,NetworkConfig.getSendCodePath())){
            mView.onSendCodeResult(false);
        }else if (NetworkConfig.isApiEqual(url,NetworkConfig.getVerifyCode())){
            mView.onVerifyResult(false);
        }
        return false;
    }

    @Override
    public boolean onNetworkError(String url, int errorCode, String msg, boolean isDownloadCache) {
        if (NetworkConfig.isApiEqual(url,NetworkConfig.getSendCodePath())){
            mView.onSendCodeResult(false);
        }else if (NetworkConfig.isApiEqual(url,NetworkConfig.getVerifyCode())){
            mView.onVerifyResult(false);
        }
        return false;
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult baseResult) {
        // Success reads the URL from the request object, while the error callbacks receive it as a
        // parameter.
        if (NetworkConfig.isApiEqual(request.getUrl(),NetworkConfig.getSendCodePath())){
            mView.onSendCodeResult(true);
        }else if (NetworkConfig.isApiEqual(request.getUrl(),NetworkConfig.getVerifyCode())){
            mView.onVerifyResult(true);
        }
    }
}
