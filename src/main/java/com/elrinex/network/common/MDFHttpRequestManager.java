/*
 * Lazily created singleton that owns one static request queue built by Volley.newRequestQueue.
 * MDFHttpRequests are added to this queue and cancelled from it by tag or by filter.
 */
package com.elrinex.network.common;

import android.content.Context;

import com.elrinex.net.network.http.Request;
import com.elrinex.net.network.http.RequestQueue;
import com.elrinex.net.network.http.toolbox.Volley;
import com.elrinex.network.common.protocol.MDFHttpRequest;

public class MDFHttpRequestManager {
    public static MDFHttpRequestManager mInstance;
    public static final Object DEFAULT_TAG = new Object();
    public static RequestQueue mRequestQueue = null;

    private int addToQueue(MDFHttpRequest request) {

        mRequestQueue.add(request);
        // Returns the request's sequence number, read after the request was added to the queue.
        return request.getSequence();
    }

    /**
     * This method is synchronized so the first call creates one instance and its queue. Every
     * instance method needs that queue.
     */
    public static synchronized MDFHttpRequestManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MDFHttpRequestManager();
            initQueue(context);
        }
        return mInstance;
    }

    public static void initQueue(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

    public void addWithDefaultTag(MDFHttpRequest request) {
        request.setTag(DEFAULT_TAG);
        addRequest(request);
    }

    public void cancelUntagged() {
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Cancels every request whose tag is not the DEFAULT_TAG object, compared by
                // identity, so requests added with addWithDefaultTag are kept.
                return request.getTag() != DEFAULT_TAG;
            }
        });
    }

    public int addRequest(MDFHttpRequest req) {
        return addToQueue(req);
    }


    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
