package com.elrinex.uimvp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Debug aid: keeps the windows of the open pages (decor view and title) and which one has the
 * focus, for view-hierarchy inspection in debug builds.
 */
public class ViewServer {
    private static ViewServer sServer;
    private final Map<View, String> mWindows = new LinkedHashMap<>();
    private View mFocusedWindow;

    public static synchronized ViewServer get(Context context) {
        if (sServer == null) {
            sServer = new ViewServer();
        }
        return sServer;
    }

    public synchronized void addWindow(Activity activity) {
        mWindows.put(activity.getWindow().getDecorView(), String.valueOf(activity.getTitle()));
    }

    public synchronized void removeWindow(Activity activity) {
        View view = activity.getWindow().getDecorView();
        mWindows.remove(view);
        if (mFocusedWindow == view) {
            mFocusedWindow = null;
        }
    }

    public synchronized void setFocusedWindow(Activity activity) {
        mFocusedWindow = activity.getWindow().getDecorView();
    }
}
