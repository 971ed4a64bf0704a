/*
 * Binds APPNetworkModel to ZJNetworkRequest and a result class, and makes ZJBridgeCall the call
 * each request runs through. The constructor passes the result class to the parent. createCall
 * hands the request, that class and the callback to ZJBridgeCall. sendRequest accepts wider
 * callbacks, then casts and forwards them to the parent's send.
 */
package com.raldedor.jiebao.framework.network;

import androidx.annotation.NonNull;

import com.app.model.APPNetworkModel;
import com.app.model.IAPPModelCallback;
import com.app.model.ICall;
import com.app.model.protocol.APPExtendResult;
import com.raldedor.jiebao.framework.network.impl.ZJBridgeCall;

public class ZJNetworkModel<T extends APPExtendResult> extends APPNetworkModel<ZJNetworkRequest, T> {

    public ZJNetworkModel(@NonNull Class<T> clazz) {
        super(clazz);
    }

    @Override
    public ICall createCall(ZJNetworkRequest requestParams, IAPPModelCallback<ZJNetworkRequest, T> modelCallback) {
        return new ZJBridgeCall<>(requestParams,resultClass,modelCallback);
    }

    /**
     * Also takes a callback for any wider request or result type, such as a presenter that handles
     * every ZJBaseResult.
     */
    @SuppressWarnings("unchecked")
    public void sendRequest(ZJNetworkRequest request, IAPPModelCallback<? super ZJNetworkRequest, ? super T> callback) {
        // Generics are erased at runtime, so the cast only changes the compile-time type and the
        // same callback object reaches the parent.
        super.sendRequest(request, (IAPPModelCallback<ZJNetworkRequest, T>) callback);
    }
}
