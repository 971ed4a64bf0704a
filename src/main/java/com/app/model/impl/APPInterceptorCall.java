/*
 * Runs one business request over the MDF network client and turns its callbacks into
 * IAPPModelCallback events. The constructor builds a client with four request interceptors.
 * execute moves the call from READY to EXECUTED, builds a POST request tagged with requestId, and
 * enqueues it with this object as the network callback. parse turns the raw body into a result.
 * onSuccess2, onError2 and onCanceled return the status to READY, so the same call can be executed
 * again.
 */
package com.app.model.impl;

import androidx.annotation.NonNull;

import com.app.model.APPModelRequest;
import com.app.model.IAPPModelCallback;
import com.app.model.interceptor.APPAsyncTaskRequestInterceptor;
import com.app.model.interceptor.APPCommonParamRequestInterceptor;
import com.app.model.interceptor.APPRetryRequestInterceptor;
import com.app.model.interceptor.APPTimeoutRequestInterceptor;
import com.app.model.protocol.APPExtendResult;
import com.elrinex.net.network.tools.CustomUUID;
import com.elrinex.network.common.MDFHttpRequestManager;
import com.elrinex.network.common.MDFNetworkCallback;
import com.elrinex.network.common.MDFNetworkInterruptCode;
import com.elrinex.network.common.MDFNetworkClient;
import com.elrinex.network.common.MDFNetworkRequest;
import com.elrinex.network.common.MDFNetworkResponse;
import com.elrinex.network.common.MDFRequestBody;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.context.ApplicationProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 业务请求call的实现类
 * <p>
 * 负责使用MDFNetwork框架进行网络请求
 * </p>
 *
 */
