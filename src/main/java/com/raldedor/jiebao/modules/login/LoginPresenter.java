/*
 * Sends login, logout, SMS-code and image-verification requests and turns the network results into
 * calls on the login view. Each request method builds a ZJNetworkRequest for one endpoint path and
 * sends it through its own model, with this presenter as the callback. The three callbacks then
 * match the request's path against the same endpoint paths to pick a view method. Success,
 * data-error and network-error paths are handled separately, and both error handlers still defer
 * to the base class afterwards.
 */
package com.raldedor.jiebao.modules.login;

import android.text.TextUtils;

import com.elrinex.network.common.VerificationCodeData;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class LoginPresenter extends LoginContract.AbstractPresenter {
    /**
     * The class passed to each model is the type its responses are parsed into; loginModel yields
     * Account, which the cast in onRequestSuccess depends on.
     */
    public ZJNetworkModel loginModel = new ZJNetworkModel<>(Account.class);
    public ZJNetworkModel sendCodeModel = new ZJNetworkModel<>(ZJBaseResult.class);
    public ZJNetworkModel verificationCodeModel = new ZJNetworkModel<>(ZJBaseResult.class);
    public ZJNetworkModel logoutModel = new ZJNetworkModel<>(ZJBaseResult.class);

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void logout(String phone, String code, String password, String t) {
        // Username is always sent, even when empty; the other three values are added only when
        // non-empty, so logout(phone, "", "pw", null) sends just username and password.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUserLogout());
        request.addParam("username", phone);
        if (!TextUtils.isEmpty(code)) {
            request.addParam("code", code);
        }
        if (!TextUtils.isEmpty(password)) {
            request.addParam("password", password);
        }
        if (!TextUtils.isEmpty(t)) {
            request.addParam("t", t);
        }
        request.setForceNetwork(false);
        request.setLoadingStyle(MDFLoadingStyle.Dialog);
        logoutModel.sendRequest(request, this);
    }

    @Override
    public void login(String phone, String code, String password, String t) {
        // Same parameter rules as logout: login(phone, "1234", "", "") sends username and code
        // only, while login(phone, "", "", "") sends username alone.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getLoginPath());
        request.addParam("username", phone);
        if (!TextUtils.isEmpty(code)) {
            request.addParam("code", code);
        }
        if (!TextUtils.isEmpty(password)) {
            request.addParam("password", password);
        }
        if (!TextUtils.isEmpty(t)) {
            request.addParam("t", t);
        }
        request.setForceNetwork(false);
        request.setLoadingStyle(MDFLoadingStyle.Dialog);
        loginModel.sendRequest(request, this);
    }

    @Override
    public void sendCode(String phone, String type) {
        // Both mobile and type are always added, empty or not; no loading style is set, so the
        // base default applies while the code is sent.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getSendCodePath());
        request.addParam("mobile", phone);
        request.addParam("type", type);
        request.setForceNetwork(false);
        sendCodeModel.sendRequest(request, this);
    }

    @Override
    public void requestVerificationCode(String mobile) {
        // Sends username only and leaves force-network and loading style at their defaults.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getVerificationCodePath());
        request.addParam("username", mobile);
        verificationCodeModel.sendRequest(request, this);
    }

    @Override
    public boolean onDataError(String apiPath, int resultCode, String msg, ZJBaseResult resultModel, boolean isLoadingShown) {
        // For login and logout, onVerificationCodeError fires only on an exact match with one of
        // three fixed message texts; any other message, or the same text with extra characters,
        // falls through to the base handling alone.
        if (NetworkConfig.isApiEqual(apiPath, NetworkConfig.getLoginPath()) || NetworkConfig.isApiEqual(apiPath, NetworkConfig.getUserLogout())) {
            if (TextUtils.equals("密码错误", msg) || TextUtils.equals("验证码错误", msg) || TextUtils.equals("图片验证码错误", msg)) {
                mView.onVerificationCodeError();
            }
        } else if (NetworkConfig.isApiEqual(apiPath, NetworkConfig.getSendCodePath())) {
            mView.onSendCodeFailure();
        }
        return super.onDataError(apiPath, resultCode, msg, resultModel, isLoadingShown);
    }

    @Override
    public boolean onNetworkError(String apiPath, int resultCode, String msg, boolean isLoadingShown) {
        // Only the send-code endpoint notifies the view here; login, logout and verification-image
        // network failures are left entirely to the base class.
        if (NetworkConfig.isApiEqual(apiPath, NetworkConfig.getSendCodePath())) {
            mView.onSendCodeFailure();
        }
        return super.onNetworkError(apiPath, resultCode, msg, isLoadingShown);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult resultModel) {
        // Endpoints are matched by the request's URL, so a request sent to a path outside these
        // branches produces no view callback on success.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getLoginPath())) {
            Account account = (Account) resultModel;
            mView.onLoginSuccess(account.data);
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getSendCodePath())) {
            mView.onSendCodeSuccess();
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getVerificationCodePath())) {
            // The image comes from the static VerificationCodeData.emptyBytes, not from
            // resultModel.
            mView.showVerificationImage(VerificationCodeData.emptyBytes);
        }
        // Logout is checked in a separate if, not in the chain above, so it runs whatever the
        // earlier branches did.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getUserLogout())) {
            mView.onLogoutSuccess();
        }
    }
}
