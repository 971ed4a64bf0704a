/*
 * Concrete model in which every call is an APPInterceptorCall. It is built from the request, the
 * result class given to the constructor and the callback. Queueing and cancelling come from
 * APPBaseModel.
 */
package com.app.model;

import androidx.annotation.NonNull;

import com.app.model.impl.APPInterceptorCall;
import com.app.model.protocol.APPExtendResult;

public class APPNetworkModel<T extends APPModelRequest, R extends APPExtendResult> extends APPBaseModel<T, R>
{
    public APPNetworkModel(@NonNull Class<R> resultClass)
    {
        super(resultClass);
    }

    @Override
    public ICall createCall(T request, IAPPModelCallback<T, R> callback)
    {
        return new APPInterceptorCall<>(request, resultClass, callback);
    }
}
