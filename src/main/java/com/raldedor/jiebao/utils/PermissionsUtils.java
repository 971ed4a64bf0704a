/*
 * Static helpers that ask an activity for storage or location runtime permissions. Neither records
 * the outcome. The answers reach the activity's onRequestPermissionsResult under STORAGE_REQUEST
 * (10) or LOCATION_REQUEST (11), and below M both methods do nothing.
 */
package com.raldedor.jiebao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.elrinex.baseui.ui.MDFToast;

/**
 * 权限管理
 */

public class PermissionsUtils {

    public static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final int STORAGE_REQUEST = 10;
    public static final int LOCATION_REQUEST = 11;


    public static void requestStoragePermission(Activity activity) {

        // On R and later without all-files access, the settings page for this package opens first;
        // the runtime request below still goes out without waiting for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The rationale toast only adds a hint; the request is made whether or not it is
                // shown.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MDFToast.showToast(activity, -1, "请在设置中赋予捷保读取文件权限");
                }
                activity.requestPermissions(STORAGE_PERMISSIONS, STORAGE_REQUEST);
            }
        }
    }

    public static void requestLocationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only fine location is checked, but fine and coarse are requested together.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    MDFToast.showToast(activity, -1, "请在设置中赋予捷保定位权限，否则无法为您提供周边的客户");
                }
                activity.requestPermissions(LOCATION_PERMISSIONS, LOCATION_REQUEST);
            }
        }
    }
}
