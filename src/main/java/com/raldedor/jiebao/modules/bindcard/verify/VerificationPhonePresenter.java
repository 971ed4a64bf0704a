/*
 * Sends and checks bind-card verification codes for a phone number over the network and reports
 * each outcome to the view. Each action has its own network model. The success and error callbacks
 * choose which view callback to call by comparing the request's API with the send-code and
 * verify-code paths.
 */
package com.raldedor.jiebao.modules.bindcard.verify;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class VerificationPhonePresenter extends VerificationPhoneContract.AbstractPresenter {

	/**
	 * Sent as the type parameter of both the send and the verify request.
	 */
	public static final String TYPE_BIND_CARD = "bindcard";

	public ZJNetworkModel sendCodeModel = new ZJNetworkModel<>(ZJEmptyResult.class);
	public ZJNetworkModel verifyCodeModel = new ZJNetworkModel<>(ZJEmptyResult.class);

	public VerificationPhonePresenter(VerificationPhoneContract.View view) {
		super(view);
	}

	@Override
	public void verifyCode(String phone, String code) {
		ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getVerifyCode());
		request.addParam("mobile", phone);
		request.addParam("type", TYPE_BIND_CARD);
		request.addParam("code", code);
		// Only the request is issued here; the view hears the outcome later through
		// onRequestSuccess, onNetworkError or onDataError.
		verifyCodeModel.sendRequest(request, this);
	}

	@Override
	public void sendCode(String phone) {
		ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getSendCodePath());
		request.addParam("mobile", phone);
		request.addParam("type", TYPE_BIND_CARD);
		sendCodeModel.sendRequest(request, this);
	}

	@Override
	public boolean onNetworkError(String api, int errorCode, String errorMessage, boolean isDialogShowing) {
		// A failed send reaches onSendCodeResult(false), which finishes the timer, and a failed
		// check shows an error toast; any other API reports nothing. Returns false in every case.
		if (NetworkConfig.isApiEqual(api, NetworkConfig.getSendCodePath())) {
			mView.onSendCodeResult(false);
		} else if (NetworkConfig.isApiEqual(api, NetworkConfig.getVerifyCode())) {
			mView.onVerifyCodeResult(false);
		}
		return false;
	}

	@Override
	public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
		// Success is matched on request.getUrl(), using the same isApiEqual comparison the error
		// paths apply to their api string.
		if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getSendCodePath())) {
			mView.onSendCodeResult(true);
		} else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getVerifyCode())) {
			mView.onVerifyCodeResult(true);
		}
	}

	@Override
	public boolean onDataError(String api, int errorCode, String message, ZJBaseResult result, boolean isDialogShowing) {
		if (NetworkConfig.isApiEqual(api, NetworkConfig.getSendCodePath())) {
			mView.onSendCodeResult(false);
		} else if (NetworkConfig.isApiEqual(api, NetworkConfig.getVerifyCode())) {
			mView.onVerifyCodeResult(false);
		}
		return false;
	}

}
