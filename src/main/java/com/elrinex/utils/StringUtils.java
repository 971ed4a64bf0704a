package com.elrinex.utils;

import android.net.Uri;

public class StringUtils {
	/**
	 * 解析
	 */
	public static Uri parse(String uriString) {
		if (isBlank(uriString)) {
			return null;
		}

		return Uri.parse(uriString);
	}

	/**
	 * After trimming, empty text or the literal "null" counts as blank. Example: " null " gives
	 * true.
	 */
	public static boolean isBlank(String str) {
		if (str == null) {
			return true;
		}
		String tmps = str.trim();
		if (tmps.length() == 0 || tmps.equals("null")) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/**
	 * null or whitespace
	 *
	 * @param str String
	 *
	 * @return true if is null or "" or "null" or whitespace
	 */
	public static boolean isNullOrBlank(String str) {
		if (str == null) {
			return true;
		}
		String tmps = str.trim();
		if (tmps.length() == 0 || tmps.equals("null")) {
			return true;
		} else {
			return false;
		}
	}

	/** True for null or "". */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isNullOrEmpty(String str) {
		return isEmpty(str);
	}

	/** True for text that is neither blank nor the literal "null". */
	public static boolean isNotEmptyValue(String str) {
		return !isBlank(str);
	}

	/** True when str equals one of the candidates. */
	public static boolean equalsAny(String str, String... candidates) {
		if (candidates != null) {
			for (String candidate : candidates) {
				if (candidate == null ? str == null : candidate.equals(str)) {
					return true;
				}
			}
		}
		return false;
	}

	public static long parseLong(String str) {
		return Long.parseLong(str);
	}
}
