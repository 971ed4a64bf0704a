/*
 * Extends the app's activity stack with a shared singleton and helpers that inspect or finish
 * activities by their place in stackItems, where the last entry is the top. isActivityTracked
 * accepts only MDFBaseFragmentActivity instances. The stack helpers are synchronized on the
 * instance, so the list cannot change while they index into it. Activities are held by soft
 * references, and an entry whose activity was collected or is already finishing stops or skips the
 * work. finishPreviousMatching reads the static pendingFinishNames array, which must be set before
 * the call.
 */
package com.raldedor.jiebao.framework;

import android.app.Activity;

import com.app.api.activityStack.APPActivityStack;
import com.elrinex.baseui.MDFBaseFragmentActivity;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.log.LogUtils;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ZJActivityStack extends APPActivityStack {
    public static final String TAG = "ZJActivityStack";
    /**
     * Fully qualified class names checked by finishPreviousMatching. A null or empty array means
     * nothing is finished.
     */
    public static String[] pendingFinishNames;

    public static final ZJActivityStack INSTANCE = new ZJActivityStack();

    public static ZJActivityStack getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isActivityTracked(Activity activity) {
        // In debug mode a null activity throws at once. Otherwise null simply fails the instanceof
        // test and gives false.
        if (ApplicationProxy.getInstance().isDebugMode()) {
            if (activity == null) {
                throw new NullPointerException(
                        "Activity stack can not receive an null object!");
            } else {
                return activity instanceof MDFBaseFragmentActivity;
            }
        }
        return activity instanceof MDFBaseFragmentActivity;
    }

    /*
        finish activities by offset
        0:top activity
        1:previous activity
        2:previous the previous activity
    */
    public synchronized void finishActivitiesByOffset(List<Integer> offests) {
        // Example: with five items and offsets [0, 2], indices 4 and 2 are finished. Offsets past
        // the bottom are skipped. A null item, or an activity already finishing or collected, ends
        // the whole loop, so later offsets are never processed.
        for (int offest : offests) {
            int size = stackItems.size();
            int index = size - 1 - offest;
            if (index < 0) {
                continue;
            }
            APPActivityStack.StackItem stackItem = stackItems.get(index);
            if (null == stackItem) {
                return;
            }

            Activity activity = stackItem.mActivity.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            } else {
                return;
            }
        }
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        LogUtils.debugLog(TAG, "isForeground = " + isForeground);
    }

    public synchronized void finishPreviousMatching() {
        finishPreviousIfMatches(pendingFinishNames);
    }

    private synchronized void finishPreviousIfMatches(String[] names) {
        if (names == null || names.length == 0) {
            return;
        }
        // Index size-2 is the entry just beneath the top. With fewer than two entries there is
        // nothing to finish.
        int previousIndex = stackItems.size() - 2;
        if (previousIndex < 0) {
            return;
        }
        APPActivityStack.StackItem previousStackItem = stackItems.get(previousIndex);
        if (previousStackItem == null) {
            return;
        }

        Activity previousActivity = previousStackItem.mActivity.get();
        if (previousActivity == null || previousActivity.isFinishing()) {
            return;
        }


        // Matching compares the fully qualified class name against each entry.
        if (StringUtils.equalsAny(previousActivity.getClass().getName(), names)) {

            previousActivity.finish();

        }
    }

    /**
     * 同步获得ActivityStack中对应Activity的<code>StackItem</code>。
     *
     * @return 返回一个 包括栈中所有<code>StackItem</code>的列表。
     */
    public synchronized List<APPActivityStack.StackItem> getStackItems() {
        // The list is a copy taken under the lock, so later pushes and pops don't change it. The
        // items themselves are shared.
        ArrayList<APPActivityStack.StackItem> stackItems = new ArrayList<APPActivityStack.StackItem>();
        stackItems.addAll(this.stackItems);
        return stackItems;
    }

    public synchronized Activity getTopFragmentActivity() {
        // The filter answers true for an MDFBaseFragmentActivity with a translucent status bar and
        // false for anything else. How getTopActivity uses that answer decides the result.
        return getTopActivity(new APPActivityStack.ActivityFiltter() {
            @Override
            public boolean isFiltered(Activity activity) {
                if (activity instanceof MDFBaseFragmentActivity) {
                    MDFBaseFragmentActivity baseActivity = (MDFBaseFragmentActivity) activity;
                    if (baseActivity.isTranslucentStatusBar()) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public synchronized ZJBaseFragmentActivity getNonZJActivity() {
        return (ZJBaseFragmentActivity) getTopActivity(new APPActivityStack.ActivityFiltter() {
            @Override
            public boolean isFiltered(Activity activity) {
                // Answers true for any activity that is not a ZJBaseFragmentActivity. The activity
                // getTopActivity returns is cast to ZJBaseFragmentActivity.
                return !(activity instanceof ZJBaseFragmentActivity);
            }
        });
    }

    public synchronized boolean finishActivityChain(Activity lastActivity, String[] namesOfToFinish) {
        if (lastActivity != null) {
            int totalCount = this.stackItems.size();
            if (totalCount == 0) {
                return false;
            }
            int pos = -1;
            // The scan does not break on a match, so if the activity appears more than once, pos
            // ends at its lowest index.
            for (int i = totalCount - 1; i >= 0; i--) {
                if (this.stackItems.get(i) != null) {
                    SoftReference<Activity> stackActivity = this.stackItems.get(i).mActivity;
                    if (stackActivity != null && lastActivity.equals(stackActivity.get())) {
                        pos = i;
                    }
                }
            }
            if (pos != -1) {
                ArrayList<SoftReference<Activity>> namesToFinish = new ArrayList<>(3);
                // names[0] must be lastActivity's own class, names[1] the one below it, and so on.
                // Example: with stack [Home, A, B], lastActivity B and names [B, A], the method
                // finishes B and A and returns true. Names [B, A, Home] return false because index
                // 0 is never accepted. A null item is skipped, and a collected reference stops the
                // check, keeping only the matches found so far.
                for (int j = 0; j < namesOfToFinish.length; j++) {
                    if (this.stackItems.get(pos - j) != null) {
                        SoftReference<Activity> stackActivity = this.stackItems.get(pos - j).mActivity;
                        if (stackActivity == null) {
                            break;
                        }
                        Activity activity = stackActivity.get();
                        if (activity == null) {
                            break;
                        } else {
                            if (pos - j > 0 && activity.getClass().getName().equals(namesOfToFinish[j])) {
                                namesToFinish.add(stackActivity);
                            } else {
                                return false;
                            }
                        }
                    }
                }
                // Finishing waits until the whole chain is checked, so a mismatch returns false
                // without finishing any of it.
                for (SoftReference<Activity> activityRef : namesToFinish) {
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get().finish();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 返回stack中指定Activity的count个实例。
     *
     * @param cls ：Activity类name对象。
     * @return 返回class为指定名称的activity的实例个数。
     */
    public synchronized int countActivities(Class cls) {
        int count = 0;
        // A null class returns the full stack size, collected entries included. Otherwise only
        // live activities of exactly that class are counted, not subclasses.
        if (cls == null) {
            return stackItems.size();
        } else {
            for (APPActivityStack.StackItem stackItem : stackItems) {
                Activity activity = stackItem.mActivity.get();
                if (activity != null && activity.getClass().equals(cls)) {
                    count++;
                }
            }
        }
        return count;
    }
}
