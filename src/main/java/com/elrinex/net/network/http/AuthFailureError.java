/*
 * VolleyError subtype that Request's getHeaders, getParams and getBody declare they may throw.
 */
package com.elrinex.net.network.http;

public class AuthFailureError extends VolleyError {
    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
