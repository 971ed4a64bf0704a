/*
 * Base model that builds an ICall from a request and callback through the subclass's createCall,
 * queues the call, then executes it. Each sendRequest first cancels and drains every queued call.
 * Finished calls are never removed elsewhere, so after a send only the latest call remains in the
 * queue.
 */
package com.app.model;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

public abstract class APPBaseModel<T extends IRequest, R> implements IModel<T, R>
{
    public Class<R> resultClass;
    public final Queue<ICall> pendingCalls = new LinkedList<>();

    /**
     *需要外界传入解析result的Class
     */
    public APPBaseModel(@NonNull Class<R> resultClass)
    {
        this.resultClass = resultClass;
    }

    public abstract ICall createCall(T request, IAPPModelCallback<T, R> callback);

    @Override
    public void sendRequest(T request, IAPPModelCallback<T, R> callback)
    {
        // Cancelling first means a newer request supersedes any earlier call started by this
        // model.
        cancelAll();
        ICall call = createCall(request, callback);
        // A null call is skipped, so nothing is queued or executed for that request.
        if (call != null)
        {
            if (pendingCalls.offer(call))
            {
                call.execute();
            }
        }
    }

    @Override
    public void cancelAll()
    {
        // Polls until the queue is empty, cancelling each non-null call. An exception from poll is
        // printed and the loop continues.
        while (!pendingCalls.isEmpty())
        {
            try
            {
                ICall call = pendingCalls.poll();
                if (call != null)
                {
                    call.cancel();
                }
            }
            catch (NoSuchElementException e)
            {
                e.printStackTrace();
            }
        }
    }
}
