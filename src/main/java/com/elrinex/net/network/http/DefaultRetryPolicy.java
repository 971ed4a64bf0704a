package com.elrinex.net.network.http;

/**
 * Timeout and retry count of one request. Each retry after a timeout or a failed connection uses
 * the timeout grown by the backoff multiplier.
 */
public class DefaultRetryPolicy {
    public static final int DEFAULT_TIMEOUT_MS = 2500;
    public static final int DEFAULT_MAX_RETRIES = 0;
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    private int currentTimeoutMs = DEFAULT_TIMEOUT_MS;
    private int maxRetries = DEFAULT_MAX_RETRIES;
    private int currentRetryCount;

    /** Sets the timeout in milliseconds; a value not above 0 keeps the current one. */
    public void setCurrentTimeout(int timeoutMs) {
        if (timeoutMs > 0) {
            currentTimeoutMs = timeoutMs;
        }
    }

    /** Sets how many times a failed attempt is retried. */
    public void setMaxRetries(int retries) {
        maxRetries = retries;
    }

    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    /** Counts one retry; throws the error back when no retry is left. */
    public void retry(VolleyError error) throws VolleyError {
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * DEFAULT_BACKOFF_MULT);
        if (currentRetryCount > maxRetries) {
            throw error;
        }
    }
}
