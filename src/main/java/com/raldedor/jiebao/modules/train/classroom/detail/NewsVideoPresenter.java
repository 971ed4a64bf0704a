/*
 * Presenter for the video detail screen: it builds requests for the course detail and for posting
 * a comment, and sends each through its own network model with itself as the callback. Every
 * success comes back through onRequestSuccess, which picks the view callback by comparing the
 * request URL with the known API URLs. Routing depends only on the URL, so a reply reaches the
 * matching branch whichever model carried it.
 */
package com.raldedor.jiebao.modules.train.classroom.detail;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class NewsVideoPresenter extends NewsVideoContract.AbstractPresenter {
    /**
     * Parses course detail replies into NewsCourseResult, and onRequestSuccess casts the result
     * back to that type before handing it to the view.
     */
    public ZJNetworkModel courseDetailModel = new ZJNetworkModel<>(NewsCourseResult.class);

    public ZJNetworkModel addCommentModel = new ZJNetworkModel<>(ZJEmptyResult.class);
    public ZJNetworkModel collectGoodsModel = new ZJNetworkModel<>(ZJEmptyResult.class);
    public ZJNetworkModel clearCollectionModel = new ZJNetworkModel<>(ZJEmptyResult.class);

    public NewsVideoPresenter(NewsVideoContract.View view) {
        super(view);
    }

    @Override
    public void loadCourse(String courseId) {
        // The course is looked up by the c_id parameter, and the reply arrives later in
        // onRequestSuccess rather than being returned here.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCourseDetailUrl());
        request.addParam("c_id", courseId);
        courseDetailModel.sendRequest(request, this);
    }

    @Override
    public boolean onDataError(String tag, int errorCode, String message, ZJBaseResult entity, boolean isNeedCacheCode) {
        return super.onDataError(tag, errorCode, message, entity, isNeedCacheCode);
    }

    @Override
    public boolean onNetworkError(String tag, int networkCode, String message, boolean success) {
        return super.onNetworkError(tag, networkCode, message, success);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest requestInfo, ZJBaseResult result) {
        // Replies are matched with isApiEqual on the request URL. A new request type needs its own
        // URL getter and its own branch here, because a URL with no branch gets no view callback.
        if (NetworkConfig.isApiEqual(requestInfo.getUrl(), NetworkConfig.getCourseDetailUrl())) {
            mView.onCourseLoaded((NewsCourseResult) result);
        } else if (NetworkConfig.isApiEqual(requestInfo.getUrl(), NetworkConfig.getAddCommentUrl())) {
            mView.onCommentSuccess();
        } else if (NetworkConfig.isApiEqual(requestInfo.getUrl(), NetworkConfig.getCollectionGoodsUrl())) {
            mView.showLoading();
        } else if (NetworkConfig.isApiEqual(requestInfo.getUrl(), NetworkConfig.getClearCollectionGoodsUrl())) {
            mView.hideLoading();
        }
    }

    @Override
    public void postComment(String videoId, String content) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getAddCommentUrl());
        request.addParam("object_id", videoId);
        // object_type is fixed to "2" for comments posted here, the same value the introduce tab
        // sends for its recommendation and comment list requests.
        request.addParam("object_type", "2");
        request.addParam("content", content);
        addCommentModel.sendRequest(request, this);
    }
}
