/*
 * Presenter for the study center. requestStudyInfo sends one request with no loading indicator,
 * and the network callbacks route its outcome to the view. On success the view gets the parsed
 * data. On a data or network error for the same endpoint it gets null, so the view must treat null
 * as failure.
 */
package com.raldedor.jiebao.modules.main.tab.study;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class StudyPresenter extends StudyContract.AbstractPresenter {

    /**
     * Created once in the constructor and reused for every study request.
     */
    public ZJNetworkModel<StudyResult> studyModel;

    public StudyPresenter(StudyContract.View mView) {
        super(mView);
        studyModel = new ZJNetworkModel<>(StudyResult.class);
    }

    @Override
    public void requestStudyInfo() {
        ZJNetworkRequest mRequest = ZJNetworkRequest.create(NetworkConfig.getStudyUrl());
        mRequest.setLoadingStyle(MDFLoadingStyle.None);
        studyModel.sendRequest(mRequest, this);
    }

    @Override
    public boolean onDataError(String api, int errorCode, String errorMessage, ZJBaseResult model, boolean isLoadingTips) {
        // Only the study endpoint triggers the null callback. Errors for other APIs go straight to
        // the base handler.
        if (NetworkConfig.isApiEqual(api, NetworkConfig.getStudyUrl())) {
            mView.showStudyData(null);
        }
        return super.onDataError(api, errorCode, errorMessage, model, isLoadingTips);
    }

    @Override
    public boolean onNetworkError(String api, int errorCode, String errorMessage, boolean isLoadingTips) {
        if (NetworkConfig.isApiEqual(api, NetworkConfig.getStudyUrl())) {
            mView.showStudyData(null);
        }
        return super.onNetworkError(api, errorCode, errorMessage, isLoadingTips);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult model) {
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getStudyUrl())) {
            StudyResult mResult = (StudyResult) model;
            // mResult.data is passed on unchecked, so a null payload also reaches the view as
            // null.
            mView.showStudyData(mResult.data);
        }
    }
}
