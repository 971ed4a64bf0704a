/*
 * Supplies device identifiers and descriptive strings. The uuid and IMEI values are cached in
 * static fields after the first lookup and written to MDFSharedPreferencesManager. The IMEI is
 * also read back from there, so it stays the same across launches once stored. Model, brand and OS
 * version come from Build with spaces or non-printable characters removed, and device type and
 * manufacturer come from PhoneUtils.
 */
package com.elrinex.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.devices.PhoneUtils;
import com.elrinex.utils.encrypt.MD5Utils;

public class MDFDeviceUtils {

    private static String sUdid;
    private static String sImei;

    public static String getUdid() {
        // The cache check is for null, not empty, so an empty uuid is kept and never looked up
        // again.
        if (sUdid == null) {
            sUdid = PhoneUtils.getDeviceUuid(ApplicationProxy.getInstance().getApplicationContext());
            MDFSharedPreferencesManager.getInstance().setString("UDID", sUdid);
        }
        return sUdid;
    }

    public static String getImei() {
        // The lookup order is the cached field, the stored "IMEI" preference, PhoneUtils.getIMEI,
        // the android_id setting, and finally an MD5 of the current time in milliseconds. Any
        // value found after the preference step is stored, so later runs stop at the preference.
        if (TextUtils.isEmpty(sImei)) {
            sImei = MDFSharedPreferencesManager.getInstance().getString("IMEI");
            if (TextUtils.isEmpty(sImei)) {
                sImei = PhoneUtils.getIMEI(ApplicationProxy.getInstance().getApplicationContext());
                if (TextUtils.isEmpty(sImei)) {
                    sImei = Settings.System.getString(ApplicationProxy.getInstance().getApplicationContext()
                            .getContentResolver(), "android_id");
                }
                if (TextUtils.isEmpty(sImei)) {
                    sImei = MD5Utils.toMD5("" + System.currentTimeMillis());
                }
                MDFSharedPreferencesManager.getInstance().setString("IMEI", sImei);
            }
        }
        return sImei;
    }

    public static String getSystemVersion() {
        String version = Build.VERSION.RELEASE;
        if (version == null) {
            return "";
        }

        version = version.trim();

        return filterControlChars(version);
    }

    public static String filterControlChars(String str) {
        StringBuilder result = new StringBuilder();
        int strLength = str.length();

        for (int i = 0; i < strLength; i++) {
            char ch = str.charAt(i);

            // Keeps only printable ASCII from 0x20 to 0x7E; for example, "9\t" becomes "9".
            if ((ch > 0x1F) && (ch < 0x7F)) {
                result.append(ch);
            }
        }

        return result.toString();
    }

    public static String getModel() {
        String model = Build.MODEL;

        if (model != null) {
            // Removes spaces, so "Pixel 7" becomes "Pixel7"; a null model stays null.
            model = model.trim().replaceAll(" ", "");
        }
        return model;
    }

    public static String getBrand() {
        String brand = Build.BRAND;

        if (brand != null) {
            brand = brand.trim().replaceAll(" ", "");
        }

        return brand;
    }

    public static String getDeviceType() {
        return PhoneUtils.getDeviceType();
    }

    public static String getManufacturer() {
        return PhoneUtils.getManufacturer();
    }
}
