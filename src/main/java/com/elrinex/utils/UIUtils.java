/*
 * Converts between dp, sp and pixels and reports screen size. init copies density and screen size
 * into static fields; after that, dip2px and the screen getters use those copies and ignore their
 * context. Before init, they read from the given context and return -1 if it or its resources are
 * null.
 */
package com.elrinex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class UIUtils {
	private static int sScreenHeight;
	private static int sScreenWidth;
	private static float density;
	private static int densityDpi;
	static boolean sInitialized;

	public static void init(Context context) {
		Resources res = context.getResources();
		if (res != null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			if (dm != null) {
				density = dm.density;
				densityDpi = dm.densityDpi;

				sScreenWidth = dm.widthPixels;
				sScreenHeight = dm.heightPixels;
			}
		}

		// Set even when metrics were missing, in which case the cached values stay 0.
		sInitialized = true;
	}

	public static int px2sp(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds to the nearest integer: 30px at scaledDensity 2
		// gives 15.
		return (int) (px / scale + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		if (sInitialized) {
			// For example, 10dp at density 2.75 gives 27.5, and adding 0.5 then truncating gives
			// 28.
			return (int) (dpValue * density + 0.5f);

		} else {
			if (context == null || context.getResources() == null) {
				return -1;
			}

			float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dpValue * scale + 0.5f);
		}

	}

	public static int getScreenWidth(Context context) {
		if (sInitialized) {
			return sScreenWidth;
		} else {
			if (context == null || context.getResources() == null) {
				return -1;
			}
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			return dm.widthPixels;
		}
	}

	public static int getScreenHeight(Context context) {
		if (sInitialized) {
			return sScreenHeight;
		} else {
			if (context == null || context.getResources() == null) {
				return -1;
			}
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			return dm.heightPixels;
		}

	}

}
