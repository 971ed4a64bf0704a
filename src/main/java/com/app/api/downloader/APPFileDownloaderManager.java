/*
 * Routes download requests into one shared task queue registered with the MDFFileDownloadManager
 * singleton. init must run first: it initialises that manager with the Application, creates the
 * queue and adds it there. Until then download throws a RuntimeException. Pausing and file
 * deletion pass straight through to MDFFileDownloadManager without touching the queue.
 */
package com.app.api.downloader;

import android.app.Application;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.filedownloader.MDFFileDownloadManager;

/**
 * @explain 下载管理
 */
public class APPFileDownloaderManager {

    public APPFileDownloaderTaskQueue taskQueue;

    public volatile static APPFileDownloaderManager mInstance;

    public static APPFileDownloaderManager getInstance() {
        // Double-checked creation: the lock is taken on MDFFileDownloadManager.class, and
        // mInstance being volatile lets the unlocked first check see a fully built instance.
        if (mInstance == null) {
            synchronized (MDFFileDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new APPFileDownloaderManager();
                }
            }
        }
        return mInstance;
    }

    public void download(String url, String path, String tag, APPFileDownloaderListener listener) {
        if (taskQueue == null) {
            throw new RuntimeException("please init APPFileDownloaderManager");
        } else {
            taskQueue.enqueueDownload(url, path, tag, listener);
        }
    }

    public void init(Application application) {
        MDFFileDownloadManager.getInstance().init(application);
        taskQueue = new APPFileDownloaderTaskQueue();
        MDFFileDownloadManager.getInstance().addQueue(taskQueue);
    }

    /**
     * 暂停某个下载task
     *
     * @param task
     */
    public void pauseTask(BaseDownloadTask task) {
        MDFFileDownloadManager.getInstance().pauseTask(task);
    }

    public void setTaskPath(BaseDownloadTask task, String filePath) {
        // The task and filePath are handed to deleteTaskFiles; nothing is kept on this object.
        MDFFileDownloadManager.getInstance().deleteTaskFiles(task, filePath);
    }

}
