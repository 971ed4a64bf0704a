/*
 * Callbacks for one request's start, success or error result, and finish.
 */
package com.raldedor.jiebao.framework.now.request;

public interface IBaseCallback<T  extends BaseResult> {
    void onStart();
    void onSuccess(T t);
    void onError(T t);
    void onFinish();
}
