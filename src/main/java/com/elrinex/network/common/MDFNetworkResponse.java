/*
 * Carries the outcome of one request: the URL, an optional Error, a typed result, a status code
 * and message, and flags for success, cache origin and staleness. The nested Builder gathers these
 * through chained setters, and build() passes it to the public constructor, which copies each
 * field. Builder(response) reverses this so a response can be altered and rebuilt. success, code
 * and error are set independently, so none is derived from another.
 */
package com.elrinex.network.common;

public final class MDFNetworkResponse<T> {
    public final String requestUrl;
    /**
     * Null when the Builder never received one; having an error does not by itself change success.
     */
    public final Error error;
    public final T result;
    public final boolean stale;
    public final boolean fromCache;
    public final int code;
    public final String msg;
    public final boolean success;

    public MDFNetworkResponse(Builder<T> rawResponse) {
        this.requestUrl = rawResponse.requestUrl;
        this.error = rawResponse.error;
        this.result = rawResponse.result;
        this.code = rawResponse.code;
        this.msg = rawResponse.msg;
        this.fromCache = rawResponse.fromCache;
        this.stale = rawResponse.stale;
        this.success = rawResponse.success;
    }

    public Error error() {
        return error;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isStale() {
        return stale;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public T getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * statusCode stays 0 until setStatusCode is called, since the constructor takes only the
     * message.
     */
    public static class Error {

        public int statusCode;
        public String message;

        public Error(String message) {
            this.message = message;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }


    /**
     * Setters return the raw Builder type, so a chain ending in build() yields a raw
     * MDFNetworkResponse, and assigning it to a typed variable is an unchecked conversion.
     */
    public static class Builder<T> {

        public String requestUrl;
        public
        Error error;
        public
        T result;
        public int code;
        public String msg;
        public boolean fromCache;
        public boolean stale;
        public boolean success;

        public Builder() {
        }

        public Builder setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
            return this;
        }

        public Builder setError(Error errorMessage) {
            this.error = errorMessage;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder result(T result) {
            this.result = result;
            return this;
        }

        public Builder setFromCache(boolean fromCache) {
            this.fromCache = fromCache;
            return this;
        }

        public Builder setStale(boolean stale) {
            this.stale = stale;
            return this;
        }

        public Builder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public MDFNetworkResponse<T> build() {
            return new MDFNetworkResponse<>(this);
        }

        /**
         * result and error are assigned by reference, so the rebuilt response shares those objects
         * with its source.
         */
        public Builder(MDFNetworkResponse<T> mdfResponse) {
            this.requestUrl = mdfResponse.requestUrl;
            this.error = mdfResponse.error;
            this.result = mdfResponse.result;
            this.stale = mdfResponse.stale;
            this.fromCache = mdfResponse.fromCache;
            this.code = mdfResponse.code;
            this.msg = mdfResponse.msg;
            this.success = mdfResponse.success;
        }
    }

}
