package com.elrinex.net.network.http;

/**
 * A parsed reply: the result for delivery, the cache entry, and whether the result is a successful
 * one worth caching (with its business code and message).
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Cache.Entry hac;
    public boolean success;
    public int code;
    public String msg;

    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.hac = cacheEntry;
    }

    public static <T> Response<T> a(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry);
    }

    public void Tf(boolean success) {
        this.success = success;
    }

    public boolean Xca() {
        return success;
    }

    public void Dm(int code) {
        this.code = code;
    }

    public void wh(String msg) {
        this.msg = msg;
    }
}
