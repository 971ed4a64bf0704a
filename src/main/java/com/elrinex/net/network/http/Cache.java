package com.elrinex.net.network.http;

import java.util.Collections;
import java.util.Map;

/**
 * A store of reply bodies by key.
 */
public interface Cache {
    Entry get(String key);

    /** Stores an entry under the key, replacing any earlier one. */
    void put(String key, Entry entry);

    /** Prepares the store; may take long, so it runs off the main thread. */
    void initialize();

    void clear();

    class Entry {
        public byte[] data;
        public Map<String, String> responseHeaders = Collections.emptyMap();
    }
}
