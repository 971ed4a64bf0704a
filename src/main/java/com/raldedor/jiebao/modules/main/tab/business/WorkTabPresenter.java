/*
 * Presenter for the work tab. It sends six kinds of request, each through its own ZJNetworkModel
 * bound to a result class, with this presenter as the callback. Replies are routed by request URL:
 * successes are cast to that model's result type and passed to the matching view method. Failures
 * other than delete reach the view as either a null result or a generic error.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public class WorkTabPresenter extends WorkTabContract.AbstractPresenter {
    /**
     * Despite its name, this model parses WorkTabInfoResult and serves requestInfo. The casts in
     * onRequestSuccess hold only while each URL is sent through the model whose class matches its
     * branch.
     */
    private ZJNetworkModel mCheckVersionModel = new ZJNetworkModel(WorkTabInfoResult.class);
    private ZJNetworkModel mMessageModel = new ZJNetworkModel(MineResult.class);
    private ZJNetworkModel mVersionModel =new ZJNetworkModel(VersionResult.class);
    private ZJNetworkModel mEventModel=new ZJNetworkModel(EventListResult.class);
    private ZJNetworkModel mStatisticsModel=new ZJNetworkModel(StatisticsResult.class);
    private ZJNetworkModel mDeleteModel=new ZJNetworkModel(ZJEmptyResult.class);

    public WorkTabPresenter(WorkTabContract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        if(NetworkConfig.isApiEqual(request.getUrl(),NetworkConfig.getWorkTool())){
            WorkTabInfoResult result1 = (WorkTabInfoResult) result;
            mView.showResult(result1);
        }else if(NetworkConfig.isApiEqual(request.getUrl(),NetworkConfig.getMessageHomePath())){
            MineResult result1 = (MineResult) result;
            mView.showMessageInfo(result1.data);
        }else if(NetworkConfig.isApiEqual(request.getUrl(),NetworkConfig.getCheckVersion())){
            VersionResult result1 = (VersionResult) result;
            mView.showVersion(result1.data);
        }else if(request.getUrl().contains(NetworkConfig.getWorkEventList())){
            EventListResult result1=(EventListResult)result;
            mView.showEvent(result1.data);
        }else if(NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getWorkStatistics())){
            StatisticsResult result1=(StatisticsResult)result;
            mView.showStatistics(result1.data);
        }else if(NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.deleteCustomer())){
            // The delete model parses an empty result, so only the success itself is reported.
            mView.showDeleteSuccess();
        }
    }

    @Override
    public boolean onDataError(String method, int code, String msg, ZJBaseResult result, boolean hasCache) {
        // Delete failures are kept from the view. A failed work tool request is reported as
        // showResult(null), so the view handles it on its normal result path. Every other endpoint
        // gets showError. The superclass result is still returned.
        if(!method.contains(NetworkConfig.deleteCustomer())){
            if(NetworkConfig.isApiEqual(method,NetworkConfig.getWorkTool())) {
                mView.showResult(null);
            }else{
                mView.showError();
            }
        }
        return super.onDataError(method, code, msg, result, hasCache);
    }

    @Override
    public boolean onNetworkError(String method, int code, String msg, boolean hasCache) {
        // Same routing as onDataError, applied to network failures.
        if(!method.contains(NetworkConfig.deleteCustomer())){
            if(NetworkConfig.isApiEqual(method,NetworkConfig.getWorkTool())) {
                mView.showResult(null);
            }else{
                mView.showError();
            }
        }
        return super.onNetworkError(method, code, msg, hasCache);
    }

    @Override
    public void requestInfo(boolean isShowLoading) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getWorkTool());
        // The loading indicator is shown only when the caller asks for it. The other requests here
        // turn it off, except statistics.
        if(!isShowLoading) {
            request.setLoadingStyle(MDFLoadingStyle.None);
        }
        mCheckVersionModel.sendRequest(request, this);
    }

    @Override
    public void requestMessageInfo() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getMessageHomePath());
        request.setLoadingStyle(MDFLoadingStyle.None);
        mMessageModel.sendRequest(request, this);
    }

    @Override
    public void requestEvent(String time, int pageIndex) {
        // The query is built by plain concatenation, and pageIndex is sent as the type parameter.
        // For example, time "t" and pageIndex 2 give the path followed by "?date=t&type=2".
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getWorkEventList()+"?date="+time+"&type="+pageIndex);
        request.setLoadingStyle(MDFLoadingStyle.None);
        mEventModel.sendRequest(request, this);

    }

    @Override
    public void requestStatistics() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getWorkStatistics());
        // No loading style is set, so this request uses the request's default.
        mStatisticsModel.sendRequest(request, this);
    }


    @Override
    public void requestVersion() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCheckVersion());
        request.setLoadingStyle(MDFLoadingStyle.None);
        mVersionModel.sendRequest(request, this);
    }

    @Override
    public void requestDelete(String time) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.deleteCustomer());
        request.setLoadingStyle(MDFLoadingStyle.None);
        // The event code travels in the zj_EventCode header rather than the URL. This keeps the
        // URL equal to the deleteCustomer path the callbacks check for.
        request.addHeader("zj_EventCode",time);
        mDeleteModel.sendRequest(request, this);
    }
}
