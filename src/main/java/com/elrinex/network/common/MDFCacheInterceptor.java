/*
 * Interceptor that either announces the start of a request or serves cached data to the callback.
 * This happens only when a callback exists and the chain holds no response yet. A request with
 * caching off gets onStart. A cacheable request starts an MDFCache lookup keyed by its cache key
 * and reports results through the listener below. In every case the chain then proceeds with the
 * unchanged request and current response, so the cache lookup does not stop the network call.
 */
package com.elrinex.network.common;

import com.elrinex.network.common.cache.MDFCache;
import com.elrinex.network.common.cache.OnCacheListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class MDFCacheInterceptor implements INetworkInterceptor {


    @Override
    public void intercept(Chain mChain) throws IOException {
        MDFNetworkRequest request = (MDFNetworkRequest) mChain.request();
        final MDFNetworkCallback callback = (MDFNetworkCallback) mChain.callback();
        if (callback != null && mChain.getResponse() == null) {

            if(!request.cache()){ // 忽略缓存
                callback.onStart();
            }else {

                /**
                 * 从缓存中获取数据
                 * {@link MDFCache }
                 */
                MDFCache.getInstance().enqueue(request.getCacheKey(), new OnCacheListener() {
                    @Override
                    public void onCacheStatus(boolean status) {

                        callback.onCacheLoaded(status);
                    }

                    @Override
                    public void onResult(Object t, boolean isTimeOut) {
                        // Only MDFNetworkResponse results are delivered: each one is copied into a
                        // response flagged as from cache and marked stale when isTimeOut is true.
                        if(t!=null && t instanceof MDFNetworkResponse){
                            MDFNetworkResponse.Builder builder = new MDFNetworkResponse.Builder((MDFNetworkResponse) t);
                            builder.setFromCache(true);
                            builder.setStale(isTimeOut);
                            callback.onSuccess2(builder.build());
                        }
                    }

                    @Override
                    public Object parseData(byte[] data) {
                        String body = null;
                        try {
                            body = new String(data, "UTF-8");
                            return callback.parse(body, null);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
            }
        }


        /**
         * 开启请求
         */
        mChain.proceed(request, mChain.getResponse());
    }
}
