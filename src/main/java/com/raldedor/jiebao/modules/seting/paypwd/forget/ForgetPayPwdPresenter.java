/*
 * Sends the four reset-flow requests through their own ZJNetworkModels, with this presenter as
 * callback for each: SMS code, code check, ID-card check and new pay password. onRequestSuccess
 * finds which request finished by comparing its URL with each NetworkConfig path, then calls the
 * matching View method. Only the new-password and ID-card responses are cast to SetPwdResult,
 * while the other two only signal success. This class defines no failure callback.
 */
package com.raldedor.jiebao.modules.seting.paypwd.forget;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdResult;

public class ForgetPayPwdPresenter extends ForgetPayPwdContract.AbstractPresenter {
    /**
     * Each model is typed to its expected response class, which lets the SetPwdResult casts below
     * hold for the matching URLs.
     */
    public ZJNetworkModel sendCodeModel = new ZJNetworkModel<ZJBaseResult>(ZJBaseResult.class);
    public ZJNetworkModel setPayPwdModel = new ZJNetworkModel<SetPwdResult>(SetPwdResult.class);
    public ZJNetworkModel verifyCodeModel = new ZJNetworkModel<ZJBaseResult>(ZJBaseResult.class);
    public ZJNetworkModel verifyIdCardModel = new ZJNetworkModel<SetPwdResult>(SetPwdResult.class);

    public ForgetPayPwdPresenter(ForgetPayPwdContract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult response) {
        // The branches are checked in order and at most one runs. A URL that matches none is
        // ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getNewPayPwd())) {
            SetPwdResult setPwdResult = (SetPwdResult) response;
            mView.onSetPwdResult(setPwdResult.data);// 设置支付密码
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getSendCodePath())) {
            mView.stopCountDown();// 发送验证码
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getVerifyCode())) {
            // The response body is not read, so any successful code check moves the screen to step
            // 2.
            mView.showIdCardVerify();// 验证码验证结果
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getPayPwdIdCard())) {
            SetPwdResult setPwdResult = (SetPwdResult) response;
            // The ID-card response's data goes to showSetPwdStep, which currently switches to the
            // password step without reading it.
            mView.showSetPwdStep(setPwdResult.data);// 身份证验证结果
        }
    }

    /**
     * 设置支付密码
     */
    @Override
    public void setPayPwd(String pwd, String type) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getNewPayPwd());
        request.addParam("pay_pwd", pwd);
        // type is passed through from the caller, and ForgetPayPwdActivity sends "2".
        request.addParam("type", type);
        setPayPwdModel.sendRequest(request, this);
    }

    /**
     * 发送短信验证码
     */
    @Override
    public void sendCode(String phone, String type) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getSendCodePath());
        request.addParam("mobile", phone);
        // type is passed through from the caller, and ForgetPayPwdActivity sends "resetpaypwd".
        request.addParam("type", type);
        sendCodeModel.sendRequest(request, this);
    }

    /**
     * 验证码验证
     */
    @Override
    public void verifyCode(String phone, String code) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getVerifyCode());
        request.addParam("mobile", phone);
        request.addParam("code", code);
        // The fixed "resetpaypwd" matches the type the activity uses when sending the code.
        request.addParam("type", "resetpaypwd");
        verifyCodeModel.sendRequest(request, this);
    }

    /**
     * 身份证验证
     */
    @Override
    public void verifyIdCard(String idCard) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getPayPwdIdCard());
        // Only the ID-card number is sent, with no phone or code parameter.
        request.addParam("idcard", idCard);
        verifyIdCardModel.sendRequest(request, this);
    }
}
