/*
 * Gives no-op defaults for every request callback, so callers override only the events they need.
 */
package com.app.model.impl;

import com.app.model.IAPPModelCallback;

/**
 * 接口请求回调的空接口实现
 */
@SuppressWarnings({"unused"})
public class APPBaseModelCallback<Request, Result> implements IAPPModelCallback<Request, Result> {

    @Override
    public void onCancelRequest(Request mRequest) {

    }

    @Override
    public boolean onStart(Request mRequest, boolean cacheLoaded) {
        return true;
    }

    @Override
    public void onError(Request mRequest, Result result, boolean cacheLoaded) {

    }

    @Override
    public void onSuccess(Request mRequest, Result result) {

    }

    // Returning false makes APPInterceptorCall map the response with Gson instead of calling
    // parse.
    @Override
    public boolean onParse(Request mRequest) {
        return false;
    }

    // Used only when onParse returns true; this default yields null.
    @Override
    public Result parse(Request mRequest, String json) {
        return null;
    }

    @Override
    public void onInterrupt(int result, String errormsg) {

    }
}
