/*
 * Adds the common headers to each request, then passes a rebuilt request down the chain. Each call
 * refreshes the member id, takes a timestamp in seconds and signs the request body with it. Static
 * fields cache the version, device and channel values on first use, so all instances share them.
 * Each is fetched again only while it is empty. A User-Agent is added only when the request has
 * none.
 */
package com.raldedor.jiebao.framework.network.interceptor.request;

import android.text.TextUtils;

import com.elrinex.network.common.INetworkInterceptor;
import com.elrinex.network.common.MDFNetworkRequest;
import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.MDFDeviceUtils;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.devices.PhoneUtils;
import com.elrinex.utils.encrypt.SHA1Utils;
import com.elrinex.utils.network.NetTypeUtils;
import com.raldedor.jiebao.four.manager.ActivityManager;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.ChannelUtils;
import com.raldedor.jiebao.utils.XLog;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class ParameterInterceptor implements INetworkInterceptor {
    /**
     * Filled lazily in intercept and reused by later calls; if the lookup returns empty, it is
     * looked up again next time.
     */
    public static String clientVersion;
    public static String systemVersion;
    public static String deviceType;
    public static String manufacturer;
    public static String channel;
    /**
     * Must be assigned before buildSignature runs, because buildSignature reads it to pick the
     * key.
     */
    public String mid = null;

    @Override
    public void intercept(Chain aArg) throws IOException {

        // 公共参数拼接
        MDFNetworkRequest nRequest = (MDFNetworkRequest) aArg.request();
        MDFNetworkRequest.Builder nBuilder = nRequest.newBuilder();

        mid = AccountManager.getInstance().getMid();
        // Seconds since the epoch, e.g. 12345678 ms becomes "12345". The same string goes into
        // x-timestamp and into the signature.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Sends "0" when ActivityManager reports the app in the foreground and "1" otherwise.
        String isForeground = ActivityManager.getInstance().isForeground() ? "0" : "1";
        // 封装请求header  start
        if (TextUtils.isEmpty(mid) || TextUtils.equals(mid, "-1")) {
            nBuilder.addHeader("x-mid", "");
        } else {
            nBuilder.addHeader("x-mid", mid);
        }

        // x-token is the SHA-1 of the string from buildSignature, so it depends on the mid and
        // timeStamp set just above.
        nBuilder.addHeader("x-token", SHA1Utils.encode(buildSignature(nRequest, timeStamp)));

        if (TextUtils.isEmpty(clientVersion)) {
            clientVersion = AndroidUtils.getVersionName();
        }

        nBuilder.addHeader("x-clientVersion", clientVersion);  //客户端版本号(1.0.0格式)
        if (TextUtils.isEmpty(systemVersion)) {
            systemVersion = MDFDeviceUtils.getSystemVersion();
        }

        // 手机系统IOS 10.1，安卓6.0.1
        nBuilder.addHeader("x-systemVersion", systemVersion);  //手机系统IOS 10.1，安卓6.0.1
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = MDFDeviceUtils.getDeviceType();
        }
        nBuilder.addHeader("x-deviceType", deviceType);  //设备型号
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = MDFDeviceUtils.getManufacturer();
        }
        nBuilder.addHeader("x-manufacturer", manufacturer); //生产厂家
        nBuilder.addHeader("x-platform", "android");
        nBuilder.addHeader("x-networkType", NetTypeUtils.getNetTypeName());  //网络类型
        nBuilder.addHeader("x-deviceid", MDFDeviceUtils.getImei());  //设备的imei
        nBuilder.addHeader("x-udid", MDFDeviceUtils.getUdid()); //设备唯一标识
        nBuilder.addHeader("x-phoneVen", NetTypeUtils.getDefaultOperatorType() + ""); //电信运营商
        nBuilder.addHeader("x-isForeground", isForeground);
        nBuilder.addHeader("x-timestamp", timeStamp);
        nBuilder.addHeader("x-width", UIUtils.getScreenWidth(ApplicationProxy.getInstance().getApplication()) + "");  //设备宽度
        nBuilder.addHeader("x-height", UIUtils.getScreenHeight(ApplicationProxy.getInstance().getApplication()) + ""); //设备高度
        nBuilder.addHeader("x-isRelease", ApplicationProxy.getInstance().isDebugMode() + ""); //app是release还是debug
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelUtils.getChannel();
        }
        nBuilder.addHeader("x-channel", channel);
        nBuilder.addHeader("x-traceid", PhoneUtils.getDeviceUuidLegacy(ApplicationProxy.getInstance()
                .getApplicationContext()));
        // 添加ua信息
        String userAgent = nRequest.header("User-Agent");
        if (TextUtils.isEmpty(userAgent)) {
            // Uses the cached clientVersion, deviceType and systemVersion filled above, giving
            // e.g. JieBaoClient/1.0.0(model ; Android 6.0.1), since File.separator is "/" on
            // Android.
            nBuilder.addHeader("User-Agent", "JieBaoClient" + File.separator + clientVersion + "(" + deviceType + " ; Android " + systemVersion + ")");
        }
        // 封装请求header  end

        nRequest = nBuilder.build();
        // Logs the full header set of the rebuilt request before it is handed on.
        XLog.d(nRequest.headers().toString());
        aArg.proceed(nRequest, aArg.getResponse());

    }

    // 签名校验规则
    private String buildSignature(MDFNetworkRequest aNRequest, String aTimestamp) {
        // TreeMap sorts the body parameters by key, so the JSON, and hence the signature, does not
        // depend on insertion order.
        Map<String, String> params = new TreeMap<>(aNRequest.body());

        String appKey;
        // A case-insensitive match on "-1" selects the fixed guest key. Any other value, including
        // null or empty, uses the account's app key.
        if ("-1".equalsIgnoreCase(mid)) {
            appKey = "GUEST_APP_KEY_PLACEHOLDER";
        } else {
            appKey = AccountManager.getInstance().getAppKey();
        }

        // With no body parameters the signed string is just the timestamp followed by the key,
        // e.g. "12345" + key.
        if (params.isEmpty()) {
            return aTimestamp + appKey;
        } else {
            for (String str : params.keySet()) {
                // Null values are replaced with empty strings before serialising, so they appear
                // in the JSON as "". Replacing the value of an existing key does not change the
                // key set being iterated.
                if (params.get(str) == null) {
                    params.put(str, "");
                }
            }
            // The signed string is the JSON of the sorted map, then the timestamp, then the key,
            // e.g. {"a":"1"} + "12345" + key.
            return GsonUtils.toJson(params) + aTimestamp + appKey;
        }
    }
}
