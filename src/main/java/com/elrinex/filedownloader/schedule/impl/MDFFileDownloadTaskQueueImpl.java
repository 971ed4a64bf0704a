/*
 * Holds download tasks in a linked list guarded by the list's own lock. Adding a task also
 * registers the queue with MDFFileDownloadManager, which can then call isReady and nextTask to
 * take tasks out in the order they were added. Subclasses supply only the key.
 */
package com.elrinex.filedownloader.schedule.impl;

import com.elrinex.filedownloader.MDFFileDownloadManager;
import com.elrinex.filedownloader.schedule.IMDFDownloadTaskQueue;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.LinkedList;

/**
 * A first-in first-out download queue, known by its key.
 */
public abstract class MDFFileDownloadTaskQueueImpl implements IMDFDownloadTaskQueue {
    private final LinkedList<BaseDownloadTask> tasks = new LinkedList<>();

    public abstract String getKey();

    /** Adds a task and asks the manager to dispatch. */
    public void addTask(BaseDownloadTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
        // Runs outside the lock and on every add, not only the first.
        MDFFileDownloadManager.getInstance().addQueue(this);
    }

    @Override
    public boolean isReady() {
        synchronized (tasks) {
            return !tasks.isEmpty();
        }
    }

    @Override
    public BaseDownloadTask nextTask() {
        synchronized (tasks) {
            return tasks.poll();
        }
    }
}
