/*
 * Loads data for the index tab through three network models: the index tab info, the home message
 * summary and the version check, each parsed into its own result type. Every request registers
 * this presenter as its callback, and onRequestSuccess routes each parsed result to the view by
 * comparing the request URL with each endpoint. For the index tab only, data and network errors
 * first push null to showInfo and showData, so the view is called even on failure, and then defer
 * to the base handling.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public class IndexTabPresenter extends IndexTabContract.AbstractPresenter {

    /**
     * Parses responses as IndexTabInfoResult and carries the requestInfo call; the version check
     * goes through mVersionModel.
     */
    public ZJNetworkModel mCheckVersionModel;
    public ZJNetworkModel mVersionModel;
    public ZJNetworkModel mMessageModel;


    public IndexTabPresenter(IndexTabContract.View view) {
        super(view);

        mCheckVersionModel = new ZJNetworkModel<>(IndexTabInfoResult.class);
        mMessageModel = new ZJNetworkModel<>(MineResult.class);
        mVersionModel = new ZJNetworkModel<>(VersionResult.class);
    }

    @Override
    public boolean onDataError(String api, int resultCode, String resultMsg, ZJBaseResult baseModel, boolean hasData) {
        if (NetworkConfig.isApiEqual(api, NetworkConfig.getIndexTabUrl())) {
            mView.showInfo(null);
            mView.showData(null);
        }

        return super.onDataError(api, resultCode, resultMsg, baseModel, hasData);
    }

    @Override
    public boolean onNetworkError(String api, int errorType, String errorMsg, boolean error) {
        if (NetworkConfig.isApiEqual(api, NetworkConfig.getIndexTabUrl())) {
            mView.showInfo(null);
            mView.showData(null);
        }

        return super.onNetworkError(api, errorType, errorMsg, error);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult baseModel) {
        // A response whose URL matches none of the three endpoints is ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getIndexTabUrl())) {
            // The cast holds because index tab requests are sent only through mCheckVersionModel,
            // which is built for IndexTabInfoResult. Sending this URL through another model would
            // throw ClassCastException here.
            IndexTabInfoResult result = (IndexTabInfoResult) baseModel;

            mView.showInfo(result);
            mView.showData(result.data);

        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getMessageHomePath())) {
            MineResult result = (MineResult) baseModel;
            mView.showMessageInfo(result.data);
        }else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCheckVersion())) {
            VersionResult result = (VersionResult) baseModel;
            mView.showVersion(result.data);
        }
    }

    @Override
    public void requestInfo(boolean showLoading) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getIndexTabUrl());
        // When showLoading is false, the loading indicator is turned off; otherwise the request
        // keeps its default loading style.
        if (!showLoading) {
            request.setLoadingStyle(MDFLoadingStyle.None);
        }

        mCheckVersionModel.sendRequest(request, this);
    }

    @Override
    public void requestMessageInfo() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getMessageHomePath());
        // Message and version requests always run without a loading indicator.
        request.setLoadingStyle(MDFLoadingStyle.None);
        mMessageModel.sendRequest(request, this);
    }

    @Override
    public void requestVersion() {

        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCheckVersion());
        request.setLoadingStyle(MDFLoadingStyle.None);
        mVersionModel.sendRequest(request, this);
    }


}
