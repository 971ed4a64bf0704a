/*
 * Reads the UMENG_CHANNEL meta-data value from the application's manifest entry. It returns null
 * when there is no application, no meta-data, no such key, or the package lookup fails.
 */
package com.raldedor.jiebao.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elrinex.utils.context.ApplicationProxy;

public class ChannelUtils {

    /**
     * 获取渠道名称
     */
    public static String getChannel() {
        Application application = ApplicationProxy.getInstance().getApplication();
        if (application == null) {
            return null;
        }
        String msg = null;
        try {
            PackageManager pm = ApplicationProxy.getInstance().getApplication().getPackageManager();
            if (pm != null) {
                // GET_META_DATA is required; without it, metaData comes back null.
                ApplicationInfo info = pm.getApplicationInfo(ApplicationProxy.getInstance().getApplication().getPackageName(), PackageManager.GET_META_DATA);
                if (info != null) {
                    if (info.metaData != null) {
                        // Bundle.getString returns null when the value is not a string, for
                        // example a purely numeric channel stored as an integer.
                        msg = info.metaData.getString("UMENG_CHANNEL");
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }
}
