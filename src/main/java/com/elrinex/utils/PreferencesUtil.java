/*
 * Static key-value access to the private preferences file "jiebaoPreferences". Each method fetches
 * the file afresh from the application held by ApplicationProxy, so this class keeps no state. The
 * file is separate from MDFSharedPreferencesManager's "wqx_sp", so keys written through one are
 * not visible through the other.
 */
package com.elrinex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrinex.utils.context.ApplicationProxy;

public class PreferencesUtil {

    public static void putString(String key,String value) {
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // following read therefore sees the new value even before the write finishes.
        sp.edit().putString(key, value).apply();
    }

    public static boolean contains(String key) {
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static void remove(String key) {
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }


    public static String getString(String key) {
        // A missing key reads as "".
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static void putLong(String key,long value) {
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        // Reading a key saved under another type throws ClassCastException; for example, getLong
        // on a key written by putInt.
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static void putBoolean(String key,boolean value){
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        sp.edit().putBoolean(key,value).apply();
    }

    public static boolean getBoolean(String key, boolean b) {
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        return sp.getBoolean(key, b);
    }

    public static void putInt(String key, int value) {
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = ApplicationProxy.getInstance().getApplication().getSharedPreferences("jiebaoPreferences", Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }
}
