package com.elrinex.net.network.http.toolbox;

import com.elrinex.net.network.http.AuthFailureError;
import com.elrinex.net.network.http.Request;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Sends one request over HTTP and returns the reply.
 */
public interface HttpStack {
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
