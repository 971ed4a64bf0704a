/*
 * Base presenter for request outcomes. Subclasses must implement one success callback. The data
 * error, network error, cancel and destroy hooks do nothing by default, and both error hooks
 * return true unless they are overridden.
 */
package com.app.api.ui.presenter;

import com.app.model.IRequest;
import com.app.model.protocol.APPExtendResult;
import com.elrinex.uimvp.mvp.IMDFView;
import com.elrinex.uimvp.mvp.MDFBasePresenter;

public abstract class APPBasePresenter<T extends IMDFView> extends MDFBasePresenter<T>
{
    public APPBasePresenter(T view)
    {
        super(view);
    }

    /**
     *唯一成功回调
     */
    public abstract void onPresenterRequestSuccess(IRequest request, APPExtendResult result);

    /**
     * 默认返回true
     * 解析过程出现异常时回调；解析发生异常时，仍有机会在该实现中进行业务处理
     */
    public boolean onPresenterDataError(String requestUrl, int errorCode, String errorMessage, APPExtendResult result, boolean fromCache)
    {
        // An override receives the parsed result and whether it came from cache, so it can still
        // act when parsing fails.
        return true;
    }

    /**
     *网络传输异常时回调
     */
    public boolean onNetworkError(String requestUrl, int errorCode, String errorMessage, boolean fromCache)
    {
        return true;
    }

    public void onCancel(IRequest request){}

    public void onDestroy(){}
}
