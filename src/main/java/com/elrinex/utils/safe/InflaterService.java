/*
 * Inflates layout resources with up to three attempts, asking the app's memory manager to trim
 * memory between them. A RuntimeException or OutOfMemoryError on the first or second attempt
 * triggers trimMemory and a retry. The same failure on the third attempt is rethrown to the
 * caller. A null context returns null without any attempt.
 */
package com.elrinex.utils.safe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrinex.utils.context.AppMemoryLowManager;

/**
 * 膨胀View的服务类。
 * 
 * 
 */
public class InflaterService {

	/**
	 * 内存紧张导致的加载View异常，如再次尝试
	 */
	 public static final int MAX_ATTEMPTS = 3;

	/**
	 * A single shared instance; the class keeps no other state.
	 */
	public static InflaterService instance = new InflaterService();

	/**
	 * 获取InflaterService的实例
	 * 
	 * @return 返回InflaterService的实例
	 */
	public static InflaterService getInstance() {
		return instance;
	}

	/**
	 * 此方法用于从上下文中获取LayoutInflater Service服务。
	 * 
	 * @param context
	 *            上下文
	 * @return 返回LayoutInflater Service服务;
	 *         <li>如context为null，则返回null
	 *         <li>如context不为null，则返回LayoutInflater Service服务
	 */
	private LayoutInflater obtainLayoutInflater(Context context) {
		if (context == null) {
			return null;
		}
		return (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 膨胀View资源Id,此方法会尝试多次。
	 * 
	 * @param context
	 *            上下文
	 * @param resource
	 *            要膨胀为View的资源Id
	 * @param root
	 *            Inflate出来的View的Parent View
	 * @param attachToRoot
	 *            膨胀出来的View是否是root的子View
	 * @return 膨胀出来的View
	 */
	public View inflateWithRetry(Context context, int resource, ViewGroup root,
			boolean attachToRoot) {
		if (context == null) {
			return null;
		}

		// With MAX_ATTEMPTS at 3, attempts 0 and 1 trim memory and retry, and attempt 2 rethrows,
		// so every pass either returns or throws.
		for (int i = 0; i < MAX_ATTEMPTS; i++) {
			try {
				// If getSystemService yields null, this call throws NullPointerException, which is
				// caught and retried like any other runtime failure.
				return obtainLayoutInflater(context).inflate(resource, root,
						attachToRoot);
			} catch (RuntimeException e) {
				// 如果是最后一次尝试则抛异常
				if (i == MAX_ATTEMPTS - 1) {
					throw e;
				} else {
					AppMemoryLowManager.getInstance().trimMemory();
				}
			} catch (OutOfMemoryError err) {
				if (i == MAX_ATTEMPTS - 1) {
					throw err;
				} else {
					AppMemoryLowManager.getInstance().trimMemory();
				}
			}
		}
		// Never reached while MAX_ATTEMPTS is positive, because the last attempt returns or
		// rethrows.
		return null;
	}

	/**
	 * 膨胀View资源Idresrouce,此方法会尝试多次。
	 * 
	 * @param context
	 *            上下文
	 * @param resouce
	 *            要膨胀为View的资源Id
	 * @param root
	 *            Inflate出来的View的Parent View
	 * @return 膨胀出来的View
	 */
	public View inflate(Context context, int resouce, ViewGroup root) {
		if (context == null) {
			return null;
		}

		for (int i = 0; i < MAX_ATTEMPTS; i++) {
			try {
				LayoutInflater inflater = obtainLayoutInflater(context);
				if (inflater != null) {
					// This two-argument form attaches the result to root whenever root is
					// non-null.
					return inflater.inflate(resouce, root);
				}
				// Unlike inflateWithRetry, a missing inflater returns null at once instead of
				// being retried.
				return null;
			} catch (RuntimeException e) {
				if (i == MAX_ATTEMPTS - 1) {
					throw e;
				} else {
					AppMemoryLowManager.getInstance().trimMemory();
				}
			} catch (OutOfMemoryError err) {
				if (i == MAX_ATTEMPTS - 1) {
					throw err;
				} else {
					AppMemoryLowManager.getInstance().trimMemory();
				}
			}
		}
		return null;
	}

}
