/*
 * Holds three interceptor lists (request, response and network) and a Context, built through the
 * nested Builder. It creates MDFRealCall objects and tracks them by request tag for cancellation.
 * create stores each new call in mRunningCalls under its request's tag, and cancel(tag) removes
 * and cancels that entry. newBuilder copies an existing client's setup so a variant can be built
 * without touching the original.
 */
package com.elrinex.network.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 请求实现类，主要是 add Interceptor
 */
public class MDFNetworkClient<Request extends MDFNetworkRequest>
        implements Cloneable, INetworkCall.Factory<Request> {

    /**
     * Keyed by request tag, so a second call with the same tag replaces the first entry and only
     * the latest one can be cancelled. Entries leave the map only through cancel.
     */
    public final HashMap<Object, INetworkCall> mRunningCalls = new HashMap<>();

    public List<INetworkInterceptor> requestInterceptors;

    public List<INetworkInterceptor> responseInterceptors;

    public List<INetworkInterceptor> networkInterceptors;


    public Context mContext;
    public MDFNetworkClient(Builder builder) {
        // The lists are copied and wrapped as unmodifiable, so later changes to the builder do not
        // affect this client.
        this.requestInterceptors = Collections.unmodifiableList(new ArrayList<>(Builder.getRequestInterceptors(builder)));
        this.responseInterceptors = Collections.unmodifiableList(new ArrayList<>(Builder.getResponseInterceptors(builder)));
        this.networkInterceptors = Collections.unmodifiableList(new ArrayList<>(Builder.getNetworkInterceptors(builder)));
        this.mContext = Builder.getContext(builder);
    }

    @Override
    public INetworkCall create(Request request) {
        INetworkCall call = new MDFRealCall(request, this);
        mRunningCalls.put(request.getTag(), call);
        return call;
    }

    /**
     * 取消 tag 对应的网络请求。
     *
     * @param tag
     */
    public boolean cancel(Object tag) throws Exception {
        // A null tag is rejected and an unknown tag returns false. A call that is found is removed
        // before it is cancelled.
        if (tag == null) throw new Exception("Cancel Error: tag is null");
        INetworkCall networkCall = mRunningCalls.remove(tag);
        if (networkCall != null) {
            networkCall.cancel(tag);
            return true;
        }
        return false;
    }

    /**
     * Creates a builder for a client initiated by this client.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder{
        public List<INetworkInterceptor> requestInterceptors;

        public List<INetworkInterceptor> responseInterceptors;

        public List<INetworkInterceptor> networkInterceptors;

        public Context context;
        public Builder(Context context){
            requestInterceptors = new ArrayList<>();
            responseInterceptors = new ArrayList<>();
            networkInterceptors = new ArrayList<>();
            this.context = context;
        }

        /**
         * These static accessors return the builder's live lists, not copies.
         */
        public static List getRequestInterceptors(Builder builder){
            return builder.requestInterceptors;
        }

        public static List getResponseInterceptors(Builder builder){
            return builder.responseInterceptors;
        }
        public static List getNetworkInterceptors(Builder builder){
            return builder.networkInterceptors;
        }

        public static Context getContext(Builder builder){
            return builder.context;
        }

        public MDFNetworkClient build(){
            return new MDFNetworkClient(this);
        }

        /**
         * Interceptors keep their insertion order within each list.
         */
        public Builder addRequestInterceptor(INetworkInterceptor interceptor){
            requestInterceptors.add(interceptor);
            return this;
        }

        public Builder addResponseInterceptor(INetworkInterceptor interceptor){
            responseInterceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(INetworkInterceptor interceptor){
            networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * Copies the client's lists into new mutable ArrayLists, so interceptors added here do not
         * change the source client.
         */
        public Builder(MDFNetworkClient client){
            this.requestInterceptors = new ArrayList<>(client.requestInterceptors);
            this.responseInterceptors = new ArrayList<>(client.responseInterceptors);
            this.networkInterceptors = new ArrayList<>(client.networkInterceptors);
            this.context = client.mContext;
        }

    }
}
