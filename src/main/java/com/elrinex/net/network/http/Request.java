package com.elrinex.net.network.http;

import android.content.Context;

import com.elrinex.net.network.NetworkEnv;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request of the queue. Subclasses parse the reply in
 * parseNetworkResponse() and deliver it in deliverResponse().
 * Method codes: -1 deprecated GET or POST, 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS,
 * 6 TRACE, 7 PATCH.
 */
public abstract class Request<T> implements Comparable<Request<T>> {
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private Integer mSequence;
    private RequestQueue mRequestQueue;
    private boolean mShouldCache = true;
    private volatile boolean mCanceled = false;
    private DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy();
    private Priority mPriority = Priority.NORMAL;
    private Object mTag;
    private String mTraceID;
    private NetworkEnv mEnv;
    private int mDelay;
    private int mChannel;
    private boolean mDeduplicate;
    private Context mContext;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    public final int getSequence() {
        if (mSequence == null) {
            throw new IllegalStateException("getSequence called before setSequence");
        }
        return mSequence;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public void setPriority(Priority priority) {
        mPriority = priority;
    }

    /** Sets the priority by its order in {@link Priority}, 0 being LOW. */
    public void setPriority(int priority) {
        mPriority = Priority.values()[priority];
    }

    public Priority getPriority() {
        return mPriority;
    }

    public void setTraceID(String traceID) {
        mTraceID = traceID;
    }

    public String getTraceID() {
        return mTraceID;
    }

    public void setEnv(NetworkEnv env) {
        mEnv = env;
    }

    public void setDelay(int delay) {
        mDelay = delay;
    }

    public void setChannel(int channel) {
        mChannel = channel;
    }

    public void setDeduplicate(boolean deduplicate) {
        mDeduplicate = deduplicate;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /** Sets whether the queue's own cache may store the reply. */
    public void setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return mShouldCache;
    }

    public String getCacheKey() {
        return getUrl();
    }

    /** The key the reply is cached under. */
    public String getResponseCacheKey() {
        return getCacheKey();
    }

    public void cancel() {
        mCanceled = true;
        onCancel();
    }

    /** Called once when the request is cancelled. */
    public void onCancel() {
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /** Headers added to the request besides getHeaders(); none by default. */
    public LinkedHashMap<String, String> getExtraHeaders() {
        return null;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** The form parameters of a POST or PUT; none by default. */
    public Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + DEFAULT_PARAMS_ENCODING;
    }

    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params != null && params.size() > 0) {
            return encodeParameters(params, DEFAULT_PARAMS_ENCODING);
        }
        return null;
    }

    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    public byte[] getPostBody() throws AuthFailureError {
        return getBody();
    }

    private byte[] encodeParameters(Map<String, String> params, String encoding) {
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                encoded.append(URLEncoder.encode(entry.getKey(), encoding));
                encoded.append('=');
                encoded.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encoding));
            }
            return encoded.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + encoding, e);
        }
    }

    /** Parses the raw reply; shouldCache marks a reply read from cache. Runs on a worker thread. */
    public abstract Response<T> parseNetworkResponse(NetworkResponse response, boolean shouldCache);

    /** Delivers a parsed result on the main thread. */
    public abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    /** Called when the request leaves the queue; drops what it holds for delivery. */
    public void onFinish() {
    }

    void finish() {
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
        onFinish();
    }

    @Override
    public int compareTo(Request<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        return left == right ? mSequence - other.mSequence : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + getUrl() + " " + mPriority + " " + mSequence;
    }
}
