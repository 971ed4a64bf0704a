/*
 * Paged list presenter that loads pages through networkModel and keeps the merged pages in
 * listResult. doRefresh, reload and doLoadMore each build a request whose "page" parameter is
 * merged with the subclass's extra parameters, and send it with this presenter as the callback.
 * onSuccess and onError clear isLoading and drive the view. A successful list result passes
 * through preHandleResult, shouldHandleResult and mergeResult before the no-data or business page
 * is opened and bindResult runs. isLoading lets only one load run at a time, and each new load
 * first cancels the requests still pending in networkModel.
 */
package com.raldedor.jiebao.framework.ui;

import com.app.api.ui.presenter.APPBaseListPresenter;
import com.app.api.ui.view.IAPPListView;
import com.app.model.IAPPModelCallback;
import com.app.model.IRequest;
import com.app.model.protocol.APPExtendResult;
import com.elrinex.net.network.http.Request;
import com.elrinex.network.common.protocol.MDFBaseResult;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.elrinex.utils.network.NetTypeUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类功能: 基础列表 Presenter</n>
 */
public abstract class ZJBaseListPresenter<V extends IAPPListView> extends APPBaseListPresenter<V>
        implements IAPPModelCallback<IRequest, APPExtendResult> {
    //请求参数
    public Map<String, String> mSrcParams;
    public ZJNetworkModel networkModel = null;
    /**
     * Pages merged so far. Null means nothing is loaded, so the next request defaults to Page
     * loading style and doLoadMore falls back to a refresh.
     */
    public ZJBaseListResult listResult;
    /**
     * Set by doRefresh, doLoadMore and reload, and cleared by onSuccess, onError, onCancelRequest,
     * onInterrupt and onDestroy.
     */
    public boolean isLoading = false;
    public static final String FIRST_PAGE = "1";
    /**
     * After a load more this holds listResult.getLastId() as a string (lastId 42 gives "42"), so
     * it is a cursor rather than a page count; only refresh and reload set it back to "1".
     */
    public String pageIndex = FIRST_PAGE; //页码,默认为第一页
    /**
     * Url plus pageIndex of the last merged page; mergeResult compares against it so the same page
     * is not appended twice.
     */
    public String cacheKey;

    public ZJBaseListPresenter(V v) {
        super(v);
        // getResultClass is called while this constructor runs, before any subclass field is
        // assigned, so an override must not read subclass fields.
        networkModel = new ZJNetworkModel(getResultClass());
    }

    public abstract String getUrl();

    public abstract Class<? extends ZJBaseListResult> getResultClass();

    public abstract void bindResult(ZJNetworkRequest request, final ZJBaseListResult result, boolean isRefresh)
            throws IOException;

    protected interface OnPreHandleListResultCallback {
        void handleResult() throws IOException;
    }

    /**
     * Lets a subclass that returned false from preHandleResult run the normal result handling
     * later through the callback it was given.
     */
    public static void dispatchResult(ZJBaseListPresenter<? extends IAPPListView> baseListPresenter,
                                      IRequest request, APPExtendResult mdfBaseResult) throws IOException {
        baseListPresenter.handleRequestResult(request, mdfBaseResult);
    }

    public void onRequestStart(ZJNetworkRequest request, boolean isRefresh) {

    }

    /**
     * Only ZJNetworkRequest responses are handled. Page-style requests and cached responses do not
     * close the loading state here; for Page style, the page switch further down ends it.
     */
    private void handleRequestResult(IRequest request, APPExtendResult baseResult) throws IOException {
        if (!(request instanceof ZJNetworkRequest)) {
            return;
        }
        ZJNetworkRequest realRequest = (ZJNetworkRequest) request;
        //非整页加载且不是缓存数据时,关闭加载状态
        if (realRequest.getLoadingStyle() != MDFLoadingStyle.Page && !baseResult.isFromCache()) {
            closeLoading(realRequest.getLoadingStyle());
        }
        // Records the parameters of the request behind this response even when the response is
        // then skipped.
        mSrcParams = realRequest.getParams();

        // A cached response is dropped when data is already loaded, so a cached copy cannot
        // replace the list on screen.
        if (!shouldHandleResult(baseResult)) {
            return;
        }
        if (realRequest.getLoadingStyle() == MDFLoadingStyle.Page) {
            mView.openBusinessPage();
        }

        // Non-list results go to onRequestSuccess and leave listResult untouched.
        if (baseResult instanceof ZJBaseListResult) {
            ZJBaseListResult result = (ZJBaseListResult) baseResult;
            boolean isRefresh = mergeResult(result);
            if (null != listResult && listResult.isPublishDataEmpty()) {
                mView.openNoDataPage();
            } else {
                mView.openBusinessPage();
            }
            // bindResult receives the merged listResult rather than the single page, plus
            // isRefresh so the subclass knows whether to replace or append.
            bindResult(realRequest, listResult, isRefresh);
            refreshLoadMoreState();
        } else {
            onRequestSuccess(realRequest, (ZJBaseResult) baseResult);
        }
    }

    /**
     * Always calls showErrorView first; then, if data exists, calls showNoMoreView when
     * listResult.hasMore() is true and hideLoading otherwise.
     */
    private void refreshLoadMoreState() {
        mView.showErrorView();
        if (listResult == null) {
            return;
        }
        if (listResult.hasMore()) {
            mView.showNoMoreView();
        } else {
            mView.hideLoading();
        }
    }

    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {

    }

    /**
     * Default loading style depends on whether data exists: with no listResult a null style
     * becomes Page and pull refresh is stopped, with data it becomes Pull. For example, the first
     * doRefresh gives Page, and a later doRefresh after data has loaded gives Pull.
     */
    private ZJNetworkRequest createRequest(MDFLoadingStyle loadingStyle) {
        ZJNetworkRequest request = ZJNetworkRequest.create(getUrl());
        if (listResult == null) {
            request.setLoadingStyle(loadingStyle == null ? MDFLoadingStyle.Page : loadingStyle);
            //当是第一页加载的时候,而且不是下拉刷新加载数据,取消刷新
            if (loadingStyle != MDFLoadingStyle.Pull) {
                mView.stopPullRefresh();
            }
        } else {
            request.setLoadingStyle(loadingStyle == null ? MDFLoadingStyle.Pull : loadingStyle);
        }
        request.setTimeout(1);
        return request;
    }

    /**
     * Resets to page "1". Any request still pending in networkModel is cancelled before the new
     * one is sent.
     */
    @Override
    public void doRefresh() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        networkModel.cancelAll();
        pageIndex = "1";

        ZJNetworkRequest request = createRequest(null);
        request.setPriority(getPriority());
        Map<String, String> params = new HashMap<>();
        // The extra parameters are added after "page", so a subclass entry with the key "page"
        // overrides it.
        Map<String, String> extraParams = getExtraParams(pageIndex, true);
        params.put("page", pageIndex);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        request.addParams(params);
        onRequestStart(request, true);
        networkModel.sendRequest(request, this);
    }

    /**
     * Unlike doRefresh, this builds its request directly with Pull style and without setPriority,
     * so it never stops pull refresh the way createRequest can.
     */
    @Override
    public void doLoadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (listResult == null) {
            //先复位加载状态,否则 doRefresh 会直接返回
            isLoading = false;
            doRefresh();
            return;
        } else {
            pageIndex = listResult.getLastId() + "";
        }
        networkModel.cancelAll();

        ZJNetworkRequest request = ZJNetworkRequest.create(getUrl())
                .setLoadingStyle(MDFLoadingStyle.Pull)
                .setTimeout(2);
        Map<String, String> params = new HashMap<>();
        params.put("page", pageIndex);
        Map<String, String> extraParams = getExtraParams(pageIndex, false);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        request.addParams(params);
        onRequestStart(request, false);
        networkModel.sendRequest(request, this);
    }

    /**
     * index is the page or cursor being requested; isReload is true from doRefresh and reload and
     * false from doLoadMore. Returning null adds nothing.
     */
    public abstract Map<String, String> getExtraParams(String index, boolean isReload);

    /**
     * Returning true makes onError show the error page or warning toast; returning false only
     * closes the loading state.
     */
    public boolean handleDataError(String url, int code, String msg, APPExtendResult result, boolean preloadFromCache) {
        return true;
    }

    /**
     * Returning true handles the result at once; returning false leaves handling to the subclass,
     * which must call callback.handleResult itself.
     */
    public boolean preHandleResult(APPExtendResult result, OnPreHandleListResultCallback callback) {
        return true;
    }

    /**
     * After this the next request defaults to Page style and its result is stored as a fresh first
     * page.
     */
    public void clearCache() {
        listResult = null;
        cacheKey = null;
    }

    public boolean hasData() {
        return listResult != null && !listResult.isPublishDataEmpty();
    }

    public Request.Priority getPriority() {
        return Request.Priority.NORMAL;
    }

    @Override
    public boolean hasMorePage() {
        return listResult != null && listResult.hasMorePage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != networkModel) {
            networkModel.cancelAll();
        }
        isLoading = false;
    }

    @Override
    public void onInterrupt(int loadingStyle, String token) {
        isLoading = false;
    }

    @Override
    public boolean onPresenterDataError(String url, int code, String msg, APPExtendResult result, boolean isCache) {
        return handleDataError(url, code, msg, result, isCache);
    }

    @Override
    public void onPresenterRequestSuccess(IRequest request, APPExtendResult result) {
        onRequestSuccess((ZJNetworkRequest) request, (ZJBaseResult) result);
    }

    @Override
    public boolean onParse(IRequest request) {
        return false;
    }

    @Override
    public ZJBaseListResult parse(IRequest request, String json) {
        return null;
    }

    /**
     * False only for a cached response while data is already loaded.
     */
    private boolean shouldHandleResult(APPExtendResult response) {
        boolean update = true;
        if (response.isFromCache() && hasData()) {
            update = false;
        }
        return update;
    }

    /**
     * Used by onError when no result arrives; it carries the data-parsed-error code and message so
     * the error branches have a code and message to read.
     */
    private class ZJBaseListErrorResult extends ZJBaseListResult {
        ZJBaseListErrorResult() {
            super();
            code = MDFBaseResult.DATA_PARSED_ERROR.getCode();
            msg = MDFBaseResult.DATA_PARSED_ERROR.getMsg();
        }

        @Override
        public List getElements() {
            return null;
        }

        @Override
        public int getLastId() {
            return 0;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean isPublishDataEmpty() {
            return false;
        }
    }

    /**
     * Returns false when the view is gone or destroyed. Otherwise it stops pull refresh for
     * requests that are not Pull style and returns true.
     */
    @Override
    public boolean onStart(IRequest request, boolean isCache) {
        if (mView != null && !mView.isDestroy()) {
            ZJNetworkRequest realRequest = (ZJNetworkRequest) request;
            showLoadingWithoutCache(realRequest);
            return true;
        }
        return false;
    }

    public void showLoadingWithoutCache(ZJNetworkRequest realRequest) {
        //当加载状态是下拉刷新的时候,不取消刷新
        if (realRequest.getLoadingStyle() != MDFLoadingStyle.Pull) {
            mView.stopPullRefresh();
        }
    }

    /**
     * isLoading is cleared even when the view is gone, so a later load is not blocked.
     */
    @Override
    public void onCancelRequest(IRequest request) {
        isLoading = false;
        if (mView != null && !mView.isDestroy()) {
            if (request instanceof ZJNetworkRequest) {
                ZJNetworkRequest realRequest = (ZJNetworkRequest) request;
                closeLoading(realRequest.getLoadingStyle());
            }
            super.onCancel(request);
        }
    }

    /**
     * isLoading is cleared before the view check, so a response arriving after the view is
     * destroyed does not leave the guard set.
     */
    @Override
    public void onSuccess(final IRequest request, final APPExtendResult result) throws IOException {
        isLoading = false;
        if (mView == null || mView.isDestroy()) {
            return;
        }
        //preHandleResult 返回 true 时直接处理结果,否则由子类通过回调处理
        if (preHandleResult(result, new OnPreHandleListResultCallback() {
            @Override
            public void handleResult() throws IOException {
                dispatchResult(ZJBaseListPresenter.this, request, result);
            }
        })) {
            handleRequestResult(request, result);
        }
    }

    /**
     * The network-error code is routed to onNetworkError and every other code to handleDataError;
     * their return value decides whether the user sees anything. For Page style a true result
     * opens a full error page: the network-error page when a connection exists, the no-network
     * page when none does, and the data-error page with the server message for other codes. For
     * other styles loading is closed and, on true, a warning toast shows the code and message.
     */
    @Override
    public void onError(IRequest request, APPExtendResult baseResult, boolean isCache) {
        isLoading = false;
        if (mView == null || mView.isDestroy()) {
            return;
        }
        if (request instanceof ZJNetworkRequest) {
            ZJNetworkRequest realRequest = (ZJNetworkRequest) request;
            mSrcParams = realRequest.getParams();
            if (baseResult == null) {
                baseResult = new ZJBaseListErrorResult();
            }
            boolean callbackError;
            if (baseResult.getCode()== MDFBaseResult.NETWORK_ERROR.getCode()) {
                callbackError = onNetworkError(realRequest.getUrl(), baseResult.getCode(), baseResult.getMsg(), isCache);
            } else {
                callbackError = handleDataError(realRequest.getUrl(), baseResult.getCode(), baseResult.getMsg(),
                        baseResult, isCache);
            }

            if (realRequest.getLoadingStyle() == MDFLoadingStyle.Page) {
                if (callbackError) {
                    if (baseResult.getCode()== MDFBaseResult.NETWORK_ERROR.getCode()) {
                        if (NetTypeUtils.isDefaultConnected()) {
                            //网络接口异常
                            mView.openNetworkErrorPage(mView.getContext().getResources().getString(R.string.zj_base_list_presenter_network_error_tips));
                        } else {
                            //网络未连接异常
                            mView.openNoNetworkErrorPage(mView.getContext().getResources().getString(R.string.zj_base_list_presenter_no_network_error_tips));
                        }
                    } else {
                        mView.openDataErrorPage(baseResult.getMsg());
                    }
                } else {
                    closeLoading(realRequest.getLoadingStyle());
                }
            } else {
                closeLoading(realRequest.getLoadingStyle());
                if (callbackError) {
                    mView.showWarningToast(baseResult.getCode(), baseResult.getMsg());
                }
            }
        }
    }

    /**
     * Same as doRefresh except that the caller picks the loading style (null uses createRequest's
     * defaults) and no priority is set.
     */
    public void reload(final MDFLoadingStyle loadingStyle) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        networkModel.cancelAll();
        pageIndex = FIRST_PAGE;
        ZJNetworkRequest request = createRequest(loadingStyle);
        Map<String, String> params = new HashMap<>();
        Map<String, String> extraParams = getExtraParams(pageIndex, true);
        params.put("page", pageIndex);
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        request.addParams(params);
        onRequestStart(request, true);
        networkModel.sendRequest(request, this);
    }

    /***
     * @return  true:刷新数据,false:只是加载更多
     */
    private synchronized boolean mergeResult(ZJBaseListResult result) {
        boolean isRefresh = true;
        String cacheKeyTemp = getUrl() + pageIndex;
        if (result == null) {
            listResult = null;
        } else if (listResult == null) {
            cacheKey = cacheKeyTemp;
            listResult = result;
        } else {
            //如果是重刷,则直接替换结果,类似刷新逻辑
            if (FIRST_PAGE.equals(pageIndex)) {
                cacheKey = cacheKeyTemp;
                listResult = result;
            } else if (!cacheKeyTemp.equals(cacheKey)) {
                cacheKey = cacheKeyTemp;
                //loadmore逻辑或者分页逻辑
                listResult.mergeData(result);
                listResult.cloneDataExceptList(result);
                isRefresh = false;
            }
        }
        return isRefresh;
    }
}
