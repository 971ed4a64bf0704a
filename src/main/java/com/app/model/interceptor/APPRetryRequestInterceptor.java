/*
 * Looks up a retry count for the request's url in APPRetryConfig; when it is positive, a rebuilt
 * request carrying that count goes on down the chain, otherwise the original request does.
 */
package com.app.model.interceptor;

import com.app.model.config.APPRetryConfig;
import com.elrinex.network.common.INetworkInterceptor;
import com.elrinex.network.common.MDFNetworkRequest;

import java.io.IOException;

/**
 * Sets the retry count configured for the request's path in APPRetryConfig.
 */
public class APPRetryRequestInterceptor implements INetworkInterceptor {
    @Override
    public void intercept(Chain chain) throws IOException {
        MDFNetworkRequest request = (MDFNetworkRequest) chain.request();
        int retryCount = APPRetryConfig.getRetryCount(request.url());
        // A count of zero or less leaves the request's existing retry setting untouched.
        if (retryCount > 0) {
            request = request.newBuilder().setRetryCount(retryCount).build();
        }
        chain.proceed(request, chain.getResponse());
    }
}
