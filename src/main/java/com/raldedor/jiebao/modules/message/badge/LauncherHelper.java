package com.raldedor.jiebao.modules.message.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the device's default launcher and the brand whose badge API it speaks.
 */
public class LauncherHelper {
    public static final Map<String, String> BRANDS = new HashMap<>();

    static {
        BRANDS.put("com.huawei.android.launcher", "huawei");
        BRANDS.put("com.miui.home", "xiaomi");
        BRANDS.put("com.oppo.launcher", "oppo");
        BRANDS.put("com.google.android.apps.nexuslauncher", "google");
    }

    /**
     * Package name of the default home activity, or null when none resolves.
     */
    public static String getLauncherName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    /**
     * Brand key for a launcher package ("huawei", "xiaomi", "oppo", "google"), or null.
     */
    public static String getLauncherBrand(String launcherPackage) {
        return BRANDS.get(launcherPackage);
    }
}
