/*
 * Builds a network call for ZJNetworkRequest types whose client runs this app's own interceptors.
 * The constructor lets APPInterceptorCall create mClient first. It then derives a builder from
 * that client and adds the parameter and login-check request interceptors. It also adds a logging
 * response interceptor, only in debug mode, and the common error interceptor, then replaces
 * mClient with the newly built client.
 */
package com.raldedor.jiebao.framework.network.impl;

import androidx.annotation.NonNull;

import com.app.model.IAPPModelCallback;
import com.app.model.impl.APPInterceptorCall;
import com.app.model.protocol.APPExtendResult;
import com.elrinex.network.common.MDFNetworkCallback;
import com.elrinex.network.common.MDFNetworkClient;
import com.elrinex.network.common.MDFNetworkResponse;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.framework.network.interceptor.request.LoginCheckInterceptor;
import com.raldedor.jiebao.framework.network.interceptor.request.ParameterInterceptor;
import com.raldedor.jiebao.framework.network.interceptor.response.CommonErrorInterceptor;
import com.raldedor.jiebao.framework.network.interceptor.response.HttpLogInterceptor;

public class ZJBridgeCall<T extends ZJNetworkRequest, R extends APPExtendResult> extends APPInterceptorCall<T, R> implements MDFNetworkCallback<R> {


    public ZJBridgeCall(@NonNull T request, @NonNull Class<R> responseClass, IAPPModelCallback<T, R> callback) {
        super(request, responseClass, callback);


        // 由于在父类中创建了mClient，这里需要重新为mClient添加interceptor，重新创建
        MDFNetworkClient.Builder builder = mClient.newBuilder();

        // Registered ahead of LoginCheckInterceptor, so among the added request interceptors the
        // header and signature step comes first.
        builder.addRequestInterceptor(new ParameterInterceptor());

        builder.addRequestInterceptor(new LoginCheckInterceptor());

        // The logging interceptor is added only when the app runs in debug mode, and when present
        // it is registered before CommonErrorInterceptor.
        if (ApplicationProxy.getInstance().isDebugMode()) {
            builder.addResponseInterceptor(new HttpLogInterceptor());
        }
        builder.addResponseInterceptor(new CommonErrorInterceptor());

        // 重新生成mClient
        mClient = builder.build();
    }


    @Override
    public void onSuccessWithProxy(MDFNetworkResponse<R> aNResponse, ProxyCallBack proxyCb) {

    }


}
