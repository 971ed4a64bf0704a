/*
 * A worker thread that takes keys from the shared queue, looks each one up in the cache and
 * reports back through an MDFCacheListener. Hit status and results are posted through the
 * executor, while parsing runs on this thread. quit ends the loop by setting a flag and
 * interrupting a blocked take.
 */
package com.elrinex.network.common.cache;

import android.text.TextUtils;

import com.elrinex.net.network.http.Cache;
import com.elrinex.net.network.http.VolleyLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;

/**
 * 提供从缓存分发响应数据的线程。
 */
public class MDFCacheDispatcher extends Thread {
  public static final boolean DEBUG = VolleyLog.DEBUG;
  /**
   * 相应传递队列
   */
  public final BlockingQueue<String> keyQueue;
  public final Cache mCache;
  public final MDFCacheListener mListener;
  public final Executor mExecutor;
  /**
   * Volatile so that a flag set by quit on another thread is seen here. An interrupt without the
   * flag is swallowed and the loop continues.
   */
  public volatile boolean quitRequested = false;

  public MDFCacheDispatcher(BlockingQueue<String> keyQueue, Cache cache, MDFCacheListener listener,
      Executor executor) {
    this.keyQueue = keyQueue;
    mCache = cache;
    mListener = listener;
    mExecutor = executor;
  }

  public void quit() {
    quitRequested = true;
    interrupt();
  }

  @Override public void run() {
    while (true) {
      String key = null;

      try {
        key = keyQueue.take();
        final String cacheKey = key;
        Cache.Entry entry = mCache.get(cacheKey);

        if (entry == null) {
          mExecutor.execute(new Runnable() {
            @Override public void run() {
              mListener.notifyCacheHit(cacheKey, false);
              mListener.deliverResult(cacheKey, null, false);
            }
          });
        } else {
          mExecutor.execute(new Runnable() {
            @Override public void run() {
              mListener.notifyCacheHit(cacheKey, true);
            }
          });

          // Parsing runs here on the worker thread. Its result is captured as final for the
          // delivery that is posted next.
          final Object cacheResult = mListener.parseCachedData(cacheKey, entry.data);
          mExecutor.execute(new Runnable() {
            @Override public void run() {
              mListener.deliverResult(cacheKey, cacheResult, true);
            }
          });
        }
      } catch (InterruptedException e) {
        if (quitRequested) {
          return;
        }
      } catch (Throwable e) {
        // key is still null if take itself threw, and then nothing is delivered.
        if (!TextUtils.isEmpty(key)) {
          final String cacheKey = key;
          mExecutor.execute(new Runnable() {
            @Override public void run() {
              mListener.deliverResult(cacheKey, null, false);
            }
          });
        }
      }
    }
  }
}
