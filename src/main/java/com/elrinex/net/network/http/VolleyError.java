/*
 * Exception for a failed request. It carries the raw reply when the failure came from a non-2xx
 * status, and null otherwise.
 */
package com.elrinex.net.network.http;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        // statusCode is read at once, so a null response throws NullPointerException here.
        super("Unexpected response code " + response.statusCode);
        networkResponse = response;
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
