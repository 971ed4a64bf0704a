/*
 * Pages through the course list of one module for a LifeMicrovisionView. loadCourses sends the
 * current page and advances the counter. A successful reply hands the CourseResult to the view. A
 * data or network error on the course URL sends null to the view and moves the counter back one
 * page. Call resetPageNum before loading a new module so paging starts again at page 1.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import android.text.TextUtils;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class LifeMicrovisionPresenter extends ServicesTabContract.LifeMicrovisionPresenter{

    public ZJNetworkModel courseModel;
    /**
     * The next page to request, counted from 1.
     */
    public int pageNum = 1;

    public LifeMicrovisionPresenter(ServicesTabContract.LifeMicrovisionView view) {
        super(view);
        courseModel = new ZJNetworkModel(CourseResult.class);
    }
    
    public int getPageNum() {
        return pageNum;
    }
    public void resetPageNum(){
        pageNum = 1;
    }

    /**
     * Never drops below 1. For example, after page 1 is sent pageNum is 2; if that request fails,
     * it steps back to 1, so the next load asks for page 1 again.
     */
    private void stepBackPageNum() {
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void loadCourses(String tagID) {
        ZJNetworkRequest courseRequest = ZJNetworkRequest.create(NetworkConfig.getClassRoomListUrl());
        courseRequest.addParam("module_id", tagID);
        courseRequest.addParam("page", pageNum + "");
        courseRequest.setLoadingStyle(MDFLoadingStyle.None);
        courseModel.sendRequest(courseRequest, this);
        // Advanced as soon as the request is sent: two calls send page 1, then page 2. A failed
        // course request steps it back so that page is requested again.
        pageNum++;
    }

    @Override
    public boolean onDataError(String apiUrl, int errorCode, String message, ZJBaseResult result, boolean isDataChange) {
        // Matches the course URL by exact string equality; errors on other URLs go straight to the
        // base handling.
        if(TextUtils.equals(apiUrl, NetworkConfig.getClassRoomListUrl())) {
            this.mView.showCourseList(null);
            stepBackPageNum();
        }
        // The base handler still runs after the view is told, and its return value is passed on.
        return super.onDataError(apiUrl, errorCode, message, result, isDataChange);
    }
    @Override
    public boolean onNetworkError(String requestUrl, int errorCode, String message, boolean isNetworkConnect) {
        if(TextUtils.equals(requestUrl,NetworkConfig.getClassRoomListUrl())) {
            this.mView.showCourseList(null);
            stepBackPageNum();
        }
        return super.onNetworkError(requestUrl, errorCode, message, isNetworkConnect);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Replies for URLs other than the course list are ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getClassRoomListUrl())) {
            CourseResult res = (CourseResult) result;
            this.mView.showCourseList(res);
        }
    }
}
