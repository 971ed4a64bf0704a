/*
 * Presenter for the message screen that runs two requests through separate network models: one
 * loads the home summary and one marks every message read. Both models report back to this
 * presenter. onRequestSuccess tells the replies apart by comparing the request URL with each
 * endpoint, then passes the summary to the view or tells the view to hide its unread dots.
 */
package com.raldedor.jiebao.modules.message;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class MessagePresenter extends MessageContract.AbstractPresenter {
    /**
     * Typed with MessageHomeResult so a home reply arrives already parsed into that class, which
     * onRequestSuccess checks with instanceof.
     */
    public ZJNetworkModel<MessageHomeResult> messageHomeModel;

    /**
     * Its replies only matter as success or failure, so the plain base result type is enough.
     */
    public ZJNetworkModel<ZJBaseResult> markReadModel;

    public MessagePresenter(MessageContract.View view) {
        super(view);

        messageHomeModel = new ZJNetworkModel(MessageHomeResult.class);

        markReadModel = new ZJNetworkModel(ZJBaseResult.class);
    }

    @Override
    public void onRightButtonClick() {
        // Sends type=all to the read endpoint with no loading indicator; the view's dots are
        // hidden only when this request succeeds.
        String url = NetworkConfig.getMessageReadUrl();
        ZJNetworkRequest request = ZJNetworkRequest.create(url);
        request.setLoadingStyle(MDFLoadingStyle.None);

        request.addParam("type", "all");

        markReadModel.sendRequest(request, this);
    }

    @Override
    public boolean onDataError(String api, int code, String msg, ZJBaseResult result, boolean isCanceled) {
        return super.onDataError(api, code, msg, result, isCanceled);
    }

    @Override
    public boolean onNetworkError(String api, int code, String msg, boolean canceled) {
        return super.onNetworkError(api, code, msg, canceled);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Needs both the result type and the URL to match the home endpoint before casting; the
        // read branch checks only the URL, since its result type carries no data used here.
        if (result instanceof MessageHomeResult && NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getMessagePath())) {
            MessageHomeResult mResult = (MessageHomeResult) result;
            mView.showMessages(mResult.data);
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getMessageReadUrl())) {
            mView.hideDots();
        }
    }

    @Override
    public void requestMessageInfo() {
        // Sends no parameters and shows no loading indicator; the reply reaches onRequestSuccess.
        String url = NetworkConfig.getMessagePath();
        ZJNetworkRequest request = ZJNetworkRequest.create(url);
        request.setLoadingStyle(MDFLoadingStyle.None);

        messageHomeModel.sendRequest(request, this);
    }
}
