/*
 * Runs background tasks either serially on one shared worker thread or on a fresh thread per call.
 * execute wraps each task so that its failure is only logged, and these tasks run one at a time in
 * submission order. executeInNewThread starts a new, unpooled thread with no such wrapper, so its
 * task can run alongside the queued ones.
 */
package com.elrinex.utils.safe;

import com.elrinex.utils.log.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于执行耗时的异步任务
 */
public class ThreadService {

    public static ThreadService instance = new ThreadService();

    public final ExecutorService executor = Executors
            .newSingleThreadExecutor();

    public static ThreadService getInstance() {
        return instance;
    }

    public void execute(Runnable command) {
        try {
            // Exceptions thrown by the task are caught and logged on the worker thread.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } catch (Throwable e) {
                        LogUtils.debugLog("ThreadService", e.toString());
                    }
                }
            });
        } catch (Throwable e) {
            // Reached if the executor refuses the task, e.g. after shutdown; the task is then
            // dropped.
            LogUtils.debugLog("ThreadService", e.getMessage());
        }
    }

    public void executeInNewThread(Runnable command) {
        new Thread(command).start();
    }
}
