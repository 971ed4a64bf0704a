/*
 * A request that parses its body into a response object of a class the caller supplies. Parameters
 * and extra headers are kept in maps and returned by getParams and getHeaders.
 * parseNetworkResponse builds the response by reflection, chooses the text to parse from the
 * Content-Type header, sets success from the parsed result's code, and stores the cache entry in
 * MDFCache when setShouldCache(true) was called. deliverResponse then sets the trace id and passes
 * the response to the listener, until onFinish clears it.
 */
package com.elrinex.network.common.protocol;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;

import com.elrinex.net.network.http.AuthFailureError;
import com.elrinex.net.network.http.NetworkResponse;
import com.elrinex.net.network.http.Request;
import com.elrinex.net.network.http.Response;
import com.elrinex.net.network.http.toolbox.HttpHeaderParser;
import com.elrinex.network.common.VerificationCodeData;
import com.elrinex.network.common.cache.MDFCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * R is built by reflection, so it needs an accessible no-arg constructor. Otherwise
 * parseNetworkResponse() returns a response with a null result.
 */
public abstract class MDFHttpRequest<R extends MDFHttpResponse> extends Request<R> {
    public HashMap<String, String> mMap;
    public Class<R> responseClass;
    public Response.Listener<R> mListener;
    /**
     * Substituted for non-JSON bodies. Its code 1000 is not SUCCESS, so a result that keeps this
     * code makes the response unsuccessful.
     */
    public static final String CHECK_NETWORK_JSON = "{\"code\":1000,\"msg\":\"请检查网络设置!\",\"data\":{}}";
    public static final String PARSE_ERROR_JSON = "{\"code\":-200,\"msg\":\"数据解析错误，请重试\",\"data\":{}}";
    public boolean shouldCache;
    /**
     * Parsed in place of the non-JSON reply of one endpoint. It carries code 0, the SUCCESS value.
     */
    public static final String EMPTY_DATA_JSON = "{\"code\":0,\"msg\":\"数据解析错误，请重试\",\"data\":{}}";

    public MDFHttpRequest(Class<R> responseClass, String url, Response.Listener<R> listener, Response.ErrorListener
            errorListener) {
        this(1, responseClass, url, listener, errorListener);
    }

    /**
     * Insertion-ordered and created on the first non-empty addHeaders, so it stays null when no
     * headers were added.
     */
    public LinkedHashMap<String, String> extraHeaders = null;

    public void addHeaders(Map<String, String> headers) {
        // Null or empty maps are ignored. A later value replaces an earlier one with the same
        // name.
        if (headers != null && !headers.isEmpty()) {
            if (extraHeaders == null) {
                extraHeaders = new LinkedHashMap<String, String>();
            }
            extraHeaders.putAll(headers);
        }
    }

    @Override
    public LinkedHashMap<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public MDFHttpRequest(int method, Class<R> responseClass, String url, Response.Listener<R> listener,
                          Response.ErrorListener
                                  errorListener) {
        super(method, url, errorListener);
        mMap = new HashMap<String, String>();
        mListener = listener;
        this.responseClass = responseClass;
    }

    @Override
    public Map<String, String> getParams() {
        return mMap;
    }

    @Override
    public void onFinish() {
        // After this, deliverResponse delivers nothing, since it reads mListener.
        mListener = null;
    }

    public void putIntParam(String key, int value) {
        mMap.put(key, String.valueOf(value));
    }

    public void addParams(Map<String, String> params) {
        // params must be non-null, because HashMap.putAll throws on null.
        mMap.putAll(params);
    }

    public String removeParam(String key) {
        return mMap.remove(key);
    }

