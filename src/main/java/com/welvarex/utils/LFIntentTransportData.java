/*
 * Keeps arbitrary objects under string keys in one process-wide shared map, so one component can
 * put a value and another can later get or remove it.
 */
package com.welvarex.utils;

import java.util.HashMap;
import java.util.Map;

public class LFIntentTransportData {

    private static LFIntentTransportData instance;
    private Map<String, Object> data = new HashMap<>();

    private LFIntentTransportData() {
    }

    public static LFIntentTransportData getInstance() {
        // The instance is created lazily, and the null check is repeated inside the class lock so
        // that two racing first callers don't both construct one.
        if (instance == null) {
            synchronized (LFIntentTransportData.class) {
                if (instance == null) {
                    instance = new LFIntentTransportData();
                }
            }
        }
        return instance;
    }

    public void put(String key, Object value) {
        if (data != null) {
            data.put(key, value);
        }
    }

    public Object get(String key) {
        return data.get(key);
    }

    public Object remove(String key) {
        return data.remove(key);
    }
}
