package com.elrinex.utils.context;

/**
 * Frees memory when the app runs low (on low-memory callbacks and after an out-of-memory error).
 */
public class AppMemoryLowManager {
    private static final AppMemoryLowManager INSTANCE = new AppMemoryLowManager();

    public static AppMemoryLowManager getInstance() {
        return INSTANCE;
    }

    public void trimMemory() {
        System.gc();
    }
}
