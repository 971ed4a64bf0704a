/*
 * Lazily created singleton that caches connectivity state. refreshNetworkState fills networkInfo,
 * the Wi-Fi, mobile and connected flags, the subtype, the network class, the operator type and the
 * proxy settings from system services. The instance getters call it only while networkInfo is
 * null, so once a NetworkInfo has been stored, values stay cached until NetChangeReceiver
 * refreshes them through refreshNetInfo. Wi-Fi details (bssid, ssid, signal, speed) are refreshed
 * separately by refreshWifiInfo from WifiChangeBroadcastReceiver. Static wrappers expose this
 * state, and getNetTypeCode folds it into a code from 0 to 4 that getNetTypeName turns into a
 * name.
 */
package com.elrinex.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elrinex.utils.StringUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.log.LogUtils;
import com.elrinex.utils.safe.JavaTypesHelper;

import java.util.regex.Pattern;

/************************************
 * 联网类型工具类
 *
 ************************************/
public class NetTypeUtils {
    public static Pattern PROXY_IP_PATTERN = Pattern
            .compile(
                    "^[0]{0,1}10\\.[0]{1,3}\\.[0]{1,3}\\.(172|200)$", Pattern.MULTILINE);
    /** Unknown network class. */
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    /** 2G 网络类型 */
    public static final int NET_TYPE_2G = 2;
    /** 3G 网络类型 */
    public static final int NET_TYPE_3G = 3;
    /** 4G 网络类型 */
    public static final int NET_TYPE_4G = 4;
    /** Network type is unknown */
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    /** Current network is GPRS */
    public static final int NETWORK_TYPE_GPRS = 1;
    /** Current network is EDGE */
    public static final int NETWORK_TYPE_EDGE = 2;
    /** Current network is UMTS */
    public static final int NETWORK_TYPE_UMTS = 3;
    /** Current network is CDMA: Either IS95A or IS95B */
    public static final int NETWORK_TYPE_CDMA = 4;
    /** Current network is EVDO revision 0 */
    public static final int NETWORK_TYPE_EVDO_0 = 5;
    /** Current network is EVDO revision A */
    public static final int NETWORK_TYPE_EVDO_A = 6;
    /** Current network is 1xRTT */
    public static final int NETWORK_TYPE_1xRTT = 7;
    /** Current network is HSDPA */
    public static final int NETWORK_TYPE_HSDPA = 8;
    /** Current network is HSUPA */
    public static final int NETWORK_TYPE_HSUPA = 9;
    /** Current network is HSPA */
    public static final int NETWORK_TYPE_HSPA = 10;
    /** Current network is iDen */
    public static final int NETWORK_TYPE_IDEN = 11;
    /** Current network is EVDO revision B */
    public static final int NETWORK_TYPE_EVDO_B = 12;
    /** Current network is LTE */
    public static final int NETWORK_TYPE_LTE = 13;
    /** Current network is eHRPD */
    public static final int NETWORK_TYPE_EHRPD = 14;
    /** Current network is HSPA+ */
    public static final int NETWORK_TYPE_HSPAP = 15;
    /** Unavailable */
    public static final int NET_TYPE_UNAVAILABLE = 0;
    /** Wifi net type */
    public static final int NET_TYPE_WIFI = 1;
    /**
     * These names are the strings getNetTypeName returns.
     */
    public static final String NET_NAME_WIFI = "wifi";
    public static final String NET_NAME_2G = "2g";
    public static final String NET_NAME_3G = "3g";
    public static final String NET_NAME_4G = "4g";
    public static final String NET_NAME_UNREACHABLE = "unreachable";
    public static final int NET_CODE_UNKNOWN = 0;
    public static final int NET_CODE_WIFI = 1;
    public static final int NET_CODE_2G = 2;
    public static final int NET_CODE_3G = 3;
    public static final int NET_ALT_WIFI = 1;
    public static final int NET_ALT_2G = 2;
    public static final int NET_ALT_3G = 3;
    /**
     * Compared with the first three digits of the network operator string in
     * getOperatorCarrierType.
     */
    public static final String MCC_CHINA = "460";
    /**
     * Created on first use by the synchronized getInstance and shared by every static wrapper and
     * both receivers.
     */
    public static NetTypeUtils mInstance = null;
    public NetworkInfo networkInfo = null;
    /**
     * These defaults are replaced on the first refresh, because each instance getter refreshes
     * while networkInfo is null; only direct field reads see them.
     */
    public boolean wifiConnected = true;
    public boolean mobileConnected = false;
    public boolean networkConnected = true;
    public int networkSubtype = NETWORK_TYPE_UNKNOWN;
    public int networkClass = NETWORK_CLASS_UNKNOWN;
    /**
     * -1 marks "not read yet" for getCachedOperatorType; refreshNetworkState overwrites it on each
     * refresh.
     */
    public int operatorType = -1;
    public WifiInfo wifiInfo;
    /**
     * bssid is written by both getWifiSignal and refreshWifiInfo, so getBSSID returns whichever of
     * the two ran last, or null if neither has run.
     */
    public String bssid;
    public String ssid;
    public int signalLevel;
    public int linkSpeed;
    public String speedUnits;
    /**
     * A null host and a port of -1 act as "not read yet" markers for the lazy getProxyHost and
     * getProxyPort.
     */
    public String proxyHost = null;
    public int proxyPort = -1;

