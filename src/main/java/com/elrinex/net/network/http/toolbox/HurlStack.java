/*
 * Performs one HTTP exchange with HttpURLConnection and repackages the reply as an Apache
 * HttpResponse. performRequest sets the timeouts and headers, picks the verb and body from the
 * request's method code, and writes any body. It then wraps the status line, the response stream
 * and the headers. The entity's content is the connection's live stream, not a copy of the body.
 */
package com.elrinex.net.network.http.toolbox;

import android.content.Context;

import com.elrinex.net.network.http.AuthFailureError;
import com.elrinex.net.network.http.Request;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An {@link HttpStack} on {@link HttpURLConnection}.
 */
public class HurlStack implements HttpStack {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    public HurlStack(Context context) {
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // The retry policy's current timeout serves as both the connect and the read limit, so a
        // policy that grows its timeout on retry lengthens both.
        int timeoutMs = request.getRetryPolicy().getCurrentTimeout();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        // Additional headers go in first and the request's own headers are laid over them, so on a
        // duplicate name the request's value wins.
        Map<String, String> headers = new HashMap<>(additionalHeaders);
        headers.putAll(request.getHeaders());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        int method = request.getMethod();
        // Method code -1 takes the legacy post body, code 0 never sends a body, and every other
        // code asks getBody.
        byte[] body = method == -1 ? request.getPostBody() : method == 0 ? null : request.getBody();
        // Code -1 becomes GET when there is no post body and POST when there is one. Other codes
        // index METHODS directly, so they must lie between 0 and 7; for example, 1 gives POST and
        // 7 gives PATCH.
        connection.setRequestMethod(method == -1 ? (body == null ? "GET" : "POST") : METHODS[method]);
        if (body != null) {
            // Output must be enabled before getOutputStream is called.
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", request.getBodyContentType());
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            out.close();
        }
        int responseCode = connection.getResponseCode();
        // HttpURLConnection reports -1 when the reply is not valid HTTP, and that case is raised
        // as an IOException.
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1),
                responseCode, connection.getResponseMessage()));
        BasicHttpEntity entity = new BasicHttpEntity();
        // For codes of 400 and above getInputStream would throw, so the error stream is read
        // instead; it can be null when the server sent no body.
        InputStream in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        entity.setContent(in);
        // getContentLength is -1 when the length is unknown.
        entity.setContentLength(connection.getContentLength());
        response.setEntity(entity);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // The header map holds the status line under a null key, which is skipped. For
            // repeated headers only the first value is kept.
            if (header.getKey() != null) {
                response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
            }
        }
        return response;
    }
}
