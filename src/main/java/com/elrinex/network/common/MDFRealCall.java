/*
 * Runs one MDFNetworkRequest through an interceptor chain built from the MDFNetworkClient's lists,
 * placed around a cache step and a server-call step. A call may start only once: execute() marks
 * itself executed under its own lock and rejects a second start. enqueue() routes through
 * execute(), so the same rule applies to it.
 */
package com.elrinex.network.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MDFRealCall implements INetworkCall<MDFNetworkRequest, MDFNetworkCallback> {
    public boolean canceled;
    public boolean executed;
    public MDFNetworkClient mClient;
    public MDFNetworkRequest originalRequest;

    public MDFRealCall(MDFNetworkRequest request, MDFNetworkClient client) {
        this.mClient = client;
        this.originalRequest = request;
    }

    @Override
    public void execute(MDFNetworkCallback callback) throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("JDBRealCall Already Executed, Please check.");
            }
            executed = true;
        }

        // Built fresh on each execute, so changes made to the client's lists before that point
        // take effect.
        List<INetworkInterceptor> interceptors = new ArrayList<>();
        // 拦截器顺序：网络拦截器、缓存、请求拦截器、服务端调用、响应拦截器
        interceptors.addAll(mClient.networkInterceptors);
        interceptors.add(new MDFCacheInterceptor());
        interceptors.addAll(mClient.requestInterceptors);
        interceptors.add(new MDFHttpCallServerInterceptor(mClient));
        interceptors.addAll(mClient.responseInterceptors);
        // Starts at index 0 with no response yet; the callback travels with the chain.
        MDFInterceptorChain<MDFNetworkRequest, MDFNetworkResponse, MDFNetworkCallback> chain = new MDFInterceptorChain<>(interceptors,
                0, originalRequest, null, callback);
        chain.proceedSkipping(originalRequest, null, false);
    }

    @Override
    public void enqueue(MDFNetworkCallback callback) {
        // The chain starts here; the request itself runs on the queue's threads and its reply
        // comes back on the main thread.
        try {
            execute(callback);
        } catch (IOException e) {
            // An IOException becomes an Error callback built from its message rather than
            // propagating; the IllegalStateException from a second start is not caught here.
            callback.onError2(new MDFNetworkResponse.Error(e.getMessage()));
        }
    }

    @Override
    public void cancel(Object tag) {
        // Only sets the flag that isCanceled() reports.
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public MDFNetworkRequest request() {
        return originalRequest;
    }
}
