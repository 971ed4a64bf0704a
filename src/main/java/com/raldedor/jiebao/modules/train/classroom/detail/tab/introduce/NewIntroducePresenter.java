/*
 * Introduce tab presenter whose paged list is the comment list for one video. Recommendations, the
 * comment count, collecting and cancelling a collection are one-off requests, each sent through
 * its own network model with this presenter as the callback. Every video request reads videoId, so
 * setVideoId must come first. Successes are routed by request URL, and errors from the comment
 * count request return false instead of reaching the base handlers.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.introduce;

import com.app.model.protocol.APPExtendResult;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 章节简介实现
 */
public class NewIntroducePresenter extends NewIntroduceContract.AbstractPresenterter {

    public String videoId;

    public ZJNetworkModel recommendModel = new ZJNetworkModel<>(NewsRecommentResult.class);

    /**
     * Parsed as an empty result. onRequestSuccess has no branch for its URL, so its reply reaches
     * only the base handler.
     */
    public ZJNetworkModel commentCountModel = new ZJNetworkModel<>(ZJEmptyResult.class);

    public ZJNetworkModel collectModel = new ZJNetworkModel<>(NewIntroduceCollectResult.class);

    public ZJNetworkModel cancelCollectionModel = new ZJNetworkModel<>(ZJEmptyResult.class);

    public NewIntroducePresenter(NewIntroduceContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getCommendListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return NewsCommentResult.class;
    }

    @Override
    public void loadCommentCount() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getAddCommentCountUrl());
        // The video is identified by the id parameter, with type fixed to "1".
        request.addParam("id", videoId);
        request.addParam("type", "1");
        commentCountModel.sendRequest(request, this);
    }

    @Override
    public void loadRecommendList() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getRecommendListUrl());
        request.addParam("object_type", "2");
        request.addParam("object_id", videoId);
        recommendModel.sendRequest(request, this);
    }

    @Override
    public void cancelCollection(String ids) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getClearCollectionGoodsUrl());
        request.addParam("ids", ids);
        // channel "2" is sent by both collect and cancelCollection, so the two requests use the
        // same channel.
        request.addParam("channel", "2");
        cancelCollectionModel.sendRequest(request, this);
    }

    @Override
    public void bindResult(ZJNetworkRequest requestInfo, ZJBaseListResult result, boolean isLoadMore) {
        // isLoadMore is not checked, so the view gets every result the base class binds, whether
        // it is a first page or a later one.
        mView.showComments((NewsCommentResult) result);
    }

    @Override
    public void collect(String uid) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCollectionGoodsUrl());
        request.addParam("id", uid);
        request.addParam("channel", "2");
        collectModel.sendRequest(request, this);
    }

    @Override
    public Map<String, String> getExtraParams(String tag, boolean isLoadMore) {
        Map<String, String> params = new HashMap<>();
        // Added to every comment list page request. object_type "2" matches the value sent with
        // recommendations.
        params.put("object_type", "2");
        params.put("object_id", videoId);
        return params;
    }

    @Override
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public boolean onNetworkError(String tag, int networkCode, String message, boolean success) {
        // The tag is compared with the comment count URL. Returning false keeps network errors
        // from that request out of the base handling.
        if (NetworkConfig.isApiEqual(tag, NetworkConfig.getAddCommentCountUrl())) {
            return false;
        }
        return super.onNetworkError(tag, networkCode, message, success);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest requestInfo, ZJBaseResult result) {
        // super runs first for every reply, including the list and comment count replies that have
        // no branch below.
        super.onRequestSuccess(requestInfo, result);
        if (NetworkConfig.isApiEqual(requestInfo.getUrl(), NetworkConfig.getRecommendListUrl())) {
            mView.showRecommends((NewsRecommentResult) result);
        } else if (NetworkConfig.isApiEqual(requestInfo.getUrl(), NetworkConfig.getCollectionGoodsUrl())) {
            mView.onCollectDone(((NewIntroduceCollectResult) result).data.collect_id);
        } else if (NetworkConfig.isApiEqual(requestInfo.getUrl(), NetworkConfig.getClearCollectionGoodsUrl())) {
            mView.onCancelCollectionDone();
        }
    }

    @Override
    public boolean handleDataError(String tag, int errorCode, String message, APPExtendResult result, boolean isNeedCacheCode) {
        // Applies the same exclusion as onNetworkError, but for data errors from the comment count
        // request.
        if (NetworkConfig.isApiEqual(tag, NetworkConfig.getAddCommentCountUrl())) {
            return false;
        }
        return super.handleDataError(tag, errorCode, message, result, isNeedCacheCode);
    }

}
