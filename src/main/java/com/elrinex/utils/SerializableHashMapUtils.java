/*
 * Wraps a String-to-String HashMap in a Serializable type. getMap returns the internal map itself,
 * so edits made through it change this object.
 */
package com.elrinex.utils;

import java.io.Serializable;
import java.util.HashMap;

public class SerializableHashMapUtils implements Serializable {

    private static final long serialVersionUID = 8213420209495595034L;
    private HashMap<String,String> mMap = new HashMap<String,String>();

    public void put(String key,String value){
        mMap.put(key, value);
    }

    public void putAll(HashMap<String, String> map) {
        mMap.putAll(map);
    }

    public String get(String key) {
        return mMap.get(key);
    }

    public HashMap<String, String> getMap() {
        return mMap;
    }
}
