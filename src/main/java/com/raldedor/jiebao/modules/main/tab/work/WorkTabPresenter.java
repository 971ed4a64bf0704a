/*
 * Presenter for the work tab, holding one network model per request type: tab content, message
 * status and version check. Each request method builds a request for its endpoint and sends it
 * with this presenter as the callback. onRequestSuccess tells responses apart by matching the
 * request URL against the three endpoints, then casts the model to the matching result type.
 * Errors are not told apart: any failed request sends null to showWorkInfo.
 */
package com.raldedor.jiebao.modules.main.tab.work;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public class WorkTabPresenter extends WorkTabContract.AbstractPresenter {

    /**
     * 消息数量
     */
    public ZJNetworkModel<MineResult> mMessageModel;

    /**
     * 工作台信息的model
     */
    public ZJNetworkModel<WorkTabInfoResult> mCheckVersionModel;

    /**
     * 版本升级model
     */
    public ZJNetworkModel<VersionResult> mVersionModel;

    public WorkTabPresenter(WorkTabContract.View mView) {
        super(mView);
        mMessageModel = new ZJNetworkModel<>(MineResult.class);
        mCheckVersionModel = new ZJNetworkModel<>(WorkTabInfoResult.class);
        mVersionModel = new ZJNetworkModel<>(VersionResult.class);
    }

    @Override
    public boolean onDataError(String api, int errorCode, String errorMessage, ZJBaseResult model, boolean isLoadingTips) {
        // There is no endpoint check here. A failed message or version request also sends null to
        // showWorkInfo before the base handler runs.
        mView.showWorkInfo(null);
        return super.onDataError(api, errorCode, errorMessage, model, isLoadingTips);
    }

    @Override
    public boolean onNetworkError(String api, int errorCode, String errorMessage, boolean isLoadingTips) {
        mView.showWorkInfo(null);
        return super.onNetworkError(api, errorCode, errorMessage, isLoadingTips);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult model) {
        // The URL match decides the cast. A success whose URL matches none of the three endpoints
        // is ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getworkTabUrl())) {
            WorkTabInfoResult mResult = (WorkTabInfoResult) model;
            mView.showWorkInfo(mResult);
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getMessageHomePath())) {
            MineResult mMineResult = (MineResult) model;
            mView.showMessageInfo(mMineResult.data);
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCheckVersion())) {
            VersionResult result = (VersionResult) model;
            mView.showVersion(result.data);
        }
    }

    @Override
    public void requestInfo(boolean showDialog) {
        ZJNetworkRequest mRequest = ZJNetworkRequest.create(NetworkConfig.getworkTabUrl());
        if (!showDialog) {
            mRequest.setLoadingStyle(MDFLoadingStyle.None);
        }

        // The tab content request goes through mCheckVersionModel, which the constructor created
        // for WorkTabInfoResult. Version checks use mVersionModel instead.
        mCheckVersionModel.sendRequest(mRequest, this);
    }

    @Override
    public void requestMessageInfo() {
        ZJNetworkRequest mMessageRequest = ZJNetworkRequest.create(NetworkConfig.getMessageHomePath());
        // Message and version requests always run without a loading indicator, unlike requestInfo.
        mMessageRequest.setLoadingStyle(MDFLoadingStyle.None);

        mMessageModel.sendRequest(mMessageRequest, this);
    }

    @Override
    public void requestVersion() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCheckVersion());
        request.setLoadingStyle(MDFLoadingStyle.None);

        mVersionModel.sendRequest(request,this);
    }
}
