/*
 * Tracks the app's activities through Application lifecycle callbacks and derives an app-wide
 * foreground/background signal. Created activities that the subclass's isActivityTracked accepts
 * are appended to stackItems in creation order. Later callbacks update that entry's status, and
 * destruction removes it, so the last live entry acts as the top of the stack. Separately, every
 * started or stopped activity, tracked or not, moves startedCount, and transitions to or from zero
 * post a 500 ms debounced message that ends in onForegroundChanged. init must be called with the
 * Application before any tracking happens.
 */
package com.app.api.activityStack;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrinex.utils.StringUtils;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class APPActivityStack {
    /**
     * 其他业务实现该方法，用来决定是否需要对Activity进行管理
     *
     * @param activity originActivity
     * @return 是否追踪该Activity
     */
    public abstract boolean isActivityTracked (Activity activity);

    public abstract void onForegroundChanged (boolean forground);

    /**
     * Copy-on-write, so the finish and query loops iterate a snapshot while lifecycle callbacks
     * add or remove entries, without ConcurrentModificationException.
     */
    public List<StackItem> stackItems          = new CopyOnWriteArrayList<StackItem>();
    /**
     * Flips immediately on the started-count transitions, unlike the debounced onForegroundChanged
     * callback.
     */
    public boolean           isForeground        = true;
    public static final int  MSG_FOREGROUND      = 1;
    public static final int  MSG_BACKGROUND      = 2;
    /* Foreground事件不停地来回抖动，所以用500ms缓冲一下 */
    private static final int  VISIBILITY_DELAY_MS = 500;
    /* 已启动的Activity的数量 */
    public int               startedCount        = 0;
    /**
     * 首次进入前台时不通知
     */
    public boolean           notifyForeground    = true;
    public Application        mApplication;
    public Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStopped (Activity activity) {//Activity被STOP  onActivityStopped
            // Counted before the tracking check, so untracked activities also decide foreground
            // state. Example: A starts (count 1), B starts (2), A stops (1), so no transition;
            // then B stops (0), which marks the app as background.
            startedCount--;
            if (startedCount == 0) { // STPPED
                isForeground = false;
                scheduleVisibilityMessage(MSG_BACKGROUND);
            }

            if (!checkTrackable(activity)) {
                return;
            }
            updateStatus(activity, StackItem.Status.STOP);
        }

        @Override
        public void onActivityStarted (Activity activity) {//Activity 被OPEN   onActivityStarted
            // Only the 0 to 1 transition counts as coming to the foreground, so the check runs
            // before the increment.
            if (startedCount == 0) {//Activity从STOP状态返回的  onActivityStarted
                isForeground = true;
                scheduleVisibilityMessage(MSG_FOREGROUND);
            }
            startedCount++;

            if (!checkTrackable(activity)) {
                return;
            }
            updateStatus(activity, StackItem.Status.START);
        }

        @Override
        public void onActivitySaveInstanceState (Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityResumed (Activity activity) {//前后台状态改变中间Activity的状态改变 onActivityResumed
            if (!checkTrackable(activity)) {
                return;
            }
            updateStatus(activity, StackItem.Status.RESUME);
        }

        @Override
        public void onActivityPaused (Activity activity) {//前后台状态改变中间Activity的状态改变  onActivityPaused
            if (!checkTrackable(activity)) {
                return;
            }
            updateStatus(activity, StackItem.Status.PAUSE);
        }

        @Override
        public void onActivityDestroyed (Activity activity) {//Activity 被 CLOSE
            if (!checkTrackable(activity)) {
                return;
            }
            // A destroyed entry leaves the list, so later getStatus calls for that activity return
            // NONE.
            removeStackItem(activity);
        }

        @Override
        public void onActivityCreated (Activity activity, Bundle savedInstanceState) {
            if (!checkTrackable(activity)) {
                return;
            }
            // addStackItem ignores an activity that is already present, so a repeated create
            // callback adds no duplicate.
            addStackItem(activity);
        }
    };

    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage (Message msg) {
            // Runs on the main looper after the delay. The first foreground message ever delivered
            // is swallowed, since the initial launch is not a return to the foreground. Every
            // later foreground message and every background message reaches onForegroundChanged.
            switch (msg.what) {
                case MSG_FOREGROUND:
                    if (notifyForeground) {
                        notifyForeground = false;
                    } else {
                        onForegroundChanged(true);
                    }
                    break;
                case MSG_BACKGROUND:
                    onForegroundChanged(false);
                    break;
            }
        }
    };

    private void scheduleVisibilityMessage (int visibility) {
        // NOTE：visibility的前台切换事件，切换时抖动很频繁，500ms做一次缓存.另发现可能会出现fore -> background -> fore的情况，需要remove前面的
        mHandler.removeMessages(MSG_FOREGROUND);
        mHandler.removeMessages(MSG_BACKGROUND);
        // Clearing both kinds first means only the latest transition within 500 ms is delivered. A
        // stop followed by a start inside the window posts BACKGROUND and then replaces it with
        // FOREGROUND, so only the FOREGROUND message reaches dispatchMessage.
        mHandler.sendEmptyMessageDelayed(visibility, VISIBILITY_DELAY_MS);
    }

    private boolean checkTrackable (Activity activity) {
        return isActivityTracked(activity);
    }

    private void updateStatus (Activity activity, StackItem.Status status) {
        StackItem item = findStackItem(activity);
        // Untracked activities, and entries whose soft reference was cleared, have no item, so the
        // status update is dropped.
        if (item == null) {
            return;
        }
        item.mStatus = status;
    }

    public boolean isBackground () {
        return !isForeground;
    }

    // 因为注册ActivityLifecycleCallbacks需要api14+，所以采用这种方式保证android 2.3之类的也能正常运行
    public final void init (Application application) {
        mApplication = application;
        // Below API 14 the callbacks are never registered, so stackItems stays empty and
        // isForeground keeps its initial true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    public synchronized Activity getCurrentActivity () {
        // Returns the topmost live, non-finishing activity, with no filter applied.
        return getTopActivity(null);
    }

    /**
     * 销毁所有的Activity除了过滤的Activity名字
     *
     * @param classNameArray 需要保留的Activity类名
     */
    public synchronized void finishExcept (String[] classNameArray) {
        // 找到名字不在数组中的activity
        for (StackItem temp : stackItems) {
            if (temp == null || temp.mActivity == null) {
                continue;
            }
            Activity activity = temp.mActivity.get();
            if (activity == null || activity.isFinishing()) {
                continue;
            }
            final String name = activity.getClass().getName();
            // Keeps activities whose fully qualified class name StringUtils.equalsAny matches in
            // the array and finishes the rest. finish only schedules destruction, so the entries
            // leave the list later, through onActivityDestroyed.
            if (!StringUtils.equalsAny(name, classNameArray)) {
                activity.finish();
            }
        }
    }

    /**
     * 销毁名字在数组中的Activity
     *
     * @param classNameArray 需要销毁的Activity类名
     */
    public synchronized void finishIn (String[] classNameArray) {
        // 找到名字在数组中的activity
        for (StackItem temp : stackItems) {
            if (temp == null || temp.mActivity == null) {
                continue;
            }
            Activity activity = temp.mActivity.get();
            if (activity == null || activity.isFinishing()) {
                continue;
            }
            final String name = activity.getClass().getName();
            // The inverse of finishExcept: only activities with matching names are finished.
            if (StringUtils.equalsAny(name, classNameArray)) {
                activity.finish();
            }
        }
    }

    public synchronized boolean isActivityAlive (Activity activity) {
        final StackItem stackItem = findStackItem(activity);
        // True only for an activity still in the list whose soft reference has not been cleared
        // and which is not finishing.
        return (stackItem != null && stackItem.mActivity != null && stackItem.mActivity.get() != null && !stackItem.mActivity
                .get()
                .isFinishing());
    }

    public synchronized void finishAllExcept (Activity activity) {
        if (activity == null) {
            return;
        }
        for (StackItem temp : stackItems) {
            if (temp == null || temp.mActivity == null) {
                continue;
            }
            Activity tmp = temp.mActivity.get();
            if (tmp == null || tmp.isFinishing()) {
                continue;
            }
            // Relies on Activity.equals, so the given instance is kept while each other live,
            // non-finishing tracked activity is finished.
            if (!tmp.equals(activity)) {
                tmp.finish();
            }
        }
    }

    public synchronized void finishAll () {
        for (StackItem temp : stackItems) {
            if (temp == null || temp.mActivity == null) {
                continue;
            }
            Activity tmp = temp.mActivity.get();
            if (tmp == null || tmp.isFinishing()) {
                continue;
            }
            tmp.finish();
        }
    }

    /**
     * 获取当前页面状态,注意activity如果被系统强杀死了的话,activity会变成销<br/> 毁状态,这个时候想要得到正确的activity状态<br/>
     * 最好是调用getActivityByName方法
     *
     * @param activity
     * @return
     */
    public synchronized StackItem.Status getStatus (Activity activity) {
        if (activity == null) {
            return StackItem.Status.NONE;
        }
        StackItem stackItem = findStackItem(activity);
        if (stackItem == null) {
            return StackItem.Status.NONE;
        }
        // Returns the status last recorded by the lifecycle callbacks; it is not read from the
        // activity itself.
        return stackItem.mStatus;
    }

    public synchronized Activity getActivityByName (String activityName) {
        StackItem stackItem = findActivityByClassName(activityName);
        if (stackItem == null) {
            return null;
        }
        return stackItem.mActivity.get();
    }

    public synchronized int size () {
        // Counts only live, non-finishing entries, so the result can be smaller than
        // stackItems.size().
        int count = 0;
        for (StackItem temp : stackItems) {
            if (temp == null || temp.mActivity == null) {
                continue;
            }
            Activity tmp = temp.mActivity.get();
            if (tmp == null || tmp.isFinishing()) {
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * When isFiltered returns true, getTopActivity skips that activity and keeps searching lower
     * in the stack.
     */
    public static interface ActivityFiltter {
        public boolean isFiltered (Activity activity);
    }

    /**
     * Linear search comparing each dereferenced activity with equals; entries with cleared
     * references never match.
     */
    private StackItem findStackItem (Activity activity) {
        if (activity == null) {
            return null;
        }
        for (StackItem stackItem : stackItems) {
            if (stackItem == null || stackItem.mActivity == null) {
                continue;
            }
            Activity tmp = stackItem.mActivity.get();
            if (tmp == null || !(activity.equals(tmp))) {
                continue;
            }
            return stackItem;
        }
        return null;
    }

    private StackItem findActivityByClassName (String activityName) {
        if (activityName == null) {
            return null;
        }
        // 找到页面数组中最后一个和类名符合的
        StackItem[] items = stackItems.toArray(new StackItem[0]);
        // Scanning from the end returns the most recently created live, non-finishing activity
        // with exactly that class name. toArray gives a fixed snapshot to index into.
        int index = items.length - 1;
        while (index >= 0) {
            StackItem stackItem = items[index];
            if (stackItem == null || stackItem.mActivity == null || stackItem.mActivity.get() == null) {
                index--;
                continue;
            }
            final Activity activity = stackItem.mActivity.get();
            if (activity.isFinishing()) {
                index--;
                continue;
            }
            if (activity.getClass().getName().equals(activityName)) {
                return stackItem;
            }
            index--;
        }
        return null;
    }

    private void removeStackItem (Activity activity) {
        StackItem stackItem = findStackItem(activity);
        if (stackItem == null) {
            return;
        }
        // The status is set to DESTROY before removal, so anything still holding this item sees it
        // as destroyed.
        stackItem.mStatus = StackItem.Status.DESTROY;
        stackItems.remove(stackItem);
    }

    private void addStackItem (Activity activity) {
        StackItem stackItem = findStackItem(activity);
        if (stackItem != null) {
            return;
        }
        stackItem = new StackItem(activity, StackItem.Status.CREATE);
        stackItems.add(stackItem);
    }

    public static class StackItem {
        public        Status               mStatus   = Status.NONE;
        /**
         * A SoftReference lets a tracked activity be garbage-collected; every lookup checks get()
         * for null and skips such entries.
         */
        public SoftReference<Activity> mActivity = null;

        public StackItem (Activity activity, Status status) {
            mActivity = new SoftReference<Activity>(activity);
            mStatus = status;
        }

        public static enum Status {
            CREATE, START, RESUME, PAUSE, STOP, DESTROY, NONE;
        }
    }

    /**
     * Walks from the newest entry down and returns the first live, non-finishing activity that the
     * filter does not exclude, or null when none qualifies. Example: with the list [A, B, C], C
     * finishing and a filter rejecting B, the result is A.
     */
    public synchronized Activity getTopActivity (ActivityFiltter filter) {
        // 找到页面数组中的顶部，找到一个符合的就返回
        StackItem[] items = stackItems.toArray(new StackItem[0]);
        int index = items.length - 1;
        while (index > -1) {
            StackItem stackItem = items[index];
            index--;
            if (stackItem == null || stackItem.mActivity == null) {
                continue;
            }
            Activity temp = stackItem.mActivity.get();
            if (temp == null || temp.isFinishing()) {
                continue;
            }
            if (filter == null) {
                return temp;
            }
            if (!filter.isFiltered(temp)) {
                return temp;
            }
        }
        return null;
    }

}
