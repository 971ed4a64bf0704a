/*
 * Answers questions about the device network and IP addresses. getIpAddress prefers a connected
 * mobile network, reading an address from the network interfaces. Otherwise it uses the Wi-Fi
 * manager's integer address and stores the result in the static localIp. The remaining checks all
 * go through getActiveNetworkInfo, so a null context makes each of them false.
 */
package com.elrinex.net.network.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 网络相关的工具类，判断网络类型，获取IP地址。
 */

public class NetworkTool {
	public static String localIp;
	/**
	 * Accepts exactly four dot-separated decimal numbers from 0 to 255. An empty piece such as
	 * "1..2.3" fails to parse and returns false.
	 */
	public static boolean isValidIpv4(String ip) {
		if (TextUtils.isEmpty(ip)) {
			return false;
		}
		int i = ip.indexOf('.'); // Start IP4 validation
		int ipnum = 0;
		for (int pos = 0; pos < ip.length();) {
			if (i == -1)
				i = ip.length(); // use end of string the position
			try {
				int num = Integer.parseInt(ip.substring(pos, i));
				if (num > 255 || num < 0)
					return false;
			} catch (NumberFormatException e) {
				return false;
			}
			ipnum++;
			pos = i + 1;
			i = ip.indexOf('.', pos); // find next '.'
		}
		// The last-character test rejects "1.2.3.4.". Its trailing dot ends the loop after four
		// numbers, which would otherwise pass.
		if (ipnum == 4 && ip.charAt(ip.length() - 1) != '.') // three periods and 4 numbers
			return true;
		else
			return false;
	}

	public static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}

	/**
	 * Returns the first non-loopback IPv4 address found on any interface, or null when none exists
	 * or the interfaces cannot be listed.
	 */
	public static String getLocalIpv4Address(){
		try{
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						String ip = inetAddress.getHostAddress();
						if(InetAddressUtils.isIPv4Address(ip)) {
							return ip;
						}
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getIpAddress(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Cleared first, so a stale address is not returned when neither network is connected.
		localIp = null;
		if (null != mobileInfo && mobileInfo.isConnected()) {
			localIp = getLocalIpv4Address();
		} else  if (null != wifiInfo && wifiInfo.isConnected()){
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (null != wifiManager) {
				WifiInfo info = wifiManager.getConnectionInfo();
				if(null != info) {
					// The Wi-Fi manager reports the address as an int, which intToIp turns into
					// dotted form.
					localIp = intToIp(info.getIpAddress());
				}
			}
		}
        return localIp;
	}

	/**
	 * 是否为4G(LTE)网络
	 */
	public static boolean isLte(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return (info != null && info.isAvailable() && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE);
	}

	/**
	 * 判断当前网络是否可用(包括3G、WIFI)
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return (info != null && info.isAvailable());
	}

	public static NetworkInfo getActiveNetworkInfo(Context context){
		// A null context yields null, which makes isLte, isNetworkAvailable, isWifiConnected and
		// isConnected return false.
		if (context == null){
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}
	
	/**
     * 当前是否是wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return (null != info && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected());
    }
    /**
     * 当前是否已连接网络
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return (null != info && info.isConnected());
    }
}
