/*
 * Replaces the request's timeout with a value from TimeoutPreferencesManager, chosen by the
 * current network type code and the request's own timeout level, then passes the rebuilt request
 * on with the existing response.
 */
package com.app.model.interceptor;

import com.app.model.config.TimeoutPreferencesManager;
import com.elrinex.network.common.INetworkInterceptor;
import com.elrinex.network.common.MDFNetworkRequest;
import com.elrinex.utils.network.NetTypeUtils;

import java.io.IOException;

/**
 * Turns the request's timeout level into milliseconds for the current network (wifi and 4G, or
 * other), as kept by TimeoutPreferencesManager.
 */
public class APPTimeoutRequestInterceptor implements INetworkInterceptor {
    @Override
    public void intercept(Chain chain) throws IOException {
        MDFNetworkRequest request = (MDFNetworkRequest) chain.request();
        TimeoutPreferencesManager manager = TimeoutPreferencesManager.getInstance();
        int netType = NetTypeUtils.getNetTypeCode();
        // Wifi or a 4G-class network reads the wifi/4G setting; every other network reads the
        // other setting. Both lookups are keyed by the same type code and the request's timeout.
        int timeout = NetTypeUtils.isDefaultWifi() || NetTypeUtils.isNetClass4G()
                ? manager.getWifi4GTimeout(netType, request.timeout())
                : manager.getOtherTimeout(netType, request.timeout());
        chain.proceed(request.newBuilder().setTimeout(timeout).build(), chain.getResponse());
    }
}
