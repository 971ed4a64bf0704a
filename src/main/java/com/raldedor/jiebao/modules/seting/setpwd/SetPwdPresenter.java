/*
 * Sends the password and type as one network request through networkModel. On success it tells the
 * view that the password is set.
 */
package com.raldedor.jiebao.modules.seting.setpwd;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class SetPwdPresenter extends SetPwdContract.AbstractPresenter {
	public ZJNetworkModel networkModel = new ZJNetworkModel<>(
			ZJBaseResult.class);

	public SetPwdPresenter(SetPwdContract.View view) {
		super(view);
	}

	@Override
	public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
		// Any non-null result passes this check, so a success with a null result never reaches the
		// view.
		if (result instanceof ZJBaseResult) {
			mView.onPwdSet();
		}
	}

	@Override
	public void submitPwd(String pwd, String type) {
		ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getFirstLogPwdInfo());
		request.addParam("login_pwd", pwd);
		request.addParam("type", type);
		networkModel.sendRequest(request, this);
	}
}
