/*
 * Sends a request through the HttpStack and copies the status, headers and body into a
 * NetworkResponse. On IOException it loops until the request's retry policy throws. Bodies are
 * read with buffers borrowed from a ByteArrayPool shared by every request. A reply that arrives
 * with a non-2xx status is thrown as a VolleyError at once, without a retry.
 */
package com.elrinex.net.network.http.toolbox;

import android.os.SystemClock;

import com.elrinex.net.network.http.NetworkResponse;
import com.elrinex.net.network.http.Request;
import com.elrinex.net.network.http.VolleyError;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Performs a request through an {@link HttpStack}, retrying failed connections as the request's
 * retry policy allows. A status outside 2xx is an error.
 */
public class BasicNetwork {
    private static final int DEFAULT_POOL_SIZE = 4096;
    private final HttpStack mHttpStack;
    /**
     * The pool keeps at most 4096 bytes in total, and its buffers are reused across all requests
     * this network serves.
     */
    private final ByteArrayPool mPool = new ByteArrayPool(DEFAULT_POOL_SIZE);

    public BasicNetwork(HttpStack httpStack) {
        mHttpStack = httpStack;
    }

    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long requestStart = SystemClock.elapsedRealtime();
        while (true) {
            NetworkResponse networkResponse;
            try {
                HttpResponse httpResponse = mHttpStack.performRequest(request, Collections.<String, String>emptyMap());
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // Headers go into a case-insensitive map, so later lookups such as Content-Type
                // match any capitalization. A repeated header name keeps only its last value.
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (Header header : httpResponse.getAllHeaders()) {
                    headers.put(header.getName(), header.getValue());
                }
                byte[] data = httpResponse.getEntity() == null ? new byte[0] : entityToBytes(httpResponse.getEntity());
                networkResponse = new NetworkResponse(statusCode, data, headers,
                        SystemClock.elapsedRealtime() - requestStart);
            } catch (IOException e) {
                // retry counts the attempt, doubles the policy's timeout and throws once the count
                // passes maxRetries. With the default of 0 retries, the first IOException becomes
                // the error.
                request.getRetryPolicy().retry(new VolleyError(e));
                continue;
            }
            if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
                throw new VolleyError(networkResponse);
            }
            return networkResponse;
        }
    }

    private byte[] entityToBytes(HttpEntity entity) throws IOException {
        PoolingByteArrayOutputStream bytes = new PoolingByteArrayOutputStream(mPool, (int) entity.getContentLength());
        byte[] buffer = null;
        InputStream in = null;
        try {
            in = entity.getContent();
            // The 1024-byte read buffer comes from the pool and goes back in finally, even when
            // reading fails.
            buffer = mPool.getBuf(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            mPool.returnBuf(buffer);
            bytes.close();
            if (in != null) {
                in.close();
            }
        }
    }
}