    /**
     * 获取默认代理主机
     */
    public static String getDefaultProxyHost() {
        return getInstance().getProxyHost();
    }

    /**
     * 获取默认代理端口
     */
    public static int getDefaultProxyPort() {
        return getInstance().getProxyPort();
    }

    /**
     * 获取默认运营商类型
     */
    public static int getDefaultOperatorType() {
        return getInstance().getCachedOperatorType();
    }

    /**
     * 获取默认Wi Fi信号
     */
    public static int getDefaultWifiRssi() {
        // Action 2 returns the raw RSSI, or -1 when there is no connection info or no BSSID.
        return getInstance().getWifiSignal(2);
    }

    /**
     * 获取默认Wi Fi信号电平
     */
    public static int getDefaultWifiSignalLevel() {
        // Action 1 returns a bucketed level from 0 to 4, or -1 when there is no connection info or
        // no BSSID.
        return getInstance().getWifiSignal(1);
    }

    /**
     * 是否为2G网络类别？
     */
    public static boolean isNetClass2G() {
        // Class 1 comes from getNetClassOfSubtype; the class is 0 whenever the active network is
        // not mobile, so this is false on Wi-Fi.
        return 1 == getInstance().getNetClass();
    }

    /**
     * 是否为3G网络类别？
     */
    public static boolean isNetClass3G() {
        return 2 == getInstance().getNetClass();
    }

    /**
     * 是否为4G网络类别？
     */
    public static boolean isNetClass4G() {
        // Tests class 3 (LTE); an unrecognised mobile subtype gets class 4 and therefore makes
        // this false.
        return 3 == getInstance().getNetClass();
    }

    /**
     * 是否为移动网络？
     */
    public static boolean isDefaultMobile() {
        return getInstance().isMobile();
    }

    /**
     * 是否已连接？
     */
    public static boolean isDefaultConnected() {
        return getInstance().isConnected();
    }

    /**
     * Lets NetChangeReceiver reach the private refreshNetworkState; each call re-reads every
     * cached field except the Wi-Fi details.
     */
    public static void refreshNetInfo(NetTypeUtils manager) {
        manager.refreshNetworkState();
    }

    /**
     * Whether system connect to proxy.
     */
    public static boolean isProxyEnabled() {

        // Wi-Fi or an operator type of 1 returns false before the system default proxy host is
        // consulted.
        if (getInstance().wifiConnected)
            return false;
        if (getOperatorCarrierType() == 1)
            return false;
        return !StringUtils.isNullOrEmpty(Proxy.getDefaultHost());
    }

