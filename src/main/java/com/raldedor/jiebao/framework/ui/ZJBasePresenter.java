/*
 * Base presenter that takes network callbacks for ZJNetworkRequest calls, drives the view's
 * loading, error pages and toasts, and hands parsed results to subclasses. onStart opens loading.
 * onSuccess or onError then closes loading or swaps it for a page. Each callback returns early
 * once the view is null or destroyed. mSrcParams keeps the last request's params, and mResult
 * keeps the last result delivered. Once a result is delivered, mResult is set and later cache-only
 * results are dropped. Subclasses implement onRequestSuccess and may override onDataError to stop
 * the default error display.
 */
package com.raldedor.jiebao.framework.ui;

import com.app.api.ui.presenter.APPBasePresenter;
import com.app.model.IAPPModelCallback;
import com.app.model.IRequest;
import com.app.model.protocol.APPExtendResult;
import com.elrinex.network.common.protocol.MDFBaseResult;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.elrinex.utils.network.NetTypeUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

/**
 * Presenter基类
 *
 * @param <T> 必须继承自ZJBaseView
 */
public abstract class ZJBasePresenter<T extends ZJBaseView> extends APPBasePresenter<T> implements IAPPModelCallback<IRequest, ZJBaseResult> {

    /**
     * Params of the last request that reached onSuccess or onError, written before the result is
     * handled.
     */
    public Map<String, String> mSrcParams;
    /**
     * Last result passed to onRequestSuccess; once set, it makes shouldThisPageBeDelivered reject
     * further cached results.
     */
    public ZJBaseResult mResult = null;


    public ZJBasePresenter(T view) {
        super(view);
    }


    /**
     * 数据解析完成，请求成功方法
     *
     * @param request
     * @param apioAllBaseResult
     */
    public abstract void onRequestSuccess(final ZJNetworkRequest request, final ZJBaseResult apioAllBaseResult);


    /**
     * 是否应该显示当前页面(根据请求的结果,是否是缓存,来确定)
     *
     * @param allBaseResult
     * @return
     */
    private boolean shouldThisPageBeDelivered(ZJBaseResult allBaseResult) {
        // Example: a cached result arrives while mResult is null, so it is delivered; the network
        // result then arrives and is delivered because it is not from cache; a later cached result
        // returns false and is ignored.
        if (!allBaseResult.isFromCache() || mResult == null) {
            return true;
        }
        return false;
    }


    @Override
    public boolean onPresenterDataError(String errorDefaultShowType, int errorCode, String errorMsg, APPExtendResult extResult, boolean fromCache) {
        // Narrows the framework's extended result to ZJBaseResult so subclasses see the project
        // type; a result of another type would throw ClassCastException here.
        return onDataError(errorDefaultShowType, errorCode, errorMsg, (ZJBaseResult) extResult, fromCache);
    }

    @Override
    public void onPresenterRequestSuccess(IRequest request, APPExtendResult apioAllBaseResult) {
        onRequestSuccess((ZJNetworkRequest) request, (ZJBaseResult) apioAllBaseResult);
    }


    /**
     * 显示loading,当request为ZJNetworkRequest类型,且需要loading时候，则打开loading
     * <p>
     * 特殊的,例如：可能在某些时候,只需要缓存的时候打开loading,而请求没有缓存的时候,不需要打开loading,可以重写些方法
     */
    public void showLoadingWithoutCache(ZJNetworkRequest request) {
        // Override point: the default always shows loading in the request's style, with no regard
        // to cache.
        showLoading(request.getLoadingStyle());
    }

    @Override
    public void onCancelRequest(IRequest request) {
        // A cancelled request on a destroyed page must not touch the view, so nothing is closed.
        if (mView == null || mView.isDestroy()) {
            return;
        }
        if (request instanceof ZJNetworkRequest) {
            closeLoading(((ZJNetworkRequest) request).getLoadingStyle());
        }
        super.onCancel(request);
    }

