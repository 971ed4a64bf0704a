/*
 * Wraps the private "websocket" preferences file with typed getters and setters that fall back to
 * defaults. The file is held in a static field that each constructor call replaces. Every write
 * goes through commitSharedPreferences, which picks asynchronous or synchronous saving by thread.
 * The compress flag is the one named setting, and it is on unless stored otherwise.
 */
package com.elrinex.net.network.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

public class SPManager {
	public static SharedPreferences mPreferences;
	public final String defaultString;
	public final int defaultInt;
	public final boolean defaultBoolean;
	public final static String KEY_COMPRESS_ENABLED = "key_of_websocket_compress_enabled";
	public final static String PREFERENCES_NAME = "websocket";
	public static SPManager instance;
	public static void commitSharedPreferences(SharedPreferences.Editor editor) {
		if (editor != null) {
			// On the main thread apply saves asynchronously, keeping disk I/O off the UI thread.
			// NoSuchMethodError falls back to commit where apply is unavailable. Other threads
			// commit synchronously.
			if (Looper.getMainLooper() == Looper.myLooper()) {
				try {
					editor.apply();
				} catch (NoSuchMethodError e) {
					editor.commit();
				}
			} else {
				editor.commit();
			}
		}
	}

	/**
	 * Only the first caller's context is used; later contexts are ignored.
	 */
	public static synchronized SPManager getInstance(Context context) {
		if (instance == null) {
			instance = new SPManager(context);
		}

		return instance;
	}

	public void setCompressEnabled(boolean enable) {
		setBoolean(KEY_COMPRESS_ENABLED, enable);
	}

	public boolean isCompressEnabled() {
		// Compression counts as enabled until it is explicitly set to false.
		return getBoolean(KEY_COMPRESS_ENABLED, true);
	}

	public SPManager(Context context) {
		this.defaultBoolean = true;
		this.defaultString = null;
		this.defaultInt = 0;

		mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}


	private boolean getBoolean(String key, boolean defValue) {
		// Returns the default for a null key instead of passing it to SharedPreferences.
		if (mPreferences == null || key == null)
			return defValue;
		return mPreferences.getBoolean(key, defValue);
	}

	public void clear(String key) {
		if (mPreferences != null) {
			SharedPreferences.Editor editor = mPreferences.edit();
			// Removes only the given key; other entries stay.
			editor.remove(key);
			commitSharedPreferences(editor);
		}
	}

	public boolean getBoolean(String key) {
		// Unset booleans read as true, because defaultBoolean is true.
		return getBoolean(key, this.defaultBoolean);
	}

	public String getString(String key) {

		return getString(key, this.defaultString);
	}

	public int getInt(String key) {

		return getInt(key, this.defaultInt);
	}

	public long getLong(String key) {

		return getLong(key, 0L);
	}

	public void setBoolean(String key, boolean value) {
		if (mPreferences != null) {
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putBoolean(key, value);
			commitSharedPreferences(editor);
		}
	}


	public void setString(String key, String value) {
		if (mPreferences != null) {
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putString(key, value);
			commitSharedPreferences(editor);
		}
	}

	public int getInt(String key, int defValue) {
		if (mPreferences == null || key == null)
			return defValue;
		return mPreferences.getInt(key, defValue);
	}

	public void setInt(String key, int value) {
		if (mPreferences != null) {
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putInt(key, value);
			commitSharedPreferences(editor);
		}
	}

	public long getLong(String key, long defValue) {
		if (mPreferences == null || key == null)
			return defValue;
		try {
			return mPreferences.getLong(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
			return defValue;
		}
	}

	public void setLong(String key, long value) {
		if (mPreferences != null) {
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putLong(key, value);
			commitSharedPreferences(editor);
		}
	}

	public String getString(String key, String defValue) {
		if (mPreferences != null && key != null)
			try {
				defValue = mPreferences.getString(key, defValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return defValue;
	}

}
