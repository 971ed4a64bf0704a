/*
 * Sends the create-poster request with the title and the preview url to NetworkConfig's
 * poster-create endpoint, through a ZJNetworkModel that expects an empty result. It maps the
 * model's success and error callbacks to the view's onCreateSuccess and onCreateFailed.
 */
package com.raldedor.jiebao.modules.poster.create;

import com.app.model.IRequest;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class PosterCreatePresenter extends PosterCreateContract.AbstractPresenter {
    public ZJNetworkModel mModel;
    public PosterCreatePresenter(PosterCreateContract.View view) {
        super(view);
        mModel = new ZJNetworkModel<>(ZJEmptyResult.class);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        mView.onCreateSuccess();
    }

    @Override
    public void createPoster(String title, String url) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getPosterCreateUrl());
        request.addParam("title", title);
        request.addParam("preview", url);
        mModel.sendRequest(request, this);
    }

    @Override
    public void onError(IRequest request, ZJBaseResult result, boolean isNetworkDataEmpty) {
        // The base class's error handling runs first, then the view closes its loading dialog.
        super.onError(request, result, isNetworkDataEmpty);
        mView.onCreateFailed();
    }
}
