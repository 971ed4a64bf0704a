/*
 * A blocking Future that is also the success and error listener of one library Request. Threads in
 * get() wait on this object's monitor until onResponse, onErrorResponse or cancel calls notifyAll.
 * setRequest must be called for cancel and isCancelled to see the request; without it both return
 * false.
 */
package com.elrinex.net.network.http.toolbox;

import com.elrinex.net.network.http.Request;
import com.elrinex.net.network.http.Response;
import com.elrinex.net.network.http.VolleyError;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RequestFuture<T> implements Response.ErrorListener, Response.Listener<T>, Future<T> {
    private Request<?> request;
    private boolean completed = false;
    private VolleyError exception;
    private T mResult;

    private RequestFuture() {
    }

    public static <E> RequestFuture<E> create() {
        return new RequestFuture<>();
    }

    public void setRequest(Request<?> request) {
        this.request = request;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (this.request == null) {
            return false;
        } else if (isDone()) {
            return false;
        } else {
            this.request.cancel();
            this.notifyAll();
            return true;
        }
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            return awaitResult(null);
        } catch (TimeoutException e) {
            // With no timeout, the wait ends only when isDone is true, and each way isDone can
            // become true leads to a result or another exception, so TimeoutException is not
            // expected here.
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // For example, get(2, SECONDS) waits up to 2000 ms.
        return awaitResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    private synchronized T awaitResult(Long timeoutMs) throws InterruptedException, ExecutionException, TimeoutException {
        // A stored error is checked before the completed flag, so it is reported even if a
        // response also arrived.
        if (this.exception != null) {
            throw new ExecutionException(this.exception);
        } else if (this.completed) {
            return this.mResult;
        } else {
            if (timeoutMs == null) {
                while (!isDone()) {
                    this.wait(0);
                }
            } else if (timeoutMs > 0) {
                long nowMs = System.currentTimeMillis();
                long deadlineMs = nowMs + timeoutMs;
                while (!isDone() && nowMs < deadlineMs) {
                    this.wait(deadlineMs - nowMs);
                    nowMs = System.currentTimeMillis();
                }
            }

            if (this.exception != null) {
                throw new ExecutionException(this.exception);
            } else if (!this.completed) {
                if (isCancelled()) {
                    throw new CancellationException();
                }
                throw new TimeoutException();
            } else {
                return this.mResult;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        if (this.request == null) {
            return false;
        } else {
            return this.request.isCanceled();
        }
    }

    @Override
    public synchronized boolean isDone() {
        return this.completed || this.exception != null || this.isCancelled();
    }

    @Override
    public synchronized void onResponse(T response) {
        // A null response still counts as completed, and get then returns null.
        this.completed = true;
        this.mResult = response;
        this.notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError error) {
        this.exception = error;
        this.notifyAll();
    }
}
