/*
 * Sends the three password-reset requests and routes their results back to the view. Each request
 * builds a ZJNetworkRequest for its path, adds the phone number and other fields as parameters,
 * and is sent through its own ZJNetworkModel with this presenter as the callback. On success, the
 * result is routed by comparing the request URL with each known path. Failures of the send-code
 * request also stop the view's countdown before the base class handles the error.
 */
package com.raldedor.jiebao.modules.login.forgetpwd;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class ForgetPwdPresenter extends ForgetPwdContract.AbstractPresenter {

    /**
     * Each request has its own model, and all three parse the response as ZJBaseResult.
     */
    public ZJNetworkModel sendCodeModel = new ZJNetworkModel<>(ZJBaseResult.class);
    public ZJNetworkModel verifyCodeModel = new ZJNetworkModel<>(ZJBaseResult.class);
    public ZJNetworkModel resetPwdModel = new ZJNetworkModel<>(ZJBaseResult.class);

    public ForgetPwdPresenter(ForgetPwdContract.View view) {
        super(view);
    }

    @Override
    public void sendCode(String phone, String type) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getSendCodePath());
        request.addParam("mobile", phone);
        request.addParam("type", type);
        request.setForceNetwork(false);
        sendCodeModel.sendRequest(request, this);
    }

    @Override
    public void verifyCode(String phone, String verifyCode) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getVerifyCode());
        request.addParam("mobile", phone);
        request.addParam("code", verifyCode);
        verifyCodeModel.sendRequest(request, this);
    }

    /**
     * Only the send-code path stops the timer; the base class's return value is passed on
     * unchanged, so its default error handling still runs for every path.
     */
    @Override
    public boolean onDataError(String url, int code, String msg, ZJBaseResult t, boolean isLog) {
        if (NetworkConfig.isApiEqual(url, NetworkConfig.getSendCodePath())){
            mView.stopCountTimer();
        }
        return super.onDataError(url, code, msg, t, isLog);
    }

    @Override
    public boolean onNetworkError(String url, int code, String msg, boolean isLog) {
        if (NetworkConfig.isApiEqual(url, NetworkConfig.getSendCodePath())){
            mView.stopCountTimer();
        }
        return super.onNetworkError(url, code, msg, isLog);
    }

    /**
     * A URL that matches none of the three paths does nothing here.
     */
    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult responseResult) {
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getResetPwdPath())) {
            mView.onResetPwdSuccess();//重制密码成功
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getSendCodePath())) {
            mView.onSendCodeSuccess();//验证码发送成功
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getVerifyCode())) {
            mView.showPwdLayout(); //验证码正确,显示修改密码布局
        }
    }

    @Override
    public void resetPwd(String phone, String verifyCode, String pwd) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getResetPwdPath());
        request.addParam("mobile", phone);
        request.addParam("code", verifyCode);
        // The new password is sent as newpwd, together with the mobile and code parameters the
        // caller passed in.
        request.addParam("newpwd", pwd);
        request.setForceNetwork(false);
        // Only the reset request asks for a dialog-style loading indicator.
        request.setLoadingStyle(MDFLoadingStyle.Dialog);
        resetPwdModel.sendRequest(request, this);
    }
}
