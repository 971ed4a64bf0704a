package com.elrinex.utils.task;

import android.os.AsyncTask;

import com.elrinex.utils.MessageSequenceId;

/**
 * An AsyncTask registered under the id of the page that runs it (see TasksManager). Subclasses
 * do the work in doTaskInBackground and get the result on the main thread in onResult.
 */
public class MDFAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private final MessageSequenceId mId;

    public MDFAsyncTask(MessageSequenceId id) {
        mId = id;
        TasksManager.getInstance().add(id, this);
    }

    @Override
    protected Result doInBackground(Params... params) {
        return doTaskInBackground(params);
    }

    public Result doTaskInBackground(Params... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        TasksManager.getInstance().remove(mId, this);
        onResult(result);
    }

    @Override
    protected void onCancelled() {
        TasksManager.getInstance().remove(mId, this);
    }

    public void onResult(Result result) {
    }
}
