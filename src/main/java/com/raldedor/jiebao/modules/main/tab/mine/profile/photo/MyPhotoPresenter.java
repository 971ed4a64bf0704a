/*
 * Sends the photo list to the user-update endpoint and reports back to the view. A successful
 * Account reply goes to onAccountUpdated with its data, and any error goes to onRequestFailed.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.photo;

import com.app.model.IRequest;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class MyPhotoPresenter extends MyPhotoCountract.AbstractPresenter {
    public ZJNetworkModel<Account> networkModel = new ZJNetworkModel<>(Account.class);

    public MyPhotoPresenter(MyPhotoCountract.View view) {
        super(view);
    }

    @Override
    public void updatePhotos(Account.Data updateAccount) {
        ZJNetworkRequest networkRequest = ZJNetworkRequest.create(NetworkConfig.getUserUpdataInfo());
        // Only miens is sent, as the mien parameter; the other fields of updateAccount are not
        // read.
        networkRequest.addParam("mien", updateAccount.miens);

        // Passing this makes the model call back onRequestSuccess or onError below.
        networkModel.sendRequest(networkRequest, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // A result that is not an Account triggers neither view callback.
        if (result instanceof Account) {
            Account account = (Account) result;
            mView.onAccountUpdated(account.data);
        }
    }

    @Override
    public void onError(IRequest request, ZJBaseResult result, boolean cancel) {
        // Cancelled requests are reported the same way as failures.
        mView.onRequestFailed();
    }
}
