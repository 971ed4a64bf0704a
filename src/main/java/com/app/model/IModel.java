/*
 * Model contract: send a request with a callback, and cancel every outstanding request.
 */
package com.app.model;

public interface IModel<T, R>
{
    public void sendRequest(T request, IAPPModelCallback<T, R> callback);

    /**
     * 取消所有请求
     */
    public void cancelAll();
}
