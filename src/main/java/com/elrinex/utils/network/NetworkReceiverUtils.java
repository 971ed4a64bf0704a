/*
 * Registers two broadcast receivers on the application from ApplicationProxy, one for connectivity
 * changes and one for Wi-Fi signal-strength (RSSI) changes. Each call creates new receiver
 * instances and keeps no reference to them. Any exception is logged through LogUtils instead of
 * being thrown.
 */
package com.elrinex.utils.network;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.log.LogUtils;

/**
 * Description: 网络状态监听
 */
public class NetworkReceiverUtils {

    /**
     * 注册网络状态变化监听
     */
    public static void register() {
        try {
            //网络监听
            NetTypeUtils.NetChangeReceiver mReceiver = new NetTypeUtils.NetChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ApplicationProxy.getInstance().getApplication().registerReceiver(mReceiver, filter);

            //wifi信号强度变更
            NetTypeUtils.WifiChangeBroadcastReceiver mWifiReceiver = new NetTypeUtils.WifiChangeBroadcastReceiver();
            IntentFilter wifiFilter = new IntentFilter();
            wifiFilter.addAction("android.net.wifi.RSSI_CHANGED");
            ApplicationProxy.getInstance().getApplication().registerReceiver(mWifiReceiver, wifiFilter);
        } catch (Exception e) {
            // If the Wi-Fi registration fails, the connectivity receiver registered just before it
            // stays registered.
            LogUtils.debugLog("NetTypeUtils", e.getMessage());
        }
    }
}
