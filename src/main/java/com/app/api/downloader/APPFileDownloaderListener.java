package com.app.api.downloader;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 下载回调
 */

public interface APPFileDownloaderListener {
    void onStart(BaseDownloadTask task);

    void onProgress(BaseDownloadTask task, int progress, int total);

    /**
     * Called on the main thread when the download has completed.
     */
    void onPaused(BaseDownloadTask task);

    /**
     * Called when a download fails.
     */
    void onFinish(BaseDownloadTask task);
}
