package com.elrinex.utils.task;

import com.elrinex.utils.MessageSequenceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the running tasks by the id of the page that started them, so the page can cancel them
 * when it goes away.
 */
public class TasksManager {
    private static final TasksManager INSTANCE = new TasksManager();
    private final Map<MessageSequenceId, List<MDFAsyncTask<?, ?, ?>>> mTasks = new HashMap<>();

    public static TasksManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(MessageSequenceId id, MDFAsyncTask<?, ?, ?> task) {
        List<MDFAsyncTask<?, ?, ?>> tasks = mTasks.get(id);
        if (tasks == null) {
            tasks = new ArrayList<>();
            mTasks.put(id, tasks);
        }
        tasks.add(task);
    }

    synchronized void remove(MessageSequenceId id, MDFAsyncTask<?, ?, ?> task) {
        List<MDFAsyncTask<?, ?, ?>> tasks = mTasks.get(id);
        if (tasks != null && tasks.remove(task) && tasks.isEmpty()) {
            mTasks.remove(id);
        }
    }

    /** Cancels every task started under this id. */
    public void cancelTasks(MessageSequenceId id) {
        List<MDFAsyncTask<?, ?, ?>> tasks;
        synchronized (this) {
            tasks = mTasks.remove(id);
        }
        if (tasks != null) {
            for (MDFAsyncTask<?, ?, ?> task : tasks) {
                task.cancel(true);
            }
        }
    }
}
