/*
 * Loads the verification status through one network model, with this presenter as the callback,
 * and passes the result's data to the view.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class AuthPresenter extends AuthCountract.AbstractPresenter {

    public ZJNetworkModel authStatusModel = new ZJNetworkModel<>(AuthResult.class);

    public AuthPresenter(AuthCountract.View view) {
        super(view);
    }

    @Override
    public void loadAuthStatus() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getAuthStatus());
        authStatusModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult data) {
        // Any result that is not an AuthResult is ignored.
        if (data instanceof AuthResult) {
            AuthResult resp = (AuthResult) data;
            mView.showAuthData(resp.data);
        }
    }
}
