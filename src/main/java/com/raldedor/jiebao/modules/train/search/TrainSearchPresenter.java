/*
 * Configures the training search request and hands the parsed reply to the view. setType and
 * search only store the type and keyword. getExtraParams reads them when the request parameters
 * are built, so both should be set before a request runs. The whole parsed TrainSearchResult goes
 * to showResult unchanged. Network errors and business errors both end in a warning toast showing
 * the error code and message.
 */
package com.raldedor.jiebao.modules.train.search;

import com.app.model.protocol.APPExtendResult;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class TrainSearchPresenter extends TrainSearchContract.AbstractPresenter {
    /**
     * Section type code, sent as the "type" parameter and set through setType.
     */
    public int mType;
    public String keyword;

    public TrainSearchPresenter(TrainSearchContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getTrainSearchUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return TrainSearchResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isMore) {
        mView.showResult((TrainSearchResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean isMore) {
        // The type is sent as its decimal text, e.g. 3 becomes "3". A keyword that was never set
        // is put in as null.
        Map params = new HashMap();
        params.put("type", mType + "");
        params.put("keyword", keyword);
        return params;
    }

    @Override
    public boolean onNetworkError(String request, int errorId, String errorMsg, boolean isMore) {
        mView.showWarningToast(errorId, errorMsg);
        return false;
    }

    @Override
    public boolean handleDataError(String request, int businessCode, String msg, APPExtendResult appCustomInfo, boolean isMore) {
        mView.showWarningToast(businessCode, msg);
        return false;
    }

    @Override
    public void search(String keyword) {
        // Only stores the keyword; it takes effect when the next request reads getExtraParams.
        this.keyword = keyword;
    }

    @Override
    public void setType(int type) {
        mType = type;
    }
}
