package com.elrinex.network.common;

import java.io.IOException;
import java.util.List;

public final class MDFInterceptorChain <Request extends MDFNetworkRequest,
        Response extends MDFNetworkResponse,
        Callback extends MDFNetworkCallback
        > implements INetworkInterceptor.Chain<Request, Response, Callback> {

    /**
     * The same list is handed to every chain created by proceedSkipping, so clearing it affects
     * them all.
     */
    public final List<INetworkInterceptor> interceptors;
    public int mIndex;
    public final Request mRequest;
    public final Response mResponse;
    public final Callback mCallback;


    public MDFInterceptorChain(List<INetworkInterceptor> interceptors,
                               int index,
                               Request request,
                               Response response,
                               Callback callback) {

        this.interceptors = interceptors;
        this.mIndex = index;
        this.mRequest = request;
        this.mResponse = response;
        this.mCallback = callback;
    }

    @Override
    public void interrupt(@MDFNetworkInterruptCode.InterruptCode int interruptCode){
        // With the shared list empty, any later proceed goes straight to the end-of-chain branch.
        if(interceptors != null){
            this.interceptors.clear();
        }
        if(mCallback != null){
            mCallback.onInterrupt(interruptCode);
        }
    }

    @Override public Response getResponse() {
        return this.mResponse;
    }

    @Override
    public Callback callback() {
        return mCallback;
    }

    @Override
    public Request request() {
        return mRequest;
    }

    @Override
    public void proceed(Request request , Response response) throws IOException {
        proceedSkipping(request , response , false);
    }

    @Override
    public void proceedFrom(Request request , Response response, int index) throws IOException {
        // Resumes at the given index; the next step runs the interceptor at that index.
        this.mIndex = index;
        proceedSkipping(request , response, false);
    }

    @Override
    public void proceedSkipping(Request request , Response response , boolean isSkip) throws IOException {

        // Without a callback there is nowhere to report, so the chain is dropped.
        if(mCallback==null){
            interceptors.clear();
            return;
        }

        // Cancellation is checked before every interceptor, so a cancelled call stops at its next
        // proceed.
        if(mCallback.isCancelled()){
            mCallback.onCanceled();
            interceptors.clear();
            return;
        }

        // Call the next interceptor in the chain.
        if(mIndex >= interceptors.size()){

            // At the end of the chain an error is reported instead of success. A null response
            // reports nothing.
            if(response != null){
                if(response.error() != null){
                    mCallback.onError2(response.error());
                    return;
                }
                mCallback.onSuccess2(response);
            }

            return;
        }

        // 跳过时越过当前拦截器，直接调用下一个
        int index = mIndex;
        // Example: mIndex 2 runs interceptor 2 and hands on 3. Skipping runs 3 and hands on 4.
        // Skipping from the last interceptor goes out of range.
        int nextIndex = index + 1;
        if(isSkip){
            index = nextIndex;
            nextIndex++;
        }

        MDFInterceptorChain chain = new MDFInterceptorChain(interceptors, nextIndex, request , response, mCallback);
        INetworkInterceptor interceptor = interceptors.get(index);
        interceptor.intercept(chain);
    }

}
