/*
 * Sends the auth-upload and user-info requests and routes each success back to the view.
 * Submitting calls uploadAuth, whose success makes the view call loadUserInfo, and that result is
 * passed on as an Account.
 */
package com.raldedor.jiebao.modules.auth.upload;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class UploadIdentityPresenter extends UploadIdentityContract.AbstractPresenter {


    /**
     * Each model is built with the result class its response is parsed into: an empty result for
     * the upload, Account for user info.
     */
    public ZJNetworkModel uploadAuthModel = new ZJNetworkModel<>(ZJEmptyResult.class);
    public ZJNetworkModel userInfoModel = new ZJNetworkModel<>(Account.class);

    public UploadIdentityPresenter(UploadIdentityContract.View view) {
        super(view);
    }


    @Override
    public void loadUserInfo() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUserInfo());
        userInfoModel.sendRequest(request, this);
    }
    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult baseResult) {
        // Routes by request URL. The upload-auth URL goes to onAuthUploaded, and every other
        // request is treated as user info and cast to Account.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getUserUploadAuth())) {
            mView.onAuthUploaded();
        } else {
            mView.onUserInfoLoaded((Account) baseResult);
        }
    }

    @Override
    public void uploadAuth(String frontImg, String backImg, String idCardNo) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUserUploadAuth());

        // The two storage keys from the image uploads go as front_img and back_img, along with the
        // card number.
        request.addParam("front_img", frontImg);
        request.addParam("back_img", backImg);
        request.addParam("id_card", idCardNo);
        uploadAuthModel.sendRequest(request, this);
    }
}
