/*
 * Adapts OkHttp to the HttpStack interface. performRequest turns a library Request plus extra
 * headers into an okhttp3.Request and runs it synchronously on one client. It then rebuilds the
 * reply as an Apache BasicHttpResponse with a status line, a body entity and every header.
 * createOkHttpRequest picks the HTTP verb from the request's numeric method code, and two helpers
 * convert the reply's protocol and body. Each stack builds its client once, with 30-second
 * connect, read and write timeouts, and reuses it for every call.
 */
package com.elrinex.net.network.http.toolbox;

import android.content.Context;
import android.text.TextUtils;

import com.elrinex.net.network.http.AuthFailureError;
import com.elrinex.net.network.http.Request;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;


import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack {
    private final OkHttpClient httpClient;
    private final Context mContext;

    public OkHttpStack(Context context) {
        mContext = context;
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        okhttp3.Request okHttpRequest = createOkHttpRequest(request, additionalHeaders);
        Call call = httpClient.newCall(okHttpRequest);
        // execute() blocks the calling thread until the reply headers arrive, and transport
        // failures reach the caller as IOException.
        Response okHttpResponse = call.execute();
        ProtocolVersion protocolVersion = parseProtocolVersion(okHttpResponse);
        StatusLine responseStatus = new BasicStatusLine(protocolVersion, okHttpResponse.code(), okHttpResponse.message());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        // The entity is built before the headers are copied, so the whole body is already in
        // memory when this method returns.
        response.setEntity(toHttpEntity(okHttpResponse));
        // names() yields each header name once and headers(name) returns all of its values, so a
        // header repeated in the reply becomes several BasicHeaders, kept in order.
        Set<String> names = okHttpResponse.headers().names();
        for (String name : names) {
            for (String value : okHttpResponse.headers(name)) {
                response.addHeader(new BasicHeader(name, value));
            }
        }
        return response;
    }

    private okhttp3.Request createOkHttpRequest(Request<?> request, Map<String, String> additionalHeaders) throws AuthFailureError {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Extra headers are added first and the request's own headers after them. addHeader
        // appends rather than replaces, so a name present in both maps is sent twice.
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            // A null value is sent as an empty header value instead of being passed to addHeader.
            if (entry.getValue() == null) {
                builder.addHeader(entry.getKey(), "");
            } else {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        TextUtils.equals(request.getUrl(), "");
        // A URL that ends with one of these paths, or contains work/event-lists anywhere, gets
        // priority 0 on the library Request itself before the OkHttp request is built.
        if (request.getUrl().endsWith("work/tool-lists")
                || request.getUrl().endsWith("statistics/work-statistics")
                || request.getUrl().contains("work/event-lists")
                || request.getUrl().endsWith("statistics/customer-statistics")) {
            request.setPriority(0);
        }

        // Codes -1 to 7 map to HTTP verbs, and any other code throws IllegalStateException. Code
        // -1 sends a POST only when getPostBody returns bytes; with a null body the builder keeps
        // OkHttp's default GET.
        switch (request.getMethod()) {
            case -1:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.method("POST", RequestBody.create(MediaType.parse(request.getPostBodyContentType()), postBody));
                }
                break;
            case 0:
                builder.get();
                break;
            case 1:
                addRequestBody("POST",builder, request.getBody(), request.getBodyContentType());
                break;
            case 2:
                addRequestBody("PUT",builder, request.getBody(), request.getBodyContentType());
                break;
            case 3:
                addRequestBody("DELETE",builder, request.getBody(), request.getBodyContentType());
                break;
            case 4:
                builder.head();
                break;
            case 5:
                addRequestBody("OPTIONS",builder, request.getBody(), request.getBodyContentType());
                break;
            case 6:
                addRequestBody("TRACE",builder, request.getBody(), request.getBodyContentType());
                break;
            case 7:
                addRequestBody("PATCH",builder, request.getBody(), request.getBodyContentType());
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
        return builder.build();
    }

    /**
     * A null body becomes an empty array, so every verb routed here always gets a RequestBody,
     * which OkHttp requires for POST, PUT and PATCH.
     */
    private void addRequestBody(String method, okhttp3.Request.Builder builder, byte[] body, String contentType) {
        builder.method(method, RequestBody.create(MediaType.parse(contentType), body == null ? new byte[0] : body));
    }

    /**
     * Splits a NAME/MAJOR.MINOR string: "HTTP/1.1" gives (HTTP, 1, 1), "HTTP/2" has no dot and
     * gives (HTTP, 1, 0), and a string with no slash gives (http, 1, 1). Non-numeric version parts
     * make Integer.parseInt throw NumberFormatException.
     */
    private ProtocolVersion parseProtocolVersion(Response response) {
        String protocol = response.protocol().name();
        int indexOfSlash = protocol.indexOf("/");
        if (indexOfSlash == -1) {
            return new ProtocolVersion("http", Integer.parseInt("1"), Integer.parseInt("1"));
        }
        String progtocolName = protocol.substring(0, indexOfSlash);
        int indexOfPoint = protocol.indexOf(".", indexOfSlash + 1);
        if (indexOfPoint == -1) {
            return new ProtocolVersion(progtocolName, Integer.parseInt("1"), Integer.parseInt("0"));
        }
        String versionMajor = protocol.substring(indexOfSlash + 1, indexOfPoint);
        String versionMinor = protocol.substring(indexOfPoint + 1);
        return new ProtocolVersion(progtocolName, Integer.parseInt(versionMajor), Integer.parseInt(versionMinor));
    }

    /**
     * Reads the whole body into a byte array. For "application/json; charset=utf-8" the entity
     * gets content type "application/json" and content encoding "UTF-8"; other media type
     * parameters are dropped.
     */
    private HttpEntity toHttpEntity(Response okHttpResponse) throws IOException {
        ResponseBody body = okHttpResponse.body();
        ByteArrayEntity entity = new ByteArrayEntity(body.bytes());
        MediaType mediaType = body.contentType();
        if (mediaType != null) {
            if (mediaType.charset() != null) {
                entity.setContentEncoding(mediaType.charset().name());
            }
            entity.setContentType(mediaType.type() + "/" + mediaType.subtype());
        }
        return entity;
    }
}
