/*
 * Runs a paged request cycle for a list view. doRefresh and loadData send page "1"; doLoadMore
 * sends the previous result's last id as the next page. Both add subclass extra parameters and go
 * through one ZJNetworkModel, which first cancels earlier requests. Results return through the
 * IAPPModelCallback methods, which stop once the view is gone, close loading, merge or replace
 * listResult and pass it to the subclass's applyResult, while results that are not lists go to
 * onRequestSuccess. isLoading blocks overlapping loads: it is set before sending and cleared on
 * success, error, cancel, interrupt and destroy.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ZJBaseGridPresenter<V extends IAPPListView> extends APPBaseListPresenter<V> implements
        IAPPModelCallback<IRequest, APPExtendResult> {
    /**
     * Page of the latest request, kept as a string: DEFAULT_PAGE for a first page, otherwise the
     * decimal last id of the previous result. mergeResult reads it to choose between replacing and
     * appending.
     */
    public String currentPage = DEFAULT_PAGE;
    public static final String DEFAULT_PAGE = "1";
    public boolean isLoading = false;

    public ZJNetworkModel networkModel = null;

    /**
     * Accumulated result shown in the list. It is null until the first list result arrives or
     * after clearData; while null, buildRequest picks the full-page loading style and doLoadMore
     * falls back to doRefresh.
     */
    public ZJBaseListResult listResult;

    /**
     * Parameters of the last request that came back, whether it succeeded or failed, kept for
     * subclasses to read.
     */
    public Map<String, String> mSrcParams;

    /**
     * Path plus page of the last page stored, used by mergeResult to avoid appending the same page
     * twice.
     */
    public String lastRequestKey;

    public ZJBaseGridPresenter(V view) {
        super(view);
        // getResultClass is abstract and called from this constructor, before subclass fields are
        // initialised, so implementations must not depend on those fields.
        networkModel = new ZJNetworkModel(getResultClass());
    }

    public abstract String getRequestPath();

    @Override
    public boolean onParse(IRequest request) {
        return false;
    }

    @Override
    public ZJBaseListResult parse(IRequest request, String body) {
        return null;
    }

    @Override
    public boolean onStart(IRequest request, boolean isLoadCache) {
        // Returns false, and changes nothing on screen, once the view is detached or destroyed.
        if (mView == null || ((IAPPListView) mView).isDestroy()) {
            return false;
        }

        showLoadingWithoutCache((ZJNetworkRequest) request);
        return true;
    }

    /**
     * 如果不是下拉刷新，停止下拉刷新的样式
     */
    public void showLoadingWithoutCache(ZJNetworkRequest request) {
        if (request.getLoadingStyle() != MDFLoadingStyle.Pull) {
            ((IAPPListView) mView).stopPullRefresh();
        }
    }

    @Override
    public void onSuccess(final IRequest request, final APPExtendResult result) {
        // isLoading is cleared before the view check, so a request that finishes after the view is
        // destroyed still frees later loads.
        isLoading = false;
        if (mView == null || ((IAPPListView) mView).isDestroy()) {
            return;
        }

        // preHandleResult returns true by default, which handles the result immediately. A
        // subclass can return false and later call the callback's onPreHandle to run the same
        // handling through dispatchSuccess.
        boolean isPreHandle = preHandleResult(result, new OnPreHandleListResultCallback() {
            @Override
            public void onPreHandle() {
                dispatchSuccess(ZJBaseGridPresenter.this, request, result);
            }
        });

        if (isPreHandle) {
            handleResult(request, result);
        }
    }

    public static void dispatchSuccess(ZJBaseGridPresenter listPresenter, final IRequest request, final APPExtendResult result) {
        listPresenter.handleResult(request, result);
    }

    private void handleResult(IRequest request, APPExtendResult result) {
        if (request instanceof ZJNetworkRequest) {
            ZJNetworkRequest zjRequest = (ZJNetworkRequest) request;

            // Page-style loading is not closed here, because openBusinessPage below replaces the
            // loading page. Results from cache leave the loader open, so only a network response
            // closes it.
            if (zjRequest.getLoadingStyle() != MDFLoadingStyle.Page) {
                if (!result.isFromCache()) {
                    closeLoading(zjRequest.getLoadingStyle());
                }
            }

            mSrcParams = zjRequest.getParams();

            // A cached result is skipped when the list already has elements, so cache never
            // overwrites data already on screen.
            if (shouldHandleResult(result)) {
                if (zjRequest.getLoadingStyle() == MDFLoadingStyle.Page)
                    ((IAPPListView) mView).openBusinessPage();

                if (result instanceof ZJBaseListResult) {
                    ZJBaseListResult listResult = (ZJBaseListResult) result;

                    // mergeResult updates the field this.listResult; the local listResult here is
                    // only the incoming page, and applyResult receives the merged field.
                    boolean shouldReplace = mergeResult(listResult);

                    applyResult(zjRequest, this.listResult, shouldReplace);

                    updateListState();
                } else {
                    onRequestSuccess(zjRequest, (ZJBaseResult) result);
                }
            }
        }
    }

    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {

    }

    /**
     * 根据reponse更新ListView状态，display no more view加载中view
     */
    private void updateListState() {
        ((IAPPListView) mView).showErrorView();
        if (listResult == null) {
            return;
        }

        if (listResult.hasMore()) {
            ((IAPPListView) mView).showNoMoreView();
        } else {
            ((IAPPListView) mView).hideLoading();
        }
    }

    /**
     * Works like doRefresh except that the caller picks the loading style and no priority is set
     * on the request.
     */
    public void loadData(MDFLoadingStyle loadingStyle) {

        if (isLoading) {
            return;
        }
        isLoading = true;
        networkModel.cancelAll();
        currentPage = DEFAULT_PAGE;

        ZJNetworkRequest request = buildRequest(loadingStyle);

        Map<String, String> map = new HashMap<>();
        // Extra params are added after "page", so a subclass map that contains "page" overrides
        // it.
        Map<String, String> extraMapParams = getExtraParams(currentPage, true);

        map.put("page", currentPage);

        if (extraMapParams != null) {
            map.putAll(extraMapParams);
        }

        request.addParams(map);

        onBeforeRequest(request, true);
        networkModel.sendRequest(request, this);
    }

    private ZJNetworkRequest buildRequest(MDFLoadingStyle loadingStyle) {
        ZJNetworkRequest request = ZJNetworkRequest.create(getRequestPath());
        if (listResult == null) {
            // With nothing shown yet, a null style becomes Page, the full-screen loader; once data
            // exists it becomes Pull, so the list stays visible. Example: the first doRefresh with
            // listResult null sends Page, and a later doRefresh sends Pull.
            request.setLoadingStyle(loadingStyle == null ? MDFLoadingStyle.Page : loadingStyle);
            // A null loadingStyle also passes this test, so any style other than Pull ends a pull
            // animation that may still be showing.
            if (loadingStyle != MDFLoadingStyle.Pull) {
                ((IAPPListView) mView).stopPullRefresh();
            }
        } else {
            request.setLoadingStyle(loadingStyle == null ? MDFLoadingStyle.Pull : loadingStyle);
        }
        request.setTimeout(1);
        return request;
    }

    public void onBeforeRequest(ZJNetworkRequest request, boolean isFirstPage) {
    }

    @Override
    public void onError(IRequest request, APPExtendResult result, boolean isLoadCache) {
        isLoading = false;
        if (mView == null || ((IAPPListView) mView).isDestroy()) {
            return;
        }

        if (request instanceof ZJNetworkRequest) {
            ZJNetworkRequest zjRequest = (ZJNetworkRequest) request;
            mSrcParams = zjRequest.getParams();
            if (result == null) {
                // A null result is replaced by a parse-error result, so the reads of code and
                // message below never see null.
                result = new ZJBaseListErrorResult();
            }

            boolean isShowErrorToast = false;
            // Network failures and data failures each go to their own hook, whose return value
            // decides whether the error is shown; handleDataError returns true by default.
            if (result.getCode() == MDFBaseResult.NETWORK_ERROR.getCode()) {
                isShowErrorToast = onNetworkError(zjRequest.getUrl(), result.getCode(), result.getMsg(), isLoadCache);
            } else {
                isShowErrorToast = handleDataError(zjRequest.getUrl(), result.getCode(), result.getMsg(), result, isLoadCache);
            }

            // With Page style a full-screen page shows the error. A network error gives the
            // network-error page when a default connection exists and the no-network page
            // otherwise; any other error gives a data-error page with the server message. If the
            // hook declines, the loader is only closed. Other styles close the loader and at most
            // show a toast.
            if (zjRequest.getLoadingStyle() == MDFLoadingStyle.Page) {
                if (isShowErrorToast) {
                    if (result.getCode() == MDFBaseResult.NETWORK_ERROR.getCode()) {
                        if (NetTypeUtils.isDefaultConnected()) {
                            ((IAPPListView) mView).openNetworkErrorPage(((IAPPListView) mView).getContext().getResources().
                                    getString(R.string.zj_base_list_presenter_network_error_tips));
                        } else {
                            ((IAPPListView) mView).openNoNetworkErrorPage(((IAPPListView) mView).getContext().getResources().
                                    getString(R.string.zj_base_list_presenter_no_network_error_tips));
                        }
                    } else {
                        ((IAPPListView) mView).openDataErrorPage(result.getMsg());
                    }
                } else {
                    closeLoading(zjRequest.getLoadingStyle());
                }
            } else {
                closeLoading(zjRequest.getLoadingStyle());
                if (isShowErrorToast) {
                    ((IAPPListView) mView).showWarningToast(result.getCode(), result.getMsg());
                }
            }
        }
    }

    @Override
    public void onCancelRequest(IRequest request) {
        isLoading = false;
        if (mView == null || ((IAPPListView) mView).isDestroy()) {
            return;
        }

        if (request instanceof ZJNetworkRequest) {
            closeLoading(((ZJNetworkRequest) request).getLoadingStyle());
        }
        super.onCancel(request);
    }

    @Override
    public void onPresenterRequestSuccess(IRequest request, APPExtendResult response) {
        onRequestSuccess((ZJNetworkRequest) request, (ZJBaseResult) response);
    }

    @Override
    public boolean onPresenterDataError(String path, int code, String msg, APPExtendResult response, boolean isCache) {
        return handleDataError(path, code, msg, (ZJBaseListResult) response, isCache);
    }

    public boolean handleDataError(String path, int code, String msg, APPExtendResult response, boolean isCache) {
        return true;
    }

    @Override
    public void doLoadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        if (listResult == null) {
            // Cleared first, or doRefresh would return at once.
            isLoading = false;
            doRefresh();
            return;
        }

        // The next page is the last id of the accumulated result; for example, a last id of 42
        // sends page "42".
        currentPage = (listResult.getLastId() + "");

        networkModel.cancelAll();
        // Load-more always uses the Pull style, so its errors close the pull and at most show a
        // toast, never a full-screen error page.
        ZJNetworkRequest request = ZJNetworkRequest.create(getRequestPath())
                .setLoadingStyle(MDFLoadingStyle.Pull).setTimeout(2);

        Map<String, String> map = new HashMap<>();
        map.put("page", currentPage);

        Map<String, String> extraParams = getExtraParams(currentPage, false);

        if (extraParams != null) {
            map.putAll(extraParams);
        }
        request.addParams(map);

        onBeforeRequest(request, false);
        networkModel.sendRequest(request, this);
    }

    @Override
    public void doRefresh() {

        if (isLoading) {
            return;
        }
        isLoading = true;
        networkModel.cancelAll();
        currentPage = DEFAULT_PAGE;
        ZJNetworkRequest request = buildRequest(null);
        // Only doRefresh sets a priority, taken from getPriority, which subclasses may override.
        request.setPriority(getPriority());

        Map<String, String> map = new HashMap<>();
        Map<String, String> extraParams = getExtraParams(currentPage, true);

        map.put("page", currentPage);

        if (extraParams != null) {
            map.putAll(extraParams);
        }
        request.addParams(map);

        onBeforeRequest(request, true);
        networkModel.sendRequest(request, this);
    }

    public Request.Priority getPriority() {
        return Request.Priority.NORMAL;
    }

    public boolean preHandleResult(APPExtendResult response, OnPreHandleListResultCallback listener) {
        return true;
    }

    public abstract Map<String, String> getExtraParams(String currentPage, boolean isFirstPage);

    public abstract Class<? extends ZJBaseListResult> getResultClass();

    private boolean shouldHandleResult(APPExtendResult response) {
        // Example: a cached response while 3 elements are shown returns false; a cached response
        // while the list is empty, or any network response, returns true.
        return !(response.isFromCache() && hasData());
    }

    /**
     * Returns true when the caller should replace its data with listResult, and false when a later
     * page was appended. A null response clears listResult. With no current result, or on page
     * "1", the response replaces listResult. Any other page is merged only if its path-plus-page
     * key differs from the last one; a repeated key returns true and leaves listResult unchanged.
     */
    private synchronized boolean mergeResult(ZJBaseListResult response) {
        String requestKey = getRequestPath() + currentPage;

        boolean needReplace = true;
        if (response == null) {
            listResult = null;
        } else if (listResult == null) {
            lastRequestKey = requestKey;
            listResult = response;
        } else if (DEFAULT_PAGE.equals(currentPage)) {
            lastRequestKey = requestKey;
            listResult = response;
        } else if (!requestKey.equals(lastRequestKey)) {
            lastRequestKey = requestKey;
            listResult.mergeData(response);
            listResult.cloneDataExceptList(response);
            needReplace = false;
        }
        return needReplace;
    }

    public void clearData() {
        // lastRequestKey is reset together with the data, so the same page can be stored again
        // after a reset.
        listResult = null;
        lastRequestKey = null;
    }

    public boolean hasData() {
        return listResult != null && listResult.getElements() != null
                && listResult.getElements().size() > 0;
    }

    @Override
    public boolean hasMorePage() {
        return listResult != null && listResult.hasMorePage();
    }

    public abstract void applyResult(ZJNetworkRequest zjRequest, ZJBaseListResult listResult, boolean shouldReplace);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkModel != null) {
            networkModel.cancelAll();
        }
        isLoading = false;
    }


    @Override
    public void onInterrupt(int code, String msg) {
        isLoading = false;
    }

    protected interface OnPreHandleListResultCallback {
        void onPreHandle();
    }

    /**
     * Error result built by onError when none arrives: it carries the data-parse error code and
     * message, has no elements, reports no more pages and has a last id of 0.
     */
    private class ZJBaseListErrorResult<T> extends ZJBaseListResult {
        public ZJBaseListErrorResult() {
            this.code = MDFBaseResult.DATA_PARSED_ERROR.getCode();
            this.msg = MDFBaseResult.DATA_PARSED_ERROR.getMsg();
        }

        @Override
        public List<T> getElements() {
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean isPublishDataEmpty() {
            return true;
        }

        @Override
        public int getLastId() {
            return 0;
        }
    }
}
