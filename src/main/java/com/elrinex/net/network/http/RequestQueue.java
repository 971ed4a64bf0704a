/*
 * Runs added requests on four daemon worker threads that take them from one shared priority queue,
 * send each through the network, parse the reply, and post the result or error to the main looper.
 * add() registers the request in the current set and stamps a rising sequence, which compareTo
 * uses to break ties within a priority. finish() removes the request again after delivery has run
 * or after a cancelled request is skipped. A reply is written to the cache when it parses as a
 * success with an entry; nothing here reads the cache back.
 */
package com.elrinex.net.network.http;

import android.os.Handler;
import android.os.Looper;

import com.elrinex.net.network.http.toolbox.BasicNetwork;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on worker threads, by priority then order of adding, stores successful replies of
 * requests that allow caching in the cache, and delivers their results on the main thread.
 */
public class RequestQueue {
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private final AtomicInteger mSequenceGenerator = new AtomicInteger();
    private final Set<Request<?>> mCurrentRequests = new HashSet<>();
    private final PriorityBlockingQueue<Request<?>> mNetworkQueue = new PriorityBlockingQueue<>();
    private final Cache mCache;
    private final BasicNetwork mNetwork;
    private final Thread[] mDispatchers = new Thread[DEFAULT_NETWORK_THREAD_POOL_SIZE];

    public RequestQueue(Cache cache, BasicNetwork network) {
        mCache = cache;
        mNetwork = network;
    }

    /**
     * Only empty slots get a thread, so a second call starts no extra workers, and daemon threads
     * do not keep the process alive.
     */
    public void start() {
        for (int i = 0; i < mDispatchers.length; i++) {
            if (mDispatchers[i] == null) {
                mDispatchers[i] = new Thread("elrinex-network-" + i) {
                    @Override
                    public void run() {
                        dispatchLoop();
                    }
                };
                mDispatchers[i].setDaemon(true);
                mDispatchers[i].start();
            }
        }
    }

    /** Adds a request; it is sent once a worker is free. */
    public <T> Request<T> add(Request<T> request) {
        request.setRequestQueue(this);
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        // The sequence is set before the request enters the priority queue because compareTo
        // unboxes it. Equal priorities then run in adding order: sequences 3 and 5 at NORMAL
        // compare to -2, so 3 goes first.
        request.setSequence(mSequenceGenerator.incrementAndGet());
        mNetworkQueue.add(request);
        return request;
    }

    /** Cancels every request that the filter accepts. */
    public void cancelAll(RequestFilter filter) {
        // Matches are collected under the lock and cancelled after it is released, so onCancel
        // code runs without holding mCurrentRequests.
        Set<Request<?>> matched = new HashSet<>();
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                if (filter.apply(request)) {
                    matched.add(request);
                }
            }
        }
        for (Request<?> request : matched) {
            request.cancel();
        }
    }

    /** Cancels every request with this tag. */
    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Compares by identity, not equals(), so only the very object passed to setTag
                // matches.
                return request.getTag() == tag;
            }
        });
    }

    <T> void finish(Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    @SuppressWarnings("unchecked")
    private void dispatchLoop() {
        mCache.initialize();
        while (true) {
            final Request<Object> request;
            try {
                request = (Request<Object>) mNetworkQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            // A request cancelled while it waits is finished without a network call and gets no
            // callback.
            if (request.isCanceled()) {
                request.finish();
                continue;
            }
            Response<Object> response = null;
            VolleyError error = null;
            try {
                NetworkResponse networkResponse = mNetwork.performRequest(request);
                response = request.parseNetworkResponse(networkResponse, false);
                // A reply is stored only when it is marked successful, carries a cache entry and
                // comes from a request that allows caching. It goes under getResponseCacheKey(),
                // which is the URL by default.
                if (response.isSuccess() && response.cacheEntry != null && request.shouldCache()) {
                    mCache.put(request.getResponseCacheKey(), response.cacheEntry);
                }
            } catch (VolleyError e) {
                error = e;
            } catch (Exception e) {
                // Any other exception, including a null response from parsing, is wrapped so the
                // error listener still receives a VolleyError.
                error = new VolleyError(e);
            }
            deliver(request, response, error);
        }
    }

    private <T> void deliver(final Request<T> request, final Response<T> response, final VolleyError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked again on the main thread, so a request cancelled during
                // its network call gets no callback, yet finish() still drops it from the current
                // set.
                if (!request.isCanceled()) {
                    if (error == null) {
                        request.deliverResponse(response.result);
                    } else {
                        request.deliverError(error);
                    }
                }
                request.finish();
            }
        });
    }
}
