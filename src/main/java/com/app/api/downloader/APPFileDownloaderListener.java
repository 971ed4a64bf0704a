package com.app.api.downloader;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 下载回调
 */

public interface APPFileDownloaderListener {
    void onStart(BaseDownloadTask task);

    void onProgress(BaseDownloadTask task, int progress, int total);

    void onPaused(BaseDownloadTask task);

    /**
     * Called both when a download finishes and when it fails.
     */
    void onFinish(BaseDownloadTask task);
}
