/*
 * Runs downloads from registered task queues through the FileDownloader library and limits how
 * many run at once. addQueue stores a queue and posts a schedule message to a dedicated
 * HandlerThread. When a slot is free, each message takes one task from the next ready queue in
 * round-robin order, attaches the shared monitor listener, counts the task as running and starts
 * it, then posts another message. The monitor forwards library events to the callback in the
 * task's tag 1; on error, pause, completion or warning it frees the slot and requests another
 * round. The manager's lock guards the queue list.
 */
package com.elrinex.filedownloader;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import cn.dreamtobe.filedownloader.OkHttp3Connection;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadProperties;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.elrinex.filedownloader.schedule.IMDFDownloadTaskQueue;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class MDFFileDownloadManager {
    public static final int MODULE_NAME = 0x02;
    public static final int FLAG_NONE = 0x00;
    public static final int FLAG_ACTIVE = 0x01;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile MDFFileDownloadManager mInstance;

    /**
     * One listener is shared by every dispatched task, so its handlers keep no per-task state.
     */
    public JDBFileDownloadTaskMonitor taskMonitor = new JDBFileDownloadTaskMonitor();
    /**
     * Creating the schedule starts its HandlerThread, so the thread runs as soon as the singleton
     * is built.
     */
    public final JDBFileDownloadSchedule schedule = new JDBFileDownloadSchedule();

    public static MDFFileDownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (MDFFileDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new MDFFileDownloadManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * Configures the library for the process: connections go through OkHttp3Connection using a
     * plain OkHttpClient builder, and NoneExpDatabase replaces the library's default database.
     */
    public void init(Application application) {
        DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(application);
        //添加自定义的connect tough
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        builder.connectionCreator(new OkHttp3Connection.Creator(okHttpBuilder)).database(new FileDownloadHelper.DatabaseCustomMaker() {
            @Override
            public FileDownloadDatabase customMake() {
                return new NoneExpDatabase();
            }
            ;
        });
    }

    public void pauseTask(BaseDownloadTask task) {
        // Pauses by task id; if the library then reports the pause, the monitor's paused handler
        // frees the slot.
        FileDownloader.getImpl().pause(task.getId());
    }

    /**
     * Pauses first so the download stops before its files are removed. Deletes the target and the
     * path FileDownloadUtils.getTempPath derives from it; delete results are ignored, so missing files are
     * no error.
     */
    public void deleteTaskFiles(BaseDownloadTask task, String path) {
        pauseTask(task);
        new File(path).delete();
        new File(FileDownloadUtils.getTempPath(path)).delete();
    }


    private boolean containsQueue(IMDFDownloadTaskQueue queue) {
        return this.schedule.taskQueues.contains(queue);
    }

    /**
     * Synchronized on the manager, the same lock dispatchQueues holds while copying the list. A
     * null queue is ignored, a queue already present by equals is not added twice, and a dispatch
     * round is requested in both cases.
     */
    public synchronized void addQueue(IMDFDownloadTaskQueue queue) {
        if (queue == null)
            return;

        if (!containsQueue(queue))
            this.schedule.taskQueues.add(queue);
        scheduleDispatch();
    }

    private void scheduleDispatch() {
        // At most one schedule message waits at a time, so requests made before the handler runs
        // collapse into one round.
        if (!schedule.mHandler.hasMessages(JDBFileDownloadSchedule.MSG_SCHEDULE))
            schedule.mHandler.sendEmptyMessage(JDBFileDownloadSchedule.MSG_SCHEDULE);
    }

    /**
     * Every dispatched task gets this listener. Events reach the tag-1 callback, and tags of other
     * types are ignored. Handlers with a finally block always release a slot and request dispatch,
     * even if the callback throws; pending, progress, blockComplete and started release nothing.
     */
    private class JDBFileDownloadTaskMonitor extends FileDownloadListener {

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            try {
                Object tag = task.getTag(1);
                if (tag != null && tag instanceof MDFFileDownloadCallBack) {
                    MDFFileDownloadCallBack callback = (MDFFileDownloadCallBack) tag;
                    callback.onError(task, e);
                }
            } finally {
                schedule.runningCount.decrementAndGet();
                scheduleDispatch();
            }
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            try {
                Object tag = task.getTag(1);
                if (tag != null && tag instanceof MDFFileDownloadCallBack) {
                    MDFFileDownloadCallBack callback = (MDFFileDownloadCallBack) tag;
                    // A pause is reported to the callback as onProgress with the bytes received so
                    // far.
                    callback.onProgress(task, soFarBytes,totalBytes);
                }
            } finally {
                schedule.runningCount.decrementAndGet();
                scheduleDispatch();
            }
        }


        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Object tag = task.getTag(1);
            if (tag != null && tag instanceof MDFFileDownloadCallBack) {
                MDFFileDownloadCallBack callback = (MDFFileDownloadCallBack) tag;
                callback.onPending(task);
            }
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Object tag = task.getTag(1);
            if (tag != null && tag instanceof MDFFileDownloadCallBack) {
                MDFFileDownloadCallBack callback = (MDFFileDownloadCallBack) tag;
                callback.onProgress(task, soFarBytes, totalBytes);
            }
        }

        @Override
        public void blockComplete(BaseDownloadTask task) throws Throwable {
            Object tag = task.getTag(1);
            if (tag != null && tag instanceof MDFFileDownloadCallBack) {
                MDFFileDownloadCallBack callback = (MDFFileDownloadCallBack) tag;
                callback.onFinished(task);
            }
        }

        @Override
        public void completed(BaseDownloadTask task) {
            try {
                Object tag = task.getTag(1);
                if (tag != null && tag instanceof MDFFileDownloadCallBack) {
                    MDFFileDownloadCallBack callback = (MDFFileDownloadCallBack) tag;
                    // Completion is reported to the callback as onWarn.
                    callback.onWarn(task);
                }
            } finally {
                schedule.runningCount.decrementAndGet();
                scheduleDispatch();
            }
        }

        @Override
        public void started(BaseDownloadTask task) {
            Object tag = task.getTag(1);
            if (tag != null && tag instanceof MDFFileDownloadCallBack) {
                MDFFileDownloadCallBack callback = (MDFFileDownloadCallBack) tag;
                callback.onStarted(task);
            }
        }

        @Override
        public void warn(BaseDownloadTask task) {
            try {
                Object tag = task.getTag(1);
                if (tag != null && tag instanceof MDFFileDownloadCallBack) {
                    MDFFileDownloadCallBack callback = (MDFFileDownloadCallBack) tag;
                    // A warn event is reported to the callback as onCancelled.
                    callback.onCancelled(task);
                }
            } finally {
                schedule.runningCount.decrementAndGet();
                scheduleDispatch();
            }
        }
    }

    private class JDBFileDownloadSchedule {
        /**
         * The only message kind; it carries no data, and each one runs at most one dispatch.
         */
        public static final int MSG_SCHEDULE = 0x0;

        public ArrayList<IMDFDownloadTaskQueue> taskQueues = new ArrayList<>();
        /**
         * Position of the last queue served; it starts at -1 so the first round begins at index 0.
         */
        public int roundRobinIndex = -1;
        /**
         * Tasks started but not yet ended by error, pause, completion or warning; raised in
         * enqueueTask and lowered in the listener callbacks, which may run on other threads, hence
         * atomic.
         */
        public final AtomicInteger runningCount = new AtomicInteger(0);
        public final Handler mHandler;

        private JDBFileDownloadSchedule() {
            final String name = "acme-download-schedule-thread";
            final HandlerThread thread = new HandlerThread(name);
            thread.start();
            mHandler = new Handler(thread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {

                    // With no free slot the message is dropped; the next slot release posts a new
                    // one.
                    if (hasFreeSlot()) {
                        dispatchQueues();
                    }
                    return true;
                }
            });
        }

        private void dispatchQueues() {
            final IMDFDownloadTaskQueue[] array;
            // Copies the list under the manager's lock, the one addQueue holds, so the round works
            // on a stable snapshot without holding the lock.
            synchronized (MDFFileDownloadManager.this) {
                array = new IMDFDownloadTaskQueue[this.taskQueues.size()];
                this.taskQueues.toArray(array);
            }
            if (array.length == 0) {
                return;
            }

            // Returning early when nothing is ready keeps roundRobinIndex from moving on idle
            // rounds.
            if (!hasReadyQueue(array)) {
                return;
            }

            // Each message dispatches one task, and a true result posts another message, so free
            // slots fill one at a time; true means a ready queue was found, even if enqueueTask
            // rejected its task.
            boolean dispatched = dispatchNextQueue(array);
            if (dispatched) {
                mHandler.sendEmptyMessage(MSG_SCHEDULE);
            }
        }

        private boolean hasReadyQueue(IMDFDownloadTaskQueue[] queues) {
            for (final IMDFDownloadTaskQueue queue : queues) {
                if (queue != null && queue.isReady()) {
                    return true;
                }
            }
            return false;
        }

        private boolean dispatchNextQueue(IMDFDownloadTaskQueue[] queues) {
            if (queues.length == 0) {
                return false;
            }

            // Moves past the last served queue and wraps to 0, e.g. with three queues an index of
            // 2 becomes 0; this also covers a snapshot that shrank since the last round.
            roundRobinIndex++;
            if (roundRobinIndex > (queues.length - 1)) {
                roundRobinIndex = 0;
            }

            IMDFDownloadTaskQueue readyQueue = null;
            // Searches from the index to the end, then from 0 up to the index, and stores the
            // chosen position; e.g. three queues, index now 1, only queue 0 ready: this loop finds
            // nothing and the next one picks 0.
            for (int i = roundRobinIndex; readyQueue == null && i < queues.length; i++) {
                final IMDFDownloadTaskQueue queue = queues[i];
                if (queue != null && queue.isReady()) {
                    readyQueue = queue;
                    roundRobinIndex = i;
                }
            }

            if (readyQueue == null) {
                for (int i = 0; readyQueue == null && i < roundRobinIndex; i++) {
                    final IMDFDownloadTaskQueue queue = queues[i];
                    if (queue != null && queue.isReady()) {
                        readyQueue = queue;
                        roundRobinIndex = i;
                    }
                }
            }

            if (readyQueue != null) {
                enqueueTask(readyQueue.nextTask());
                return true;
            } else {
                return false;
            }
        }

        private boolean hasFreeSlot() {
            // The limit is the library's downloadMaxNetworkThreadCount property.
            return runningCount.get() < FileDownloadProperties.getImpl().downloadMaxNetworkThreadCount;
        }

        private boolean enqueueTask(BaseDownloadTask task) {
            // A null task or one without a URL is neither started nor counted.
            if (task == null || TextUtils.isEmpty(task.getUrl())) {
                return false;
            }

            task.setListener(taskMonitor);
            task.asInQueueTask().enqueue();
            // The count is raised before start, so a callback fired right after start lowers a
            // count that was already raised.
            runningCount.incrementAndGet();
            // Starts the tasks queued with this listener; false selects parallel rather than
            // serial running.
            return FileDownloader.getImpl().start(MDFFileDownloadManager.this.taskMonitor, false);
        }
    }


}
