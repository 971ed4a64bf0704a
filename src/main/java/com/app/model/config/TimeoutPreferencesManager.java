/*
 * Stores network timeout values in a private SharedPreferences file and offers typed get and set
 * helpers over it. Each timeout key is a base name plus network-level numbers. A specific lookup
 * falls back to a per-level default entry, and that entry falls back to 10000. The preferences
 * handle is a static field set by the constructor and reached through a lazily created singleton.
 * Until a constructor has run, every getter returns its default and every setter does nothing.
 */
package com.app.model.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.log.LogUtils;

/**
 * Sharedpreferences核心保存类
 *
 */
@SuppressWarnings("ALL")
public class TimeoutPreferencesManager {
    /**
     * Assigns the shared static mPreferences, so each construction rebinds it to the same named
     * file.
     */
    public TimeoutPreferencesManager() {
        String preferenceName = PREFERENCES_NAME;
        mPreferences = ApplicationProxy.getInstance().getApplicationContext().getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE);
    }


    public static TimeoutPreferencesManager instance = null;

    /**
     * Synchronized so that concurrent first calls create a single instance. A thread without a
     * Looper has one prepared before construction.
     */
    public static synchronized TimeoutPreferencesManager getInstance() {
        if (instance == null) {
            if (Looper.myLooper() == null) {
                Looper.getMainLooper();
                Looper.prepare();
            }
            instance = new TimeoutPreferencesManager();
        }
        return instance;
    }

    public final boolean ready = true;
    public static SharedPreferences mPreferences = null;
    public static final String PREFERENCES_NAME = "app_network_timeout";
    public static final String KEY_TIMEOUT_ON_WIFI_4G = "key_timeout_on_wifi_4G";
    public static final String KEY_TIMEOUT_ON_OTHER = "key_timeout_on_other";
    public static final String KEY_TIMEOUT_ON_WIFI_4G_DEFAULT = "key_timeout_on_wifi_4G_default";
    public static final String KEY_TIMEOUT_ON_OTHER_DEFAULT = "key_timeout_on_other_default";
    public final String defaultString = null;
    public final int defaultInt = 0;

    /**
     * Reads "key_timeout_on_other_default_<networkLevel>"; for example, level 2 reads
     * "key_timeout_on_other_default_2" and returns 10000 when nothing was stored.
     */
    public int getDefaultOtherTimeout(int networkLevel) {
        return getInt(
                KEY_TIMEOUT_ON_OTHER_DEFAULT + "_" + networkLevel,
                10000);
    }

    public int getDefaultWifi4GTimeout(int networkLevel) {
        return getInt(
                KEY_TIMEOUT_ON_WIFI_4G_DEFAULT + "_" + networkLevel,
                10000);
    }

    /**
     * The key uses both arguments, so (1, 3) reads "key_timeout_on_other_1_3". When that key is
     * absent, the default entry for the second argument, level, is used, and it in turn falls back
     * to 10000.
     */
    public int getOtherTimeout(int netWorkLevel, int level) {
        return getInt(KEY_TIMEOUT_ON_OTHER + "_" + netWorkLevel + "_" + level,
                getDefaultOtherTimeout(level));
    }

    public int getWifi4GTimeout(int netWorkLevel, int level) {
        return getInt(KEY_TIMEOUT_ON_WIFI_4G + "_" + netWorkLevel + "_" + level,
                getDefaultWifi4GTimeout(level));
    }

    public void setDefaultOtherTimeout(int networkLevel, int timeout) {
        setInt(KEY_TIMEOUT_ON_OTHER_DEFAULT + "_" + networkLevel, timeout);
    }

    public void setDefaultWifi4GTimeout(int networkLevel, int timeout) {

        setInt(KEY_TIMEOUT_ON_WIFI_4G_DEFAULT + "_" + networkLevel, timeout);
    }

    /**
     * A missing key reads as true, unlike the numeric getters, whose fallback is 0.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, true);
    }

    public int getInt(String key) {
        return getInt(key, defaultInt);
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public String getString(String key) {
        return getString(key, defaultString);
    }

    public void setOtherTimeout(int netWorkLevel, int level, int timeout) {
        setInt(KEY_TIMEOUT_ON_OTHER + "_" + netWorkLevel + "_" + level, timeout);
    }

    public void setWifi4GTimeout(int netWorkLevel, int level, int timeout) {
        setInt(KEY_TIMEOUT_ON_WIFI_4G + "_" + netWorkLevel + "_" + level, timeout);
    }

    /**
     * apply updates the in-memory values at once and writes to disk asynchronously, so a write
     * failure is not reported to the caller.
     */
    public void setBoolean(String key, boolean b) {
        if (mPreferences != null) {
            SharedPreferences.Editor inst = mPreferences.edit();
            inst.putBoolean(key, b);
            inst.apply();
        }
    }

    public void setInt(String key, int i) {
        if (mPreferences != null) {
            SharedPreferences.Editor inst = mPreferences.edit();
            inst.putInt(key, i);
            inst.apply();
        }
    }

    public void setLong(String key, long l) {
        if (mPreferences != null) {
            SharedPreferences.Editor inst = mPreferences.edit();
            inst.putLong(key, l);
            inst.apply();
        }
    }

    public void setString(String key, String s) {
        if (mPreferences != null) {
            SharedPreferences.Editor inst = mPreferences.edit();
            inst.putString(key, s);
            inst.apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (mPreferences != null && key != null) {
            return mPreferences.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * Unlike getLong and getString, this getter does not catch the exception thrown for a value
     * stored under another type, so it reaches the caller.
     */
    public int getInt(String key, int defValue) {
        if (mPreferences != null && key != null) {
            return mPreferences.getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * A value stored under a different type makes SharedPreferences throw. The exception is logged
     * and the default is returned instead.
     */
    public long getLong(String key, long defValue) {
        if (mPreferences != null && key != null) {
            try {
                return mPreferences.getLong(key, defValue);
            } catch (Exception e) {
                LogUtils.log("SharedPreferencesManager", "type changed:" + key + " ->" + e.getMessage());
            }
        }
        return defValue;
    }

    public String getString(String key, String defValue) {
        if (mPreferences != null && key != null) {
            try {
                return mPreferences.getString(key, defValue);
            } catch (Exception e) {
                LogUtils.log("SharedPreferencesManager", e.getMessage());
            }
        }
        return defValue;
    }

}
