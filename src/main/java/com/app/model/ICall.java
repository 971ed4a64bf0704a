/*
 * Handle for one executable request with a status lifecycle of ready, executed, canceled, error
 * and done. APPBaseModel queues, executes and cancels these handles.
 */
package com.app.model;

public interface ICall {
    enum Status
    {
        READY,
        EXECUTED,
        CANCELED,
        ERROR,
        DONE;

        private Status()
        {
        }
    }

    public boolean isDone();

    public void cancel();

    public boolean isCanceled();

    public boolean isError();

    public boolean isExecuting();

    public void setRunning(boolean running);

    public void execute();

    public boolean isReady();
}
