/*
 * Callbacks for one request's steps: start (possibly from cache), a parse hook and parsing of JSON
 * into the result type, success, error with a nextStep flag, cancel, and interruption with a code
 * and message. onSuccess may throw IOException.
 */
package com.app.model;

import java.io.IOException;

public interface IAPPModelCallback<T, R>
{

    /**
     * do networkRequest 'start'
     *
     * @param request networkRequest
     */
    public boolean onStart(T request, boolean fromCache);
    public boolean onParse(T request);
    public R parse(T request, String json);
    public void onSuccess(T request, R data) throws IOException;
    public void onError(T request, R result, boolean nextStep);
    public void onCancelRequest(T request);

    /**
     * 拦截
     */
    public void onInterrupt(int code, String msg);
}