    public static void preload() {
    }
    
    /**
     * 获取NetClass。
     */
    public static int getNetClassOfSubtype(int networkSubtype) {
        // Example: subtype 13 (LTE) gives 3, subtype 8 (HSDPA) gives 2, and subtype 0 or any
        // unlisted value falls through to 4.
        switch (networkSubtype) {
        case NETWORK_TYPE_GPRS:// gprs
        case NETWORK_TYPE_EDGE:// edge
        case NETWORK_TYPE_1xRTT:
        case NETWORK_TYPE_IDEN:// iden2g
        case NETWORK_TYPE_CDMA:// cdma2g
            return 1;

        case NETWORK_TYPE_UMTS:// umts
        case NETWORK_TYPE_EVDO_0:
        case NETWORK_TYPE_EVDO_A:
        case NETWORK_TYPE_HSDPA:
        case NETWORK_TYPE_HSUPA:
        case NETWORK_TYPE_HSPA:
        case NETWORK_TYPE_EVDO_B:
        case NETWORK_TYPE_EHRPD:
        case NETWORK_TYPE_HSPAP:
            return 2;

        case NETWORK_TYPE_LTE:
            return 3;
        }
        return 4;
    }

    /**
     * 是否为WIFI策略类型？
     */
    public static boolean isDefaultWifi() {
        return getInstance().isWifi();
    }

    /**
     * Get net type code.
     */
    public static int getNetTypeCode() {
        // Order matters: Wi-Fi wins first. A connected mobile link with class 4, or a connected
        // link that is neither Wi-Fi nor mobile (class 0), passes every class test and reaches the
        // final 4; only a disconnected state gives 0.
        if (isDefaultWifi())
            return 1;
        if (isNetClass2G())
            return 2;
        if (isNetClass3G())
            return 3;
        if (isNetClass4G())
            return 4;
        if (!isDefaultConnected())
            return 0;
        return 4;
    }

    /**
     * Get net type name.
     */
    public static String getNetTypeName() {
        // The NET_TYPE_* values 1 to 4 equal the codes returned above, so code 0 is the only code
        // that maps to "unreachable".
        switch (getNetTypeCode()) {
        case NET_TYPE_WIFI:
            return NET_NAME_WIFI;
        case NET_TYPE_2G:
            return NET_NAME_2G;
        case NET_TYPE_3G:
            return NET_NAME_3G;
        case NET_TYPE_4G:
            return NET_NAME_4G;
        }
        return NET_NAME_UNREACHABLE;
    }

    /**
     * Get net type "upper case" String.
     */
    public static String getNetTypeNameUpper() {
        String name = getNetTypeName();
        // Example: "wifi" becomes "WIFI" and "unreachable" becomes "UNREACHABLE".
        return name != null ? name.toUpperCase() : name;
    }

