package com.raldedor.jiebao.modules.main.tab.mine.profile.auth.picture;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

/**
 * Sends the two image path strings to the picture-auth endpoint as the parameters "front_img" and
 * "back_img". On a successful response it calls the view's onAuthSuccess.
 */
public class AuthPicturePresenter extends AuthPictureCountract.AbstractPresenter {

    /**
     * Responses are parsed as a plain ZJBaseResult, since only success matters here.
     */
    public ZJNetworkModel networkModel = new ZJNetworkModel(ZJBaseResult.class);

    public AuthPicturePresenter(AuthPictureCountract.View view) {
        super(view);
    }

    @Override
    public void submitAuthPicture(String frontImage, String backImage) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getAuthPicture());

        // The request carries the path strings exactly as the activity passes them.
        request.addParam("front_img", frontImage);
        request.addParam("back_img", backImage);

        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // With the parameter typed ZJBaseResult, this test is false only when result is null.
        if (result instanceof ZJBaseResult) {
            mView.onAuthSuccess();
        }
    }
}
