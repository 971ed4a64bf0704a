/*
 * Callback for one network request: it parses raw response text into an MDFNetworkResponse and
 * receives start, cache, success, error, cancel and interrupt events from the interceptors.
 */
package com.elrinex.network.common;

import com.elrinex.network.common.protocol.MDFBaseResult;

import java.util.Map;

public interface MDFNetworkCallback<Result extends MDFBaseResult> {

    /**
     * Headers may be null, because the cache and HTTP interceptors both pass null.
     */
    MDFNetworkResponse<Result> parse(String responseString, Map<String, String> headers);

    void onSuccess2(MDFNetworkResponse<Result> response);

    /**
     * proxy mode.
     */
    void onSuccessWithProxy(MDFNetworkResponse<Result> response, ProxyCallBack proxyCallBack);

    void onCanceled();

    void onStart();

    /**
     * 中断拦截链时回调
     *
     * @param interruptCode
     */
    void onInterrupt(@MDFNetworkInterruptCode.InterruptCode int interruptCode);

    void onCacheLoaded(boolean loaded);

    boolean isCancelled();

    void onError2(MDFNetworkResponse.Error error);

    interface ProxyCallBack{
        void onProxyResult(String oldBody);
    }
}
