/*
 * One step of an interceptor chain: an interceptor reads the chain's request, callback and current
 * response. It then either passes control on through a proceed variant, possibly with a new
 * response, or stops the chain through interrupt with a code.
 */
package com.elrinex.network.common;

import java.io.IOException;

public interface INetworkInterceptor {

    void intercept(Chain chain) throws IOException;

    interface Chain<Request, Response, Callback>{
        Response getResponse();
        void proceedFrom(Request request ,Response response , int index) throws IOException;
        void proceedSkipping(Request request ,Response response , boolean isSkip) throws IOException;
        void proceed(Request request ,Response response) throws IOException;
        Callback callback();
        Request request();

        /**
         * 中断后续拦截链的调用
         * @param interruptCode 错误code
         */
        void interrupt(@MDFNetworkInterruptCode.InterruptCode int interruptCode);
    }

}