public class APPInterceptorCall<T extends APPModelRequest, R extends APPExtendResult> extends APPBaseCall<T, R>
        implements MDFNetworkCallback<R> {

    public MDFNetworkClient mClient;
    public boolean started;
    /**
     * Unique per call instance. It serves both as the request tag and as the key that cancel uses
     * to stop the request in the request manager and the client.
     */
    public String requestId = CustomUUID.getInstance().generate();
    /**
     * Cleared through setRunning(false) to stop onStart from notifying the callback.
     */
    public boolean notifyStart = true;

    public APPInterceptorCall(@NonNull T request, @NonNull Class<R> responseClass, IAPPModelCallback<T, R>
            callback) {
        super(request, responseClass, callback);

        MDFNetworkClient.Builder builder = new MDFNetworkClient.Builder(ApplicationProxy.getInstance()
                .getApplicationContext());

        // Interceptors are added in this order: common parameters, async task, timeout, retry.
        builder.addRequestInterceptor(new APPCommonParamRequestInterceptor())
                .addRequestInterceptor(new APPAsyncTaskRequestInterceptor())
                .addRequestInterceptor(new APPTimeoutRequestInterceptor())
                .addRequestInterceptor(new APPRetryRequestInterceptor());

        mClient = builder.build();
    }

    @Override
    public void cancel() {
        // Only a call in EXECUTED can be cancelled. A READY or already cancelled call is left
        // untouched and gets no onCancelRequest.
        if (!isExecuting()) {
            return;
        }
        try {
            // The status is set first, so isCancelled already returns true while the cancel calls
            // run. If those calls throw, the error is printed and onCancelRequest below still
            // fires.
            status = Status.CANCELED;

            MDFHttpRequestManager.getInstance((ApplicationProxy.getInstance())
                    .getApplicationContext()).cancelAll(requestId);

            if (mClient != null) {
                mClient.cancel(requestId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mCallback != null) {
            mCallback.onCancelRequest(mRequest);
        }
    }

    @Override
    public void execute() {
        // Blocks re-entry: a call that is EXECUTED or CANCELED returns here without sending
        // anything.
        if (!isReady()) {
            return;
        }
        status = Status.EXECUTED;
        MDFNetworkRequest.Builder builder = new MDFNetworkRequest.Builder();

        MDFRequestBody.Builder bodyBuilder = new MDFRequestBody.Builder();


        bodyBuilder.addAll(mRequest.getParams());

        // Values come straight from the request. The retry count on the request itself is fixed at
        // 0, and requestId becomes the tag used for cancellation.
        builder.setUrl(mRequest.getUrl())
                .post(bodyBuilder.build())
                .addHeaders(mRequest.mHeaders)
                .setFollowRedirect(mRequest.isLocal())
                .setAsync(mRequest.isNeedLogin())
                .setCache(mRequest.isCacheable())
                .setDelay(mRequest.getPriorityLevel())
                .setChannel(mRequest.getLoadType())
                .setForceRefresh(mRequest.isForceNetwork())
                .setRetryCount(0)
                .setTag(requestId)
                .setCacheKey(mRequest.getCacheKey())
                .setTimeout(mRequest.getTimeout())
                .setPriority(mRequest.getPriority())
                .setContext(ApplicationProxy.getInstance().getApplicationContext());


        // When this callback is set, parameters are produced lazily: each getParams call fills a
        // fresh map through the request's prepare callback.
        if (mRequest.paramsPrepareCallback != null) {
            builder.setRequestPrepare(new MDFNetworkRequest.IJDBRequestPrepare() {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    mRequest.paramsPrepareCallback.prepare(params);
                    return params;
                }
            });
        }

        // Failures on the way are reported to this call as network errors.
        mClient.create(builder.build()).enqueue(this);
    }

    @Override
    public boolean isCancelled() {
        return this.isCanceled();
    }

    /**
     * Records whether cached data was loaded. A true value suppresses the later onStart
     * notification, and the same flag is passed to the callback's onError.
     */
    @Override
    public void onCacheLoaded(boolean success) {
        started = success;
        if (mCallback != null) {
            mCallback.onStart(mRequest, started);
        }
    }

    /**
     * Returns the call to READY, so a cancelled call can be executed again.
     */
    @Override
    public void onCanceled() {
        status = Status.READY;
    }

    @Override
    public void onError2(MDFNetworkResponse.Error networkError) {
        status = Status.READY;
        if (mCallback == null) {
            return;
        }
        try {
            // Needs responseClass to have an accessible no-argument constructor. If instantiation
            // fails, the exception is printed and the callback is not told of the error.
            R result = responseClass.newInstance();
            result.setToNetworkError();
            mCallback.onError(mRequest, result, started);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInterrupt(int errorCode) {
        String errorMsg = "";
        // Only DEFAULT_INTERRUPT_CODE (1000) gets a message; every other code gets an empty string.
        if (errorCode == MDFNetworkInterruptCode.DEFAULT_INTERRUPT_CODE) {
            errorMsg = "need login";
        }
        if (mCallback != null) {
            mCallback.onInterrupt(errorCode, errorMsg);
        }
    }

    @Override
    public void onSuccess2(MDFNetworkResponse<R> result) {
        status = Status.READY;
        if (mCallback == null) {
            return;
        }

        // A null result is replaced by a fresh instance marked as a data parse error.
        // isSuccessfulRequest then decides between onSuccess and onError, and only the success
        // path copies the cache flag.
        R calculateResult = result.getResult();
        try {
            if (calculateResult == null) {
                calculateResult = responseClass.newInstance();
                calculateResult.setToDataParsedError();
            }
            R r = responseClass.cast(calculateResult);
            if (calculateResult.isSuccessfulRequest()) {
                r.setFromCache(result.isFromCache());

                mCallback.onSuccess(mRequest, r);
            } else {
                mCallback.onError(mRequest, r, started);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessWithProxy(MDFNetworkResponse<R> result, ProxyCallBack proxyCallBack) {

    }

    @Override
    public MDFNetworkResponse<R> parse(String rawData, Map<String, String> headers) {
        R result = null;
        // The callback's own parser is used only when onParse returns true. APPBaseModelCallback
        // returns false, so its subclasses fall back to Gson mapping into responseClass unless
        // they override onParse.
        if (mCallback != null && mCallback.onParse(mRequest)) {
            result = mCallback.parse(mRequest, rawData);
        } else {
            result = GsonUtils.fromJson(rawData, responseClass);
        }
        MDFNetworkResponse.Builder<R> builder = new MDFNetworkResponse.Builder<>();
        builder.result(result);
        builder.setRequestUrl(mRequest.getUrl());
        // Code and message are copied only from a non-null result; a null result leaves them
        // unset.
        if (result != null) {
            builder.setCode(result.getReturnCode());
            builder.setMsg(result.getReturnMessage());
            builder.setMsg(result.getReturnMessage());
        }
        return builder.build();
    }

    @Override
    public void setRunning(boolean running) {
        notifyStart = running;
    }

    @Override
    public void onStart() {
        if (mCallback != null) {
            // Skipped when onCacheLoaded has already reported a start with cached data, or after
            // setRunning(false).
            if (!started && notifyStart) {
                mCallback.onStart(mRequest, false);
            }
        }
    }
}
