/*
 * Serves cached responses in two ways. get and put read and write the disk cache directly. enqueue
 * registers a listener for a key and queues the key for a pool of dispatcher threads. init must
 * run before any other call, because it creates mCache and, once initialize finishes on a
 * background thread, restarts the dispatchers. Dispatchers report back through the
 * MDFCacheListener methods here, which look up the key's listener in mListeners. deliverResult
 * removes that listener, so it receives at most one onResult.
 */
package com.elrinex.network.common.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.elrinex.net.network.http.Cache;
import com.elrinex.net.network.http.toolbox.DiskBasedCache;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 响应缓存辅助类
 */
public class MDFCache implements MDFCacheListener {
  public static final int DISPATCHER_COUNT = 4;
  public static final String CACHE_DIR_NAME = "network";
  /**
   * Created lazily by getInstance with double-checked locking; volatile, so other threads see a
   * fully built object.
   */
  @SuppressLint("StaticFieldLeak") public static volatile MDFCache instance;
  public final Executor mExecutor;
  public final PriorityBlockingQueue<String> keyQueue = new PriorityBlockingQueue<>();
  /**
   * Keyed by cache key, so enqueuing the same key again replaces the earlier listener, which then
   * gets no callbacks.
   */
  public Map<String, OnCacheListener> mListeners =
      Collections.synchronizedMap(new HashMap<String, OnCacheListener>(20, 0.75f));
  public final Handler mHandler = new Handler(Looper.getMainLooper());
  public MDFCacheDispatcher[] dispatchers;
  public Cache mCache;
  public Context mContext;

  public MDFCache() {
    dispatchers = new MDFCacheDispatcher[DISPATCHER_COUNT];
    // Posts every task to the main looper, so the dispatchers' calls to notifyCacheHit and
    // deliverResult run on the main thread.
    mExecutor = new Executor() {
      @Override public void execute(@NonNull Runnable command) {
        mHandler.post(command);
      }
    };
  }


  public static MDFCache getInstance() {
    if (instance == null) {
      synchronized (MDFCache.class) {
        if (instance == null) {
          instance = new MDFCache();
        }
      }
    }

    return instance;
  }

  /**
   * 清除缓存
   */
  public void clear() {
    mCache.clear();
  }

  /**
   * Runs on a dispatcher thread. It returns null when no listener is registered for the key, and
   * the dispatcher then delivers that null as the result.
   */
  @SuppressWarnings("unchecked") @Override public Object parseCachedData(String key, byte[] cacheData) {
    if (!mListeners.containsKey(key)) {
      return null;
    }

    OnCacheListener listener = mListeners.get(key);

    if (listener != null) {
      return listener.parseData(cacheData);
    }

    return null;
  }

  @Override public void notifyCacheHit(String key, boolean isHit) {
    if (!mListeners.containsKey(key)) {
      return;
    }

    OnCacheListener listener = mListeners.get(key);

    if (listener != null) {
      listener.onCacheStatus(isHit);
    }
  }

  /**
   * 同步获取缓存
   */
  @WorkerThread public String get(String key) {
    // Decodes the stored bytes as UTF-8. A missing entry, empty data or a decoding failure all
    // yield an empty string rather than null.
    Cache.Entry entry = mCache.get(key);

    if (entry != null) {
      byte[] data = entry.data;

      if (data != null && data.length > 0) {
        try {
          return new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
    }

    return "";
  }

  public void init(Context context) {
    mContext = context;
    File cacheDir = new File(mContext.getCacheDir(), CACHE_DIR_NAME);
    mCache = new DiskBasedCache(cacheDir);
    // Dispatchers start only after initialize completes, so keys enqueued before then wait in
    // keyQueue.
    new InitTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private class InitTask extends AsyncTask<Void, Void, Void> {
    @Override public Void doInBackground(Void... voids) {
      mCache.initialize();
      return null;
    }

    @Override public void onPostExecute(Void aVoid) {
      // Stops any dispatchers from an earlier init before starting new ones, so repeated init
      // calls do not add extra threads taking from the same queue.
      quitDispatchers();
      startWorkerThreads();
    }
  }

  public void put(String key, byte[] data) {
    // A null payload is ignored rather than stored as an entry.
    if (data == null) {
      return;
    }

    Cache.Entry entry = new Cache.Entry();
    entry.data = data;
    mCache.put(key, entry);
  }

  private void startWorkerThreads() {
    // All DISPATCHER_COUNT threads share keyQueue, so each key is handled by whichever thread
    // takes it first.
    for (int i = 0; i < dispatchers.length; i++) {
      MDFCacheDispatcher dispatcher =
          new MDFCacheDispatcher(keyQueue, mCache, this, mExecutor);
      dispatchers[i] = dispatcher;
      dispatcher.start();
    }
  }

  public void quitDispatchers() {
    for (MDFCacheDispatcher dispatcher : dispatchers) {
      if (dispatcher != null) {
        dispatcher.quit();
      }
    }
  }

  public void enqueue(String key, OnCacheListener cacheListener) {
    mListeners.put(key, cacheListener);
    keyQueue.add(key);
  }

  public void putEntry(String key, Cache.Entry entry) {
    mCache.put(key, entry);
  }

  @Override public void deliverResult(String key, Object data, boolean isUnexpired) {
    if (!mListeners.containsKey(key)) {
      return;
    }

    // The listener is removed before it is called, so later callbacks for this key are ignored
    // until it is enqueued again.
    OnCacheListener listener = mListeners.remove(key);

    if (listener != null) {
      listener.onResult(data, isUnexpired);
    }
  }
}
