/*
 * Sends save and delete requests for posters through one ZJNetworkModel that expects an empty
 * result. Both requests share the success callback, which tells them apart by their url.
 */
package com.raldedor.jiebao.modules.poster.detail;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class PosterDetailPresenter extends PosterDetailContract.AbstractPresenter {
    public ZJNetworkModel mModel;
    public PosterDetailPresenter(PosterDetailContract.View view) {
        super(view);
        mModel = new ZJNetworkModel<>(ZJEmptyResult.class);
    }

    @Override
    public void savePoster() {
        // The save request carries no parameters.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.placardSave());
        mModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Only a delete reaches the view; a successful save stays silent, because its url does not
        // match the delete url.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getDelPosterUrl())) {
            mView.onDeleteSuccess();
        }
    }

    @Override
    public void deletePoster(String id) {
        // id is the decimal string that the activity builds from posterId.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getDelPosterUrl());
        request.addParam("placard_id", id);
        mModel.sendRequest(request, this);
    }
}
