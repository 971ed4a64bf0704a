package com.app.api.downloader;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.elrinex.filedownloader.MDFFileDownloadCallBack;
import com.elrinex.filedownloader.schedule.impl.MDFFileDownloadTaskQueueImpl;
import com.elrinex.utils.StringUtils;

/**
 * Queue registered under the key "fileDownloader"; it turns each url into a task whose callback
 * feeds an APPFileDownloaderListener.
 */
public class APPFileDownloaderTaskQueue extends MDFFileDownloadTaskQueueImpl {

    public void enqueueDownload(String url, String savePath, String tag, APPFileDownloaderListener listener) {
        // When StringUtils.isEmpty returns true for the url, nothing is queued and the listener is
        // never called.
        if(StringUtils.isEmpty(url)) {
            return;
        }
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        // Path and tag are set only when StringUtils.isNotEmpty accepts them; tag key 0 holds the caller's
        // tag, key 1 the callback.
        if(StringUtils.isNotEmpty(savePath)) {
            task.setPath(savePath);
        }

        if(StringUtils.isNotEmpty(tag)) {
            task.setTag(0, tag);
        }
        task.setAutoRetryTimes(3);

        // the callback travels with the task as tag 1
        task.setTag(1, new MDFFileDownloadCallBack() {
            @Override
            public void onStarted(BaseDownloadTask task) {
                if (listener != null) {
                    listener.onStart(task);
                }
            }
            // Completion, cancellation and pending are not passed on to the
            // listener.
            @Override
            public void onCompleted(BaseDownloadTask task, String key, int progress) {
            }

            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (listener != null) {
                    listener.onProgress(task, soFarBytes, totalBytes);
                }
            }

            // Errors end in onFinish.
            @Override
            public void onError(BaseDownloadTask task, Throwable e) {
                Log.e("lhf", "下载错误  ---- 》" + "onError e" + e.toString());
                if (listener != null) {
                    listener.onFinish(task);
                }
            }

            // A retry reports the task's current byte progress through onProgress.
            @Override
            public void onRetry(BaseDownloadTask task, int ex, int retryingTimes) {
                if (listener != null) {
                    listener.onProgress(task, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
                }
            }

            @Override
            public void onWarn(BaseDownloadTask task) {
                if (listener != null) {
                    listener.onPaused(task);
                }
            }

            @Override
            public void onCancelled(BaseDownloadTask task) {
            }

            // Reached from blockComplete on the downloader's thread, before completed; the
            // completed download reaches the listener as onPaused, on the main thread.
            @Override
            public void onFinished(BaseDownloadTask task) {
            }

            @Override
            public void onPending(BaseDownloadTask task) {

            }
        });
        addTask(task);
    }

    @Override
    public String getKey() {
        return "fileDownloader";
    }

}
