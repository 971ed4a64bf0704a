package com.raldedor.jiebao.modules.main.tab.mine.profile.auth.name;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

/**
 * Sends the name and ID number to the name-auth endpoint as the parameters "realname" and
 * "id_card", and tells the view when the request succeeds.
 */
public class AuthNamePresenter extends AuthNameCountract.AbstractPresenter {

    /**
     * Responses are parsed as a plain ZJBaseResult, since success is the only information needed.
     */
    public ZJNetworkModel networkModel = new ZJNetworkModel(ZJBaseResult.class);

    public AuthNamePresenter(AuthNameCountract.View view) {
        super(view);
    }

    @Override
    public void submitAuthName(String name, String idCard) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getAuthName());
        request.addParam("realname", name);
        request.addParam("id_card", idCard);
        // Passes this presenter as the callback, so the result arrives in onRequestSuccess below.
        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Because the parameter is already typed ZJBaseResult, this test is false only when result
        // is null.
        if (result instanceof ZJBaseResult) {
            mView.onAuthSuccess();
        }
    }
}