    @Override
    public void onError(IRequest requestBase, ZJBaseResult response, boolean fromCache) {
        if (mView == null || mView.isDestroy()) {
            return;
        }
        if (!(requestBase instanceof ZJNetworkRequest)) {
            return;
        }
        ZJNetworkRequest request = (ZJNetworkRequest) requestBase;
        //记录最后一次请求参数
        mSrcParams = request.getParams();
        // A null response is replaced by a parse-error result, so the code and message reads below
        // always have an object.
        if (response == null) {
            response = new ZJBaseResult();
            response.setToDataParsedError();
        }
        boolean canShowToast = false;
        int code = response.getCode();
        // Network errors go to onNetworkError; every other code goes through onPresenterDataError
        // to onDataError, whose default return is true. The returned flag decides whether the
        // framework shows its own error page or toast.
        if (code== MDFBaseResult.NETWORK_ERROR.getCode()){//优先处理网络错误通用方式
            //回调true,表明正常处理错误,内部错误以及toast等错误提示
            canShowToast = onNetworkError(request.getUrl(), response.getCode(), response.getMsg(), fromCache);
        } else {//其他自定义错误
            //回调true,表明正常处理错误,内部错误以及toast等错误提示
            canShowToast = onPresenterDataError(request.getUrl(), response.getCode(), response.getMsg(), response, fromCache);
        }
        // With Page style the loading is replaced by a full-page error, chosen by whether the
        // device reports a connection. If the handler returned false, only the loading is closed.
        if (request.getLoadingStyle() == MDFLoadingStyle.Page) {//页面显示整个页面
            if (canShowToast) {
                if (code== MDFBaseResult.NETWORK_ERROR.getCode()) {
                    if (NetTypeUtils.isDefaultConnected()) {//有网
                        mView.openNetworkErrorPage(mView.getContext().getResources().
                                getString(R.string.zj_base_list_presenter_network_error_tips));
                    } else {//无网
                        mView.openNoNetworkErrorPage(mView.getContext().getResources().
                                getString(R.string.zj_base_list_presenter_no_network_error_tips));
                    }
                } else {//其他自定义错误
                    mView.openDataErrorPage(response.getMsg());
                }
            } else {
                closeLoading(request.getLoadingStyle());
            }
        } else {//只是loading显示,且是内部错误
            // Non-page styles always close their loading first and show a toast only when the
            // handler allowed it.
            closeLoading(request.getLoadingStyle());
            if (canShowToast) {
                mView.showWarningToast(response.getCode(), response.getMsg());
            }
        }
    }

    /**
     * 请求开始回调,页面未销毁时,若request为ZJNetworkRequest则显示loading
     *
     * @param requestBase
     * @return 页面未销毁时返回true
     */
    @Override
    public boolean onStart(IRequest requestBase, boolean fromCache) {
        // Returning false on a destroyed view tells the caller the page no longer wants the
        // request.
        if (mView == null || mView.isDestroy()) {
            return false;
        }
        if (requestBase instanceof ZJNetworkRequest) {
            showLoadingWithoutCache((ZJNetworkRequest) requestBase);
        }
        return true;
    }

    @Override
    public void onSuccess(IRequest requestBase, ZJBaseResult baseResult) {
        if (mView == null || mView.isDestroy()) {
            return;
        }
        if (!(requestBase instanceof ZJNetworkRequest)) {
            return;
        }
        ZJNetworkRequest request = (ZJNetworkRequest) requestBase;
        //除了页面loading,其他loading风格都关闭请求
        if (request.getLoadingStyle() != MDFLoadingStyle.Page && !baseResult.isFromCache()) {
            closeLoading(request.getLoadingStyle());
        }
        //记录最后一次请求参数
        mSrcParams = request.getParams();

        // Loading is handled above even when the result is then dropped as a repeat cached result.
        if (shouldThisPageBeDelivered(baseResult)) {
            if (request.getLoadingStyle() == MDFLoadingStyle.Page) {//需要显示整个页面的加载状态
                mView.openBusinessPage();
            }
            // mResult is set before the subclass callback, so a cached result arriving from within
            // that callback is already rejected.
            mResult = baseResult;
            onPresenterRequestSuccess(request, baseResult);
        }
    }

    @Override
    public void onInterrupt(int i, String s) {

    }

    @Override
    public boolean onParse(IRequest request) {
        return false;
    }

    @Override
    public ZJBaseResult parse(IRequest request, String dataStr) {
        return null;
    }

    /**
     * 自定义数据错误处理
     *
     * @param errorDefaultShowType 默认提示方法
     * @param errorCode            错误码
     * @param errorMsg             错误消息
     * @param extResult            更多扩展错误
     * @param fromCache            是否缓存
     * @return 是否使用框架默认的错误提示逻辑
     */
    public boolean onDataError(String errorDefaultShowType, int errorCode, String errorMsg, ZJBaseResult extResult, boolean fromCache) {
        // Default keeps the framework's error page or toast; return false to handle the error
        // yourself.
        return true;
    }
}
