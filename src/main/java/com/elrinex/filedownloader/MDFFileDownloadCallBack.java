/*
 * Receives per-task download events; MDFFileDownloadManager's listener reads this callback from a
 * task's tag 1, reporting completion as onWarn, a warn event as onCancelled and a pause as
 * onProgress.
 */
package com.elrinex.filedownloader;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * @description：开启下载后的回调
 */
public interface MDFFileDownloadCallBack {

    void onStarted(BaseDownloadTask task);

    void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onCompleted(BaseDownloadTask task, String stasus, int total);

    void onError(BaseDownloadTask task, Throwable e);

    void onRetry(BaseDownloadTask task, int errorCode, int retryCount);

    void onPending(BaseDownloadTask task);

    void onFinished(BaseDownloadTask task);

    void onWarn(BaseDownloadTask task);

    void onCancelled(BaseDownloadTask task);

}
