/*
 * Drives the services tab. Each request type has its own ZJNetworkModel tied to its result class,
 * and every model reports back to this presenter. onRequestSuccess routes each reply to the
 * matching view method by comparing the request URL. Placards, articles, WeChat articles and
 * courses share one pageNum that each of those loads advances, so callers use resetPageNum when
 * switching lists. Any data or network error, except on the forward save, sends null to
 * showServicesTabInfo, whichever request failed.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import android.text.TextUtils;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.main.tab.service.item.placard.ServicePlacardResult;

public class ServicesTabPresenter extends ServicesTabContract.AbstractPresenter {

    /**
     * Parses the service tab info request into ServicesTabInfoResult; requestInfo is its only
     * user.
     */
    public ZJNetworkModel mCheckVersionModel;
    public ZJNetworkModel mStatisticsModel;
    public ZJNetworkModel placardModel;
    public ZJNetworkModel articleModel;
    public ZJNetworkModel courseModel;
    /**
     * Parses into ZJEmptyResult and is used only by forwardInfo. Success is reported with no data.
     */
    public ZJNetworkModel mModel;
    public ZJNetworkModel wechatModel;


    /**
     * One counter shared by four loaders. For example, after resetPageNum, loadArticles sends page
     * 1 and a following loadCourses sends page 2. Nothing here steps the counter back on failure,
     * so after page 3 fails the next load asks for page 4.
     */
    public int pageNum = 1;
    public ServicesTabPresenter(ServicesTabContract.View view) {
        super(view);
        mCheckVersionModel = new ZJNetworkModel(ServicesTabInfoResult.class);
        placardModel = new ZJNetworkModel(ServicePlacardResult.class);
        mStatisticsModel = new ZJNetworkModel(StatisticsTabInfoResult.class);
        articleModel = new ZJNetworkModel(ArticleListResult.class);
        courseModel = new ZJNetworkModel(CourseResult.class);
        wechatModel = new ZJNetworkModel(WechatResult.class);

        mModel = new ZJNetworkModel(ZJEmptyResult.class);
    }

    public int getPageNum() {
        return pageNum;
    }

    public void resetPageNum(){
        pageNum = 1;
    }
    @Override
    public void requestInfo(boolean silence) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getServiceTabUrl());
        // Without silence, the request keeps whatever loading style ZJNetworkRequest gives it by
        // default.
        if (silence) {
            request.setLoadingStyle(MDFLoadingStyle.None);
        }
        mCheckVersionModel.sendRequest(request, this);
    }

    @Override
    public void loadPlacards(String tagID) {
        ZJNetworkRequest placardRequest = ZJNetworkRequest.create(NetworkConfig.getPlacardPath());
        placardRequest.addParam("module_id", tagID);
        placardRequest.addParam("page", pageNum + "");
        placardRequest.setLoadingStyle(MDFLoadingStyle.None);
        this.placardModel.sendRequest(placardRequest, this);
        // Advanced as soon as the request is sent, before any reply arrives.
        pageNum++;
    }

    @Override
    public void requestStatistics() {
        // Unpaged and sent with the default loading style.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getServiceCustomerStatisticsUrl());
        mStatisticsModel.sendRequest(request, this);
    }

    @Override
    public void loadArticles(String tagID, int tagType) {
        ZJNetworkRequest articleRequest = ZJNetworkRequest.create(NetworkConfig.getArticleListUrl());
        articleRequest.addParam("module_id", tagID);
        articleRequest.addParam("page", pageNum + "");
        // Only a positive tagType adds tag_id. For example, 0 or -1 sends module_id and page only.
        if (tagType > 0) {
            articleRequest.addParam("tag_id", tagType + "");
        }
        articleRequest.setLoadingStyle(MDFLoadingStyle.None);
        articleModel.sendRequest(articleRequest, this);
        pageNum++;
    }

    @Override
    public void loadWechatArticles(int tagType) {
        ZJNetworkRequest wechatRequest = ZJNetworkRequest.create(NetworkConfig.getArticleWechat());
        // Any nonzero tagType is sent here, so -1 becomes tag_id=-1, unlike loadArticles. No
        // module_id is sent.
        if (tagType != 0) {
            wechatRequest.addParam("tag_id", tagType + "");
        }
        wechatRequest.addParam("page", pageNum + "");
        wechatRequest.setLoadingStyle(MDFLoadingStyle.None);
        wechatModel.sendRequest(wechatRequest, this);
        pageNum++;

    }

    @Override
    public void loadCourses(String tagID) {
        ZJNetworkRequest courseRequest = ZJNetworkRequest.create(NetworkConfig.getClassRoomListUrl());
        courseRequest.addParam("module_id", tagID);
        courseRequest.addParam("page", pageNum + "");
        courseRequest.setLoadingStyle(MDFLoadingStyle.None);
        courseModel.sendRequest(courseRequest, this);
        pageNum++;
    }

    @Override
    public void forwardInfo(String infoId){
        // Sends only infoId, with no page parameter and the default loading style.
        ZJNetworkRequest forwardRequest = ZJNetworkRequest.create(NetworkConfig.forwardSave());
        forwardRequest.addParam("infoId", infoId);
        this.mModel.sendRequest(forwardRequest, this);
    }
    @Override
    public boolean onDataError(String apiUrl, int errorCode, String message, ZJBaseResult result, boolean isDataChange) {
        // Forward-save failures go only to the base handler. Every other failing URL clears the
        // tab info with null, even when the failed request was a placard, article or course page.
        if(!TextUtils.equals(apiUrl,NetworkConfig.forwardSave())) {
            this.mView.showServicesTabInfo(null);
        }
        return super.onDataError(apiUrl, errorCode, message, result, isDataChange);
    }

    @Override
    public boolean onNetworkError(String requestUrl, int errorCode, String message, boolean isNetworkConnect) {
        if(!TextUtils.equals(requestUrl,NetworkConfig.forwardSave())) {
            this.mView.showServicesTabInfo(null);
        }
        return super.onNetworkError(requestUrl, errorCode, message, isNetworkConnect);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Checks run in order and the first matching URL wins; a URL that matches none is ignored.
        // Each cast relies on the matching model having been built with that result class.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getServiceTabUrl())) {
            ServicesTabInfoResult res = (ServicesTabInfoResult)result;
            this.mView.showServicesTabInfo(res);
        }else if (NetworkConfig.isApiEqual(request.getUrl(),NetworkConfig.getPlacardPath())){
            ServicePlacardResult placardResult = (ServicePlacardResult)result;
            this.mView.showPlacards(placardResult);
        }else if (NetworkConfig.isApiEqual(request.getUrl(),NetworkConfig.getServiceCustomerStatisticsUrl())) {
            StatisticsTabInfoResult infoResult = (StatisticsTabInfoResult)result;
            this.mView.showStatisticsTabInfo(infoResult);
        }else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getArticleListUrl())){
            ArticleListResult res = (ArticleListResult)result;
            this.mView.showArticleList(res);
        }else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getClassRoomListUrl())){
            CourseResult res = (CourseResult)result;
            this.mView.showCourseList(res);
        }else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getArticleWechat())){
            WechatResult res = (WechatResult)result;
            this.mView.showWechatList(res);
        }else if(NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.forwardSave())){
            // The reply body is not read; success alone triggers the callback.
            this.mView.onSaveSuccess();
        }
    }

}
