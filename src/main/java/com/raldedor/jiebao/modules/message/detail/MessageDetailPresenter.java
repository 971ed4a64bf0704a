/*
 * Sends the mark-read request for one message and tells the view when it succeeds. markRead posts
 * msg_id to the message-read path with no loading indicator, using this presenter as the callback.
 * onRequestSuccess then calls onReadSuccess for any non-null result. The two error overrides only
 * defer to the base handling.
 */
package com.raldedor.jiebao.modules.message.detail;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class MessageDetailPresenter extends MessageDetailContract.AbstractPresenter {

    public ZJNetworkModel<ZJBaseResult> networkModel;

    public MessageDetailPresenter(MessageDetailContract.View view) {
        super(view);
        networkModel = new ZJNetworkModel<>(ZJBaseResult.class);
    }

    @Override
    public boolean onDataError(String s, int code, String msg, ZJBaseResult data, boolean handle) {
        return super.onDataError(s, code, msg, data, handle);
    }

    @Override
    public boolean onNetworkError(String s, int code, String msg, boolean handle) {
        return super.onNetworkError(s, code, msg, handle);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult response) {
        // instanceof is false for null, so a null response does not report success.
        if (response instanceof ZJBaseResult) {
            mView.onReadSuccess();
        }
    }

    @Override
    public void markRead(String msg_id) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getMessageReadPath());
        request.addParam("msg_id", msg_id);
        request.setLoadingStyle(MDFLoadingStyle.None);
        networkModel.sendRequest(request, this);
    }
}
