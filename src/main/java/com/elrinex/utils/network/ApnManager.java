/*
 * Classifies the current connection into an integer code. getNetType reads the active NetworkInfo
 * from ConnectivityManager, returns TYPE_WIFI for Wi-Fi and hands mobile connections to
 * getMobileNetType, which maps TelephonyManager's radio type to NET_TYPE_2G, 3G, 4G or
 * NET_TYPE_OTHER. Every predicate calls getNetType afresh, so nothing is cached between calls.
 * Exceptions from the system services are swallowed and become a default code.
 */
package com.elrinex.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.elrinex.utils.log.LogUtils;

public class ApnManager {

    /**
     * 未定义网络类型
     */
    public static final int TYPE_UNKNOWN = 1;
    /**
     * 没有网络
     */
    public static final int TYPE_NONE = 1;
    /**
     * 2G网络类型 数值：2
     */
    public static final int NET_TYPE_2G = 2;
    /**
     * 3G网络类型 数值：3
     */
    public static final int NET_TYPE_3G = 3;
    /**
     * 4G网络类型 数值：4
     */
    public static final int NET_TYPE_4G = 4;
    /**
     * 其他网络类型 数值：6
     */
    public static final int NET_TYPE_OTHER = 6;
    /**
     * Wifi网络类型 数值：5
     */
    public static final int TYPE_WIFI = 5;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;
    /**
     * 检查当前统一使用这个函数
     */
    public static int getCurrentNetType(Context context) {
        return getNetType(context);
    }
    /**
     * 获得当前的联网类型
     */
    public static int getNetType(Context context) {
        // Starts at TYPE_UNKNOWN (1); having no active network, or an active one that is not
        // connected, returns this value.
        int finalNetType = TYPE_UNKNOWN;
        NetworkInfo actNetInfo = null;
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            actNetInfo = connectMgr.getActiveNetworkInfo();
            if (null == actNetInfo) {
                return finalNetType;
            }
            if (!actNetInfo.isConnected()) {
                return finalNetType;
            }

        } catch (Exception e) {
            // TYPE_NONE has the same value 1 as TYPE_UNKNOWN, so the exception path yields the
            // same code as having no network.
            finalNetType = TYPE_NONE;
            LogUtils.debugLog("ApnManager", e.getMessage());
            return finalNetType;
        }
        // A connected network that is neither Wi-Fi nor mobile, such as Ethernet, skips both
        // branches and ends up as 1.
        try {
            int netType = actNetInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                finalNetType = TYPE_WIFI;
                return finalNetType;
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                finalNetType = getMobileNetType(context);
                return finalNetType;
            }
        } catch (Exception e) {
        }
        return finalNetType;
    }

    /**
     * 获得当前的移动网络类型
     */
    public static int getMobileNetType(Context context) {
        // NET_TYPE_OTHER (6) remains for any radio type not listed below, such as
        // NETWORK_TYPE_UNKNOWN, and when getNetworkType throws.
        int mobileNetType = NET_TYPE_OTHER;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    mobileNetType = NET_TYPE_4G;
                    break;

                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    mobileNetType = NET_TYPE_2G;
                    break;
                // 3G
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    mobileNetType = NET_TYPE_3G;
                    break;

                // 2G
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    mobileNetType = NET_TYPE_2G;
                    break;

                // HSPA+ counts as 3G, as do the types listed above.
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    mobileNetType = NET_TYPE_3G;
                    break;
            }
        } catch (Exception e) {

        }
        return mobileNetType;
    }

    /**
     * 获得当前的网络是否为2G网络
     */
    public static boolean isNet2G(Context context) {
        return getNetType(context) == NET_TYPE_2G;
    }

    /**
     * 获得当前的网络是否为3G网络
     */
    public static boolean isNet3G(Context context) {
        return getNetType(context) == NET_TYPE_3G;
    }

    /**
     * 获得当前的网络是否为4G网络
     */
    public static boolean isNet4G(Context context) {
        return getNetType(context) == NET_TYPE_4G;
    }

    /**
     * 获得当前的网络是否为移动网络（2G、3G、4G）
     */
    public static boolean isMobileNet(Context context) {
        int netType = getNetType(context);
        // NET_TYPE_OTHER (6) is not counted, so a mobile link on an unlisted radio type returns
        // false here.
        return netType == NET_TYPE_2G || netType == NET_TYPE_3G || netType == NET_TYPE_4G;
    }

    /**
     * 获得当前的网络是否为wifi网络
     */
    public static boolean isWifiNet(Context context) {
        return getNetType(context) == TYPE_WIFI;
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // True for codes 2 to 6 and false for 1, which covers no network, a disconnected network,
        // an exception and any non-Wi-Fi, non-mobile link.
        return getNetType(context) != TYPE_NONE;
    }

}
