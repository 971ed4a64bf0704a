/*
 * Mutable, chainable description of one network request: url, params, headers, cache mode,
 * retries, timeout, load type, priority and trace data. The add methods and getParams create the
 * maps lazily. Overridable defaults (no cache key, not cacheable, not local, login needed,
 * priority level 0) let subclasses change behaviour. clone copies both maps deeply, while the copy
 * constructor carries over only a few fields.
 */
package com.app.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elrinex.net.network.NetworkEnv;
import com.elrinex.net.network.http.Request;
import com.elrinex.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class APPModelRequest implements IRequest, Cloneable
{
    /**
     * -1 means no cache strategy was chosen; it is the starting cacheMode of every new request.
     */
    public static final int DEFAULT_CACHE_MODE = -1;

    /**
     * loadType is copied from defaultLoadType (0) when the request is created, so a later
     * setDefaultLoadType does not change this request's loadType.
     */
    public static APPModelRequest create(@NonNull String url)
    {
        APPModelRequest request = new APPModelRequest();
        request.url = url;
        request.loadType = request.defaultLoadType;
        return request;
    }

    /**
     * 参数准备
     */
    public static interface RequestParamsPrepareCallback
    {
        /**
         * Receives the live params map, so entries added here become part of the request.
         */
        public void prepare(Map<String, String> paramsMap);
    }

    public String url;
    public Map<String, String> mParams;
    public LinkedHashMap<String, String> mHeaders;
    public String eventName;
    /**
     * 同一请求的一个标识
     */
    public String traceId;
    public Request.Priority mPriority;
    public NetworkEnv networkEnv;

    public int timeout;

    /**
     * 缓存，选择策略
     */
    public int cacheMode= DEFAULT_CACHE_MODE;

    /**
     * 网络重试次数，默认为0
     */
    public int retryCount=0;

    public int loadType;
    public int defaultLoadType=0;
    public boolean ignoreLifecycle=false;

    public RequestParamsPrepareCallback paramsPrepareCallback;

    /**
     * 强制使用网络请求
     */
    public boolean forceNetwork =false;

    public APPModelRequest()
    {
    }

    /**
     * Copies only url, params, cacheMode, headers and the prepare callback. Timeout, retries,
     * loadType, priority, traceId, eventName, networkEnv, forceNetwork and ignoreLifecycle fall
     * back to their defaults. Empty maps stay null. Params go into a HashMap, which does not keep
     * insertion order.
     */
    public APPModelRequest(APPModelRequest request)
    {
        this.url = request.url;
        if(request.mParams !=null && !request.mParams.isEmpty())
        {
            this.mParams =new HashMap<String, String>(request.mParams);
        }
        this.cacheMode = request.cacheMode;
        if(request.mHeaders !=null && !request.mHeaders.isEmpty())
        {
            this.mHeaders =new LinkedHashMap<String, String>(request.mHeaders);
        }
        this.paramsPrepareCallback = request.paramsPrepareCallback;
    }

    public APPModelRequest(String url)
    {
        this();
        this.url = url;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    public APPModelRequest setRetryCount(int retryCount)
    {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * 添加请求头
     *
     * @param headerName  header名
     * @param headerValue header值
     */
    public APPModelRequest addHeader(String headerName,String headerValue)
    {
        // The map is created on first use; a LinkedHashMap keeps headers in the order they were
        // added.
        if (this.mHeaders == null)
        {
            this.mHeaders = new LinkedHashMap<>();
        }
        this.mHeaders.put(headerName, headerValue);
        return this;
    }

    /**
     * 添加参数
     */
    public APPModelRequest addParam(@NonNull String key, @NonNull String value)
    {
        if (mParams == null)
        {
            // A LinkedHashMap keeps params in insertion order, e.g. adding a then b yields a
            // before b.
            mParams = new LinkedHashMap<>();
        }

        mParams.put(key, value);

        return this;
    }

    public APPModelRequest addParams(@NonNull Map<String, String> params)
    {
        if (mParams == null)
        {
            mParams = new LinkedHashMap<>();
        }

        // A null params argument is tolerated: the map is still created and is left empty.
        if (params != null)
        {
            mParams.putAll(params);
        }

        return this;
    }

    public APPModelRequest addHeaders(@NonNull LinkedHashMap<String, String> headers)
    {
        if (mHeaders == null)
        {
            mHeaders = new LinkedHashMap<>();
        }

        // Unlike addParams, there is no null check here; a null headers argument throws
        // NullPointerException from putAll.
        mHeaders.putAll(headers);

        return this;
    }

    public void removeParam(String key)
    {
        if (mParams == null)
        {
            return;
        }
        // A null or empty key, or a request with no params map, is ignored.
        if (!StringUtils.isEmpty(key))
        {
            if (mParams.containsKey(key))
            {
                mParams.remove(key);
            }
        }
    }

    public Map<String, String> getParams()
    {
        // Never returns null. It returns the live map, so changes made by callers change this
        // request.
        if (mParams == null)
        {
            mParams = new LinkedHashMap<>();
        }
        return mParams;
    }

    /**
     * Base default of no cache key; along with isCacheable, isLocal, isNeedLogin and
     * getPriorityLevel below, it is meant to be overridden.
     */
    public String getCacheKey()
    {
        return null;
    }

    public String getUrl()
    {
        return url;
    }

    public String getUrlPath()
    {
        // A null or empty url returns "" without parsing.
        if(TextUtils.isEmpty(this.url))
        {
            return "";
        }
        URL url = null;
        String path = "";
        try
        {
            url = new URL(this.url);
            path = url.getPath();
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        return path;
    }

    public boolean isCacheable()
    {
        return false;
    }

    public boolean isLocal()
    {
        return false;
    }

    public boolean isNeedLogin()
    {
        return true;
    }

    public int getPriorityLevel()
    {
        return 0;
    }

    public void setPriority(Request.Priority priority)
    {
        mPriority = priority;
    }

    public Request.Priority getPriority()
    {
        return mPriority;
    }

    public void setEventName(String event)
    {
        eventName = event;
    }

    public String getEventName()
    {
        return eventName;
    }

    public String getTraceID()
    {
        return traceId;
    }

    public void setTraceID(String traceId)
    {
        this.traceId = traceId;
    }

    public APPModelRequest setTimeout(int timeout)
    {
        this.timeout = timeout;
        return this;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public int getLoadType() {
        return this.loadType;
    }

    public int getDefaultLoadType() {
        return defaultLoadType;
    }

    public APPModelRequest setCacheMode(int cacheMode)
    {
        this.cacheMode = cacheMode;
        return this;
    }

    public APPModelRequest setDefaultLoadType(int defaultLoadType) {
        this.defaultLoadType = defaultLoadType;
        return this;
    }

    public void setIgnoreLifecycle( boolean ignoreLifecycle) {
        this.ignoreLifecycle = ignoreLifecycle;
    }

    public boolean isIgnoreLifecycle() {
        return this.ignoreLifecycle;
    }

    public APPModelRequest setForceNetwork(boolean forceNetwork) {
        this.forceNetwork = forceNetwork;
        return this;
    }

    public boolean isForceNetwork() {
        return this.forceNetwork;
    }

    public void setNetworkEnv(NetworkEnv env) {
        this.networkEnv = env;
    }

    public NetworkEnv getNetworkEnv() {
        return this.networkEnv;
    }

    public APPModelRequest setParamsPrepareCallback(RequestParamsPrepareCallback callback)
    {
        this.paramsPrepareCallback = callback;
        return this;
    }

    @Override
    public APPModelRequest clone()
    {
        try
        {
            // super.clone copies every field shallowly. Existing maps are then copied so the
            // clone's later changes do not reach this request.
            APPModelRequest request = (APPModelRequest) super.clone();
            if(mParams !=null)
            {
                request.mParams =new LinkedHashMap<String, String>(mParams);
            }
            if(mHeaders !=null)
            {
                request.mHeaders =new LinkedHashMap<String, String>(mHeaders);
            }
            return request;
        }
        catch (CloneNotSupportedException e)
        {
            // Fallback through the copy constructor, which carries far fewer fields than clone.
            return new APPModelRequest(this);
        }
    }
}
