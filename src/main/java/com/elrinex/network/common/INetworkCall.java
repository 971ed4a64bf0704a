/*
 * Contract for a network call run through enqueue or execute, cancellable by tag, with a factory
 * that creates calls from requests.
 */
package com.elrinex.network.common;

import java.io.IOException;

public interface INetworkCall<Request, CallBack> {

    void enqueue(CallBack callBack);

    void cancel(Object tag);

    boolean isCanceled();

    void execute(CallBack callBack) throws IOException;

    Request request();

    boolean isExecuted();

    interface Factory<Request> {
        INetworkCall create(Request request);
    }
}
