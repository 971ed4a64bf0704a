package com.raldedor.jiebao.four.manager;

import android.app.Activity;

import com.raldedor.jiebao.framework.ZJActivityStack;

/**
 * The app's open activities as the newer screens ask for them; the stack itself is
 * ZJActivityStack (set up by the application).
 */
public final class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ZJActivityStack.getInstance().getCurrentActivity();
    }

    public boolean isForeground() {
        return !ZJActivityStack.getInstance().isBackground();
    }

    public void finishAllActivities() {
        ZJActivityStack.getInstance().finishAll();
    }
}
