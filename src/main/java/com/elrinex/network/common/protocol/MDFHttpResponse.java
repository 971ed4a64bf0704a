/*
 * Holds one request's raw text, parsed result, cache flag and network time. setResult copies the
 * cache flag into the result, so setFromCache must be called first, and setTraceID only reaches a
 * result that is already set.
 */
package com.elrinex.network.common.protocol;

public class MDFHttpResponse<T extends MDFBaseResult> {
  public String response;
  public T mResult;
  public boolean isFromCache;
  public long networkTimeMs;

  public void setNetworkTimeMs(long networkTimeMs) {
    this.networkTimeMs = networkTimeMs;
  }

  public void setResponse(String mResponse) {
    response = mResponse;
  }

  public void setResult(T result) {
    mResult = result;
    // A null result is stored as it is, and no flag is copied.
    if (mResult != null) {
      mResult.setFromCache(isFromCache);
    }
  }

  public String getResponse() {
    return response;
  }

  public T getResult() {
    return mResult;
  }

  public boolean isFromCache() {
    return isFromCache;
  }

  public long getNetworkTimeMs() {
    return networkTimeMs;
  }

  public void setFromCache(boolean fromCache) {
    isFromCache = fromCache;
  }

  public void setTraceID(String traceID) {
    if (mResult != null) {
      mResult.setTraceID(traceID);
    }
  }
}
