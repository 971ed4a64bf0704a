/*
 * Reports whether the current process is the app's main process, and returns the package version
 * name either raw or URL-encoded. Both version methods go through getPackageInfo, which gets the
 * application from ApplicationProxy and returns null on any failure. Callers then fall back to an
 * empty string.
 */
package com.elrinex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elrinex.utils.context.ApplicationProxy;

import java.net.URLEncoder;
import java.util.List;

public class AndroidUtils {
	/**
	 *
	 * 判断是否为主进程
	 *
	 * @param isMainProcess
	 *            当操作错误的情况下返回的默认值
	 */
	public static boolean isMainProcess(Context ctx, boolean isMainProcess) {
		// A null context returns false rather than the caller's fallback. The fallback is used
		// only when the running-process list is null.
		if (ctx == null) {
			return false;
		}
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> apps = manager.getRunningAppProcesses();
		if (apps == null) {
			return isMainProcess;
		}
		String packageName = ctx.getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo app : apps) {
			if (app.pid == myPid && packageName.equals(app.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取urlencode版本号
	 */
	public static String getEncodedVersionName() {
		String versionName = "";
		try {
			// A null PackageInfo or versionName throws inside the try and leaves the result "";
			// for example, "1.2 beta" encodes to "1.2+beta".
			versionName = URLEncoder.encode(getPackageInfo(PackageManager.GET_CONFIGURATIONS).versionName, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static PackageInfo getPackageInfo(int flags) {
		PackageInfo pi = null;

		try {
			PackageManager pm = ApplicationProxy.getInstance().getApplication().getPackageManager();
			pi = pm.getPackageInfo(ApplicationProxy.getInstance().getApplication().getPackageName(), flags);
		} catch (Exception e) {
		}

		return pi;
	}

	/** The app's version name, or "" when it cannot be read. */
	public static String getVersionName() {
		PackageInfo pi = getPackageInfo(0);
		return pi == null || pi.versionName == null ? "" : pi.versionName;
	}
}
