/*
 * Lazily created singleton over the private preferences file "wqx_sp", holding string values such
 * as device identifiers. The constructor opens the file through ApplicationProxy, so the
 * application context must exist by the first getInstance call. Reads fall back to a default,
 * which is null unless one is given.
 */
package com.elrinex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.log.LogUtils;
import com.rrh.jdb.common.lib.util.CompatibleUtils;

public class MDFSharedPreferencesManager {
    private final boolean mEnabled;
    private final String mDefaultValue;
    private final int mMode;

    private static SharedPreferences mPreferences;
    private static MDFSharedPreferencesManager sInstance;

    private MDFSharedPreferencesManager() {
        mEnabled = true;
        mDefaultValue = null;
        mMode = 0;
        mPreferences = ApplicationProxy.getInstance().getApplicationContext()
                .getSharedPreferences("wqx_sp", Context.MODE_PRIVATE);
    }

    /**
     * 获取单例
     */
    public static synchronized MDFSharedPreferencesManager getInstance() {
        if (sInstance == null) {
            // On a thread with no Looper, one is prepared; this happens only on the call that
            // creates the instance.
            if (Looper.myLooper() == null) {
                Looper.getMainLooper();
                Looper.prepare();
            }
            sInstance = new MDFSharedPreferencesManager();
        }
        return sInstance;
    }

    public void setString(String tag, String value) {
        if (mPreferences != null) {
            final SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(tag, value);
            CompatibleUtils.commitSharedPreferences(editor);
        }
    }

    public String getString(String tag) {
        return getString(tag, mDefaultValue);
    }

    /**
     * A null tag returns defaultValue. A stored non-string value makes getString throw
     * ClassCastException, which is logged before defaultValue is returned.
     */
    public String getString(String tag, String defaultValue) {
        if (mPreferences != null && tag != null) {
            try {
                return mPreferences.getString(tag, defaultValue);
            } catch (Exception e) {
                LogUtils.log("SharedPreferencesManager", e.getMessage());
            }
        }
        return defaultValue;
    }
}
