/*
 * Thin static wrapper over the single SharedPreferences file named by PREFERENCES, opened lazily
 * and kept in a static field for all later calls. The typed getters supply fixed defaults of empty
 * string, false or -1. putObject chooses the editor method from the value's runtime type and
 * commits synchronously. getAppVersionName reads the installed package's version name and falls
 * back to an empty string.
 */
package com.raldedor.jiebao.modules.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

public class SharedPreUtils {
    public static SharedPreferences sharedPreferences;
    public static final String PREFERENCES = "live";

    public static SharedPreferences getPreferences(Context context) {
        // Only the first caller's context opens the file; later calls reuse the cached instance
        // whatever context they pass.
        if (sharedPreferences==null) {
            sharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static String getStringOrEmpty(Context context, String key) {
        return getString(context, key, "");
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // SharedPreferences.getBoolean throws ClassCastException if the key holds another type.
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static boolean getBooleanDefaultFalse(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static int getIntDefaultMinusOne(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static long getLongDefaultMinusOne(Context context,String key){
        return getPreferences(context).getLong(key, -1L);
    }

    /**
     * A value whose type is not Long, String, Boolean or Integer is not written, yet the commit
     * below still runs with nothing to save. An Integer is stored as an int, so reading that key
     * with getLong would throw.
     */
    public static void putObject(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        }
        // commit blocks until the write finishes and returns a success flag, which is discarded
        // here.
        editor.commit();
    }



    public static String getAppVersionName(Context ctx) {
        String version = "";
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = pi.versionName;
            // A null or empty versionName and any lookup failure both yield an empty string, so
            // callers never receive null.
            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return version;
    }

}