    /**
     * Get operator carrier type.
     */
    public static int getOperatorCarrierType() {
        // Nothing here catches exceptions: getCachedOperatorType catches them, but
        // refreshNetworkState and isProxyEnabled let them propagate.
        TelephonyManager manager = (TelephonyManager) ApplicationProxy
                .getInstance().getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operatorcode = manager.getNetworkOperator();
        if (operatorcode != null) {
            // At least four characters keep substring(0, 3) and substring(3) in range and leave a
            // non-empty MNC.
            if (operatorcode.length() >= 4) {
                if (!StringUtils.isNullOrEmpty(operatorcode)) {
                    String mccCode = operatorcode.substring(0, 3);
                    if (mccCode != null) {
                        if (mccCode.equals(MCC_CHINA)) {
                            String mncCode = operatorcode.substring(3);
                            int mncInt = 0;
                            try {
                                // If the call throws NumberFormatException, mncInt stays 0.
                                mncInt = JavaTypesHelper.toIntOrDefault(
                                        mncCode, 0);
                            } catch (NumberFormatException e) {
                            }
                            // The leading-zero labels are octal literals, but 00 to 07 equal
                            // decimal 0 to 7. MNC values 0, 2 and 7 give 1; 1 and 6 give 2; 3 and
                            // 5 give 3; any other value, a different MCC or a short operator
                            // string gives 0. Example: MCC 460 with MNC "01" parses to 1 and
                            // returns 2.
                            switch (mncInt) {
                            case 00:
                                return 1;
                            case 01:
                                return 2;
                            case 06:
                                return 2;
                            case 02:
                                return 1;
                            case 07:
                                return 1;
                            case 03:
                                return 3;
                            case 05:
                                return 3;
                            default:
                                return 0;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 获取当前活动网络信息
     */
    private NetworkInfo getActiveNetworkInfo() {
        try {
            ConnectivityManager mgr = (ConnectivityManager) ApplicationProxy
                    .getInstance().getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Null when there is no active network; any exception is logged and also gives null.
            return mgr.getActiveNetworkInfo();
        } catch (Exception e) {
            LogUtils.debugLog("NetTypeUtils", e.getMessage());
        }
        return null;
    }

    /**
     * 获取BSSID
     */
    public static String getBSSID() {
        return getInstance().bssid;
    }

    /**
     * 获取NetTypeUtils实例
     */
    public synchronized static NetTypeUtils getInstance() {
        // The synchronized method means concurrent first calls create only one instance.
        if (mInstance == null)
            mInstance = new NetTypeUtils();
        return mInstance;
    }

    /**
     * 获取LinkSpeed
     */
    public static int getLinkSpeed() {
        return getInstance().linkSpeed;
    }

    /**
     * 获取SSID
     */
    public static String getSSID() {
        return getInstance().ssid;
    }

    /**
     * Whether proxy pattern match by regular expression.
     */
    public static boolean matchesProxyIp(String origin) {
        // find() combined with MULTILINE accepts the input if any single line of it matches the
        // whole pattern.
        return PROXY_IP_PATTERN.matcher(origin).find();
    }

    /**
     * 获取NetClass
     */
    public int getNetClass() {
        // Refreshes only while networkInfo is null; after that, the cached class is returned until
        // refreshNetInfo runs.
        if (networkInfo == null)
            refreshNetworkState();
        return networkClass;
    }

    /**
     * 获取NetSubtype
     */
    public int getNetSubtype() {
        if (networkInfo == null)
            refreshNetworkState();
        return networkSubtype;
    }

    /**
     * 获取NetworkInfo
     */
    public NetworkInfo getNetworkInfo() {
        if (networkInfo == null)
            refreshNetworkState();
        return networkInfo;
    }

    /**
     * 获取缓存OperatorType
     */
    public int getCachedOperatorType() {
        // Reads once; an exception caches 0, which is then returned without retrying until
        // refreshNetworkState overwrites it.
        if (operatorType == -1)
            try {
                operatorType = getOperatorCarrierType();
            } catch (Exception e) {
                operatorType = 0;
            }
        return operatorType;
    }

    /**
     * 获取WifiSignal
     */
    public int getWifiSignal(int action) {
        WifiManager manager = (WifiManager) ApplicationProxy.getInstance()
                .getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = manager.getConnectionInfo();
        if (wifiInfo == null)
            return -1;
        // Updates the shared bssid field as a side effect, even when -1 is returned.
        bssid = wifiInfo.getBSSID();
        if (TextUtils.isEmpty(bssid))
            return -1;
        switch (action) {
        default:
            break;

        case 1:
            // Buckets the RSSI into 5 levels, so the result ranges from 0 to 4.
            return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);

        case 2:
            return wifiInfo.getRssi();
        }
        return -1;
    }

    public boolean isConnected() {
        if (networkInfo == null)
            refreshNetworkState();
        return networkConnected;
    }
    
    public String getProxyHost() {
        if (proxyHost == null) {
            // A null default host is not cached, so each call queries again until a host exists or
            // a refresh stores one.
            proxyHost = Proxy.getDefaultHost();
        }
        return proxyHost;
    }
    
    public int getProxyPort() {
        if (-1 == proxyPort) {
            // Proxy.getDefaultPort returns -1 when no proxy is set, so in that case each call
            // queries again.
            proxyPort = Proxy.getDefaultPort();
        }
        return proxyPort;
    }

    public boolean isMobile() {
        if (networkInfo == null)
            refreshNetworkState();
        return mobileConnected;
    }

    public boolean isWifi() {
        if (networkInfo == null)
            refreshNetworkState();
        return wifiConnected;
    }

    private void refreshNetworkState() {
        NetworkInfo activeInfo = getActiveNetworkInfo();
        // When there is no active network, networkInfo keeps its previous value while all the
        // flags are cleared; if it was never set, every getter refreshes again on each call.
        if (activeInfo != null) {
            networkInfo = activeInfo;
            if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiConnected = true;
                mobileConnected = false;
            } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                wifiConnected = false;
                mobileConnected = true;
            } else {
                wifiConnected = false;
                mobileConnected = false;
            }
            networkConnected = true;
            networkSubtype = activeInfo.getSubtype();
            // The class is only computed for mobile links; Wi-Fi and other links get 0, so every
            // isNetClass test is false for them.
            if (mobileConnected)
                networkClass = getNetClassOfSubtype(networkSubtype);
            else
                networkClass = 0;
        } else {
            wifiConnected = false;
            mobileConnected = false;
            networkConnected = false;
            networkSubtype = 0;
            networkClass = 0;
        }
        
        // The operator type and proxy settings are re-read on every refresh, replacing the values
        // cached by the lazy getters.
        operatorType = getOperatorCarrierType();
        proxyHost = Proxy.getDefaultHost();
        proxyPort = Proxy.getDefaultPort();
    }

    /**
     * 刷新WifiInfo信息
     */
    public void refreshWifiInfo() {
        WifiManager manager = (WifiManager) ApplicationProxy.getInstance()
                .getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = manager.getConnectionInfo();
        // Without connection info, the Wi-Fi fields are reset, but speedUnits keeps its last
        // value.
        if (wifiInfo == null) {
            bssid = null;
            ssid = null;
            signalLevel = -1;
            linkSpeed = 0;
        } else {
            bssid = wifiInfo.getBSSID();
            // An empty BSSID stores the empty value but leaves ssid, signalLevel, linkSpeed and
            // speedUnits as they were.
            if (!TextUtils.isEmpty(bssid)) {
                ssid = wifiInfo.getSSID();
                // Same 0 to 4 bucketing as getWifiSignal(1).
                signalLevel = WifiManager.calculateSignalLevel(
                        wifiInfo.getRssi(), 5);
                linkSpeed = wifiInfo.getLinkSpeed();
                speedUnits = WifiInfo.LINK_SPEED_UNITS;
                System.out.println((new StringBuilder()).append("bssid=")
                        .append(bssid).append("; ssid=").append(ssid)
                        .append("; signalLevel=").append(signalLevel)
                        .append("; speed=").append(linkSpeed).append(",units=")
                        .append(speedUnits).toString());
            }
        }
    }

    /**
     * 网络改变广播接收器
     */
    public static class NetChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast triggers a full refresh of the shared instance, whatever the intent
            // contains.
            NetTypeUtils.refreshNetInfo(getInstance());
        }
    }

    /**
     * Wifi变化广播接收器
     */
    public static class WifiChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("Wifi\u53d1\u751f\u53d8\u5316");
            // Updates only the Wi-Fi fields; the connection flags and network class change only
            // through NetChangeReceiver.
            getInstance().refreshWifiInfo();
        }
    }
}
