/*
 * Builds a map of platform, device, network and screen values each time a request passes, merges
 * it into the request as common parameters through a rebuilt copy, and hands that copy down the
 * chain with the existing response. The trace id is added only when the request carries one, so a
 * null value never enters the map.
 */
package com.app.model.interceptor;

import com.app.model.config.KVTable;
import com.elrinex.network.common.INetworkInterceptor;
import com.elrinex.network.common.MDFNetworkRequest;
import com.elrinex.utils.MDFDeviceUtils;
import com.elrinex.utils.network.NetTypeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Adds the common device parameters (KVTable keys) to the request body.
 */
public class APPCommonParamRequestInterceptor implements INetworkInterceptor {
    @Override
    public void intercept(Chain chain) throws IOException {
        // The cast expects every request reaching this interceptor to be an MDFNetworkRequest; any
        // other type throws ClassCastException.
        MDFNetworkRequest request = (MDFNetworkRequest) chain.request();
        Map<String, String> params = new HashMap<>();
        params.put(KVTable.PLATFORM, KVTable.PLATFORM_ANDROID);
        params.put(KVTable.PHONE_VENDOR, String.valueOf(NetTypeUtils.getDefaultOperatorType()));
        params.put(KVTable.MANUFACTURER, MDFDeviceUtils.getManufacturer());
        params.put(KVTable.SYSTEM_VERSION, MDFDeviceUtils.getSystemVersion());
        params.put(KVTable.DEVICE_TYPE, MDFDeviceUtils.getDeviceType());
        params.put(KVTable.NETWORK, NetTypeUtils.getNetTypeName());
        params.put(KVTable.SCREEN_WIDTH_KEY, KVTable.screenWidth);
        params.put(KVTable.SCREEN_HEIGHT_KEY, KVTable.screenHeight);
        params.put(KVTable.UDID, MDFDeviceUtils.getUdid());
        params.put(KVTable.DEVICE_ID, MDFDeviceUtils.getImei());
        if (request.getTraceID() != null) {
            params.put(KVTable.TRACE_ID, request.getTraceID());
        }
        chain.proceed(request.newBuilder().addCommonParams(params).build(), chain.getResponse());
    }
}
