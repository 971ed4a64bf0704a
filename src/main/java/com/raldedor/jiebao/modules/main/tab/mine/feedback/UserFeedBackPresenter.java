/*
 * Sends a feedback submission and reports its success back to the view.
 */
package com.raldedor.jiebao.modules.main.tab.mine.feedback;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class UserFeedBackPresenter extends UserFeedBackCountract.AbstractPresenter {
    /**
     * Replies are parsed only as ZJBaseResult, since nothing from the response body is read.
     */
    public ZJNetworkModel networkModel = new ZJNetworkModel(ZJBaseResult.class);

    public UserFeedBackPresenter(UserFeedBackCountract.View view) {
        super(view);
    }

    @Override
    public void submitFeedback(String feedbackType, String feedbackContent) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getFeedBackMsg());
        // Both values are sent unchanged; the activity has already made sure the type code is not
        // empty.
        request.addParam("feedback_type", feedbackType);
        request.addParam("feedback_content", feedbackContent);
        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Because this matches on URL, any other request that completes through this presenter is
        // ignored here.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getFeedBackMsg())) {
            mView.onFeedbackSuccess();
        }
    }
}
