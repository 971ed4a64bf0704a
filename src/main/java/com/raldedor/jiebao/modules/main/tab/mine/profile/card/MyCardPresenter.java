/*
 * Loads a user's account for the card screen. requestCardInfo sends the user-info request with the
 * id as "mid", the network model parses the reply as Account, and onRequestSuccess passes its data
 * to the view.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.card;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class MyCardPresenter extends MyCardCountract.AbstractPresenter {
    public ZJNetworkModel<Account> accountNetwork;

    public MyCardPresenter(MyCardCountract.View viewer) {
        super(viewer);

        // Parses replies into Account, the type that onRequestSuccess checks for.
        accountNetwork = new ZJNetworkModel<>(Account.class);
    }

    @Override
    public void requestCardInfo(String mid) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUserInfo());
        request.addParam("mid", mid);
        // Passes this presenter as the callback, so the reply comes back through onRequestSuccess.
        accountNetwork.sendRequest(request,this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Results of any other type are ignored, and the view is not updated.
        if (result instanceof Account) {
            Account account = (Account)result;
            mView.showAccount(account.data);
        }
    }
}
