/*
 * Describes one outgoing network call as a set of mostly final fields assembled through the nested
 * Builder. Callers set the URL, method, headers, body, caching, retry and scheduling options, then
 * build() checks the URL and the private constructor copies each Builder field across, with tag
 * falling back to the request itself. newBuilder() goes the other way, seeding a Builder from an
 * existing request so a variant can be derived. The Builder, the request and any Builder made from
 * it hold the same header, extra-param and body objects rather than copies, so editing one after
 * build changes what the others see. Builder.method() also copies the MDFRequestBody map into
 * extraParams.
 */
package com.elrinex.network.common;

import android.content.Context;
import android.text.TextUtils;

import com.elrinex.net.network.NetworkEnv;
import com.elrinex.net.network.http.Request;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class MDFNetworkRequest {
    public final String url;
    public final String originalUrl;
    public final String method;
    /**
     * Same map object the Builder filled, not a copy, so later edits through a Builder show
     * through here.
     */
    public final
    Map<String, String> headers;
    /**
     * May be null, since get() stores a null body; body() cannot be called in that case.
     */
    public final
    MDFRequestBody body;
    public final Object tag;
    /**
     * Holds what addExtraParam added plus the copy of the body entries made in Builder.method().
     */
    public final Map<String, String> extraParams;
    public final boolean followRedirect;
    public final boolean forceRefresh;
    public final boolean cache;
    public final NetworkEnv env;
    public final boolean async;
    public final int timeout;
    public final int retryCount;
    public final String cacheKey;
    public final int channel;
    public final Context context;
    public final String traceID;
    public final int delay;
    public final IJDBRequestPrepare requestPrepare;
    /**
     * Not final, unlike the other fields, so the priority can be reassigned after build.
     */
    public Request.Priority priority;

    private MDFNetworkRequest(Builder builder) {
        this.url = builder.url;
        this.originalUrl = builder.originalUrl;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
        // With no tag set the request tags itself, so getTag() never returns null; toString()
        // detects this self-reference and prints tag=null instead.
        this.tag = builder.tag != null ? builder.tag : this;
        this.cache = builder.cache;
        this.cacheKey = builder.cacheKey;
        this.timeout = builder.timeout;
        this.retryCount = builder.retryCount;
        this.forceRefresh = builder.forceRefresh;
        this.env = builder.env;
        this.traceID = builder.traceID;
        this.delay = builder.delay;
        this.channel = builder.channel;
        this.followRedirect = builder.followRedirect;
        this.requestPrepare = builder.requestPrepare;
        this.context = builder.context;
        this.extraParams = builder.extraParams;
        this.async = builder.async;
        this.priority = builder.priority;
    }

    public String url() {
        return url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String method() {
        return method;
    }

    public Map<String, String> headers() {
        return headers;
    }

    /**
     * Returns the live insertion-ordered map of the body; when the request was built with get() or
     * without a body, body is null and this throws NullPointerException.
     */
    public Map<String, String> body() {
        return body.getBody();
    }

    public Object getTag() {
        return tag;
    }

    public boolean isFollowRedirect() {
        return followRedirect;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean cache() {
        return cache;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int timeout() {
        return timeout;
    }

    public NetworkEnv getEnv() {
        return env;
    }

    public String getTraceID() {
        return traceID;
    }

    public int getDelay() {
        return delay;
    }

    public int channel() {
        return channel;
    }

    public IJDBRequestPrepare prepare() {
        return requestPrepare;
    }

    public Context context() {
        return context;
    }

    public boolean isAsync() {
        return async;
    }

    public Request.Priority priority() {
        return priority;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Looks the name up exactly as stored; with the default HashMap, keys are case-sensitive, so
     * "Accept" and "accept" are different headers.
     */
    public String header(String name) {
        return headers.get(name);
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Supplies a params map on demand; the request only stores it and hands it back through
     * prepare().
     */
    public interface IJDBRequestPrepare {
        Map<String, String> getParams();
    }

    /**
     * The new Builder shares this request's header, extra-param and body objects, so adding a
     * header through it also changes this request's headers(). A defaulted tag carries over as
     * this request, so a rebuilt request keeps the old request as its tag, and toString() then
     * prints it rather than null.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return "Request{"
                + "method="
                + method
                + ", url="
                + url
                + ", tag="
                + (tag != this ? tag : null)
                + '}';
    }

    /**
     * Mutable builder with public fields. Defaults are GET, empty header and extra-param maps, a
     * null body, zero timeout, retry count, delay and channel, and false for each boolean flag.
     */
    public static class Builder {

        public String url;
        public String originalUrl;
        public String traceID;
        public Object tag;
        public boolean forceRefresh;
        public boolean cache;
        public String cacheKey;
        public NetworkEnv env;
        public int timeout;
        public int retryCount;
        public int delay;
        public int channel;
        public Context context;
        public boolean followRedirect;
        public String method = "GET";
        public Map<String, String> headers = new HashMap<>();
        public
        MDFRequestBody body;
        public boolean async;
        public Request.Priority priority;
        public IJDBRequestPrepare requestPrepare;
        public Map<String, String> extraParams = new HashMap<>();

        public Builder() {

        }

        /**
         * A repeated key replaces the earlier value, since headers is a map.
         */
        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /**
         * Null or empty input is ignored; otherwise its entries overwrite existing headers with
         * the same key.
         */
        public Builder addHeaders(Map<String, String> headers) {
            if (headers != null && !headers.isEmpty()) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder removeHeader(String key) {
            this.headers.remove(key);
            return this;
        }

        /**
         * 拼接额外参数，仅在额外参数非空时生效
         *
         * @param key   key
         * @param value value
         * @return this
         */
        public Builder addExtraParam(String key, String value) {
            // The put runs only when extraParams already has entries, so on a fresh Builder this
            // does nothing. Example: new Builder().addExtraParam("a","1") leaves extraParams
            // empty, but after post() with a non-empty body, method() has seeded the map and later
            // calls take effect.
            if (extraParams != null && !extraParams.isEmpty()) {
                extraParams.put(key, value);
            }
            return this;
        }

        public Builder removeExtraParam(String key) {
            // A missing key or an empty or null map leaves everything unchanged.
            if (extraParams != null && !extraParams.isEmpty() && extraParams.containsKey(key)) {
                extraParams.remove(key);
            }
            return this;
        }

        /**
         * 拼接到请求体参数
         *
         * @param key   key
         * @param value value
         * @return this
         */
        public Builder addBodyParam(String key, String value) {
            // Requires a body set through method() or post(). Entries added here go only into the
            // body map, not into extraParams, because the copy into extraParams happens only
            // inside method().
            if (body == null || body.getBody() == null) {
                throw new NullPointerException("body == null, should call method(body) or post(body) first");
            }
            this.body.getBody().put(key, value);
            return this;
        }

        public Builder removeBodyParam(String key) {
            if (body == null) {
                throw new NullPointerException("body == null, should call method() first");
            }
            // Removes from the same map the built request will read, since the body object is
            // shared rather than copied.
            this.body.getBody().remove(key);
            return this;
        }

        /**
         * 拼接到请求体参数
         *
         * @param params 参数map
         * @return this
         */
        public Builder addBodyParams(Map<String, String> params) {
            // Both the body and params must be non-null; entries in params overwrite body entries
            // with the same key.
            if (body == null || body.getBody() == null) {
                throw new NullPointerException("body == null, should call method() first");
            }
            if (params == null) {
                throw new NullPointerException("params == null");
            }
            this.body.getBody().putAll(params);
            return this;
        }



        /**
         * 拼接到请求体参数
         *
         * @param key   key
         * @param value value
         * @return this
         */
        public Builder putBodyParam(String key, String value) {
            // Same checks and effect as addBodyParam; an existing key's value is replaced.
            if (body == null || body.getBody() == null) {
                throw new NullPointerException("body == null, should call method(body) or post(body) first");
            }
            this.body.getBody().put(key, value);
            return this;
        }

        /**
         * 拼接到请求体参数
         *
         * @param commonParams 通用参数map
         * @return this
         */
        public Builder addCommonParams(Map<String, String> commonParams) {
            // Common params are merged straight into the body map and, as with addBodyParams,
            // replace any same-named body entries; extraParams does not receive them.
            if (body == null || body.getBody() == null) {
                throw new NullPointerException("body == null, should call method(body) or post(body) first");
            }
            if (commonParams == null) {
                throw new NullPointerException("commonParams == null");
            }
            this.body.getBody().putAll(commonParams);
            return this;
        }

        public Builder setChannel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder setTraceID(String traceID) {
            this.traceID = traceID;
            return this;
        }

        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder setAsync(boolean async) {
            this.async = async;
            return this;
        }

        public Builder setFollowRedirect(boolean followRedirect) {
            this.followRedirect = followRedirect;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setForceRefresh(boolean forceRefresh) {
            this.forceRefresh = forceRefresh;
            return this;
        }

        public Builder setRequestPrepare(IJDBRequestPrepare requestPrepare) {
            this.requestPrepare = requestPrepare;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * 设置重试次数
         *
         * @param retryCount 重试次数
         * @return this
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * 设置请求环境
         *
         * @param env 请求环境
         * @return this
         */
        public Builder setEnv(NetworkEnv env) {
            this.env = env;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Clears any previous body, because method() stores the null it is given.
         */
        public Builder get() {
            return method("GET", null);
        }

        /**
         * The copy of a non-empty body into extraParams happens here, through method().
         */
        public Builder post(MDFRequestBody body) {
            return method("POST", body);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Converts the URL to its string form and applies the same originalUrl rule as
         * setUrl(String).
         */
        public Builder setUrl(URL url) {
            if (url == null) throw new NullPointerException("url == null");
            return setUrl(url.toString());
        }

        public Builder setPriority(Request.Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setUrl(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;

            // originalUrl is fixed by the first URL set and kept across later calls and
            // newBuilder(). Example: setUrl("a") then setUrl("b") gives url "b" and originalUrl
            // "a".
            if (this.originalUrl == null) {
                this.originalUrl = url;
            }
            return this;
        }

        /**
         * Sets the HTTP method and body for this request. A non-empty body is also copied into the
         * extra params.
         */
        public Builder method(String method, MDFRequestBody body) {
            if (method == null) throw new NullPointerException("method == null");
            if (method.length() == 0) throw new IllegalArgumentException("method.length() == 0");
            this.method = method;
            this.body = body;
            // Example: post() of a body holding {k=v} adds k=v to whatever extraParams already
            // held, with body values winning on equal keys. The map is recreated if a caller had
            // set the public field to null.
            if (this.body != null && !this.body.getBody().isEmpty()) {
                if (this.extraParams == null) {
                    this.extraParams = new HashMap<>();
                }
                this.extraParams.putAll(this.body.getBody());
            }
            return this;
        }

        public MDFNetworkRequest build() {
            // TextUtils.isEmpty catches both null and "", so a Builder that never had setUrl
            // called cannot build.
            if (TextUtils.isEmpty(url)) {
                throw new IllegalStateException("url == null");
            }
            return new MDFNetworkRequest(this);
        }

        /**
         * Reached only through newBuilder(). Maps, body and context are assigned by reference, not
         * copied.
         */
        private Builder(MDFNetworkRequest request) {
            this.url = request.url;
            this.originalUrl = request.originalUrl;
            this.method = request.method;
            this.body = request.body;
            this.tag = request.tag;
            this.headers = request.headers;
            this.env = request.env;
            this.forceRefresh = request.forceRefresh;
            this.cache = request.cache;
            this.cacheKey = request.cacheKey;
            this.retryCount = request.retryCount;
            this.timeout = request.timeout;
            this.traceID = request.traceID;
            this.delay = request.delay;
            this.channel = request.channel;
            this.requestPrepare = request.requestPrepare;
            this.context = request.context;
            this.followRedirect = request.followRedirect;
            this.async = request.async;
            this.extraParams = request.extraParams;
            this.priority = request.priority;
        }
    }
}
