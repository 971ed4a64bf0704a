/*
 * Callbacks a cache dispatcher uses: parse stored bytes on its worker thread, then report hit
 * status and the result on the main thread.
 */
package com.elrinex.network.common.cache;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

public interface MDFCacheListener {
  @WorkerThread Object parseCachedData(String key, byte[] cacheData);

  @MainThread void notifyCacheHit(String key, boolean isHit);

  @MainThread void deliverResult(String key, Object result, boolean isUnexpired);
}
