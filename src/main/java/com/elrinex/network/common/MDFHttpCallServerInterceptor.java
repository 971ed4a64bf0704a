/*
 * Interceptor that sends the chain's request over HTTP. It builds an MDFHttpRequest from the
 * MDFNetworkRequest's URL, parameters, headers, tag, timeout, retries and other settings. It hands
 * that request to the shared MDFHttpRequestManager queue and returns without waiting. The
 * request's listeners later turn the HTTP outcome into an MDFNetworkResponse and call
 * chain.proceed with it, so the rest of the chain runs from those callbacks rather than from
 * intercept.
 */
package com.elrinex.network.common;

import android.text.TextUtils;

import com.elrinex.net.network.http.DefaultRetryPolicy;
import com.elrinex.net.network.http.NetworkResponse;
import com.elrinex.net.network.http.Response;
import com.elrinex.net.network.http.VolleyError;
import com.elrinex.network.common.protocol.MDFBaseResult;
import com.elrinex.network.common.protocol.MDFHttpRequest;
import com.elrinex.network.common.protocol.MDFHttpResponse;

import java.io.IOException;

public final class MDFHttpCallServerInterceptor implements INetworkInterceptor {

    /**
     * Supplies the Context set on each request and used to obtain the request manager.
     */
    public final MDFNetworkClient client;
    public MDFHttpCallServerInterceptor(MDFNetworkClient client){
        this.client = client;
    }

    @Override
    public void intercept(final Chain chain) throws IOException {
        final MDFNetworkRequest request = (MDFNetworkRequest) chain.request();

        MDFHttpRequest mdfHttpRequest = new MDFHttpRequest<MDFHttpResponse>(MDFHttpResponse.class, request.url(), new Response.Listener<MDFHttpResponse>() {

            @Override
            public void onResponse(MDFHttpResponse response) {
                // Success: the response is marked successful and not from cache, and code and
                // message are copied only when the parsed result is non-null.
                MDFNetworkResponse.Builder builder = new MDFNetworkResponse.Builder();
                builder.setRequestUrl(request.url());
                builder.result(response.getResult());
                builder.setSuccess(true);
                builder.setFromCache(false);
                if (response.getResult() != null) {
                    builder.setCode(response.getResult().getReturnCode());
                    builder.setMsg(response.getResult().getReturnMessage());
                    builder.setMsg(response.getResult().getReturnMessage());
                }
                try {
                    // An IOException from the rest of the chain is printed and swallowed because
                    // this listener cannot throw it.
                    chain.proceed(chain.request(), builder.build());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MDFNetworkResponse.Builder builder = new MDFNetworkResponse.Builder();
                MDFNetworkResponse.Error e = new MDFNetworkResponse.Error(error.getMessage());
                NetworkResponse networkResponse = error.networkResponse;
                // The status code is 0 when the error carries no HTTP response.
                e.statusCode = networkResponse != null ? networkResponse.statusCode : 0;
                builder.setError(e);
                builder.setSuccess(false);
                try {
                    chain.proceed(chain.request(), builder.build());
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }) {
            @Override
            public void onCancel() {
                super.onCancel();
                try {
                    // On cancel the chain still continues, passing whatever response it already
                    // holds, so later interceptors run after a cancellation too.
                    chain.proceed(chain.request(), chain.getResponse());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getCacheKey() {
                // A null or empty cache key on the MDFNetworkRequest falls back to the key
                // computed by the superclass.
                if (TextUtils.isEmpty(request.getCacheKey())) {
                    return super.getCacheKey();
                } else {
                    return request.getCacheKey();
                }
            }

            @Override
            public MDFBaseResult parse(String response) throws Exception {
                // Parsing is delegated to the chain's MDFNetworkCallback with null headers, and
                // only the result object of its response is returned.
                return (MDFBaseResult) ((MDFNetworkCallback) chain.callback()).parse(response, null).getResult();
            }
        };

        mdfHttpRequest.setTraceID(request.getTraceID());
        mdfHttpRequest.addParams(request.body());
        mdfHttpRequest.setTag(request.getTag());
        mdfHttpRequest.setShouldCache(request.cache());
        mdfHttpRequest.setEnv(request.getEnv());
        mdfHttpRequest.setDelay(request.getDelay());
        mdfHttpRequest.setChannel(request.channel());
        mdfHttpRequest.setDeduplicate(false);
        // Timeout and retry count come from the MDFNetworkRequest, and retries are set only when
        // the policy is a DefaultRetryPolicy.
        mdfHttpRequest.getRetryPolicy().setCurrentTimeout(request.timeout());
        mdfHttpRequest.addHeaders(request.headers());
        mdfHttpRequest.setContext(client.mContext);
        if (request.priority() != null) { // 设置优先级
            mdfHttpRequest.setPriority(request.priority());
        }

        if (mdfHttpRequest.getRetryPolicy() instanceof DefaultRetryPolicy) {
            mdfHttpRequest.getRetryPolicy().setMaxRetries(request.getRetryCount());
        }

        // The request is queued on the shared manager, and the returned sequence number is not
        // used here.
        MDFHttpRequestManager.getInstance(client.mContext).addRequest(mdfHttpRequest);
    }
}
