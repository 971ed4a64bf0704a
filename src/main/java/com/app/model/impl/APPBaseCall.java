/*
 * Base for request calls. It holds the request, the expected response class and the callback, and
 * it tracks a lifecycle status that subclasses move between states and the is* query methods read.
 */
package com.app.model.impl;

import androidx.annotation.NonNull;

import com.app.model.IAPPModelCallback;
import com.app.model.ICall;

/**
 * app call基类
 * <p>
 * 定义请求call的规范，具体实现由其子类完成
 * </p>
 *
 */
public abstract class APPBaseCall<T, R> implements ICall {

    public final T mRequest;
    public final Class<R> responseClass;
    /**
     * Volatile, so a write on one thread is visible to the is* checks on another; the status
     * starts at READY.
     */
    public volatile Status status;
    public final IAPPModelCallback<T, R> mCallback;

    public APPBaseCall(@NonNull final T request, @NonNull final Class<R> responseClass, IAPPModelCallback<T, R>
            callback) {
        status = Status.READY;
        mRequest = request;
        this.responseClass = responseClass;
        mCallback = callback;
    }

    @Override
    public boolean isCanceled() {
        return status == Status.CANCELED;
    }

    @Override
    public boolean isDone() {
        return status == Status.DONE;
    }

    @Override
    public boolean isError() {
        return status == Status.ERROR;
    }

    @Override
    public boolean isReady() {
        return status == Status.READY;
    }

    @Override
    public boolean isExecuting() {
        return status == Status.EXECUTED;
    }
}
