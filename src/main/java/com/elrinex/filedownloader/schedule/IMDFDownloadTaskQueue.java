package com.elrinex.filedownloader.schedule;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * A queue of downloads that MDFFileDownloadManager takes tasks from, in turn with other queues.
 */
public interface IMDFDownloadTaskQueue {
    /** True when a task is waiting. */
    boolean isReady();

    /** Takes the next waiting task, or null. */
    BaseDownloadTask nextTask();
}
