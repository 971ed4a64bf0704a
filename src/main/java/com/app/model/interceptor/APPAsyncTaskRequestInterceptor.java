package com.app.model.interceptor;

import com.elrinex.network.common.INetworkInterceptor;
import com.elrinex.utils.context.ApplicationProxy;

import java.io.IOException;

/**
 * Lets the rest of the chain run later on the main thread, so the sender returns before the
 * request is prepared and sent.
 */
public class APPAsyncTaskRequestInterceptor implements INetworkInterceptor {
    @Override
    public void intercept(final Chain chain) throws IOException {
        ApplicationProxy.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    chain.proceed(chain.request(), chain.getResponse());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