    public void addParam(String key, String value) {
        mMap.put(key, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built on each call, so callers that change it do not affect extraHeaders.
        HashMap<String, String> headers = new HashMap<String, String>();
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            headers.putAll(extraHeaders);
        }
        return headers;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressWarnings("unchecked")
    @Override
    public Response<R> parseNetworkResponse(NetworkResponse response, boolean shouldCache) {
        R networkResponse = null;

        try {
            networkResponse = responseClass.newInstance();
            // The parameter only tags the response, and through setResult its result, as coming
            // from cache. It is set before setResult so that the flag reaches the result.
            networkResponse.setFromCache(shouldCache);
            networkResponse.setNetworkTimeMs(response.networkTimeMs);
            String responseValue = null;

            try {
                // The charset comes from the response headers. An unsupported charset name falls
                // back to the platform default.
                responseValue = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                responseValue = new String(response.data);
            }

            // Missing headers leave this empty, and a missing Content-Type leaves it null. Both
            // cases take the non-JSON branch.
            String contentTypeHeader = "";

            if (response.headers != null) {
                contentTypeHeader = response.headers.get("Content-Type");
            }

            try {
                if (contentTypeHeader != null && contentTypeHeader.contains("json")) {
                    networkResponse.setResponse(responseValue);
                    networkResponse.setResult(parse(responseValue));
                } else {
                    // For a URL containing user/gt-start, the raw bytes are kept in
                    // VerificationCodeData and a placeholder JSON with code 0 is parsed instead.
                    if (getUrl().contains("user/gt-start")) {
                        networkResponse.setResponse(EMPTY_DATA_JSON);
                        networkResponse.setResult(parse(EMPTY_DATA_JSON));
                        VerificationCodeData.emptyBytes = response.data;
                    } else {
                        // Any other non-JSON body is replaced by CHECK_NETWORK_JSON, so the raw
                        // body is never parsed.
                        networkResponse.setResponse(CHECK_NETWORK_JSON);
                        networkResponse.setResult(parse(CHECK_NETWORK_JSON));
                    }
                }
            } catch (Throwable e) {
                // Any throw from parse keeps the error text but leaves a null result, so setSuccess(false)
                // follows below.
                networkResponse.setResponse(PARSE_ERROR_JSON);
                networkResponse.setResult(null);
            }
        } catch (InstantiationException e) {
            // Both reflection failures end before any parsing, with a null result and success
            // false. They still carry the cache headers parsed from the response.
            e.printStackTrace();
            Response<R> errorResp = Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            errorResp.setSuccess(false);
            return errorResp;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Response<R> errorResp = Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            errorResp.setSuccess(false);
            return errorResp;
        }

        Response<R> resp = Response.success(networkResponse, HttpHeaderParser.parseCacheHeaders(response));

        // Code and message are set only when a result exists.
        if (networkResponse.getResult() != null) {
            resp.setCode(networkResponse.getResult().getReturnCode());
            resp.setMsg(networkResponse.getResult().getReturnMessage());
        }

        // For example, a parsed code 0 gives success true, while code 1000 or a null result gives
        // false.
        if (networkResponse.getResult() == null || !networkResponse.getResult()
                .isSuccessfulRequest()) {
            resp.setSuccess(false);
        } else {
            resp.setSuccess(true);
        }

        // The shouldCache field decides whether to store; the parameter of the same name only
        // marks the result as coming from cache. The entry is stored under getResponseCacheKey().
        if (resp.isSuccess() && resp.cacheEntry != null && this.shouldCache) {
            MDFCache.getInstance().putEntry(getResponseCacheKey(), resp.cacheEntry);
        }

        return resp;
    }

    /**
     * The caller's choice is kept only in this field, which parseNetworkResponse checks before
     * writing to MDFCache.
     */
    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        // Calls Request's setShouldCache(false) whatever the argument.
        super.setShouldCache(false);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void deliverResponse(R response) {
        // A null response is replaced by a fresh instance so that the listener still receives an
        // object. If reflection fails, it stays null.
        if (response == null) {
            try {
                response = responseClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (response != null) {
            // The trace id reaches the result only if one has already been set, through
            // MDFHttpResponse.setTraceID.
            response.setTraceID(getTraceID());
        }

        // Read once into a local so a concurrent onFinish cannot clear it between the check and the
        // call.
        Response.Listener<R> listener = mListener;
        if (listener != null) {
            try {
                listener.onResponse(response);
            } catch (OutOfMemoryError e) {
                System.gc();
                listener.onResponse(response);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses turn JSON text into their result type. A throw here leads to PARSE_ERROR_JSON and
     * a null result.
     */
    public abstract MDFBaseResult parse(String jsonStr) throws Exception;

    /**
     * 将数据保存到外部存储的 demo.jpg
     */
    private void saveDebugImage(byte[] responseArr) {
        try {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/demo.jpg");
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(responseArr, 0, responseArr.length);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
