/*
 * Builds and starts a RequestQueue that caches on disk in a "volley" folder under the app's cache
 * directory and sends requests through a BasicNetwork. The overloads fill in defaults: no stack
 * means one is chosen by SDK version, and a cache size of -1 means the DiskBasedCache default.
 */
package com.elrinex.net.network.http.toolbox;

import android.content.Context;
import android.os.Build;

import com.elrinex.net.network.http.RequestQueue;

import java.io.File;

public class Volley {
    private static final String DEFAULT_CACHE_DIR = "volley";

    public static RequestQueue newRequestQueue(Context context, HttpStack stack, int maxDiskCacheBytes) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        if (stack == null) {
            // SDK levels up to GINGERBREAD get HurlStack and later ones get OkHttpStack.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack(context);
            } else {
                stack = new OkHttpStack(context);
            }
        }

        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue;
        // Any value of -1 or below uses the single-argument DiskBasedCache constructor; 0 and
        // above are passed as the cache size.
        if (maxDiskCacheBytes <= -1) {
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        } else {
            queue = new RequestQueue(new DiskBasedCache(cacheDir, maxDiskCacheBytes), network);
        }

        // The queue is started before it is returned, so callers can add requests right away.
        queue.start();
        return queue;
    }

    public static RequestQueue newRequestQueue(Context context, int maxDiskCacheBytes) {
        return newRequestQueue(context, null, maxDiskCacheBytes);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        return newRequestQueue(context, stack, -1);
    }

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }
}
