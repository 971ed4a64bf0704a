package com.elrinex.utils.context;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Gives library code the running Application, whether it is a debug build, and a main-thread
 * handler. The Application calls init() first thing in its onCreate.
 */
public class ApplicationProxy {
    private static final ApplicationProxy INSTANCE = new ApplicationProxy();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Application mApplication;
    private boolean mDebugMode;

    public static ApplicationProxy getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
        mDebugMode = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Context getApplicationContext() {
        return mApplication.getApplicationContext();
    }

    /** True once init() has run. */
    public boolean isReady() {
        return mApplication != null;
    }

    /** True for a debuggable build. */
    public boolean isDebugMode() {
        return mDebugMode;
    }

    public boolean isDebug() {
        return isDebugMode();
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }
}
